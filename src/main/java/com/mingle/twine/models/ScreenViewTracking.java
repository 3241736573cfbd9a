/*
 * One flag, read from the key "enabled"; it is false whenever that key is absent.
 */
package com.mingle.twine.models;

import java.io.Serializable;

/**
 * Whether screen views of the subscription screens are reported to the server.
 */
public class ScreenViewTracking implements Serializable {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
