package com.mingle.twine.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import java.io.Serializable;

/**
 * Holds one CreditRule for female users and one for all others.
 */
@Entity
public class CreditRules implements Serializable {
  @ColumnInfo
  @TypeConverters
  private CreditRule female;
  @ColumnInfo
  @TypeConverters
  private CreditRule others;

  public CreditRule getFemale() {
    return female;
  }

  public CreditRule getOthers() {
    return others;
  }
}
