/*
 * Carries the create-user result; unlike most events it is built empty and filled by setters.
 */
package com.mingle.inbox.model.eventbus.net;

import com.mingle.inbox.model.response.CreateUserResponse;

/**
 * Result of creating the user's account on the inbox server; the response holds the new inbox
 * user id.
 */
public class InboxCreateUserEvent extends InboxBaseEvent {
    private CreateUserResponse response;

    /**
     * Both this and the status stay null until their setters run.
     */
    public CreateUserResponse getResponse() {
        return response;
    }

    public void setResponse(CreateUserResponse response) {
        this.response = response;
    }
}
