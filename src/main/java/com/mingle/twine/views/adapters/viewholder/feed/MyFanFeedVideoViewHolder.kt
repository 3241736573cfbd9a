/*
 * Video counterpart of the fan photo card: it binds the base video content and then shows a
 * like-source badge. It implements ToroPlayer so the Toro library can treat it as a playable list
 * item.
 */
package com.mingle.twine.views.adapters.viewholder.feed

import android.view.View

import com.innovate.KoreaSocial.R
import com.mingle.twine.models.FeedUser
import com.mingle.twine.views.adapters.feed.BaseFeedsRecyclerViewAdapter
import com.mingle.twine.views.binding.feed.MyFanFeedVideoBinding

import im.ene.toro.ToroPlayer

class MyFanFeedVideoViewHolder(
    private val binding: MyFanFeedVideoBinding,
    listener: BaseFeedsRecyclerViewAdapter.OnFeedInteractionListener?
) : FeedVideoViewHolder(binding, listener), ToroPlayer {

    override fun bindContent(feedUser: FeedUser) {
        super.bindContent(feedUser)
        binding.badgeIcon.visibility = View.VISIBLE
        // Uses the same mapping as the photo card: "hot_pick" and "hi" have their own badge, and
        // anything else, null included, shows the like badge.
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
