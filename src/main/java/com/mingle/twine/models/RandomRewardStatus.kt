package com.mingle.twine.models

/**
 * read and deleted are mutable flags kept with the reward.
 */
data class RandomRewardStatus(
    val discountReward: DiscountReward,
    var read: Boolean,
    var deleted: Boolean
) {
    fun isRead(): Boolean = read

    fun isDeleted(): Boolean = deleted

    /**
     * A dismissed reward leaves its place free for the next one.
     */
    fun isAvailable(): Boolean = deleted
}
