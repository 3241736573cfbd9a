package com.mingle.twine.models

/**
 * read and deleted are mutable flags kept with the reward.
 */
data class RandomRewardStatus(
    val discountReward: DiscountReward,
    var read: Boolean,
    var deleted: Boolean
)
