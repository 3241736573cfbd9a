/*
 * Serializable tag that holds a single name and sorts by it.
 */
package com.mingle.twine.models;

import java.io.Serializable;

/**
 * A label on a profile; only the name is sent back to the server.
 */
public class UserTag implements Serializable, Comparable<UserTag> {
    private String name;

    public UserTag() {
    }

    public UserTag(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Orders by name; a null name sorts first.
     */
    @Override
    public int compareTo(UserTag other) {
        // Null names sort first and two nulls tie; e.g. "art" against "music" is negative, so art
        // comes first.
        if (name == null) {
            return other.name == null ? 0 : -1;
        }
        return other.name == null ? 1 : name.compareTo(other.name);
    }
}
