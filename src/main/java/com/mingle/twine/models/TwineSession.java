/*
 * Holds boolean flags in memory, all four set together by the constructor, with getters and
 * setters that read or change one flag at a time.
 */
package com.mingle.twine.models;

/**
 * Flags kept for one run of the app; they start as given and are never saved.
 */
public class TwineSession {
    private boolean flagOne;
    private boolean flagTwo;
    private boolean flagThree;
    private boolean flagFour;

    /**
     * Arguments map by position to flagOne through flagFour, so swapping two at a call site
     * silently swaps the flags they set.
     */
    public TwineSession(boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
    }

    public boolean isFlagOne() {
        return flagOne;
    }

    public void setFlagOne(boolean flagOne) {
        this.flagOne = flagOne;
    }

    public boolean isFlagTwo() {
        return flagTwo;
    }

    public void setFlagTwo(boolean flagTwo) {
        this.flagTwo = flagTwo;
    }

    public boolean isFlagThree() {
        return flagThree;
    }

    public void setFlagThree(boolean flagThree) {
        this.flagThree = flagThree;
    }
}
