/*
 * Fan photo card that, on top of the base photo content, always shows a badge telling where the
 * like came from.
 */
package com.mingle.twine.views.adapters.viewholder.feed

import android.view.View

import com.innovate.KoreaSocial.R
import com.mingle.twine.models.FeedUser
import com.mingle.twine.views.adapters.feed.BaseFeedsRecyclerViewAdapter
import com.mingle.twine.views.binding.feed.MyFanFeedPhotoBinding

class MyFanFeedPhotoViewHolder(
    private val binding: MyFanFeedPhotoBinding,
    listener: BaseFeedsRecyclerViewAdapter.OnFeedInteractionListener?
) : FeedPhotoViewHolder(binding, listener) {

    override fun bindContent(feedUser: FeedUser) {
        super.bindContent(feedUser)
        binding.badgeIcon.visibility = View.VISIBLE
        // "hot_pick" and "hi" get their own badges. Any other value, including null, falls back to
        // the plain like badge.
        val likeSource = feedUser.likeSource
        if (likeSource == "hot_pick") {
            binding.badgeIcon.setImageResource(R.drawable.fan_source_hot_pick)
        } else if (likeSource == "hi") {
            binding.badgeIcon.setImageResource(R.drawable.fan_source_hi)
        } else {
            binding.badgeIcon.setImageResource(R.drawable.fan_source_like)
        }
    }
}
