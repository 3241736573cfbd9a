/*
 * Identity rests on value alone: equals, hashCode and compareTo all read only value, so two
 * options with the same value but different text are equal, hash alike and tie when sorted.
 */
package com.mingle.twine.models;

import java.io.Serializable;
import java.util.Objects;

/**
 * One choice of a profile field (a religion, a zodiac sign, a prompt question...): value is what
 * the app sends back to the server, text is what it shows. The other getters are the names callers
 * use for the same two.
 */
public class UserProfileProperty implements Serializable, Comparable<UserProfileProperty> {
    private String value;
    private String text;

    public UserProfileProperty() {
    }

    public UserProfileProperty(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public String getId() {
        return value;
    }

    public String getKey() {
        return value;
    }

    public String getLabel() {
        return text;
    }

    public String getName() {
        return text;
    }

    public String getDisplayName() {
        return text;
    }

    public String getTitle() {
        return text;
    }

    /**
     * Two choices are the same when their values are (a user's choice against the channel's list).
     */
    @Override
    public boolean equals(Object other) {
        // Because only value counts, contains or indexOf on a list of options finds a saved choice
        // even when its text differs.
        return other instanceof UserProfileProperty && Objects.equals(value, ((UserProfileProperty) other).value);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals so equal options share a hash; a null value hashes to 0.
        return Objects.hashCode(value);
    }

    /**
     * Orders by value; a null value sorts first.
     */
    @Override
    public int compareTo(UserProfileProperty other) {
        // Agrees with equals: two nulls or two equal strings give 0. E.g. "a" against "b" is
        // negative, and null against "a" gives -1.
        if (value == null) {
            return other.value == null ? 0 : -1;
        }
        return other.value == null ? 1 : value.compareTo(other.value);
    }
}
