/*
 * Describes a discount granted to the user, as Gson parses it from JSON, and decides whether it
 * can still be used. isValid always requires a non-zero percentage. Rewards created from a random
 * reward must also be unexpired and unused. Equality depends on type alone, so list lookups such
 * as contains or indexOf match any reward with the same type.
 */
package com.mingle.twine.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mingle.global.utils.date.DateTimeUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class DiscountReward implements Serializable {
  /**
   * Known values for type; TYPE_RANDOM_REWARD is also compared with createdFromReward in isValid.
   */
  public static final String TYPE_MY_FANS = "my_fans";
  public static final String TYPE_RANDOM_REWARD = "random_reward";
  public static final String TYPE_POWER_ACCOUNT = "power_account";

  @SerializedName("expired_at")
  private String expiredAt;
  @SerializedName("created_at")
  private String createdAt;
  @SerializedName("expired_in_hours")
  private int expiredInHours;
  private String type;
  @SerializedName("used_at")
  private String usedAt;
  private String description;
  /**
   * The screen the discount is offered on.
   */
  private String screen;
  private int discount_percentage;
  @SerializedName("created_from_reward")
  private String createdFromReward;

  public String getCreatedFromReward() {
    return createdFromReward;
  }

  public String getDescription() {
    return description;
  }

  public int getDiscountPercentage() {
    return discount_percentage;
  }

  public String getExpiredAt() {
    return expiredAt;
  }

  public int getExpiredInHours() {
    return expiredInHours;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    DiscountReward that = (DiscountReward) obj;
    return (type != null && type.equals(that.type));
  }

  public String getType() {
    return type;
  }

  public boolean isValid() {
    // A zero percentage, including one left at 0 by a missing field, makes every reward invalid.
    boolean valid = discount_percentage != 0;
    // Only rewards whose createdFromReward is random_reward are time-limited here; for all others,
    // expiredAt and usedAt are ignored.
    if (TYPE_RANDOM_REWARD.equals(createdFromReward)) {
      Calendar currentCalendar = Calendar.getInstance();
      Calendar calendar = Calendar.getInstance();
      Date date =
          DateTimeUtil.parseDate(expiredAt, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
      // An absent or unparseable expiry becomes the epoch, which lies before now, so the reward
      // fails the check.
      if (date == null) {
        calendar.setTimeInMillis(0);
      } else {
        calendar.setTimeInMillis(date.getTime());
      }
      // An expiry equal to the current instant still passes because before is strict; any
      // non-empty usedAt marks the reward as used.
      valid = valid
          && !calendar.before(currentCalendar)
          && TextUtils.isEmpty(usedAt);
    }
    return valid;
  }

  public String getScreen() {
    return screen;
  }
}
