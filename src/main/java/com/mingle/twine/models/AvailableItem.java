/*
 * Holds one read-only string; no setter or constructor in the class assigns it.
 */
package com.mingle.twine.models;

import java.io.Serializable;

/**
 * An option offered for a profile field, by the value the server stores.
 */
public class AvailableItem implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }
}
