/*
 * A request that carries Facebook sign-in details on top of what Base builds from the context. The
 * fields have setters only, so each stays null until its setter is called.
 */
package com.mingle.twine.models.requests;

import android.content.Context;

/**
 * Facebook sign-in request: the Facebook user id, email and access token.
 */
public class FBAuthentication extends Base {
    private String id;
    private String email;
    private String token;

    public FBAuthentication(Context context) {
        super(context);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
