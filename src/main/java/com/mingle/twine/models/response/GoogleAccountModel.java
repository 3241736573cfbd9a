/*
 * A read-only model: the class has getters but no setters, and each getter returns null for a
 * value never filled in.
 */
package com.mingle.twine.models.response;

/**
 * What the Google account tells of the user for sign-up: name, gender and birthday.
 */
public class GoogleAccountModel {
    private String name;
    private String gender;
    private String birthday;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }
}
