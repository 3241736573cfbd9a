/*
 * Describes one purchasable coin package as Gson parses it from JSON and Room caches it, keyed by
 * product ID. Fields without @SerializedName are matched by their own names, such as product_id
 * and coin. Several getters are aliases that return the same field, so a caller may use either
 * name and get the same value.
 */
package com.mingle.twine.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class CreditProduct implements Serializable {
  @PrimaryKey
  private String product_id;
  private int coin;
  private String label;
  private String price;
  @SerializedName("extra_coin")
  private int extraCoin;
  private boolean visible;
  private int duration;
  /**
   * A missing tiered_pricing_id leaves this at 0, which isTierPricing and isTier2 read as not
   * tiered.
   */
  @SerializedName("tiered_pricing_id")
  private int tierPricingId;
  @SerializedName("original_product_id")
  private String originProductId;
  @SerializedName("lifetime_package")
  private boolean lifetimePackage;
  @SerializedName("one_time_bonus")
  private int oneTimeBonus;
  @SerializedName("bg_color")
  private String bgColor;
  @SerializedName("is_user_discount_package")
  private boolean isUserDiscountPackage;

  @SerializedName("start_date")
  private String startDate;

  @SerializedName("end_date")
  private String endDate;

  public int getCoin() {
    return coin;
  }

  public void setLabel(String mLabel) {
    label = mLabel;
  }

  public int getDuration() {
    return duration;
  }

  public String getLabel() {
    return label;
  }

  public int getExtraCoin() {
    return extraCoin;
  }

  public String getProductId() {
    return product_id;
  }

  public String getPrice() {
    return price;
  }

  public boolean isVisible() {
    return visible;
  }

  public String getOriginProductId() {
    return originProductId;
  }

  public boolean isLifetimePackage() {
    return lifetimePackage;
  }

  public boolean isUserDiscountPackage() {
    return isUserDiscountPackage;
  }

  /**
   * Any non-zero ID counts as tiered, including a negative one; isTier2 only delegates here.
   */
  public boolean isTierPricing() {
    return tierPricingId != 0;
  }

  /**
   * Same value as getCoin, since both read coin.
   */
  public int getCoins() {
    return coin;
  }

  /**
   * Returns extraCoin, the same value as getExtraCoin.
   */
  public int getBonus() {
    return extraCoin;
  }

  /**
   * A package is offered while it is visible.
   */
  public boolean isActive() {
    return visible;
  }

  public String getOriginalProductId() {
    return originProductId;
  }

  public boolean isTier2() {
    return isTierPricing();
  }

  public String getRefId() {
    return product_id;
  }

  /**
   * The store product whose (higher) price a discounted package is shown against.
   */
  public String getDiscountRefId() {
    return originProductId;
  }

  public boolean isSpecial() {
    return isUserDiscountPackage;
  }

  public String getColor() {
    return bgColor;
  }
}
