/*
 * Holds the rewarded-video settings: a coin amount, a period in minutes and a credit cap. Each is
 * read through a getter, and two of the getters are second names.
 */
package com.mingle.twine.models;

import androidx.room.Entity;

import java.io.Serializable;

@Entity
public class RewardAd implements Serializable {
    private int amount;
    private int period_in_minute;
    /**
     * The most coins rewarded videos may earn.
     */
    private int max_credits;

    public int getAmount() {
        return amount;
    }

    public int getPeriodInMinute() {
        return period_in_minute;
    }

    /**
     * Returns the same value as getAmount; getDurationMinutes likewise returns period_in_minute.
     */
    public int getCoins() {
        return amount;
    }

    public int getDurationMinutes() {
        return period_in_minute;
    }

    public int getMaxCredits() {
        return max_credits;
    }
}
