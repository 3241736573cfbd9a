/*
 * Error body from the server: Gson fills error, error_type and message, and callers can match
 * getErrorType() or getCode() against the string constants below.
 */
package com.mingle.twine.models.response;

import com.google.gson.annotations.SerializedName;

public class BaseError {
    /**
     * Each constant is a possible error_type value; getCode returns that field so it can be
     * compared with these strings.
     */
    public static final String UNDER_MAINTENANCE = "under_maintenance";
    public static final String CANNOT_VERIFY_GOOGLE_TYPE = "cannot_verify_google_account";
    public static final String ACCOUNT_NOT_FOUND_TYPE = "account_is_not_found";
    public static final String EMAIL_HAS_ALREADY_BEEN_TAKEN = "email_has_already_been_taken";
    public static final String MAX_CHARM_PER_RECEIVER_TYPE = "max_charm_per_receiver";
    public static final String ERROR_AI_NO_KEYWORDS = "no_keywords";
    public static final String ERROR_AI_NO_SUPPORT = "no_support";
    public static final String ERROR_AI_REACH_LIMIT = "reach_limit";


    private String error;
    @SerializedName("error_type")
    private String errorType;
    private String message;

    public String getError() {
        return error;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The error type is the code callers compare against the constants.
     */
    public String getCode() {
        return errorType;
    }

    /**
     * Same value as getMessage; error is a separate field with its own getter.
     */
    public String getErrorMessage() {
        return message;
    }
}
