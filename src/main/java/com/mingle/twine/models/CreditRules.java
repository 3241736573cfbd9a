/*
 * Groups the credit rules into three CreditRule values (female, others and vip), each stored as
 * its own Room column through type conversion. Several getters return the same field under
 * different names.
 */
package com.mingle.twine.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import java.io.Serializable;

@Entity
public class CreditRules implements Serializable {
  @ColumnInfo
  @TypeConverters
  private CreditRule female;
  @ColumnInfo
  @TypeConverters
  private CreditRule others;
  /**
   * The rule for users with an active power account; absent when the channel has none.
   */
  @ColumnInfo
  @TypeConverters
  private CreditRule vip;

  public CreditRule getFemale() {
    return female;
  }

  public CreditRule getOthers() {
    return others;
  }

  public CreditRule getFemaleRule() {
    return female;
  }

  /**
   * getOthers, getMaleRule, getDefaultRule, getNormalRule and getStandardRule all return the same
   * others object.
   */
  public CreditRule getMaleRule() {
    return others;
  }

  public CreditRule getDefaultRule() {
    return others;
  }

  public CreditRule getNormalRule() {
    return others;
  }

  public CreditRule getStandardRule() {
    return others;
  }

  public CreditRule getVipRule() {
    return vip;
  }

  /**
   * Alias of getVipRule; it stays null when the JSON has no vip entry.
   */
  public CreditRule getBoostedRule() {
    return vip;
  }
}
