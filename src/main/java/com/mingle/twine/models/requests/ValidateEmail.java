/*
 * A request that holds one email, set through setEmail; it stays null until that setter is called.
 */
package com.mingle.twine.models.requests;

import android.content.Context;

/**
 * Asks whether an email address may be used for a new account.
 */
public class ValidateEmail extends Base {
    private String email;

    public ValidateEmail(Context context) {
        super(context);
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
