/*
 * Holds one group's free-coin settings: a limit, the reward-ad and survey reward settings, and
 * credit counts for inviting friends and registering. The two reward objects are @Embedded, so
 * Room stores their fields as columns of this row instead of as separate tables. The getters come
 * in alias pairs over the same fields.
 */
package com.mingle.twine.models;

import androidx.room.Embedded;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class CreditRule implements Serializable {
  private int limit;
  @SerializedName("reward_ad")
  @Embedded
  private RewardAd rewardAd;

  @SerializedName("pollfish_reward")
  @Embedded
  private RewardPollfish rewardPollfish;

  private int invite_friend_credits;
  private int register_credits;

  public int getInviteFriendCredits() {
    return invite_friend_credits;
  }

  public int getLimit() {
    return limit;
  }

  public RewardAd getRewardAd() {
    return rewardAd;
  }

  public RewardPollfish getRewardPollfish() {
    return rewardPollfish;
  }

  /**
   * Free coins are offered only while the balance is below this.
   */
  public int getCreditThreshold() {
    return limit;
  }

  /**
   * getLimit, getCreditThreshold and getCoinLimit all return limit, so they cannot disagree.
   */
  public int getCoinLimit() {
    return limit;
  }

  public RewardAd getVideoReward() {
    return rewardAd;
  }

  public RewardPollfish getSurveyReward() {
    return rewardPollfish;
  }

  public int getInviteCoins() {
    return invite_friend_credits;
  }
}
