/*
 * Pairs a credit cost with a duration; SpendCreditRules keeps lists of these rules.
 */
package com.mingle.twine.models;

import androidx.room.Entity;

import java.io.Serializable;

@Entity
public class SpendCreditRule implements Serializable {
    private int credits;
    private int duration;

    public int getCredits() {
        return credits;
    }

    public int getDuration() {
        return duration;
    }
}
