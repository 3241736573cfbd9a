/*
 * An immutable code and name pair; both fields are final, set only through the constructor, with
 * no checks on either.
 */
package com.mingle.twine.models;

/**
 * A language the app can be shown in: its code (as LanguageUtil stores it) and its display name.
 */
public class Language {
    private final String code;
    private final String name;

    public Language(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
