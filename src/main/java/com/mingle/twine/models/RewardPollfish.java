/*
 * Holds one setting, a period in minutes, which getPeriodInMinute and getDelayMinutes both return.
 */
package com.mingle.twine.models;

import androidx.room.Entity;

import java.io.Serializable;

@Entity
public class RewardPollfish implements Serializable {
    private int period_in_minute;

    public int getPeriodInMinute() {
        return period_in_minute;
    }

    public int getDelayMinutes() {
        return period_in_minute;
    }
}
