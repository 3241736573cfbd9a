/*
 * Holds the coin costs of paid actions as a Room entity, with flat costs as ints and tiered unlock
 * rules as lists of SpendCreditRule. Values are read through getters, several of which return the
 * same field.
 */
package com.mingle.twine.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Entity
public class SpendCreditRules implements Serializable {
    private int remind_user;
    private int send_charm;
    @SerializedName("unlock_who_viewed_me_cost") private int unlockViewedMeCost;
    @ColumnInfo
    @TypeConverters
    private ArrayList<SpendCreditRule> unlock_fan;
    private int unlock_feed;
    @ColumnInfo
    @TypeConverters
    private ArrayList<SpendCreditRule> unlock_viewed_me;

    public int getRemindUser() {
        return remind_user;
    }

    public int getSendCharm() {
        return send_charm;
    }

    public int getUnlockViewedMeCost() {
        return unlockViewedMeCost;
    }

    public ArrayList<SpendCreditRule> getUnlockFan() {
        return unlock_fan;
    }

    public int getRemindCost() {
        return remind_user;
    }

    /**
     * A say-hi is a charm, so it costs send_charm.
     */
    public int getSayHiCost() {
        return send_charm;
    }

    /**
     * getCoinCost and getCoins return send_charm too, the same as getSayHiCost and getSendCharm.
     */
    public int getCoinCost() {
        return send_charm;
    }

    public int getCoins() {
        return send_charm;
    }
}
