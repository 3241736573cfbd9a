package com.mingle.twine.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

/**
 * Room entity whose JSON key "charmed" maps to saidHi.
 */
@Entity
data class InteractionInfo(
    @SerializedName("charmed") var saidHi: Boolean = false,
    var liked: Boolean = false
) : Parcelable {
    /**
     * Whether the current user blocked this user. Not part of equality or the parcel.
     */
    @SerializedName("blocked") var isBlocked: Boolean = false

    fun isLiked(): Boolean = liked

    /**
     * The hidden state is the saidHi flag, as FeedUser keeps it.
     */
    fun isHidden(): Boolean = saidHi

    /**
     * Read order must match writeToParcel: saidHi first, then liked.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as ints, 1 for true and 0 for false.
        parcel.writeInt(if (saidHi) 1 else 0)
        parcel.writeInt(if (liked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework finds it.
     */
    companion object CREATOR : Parcelable.Creator<InteractionInfo> {
        override fun createFromParcel(parcel: Parcel): InteractionInfo {
            return InteractionInfo(parcel)
        }

        override fun newArray(size: Int): Array<InteractionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
