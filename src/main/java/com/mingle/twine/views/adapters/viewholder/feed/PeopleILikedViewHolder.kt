package com.mingle.twine.views.adapters.viewholder.feed

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.innovate.KoreaSocial.R
import com.mingle.global.utils.ArrayUtil
import com.mingle.global.utils.ThemeUtil
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.FeedUser
import com.mingle.twine.utils.DebouncedOnClickListener
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.views.adapters.feed.BaseFeedsRecyclerViewAdapter
import com.mingle.twine.views.binding.feed.PeopleILikedFeedBinding

abstract class PeopleILikedViewHolder(
    private val feedBinding: PeopleILikedFeedBinding,
    listener: BaseFeedsRecyclerViewAdapter.OnFeedInteractionListener?
) : BaseFeedViewHolder(feedBinding) {

    init {

        // A single listener serves both views, and the handler tells them apart by view id.
        val clickListener: DebouncedOnClickListener = object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                listener?.let {
                    // When the row is locked, every click becomes a follow, whichever view was
                    // tapped.
                    if (locked) {
                        it.onUserFollow(feedUser)
                        return
                    }

                    when (v.id) {

                        R.id.btnRemind -> it.onPhotoClick(feedUser, this@PeopleILikedViewHolder)
                        // Skips the message callback when the holder has no adapter position (-1),
                        // such as during removal.
                        R.id.card_view -> if (absoluteAdapterPosition != -1) {
                            it.onMessageClick(feedUser, this@PeopleILikedViewHolder)
                        }
                    }
                }
            }
        }

        itemView.setOnClickListener(clickListener)
        feedBinding.btnRemind.setOnClickListener(clickListener)
    }

    fun bindFeedUser(feedUser: FeedUser) {
        // The base bind sets this.feedUser, which is read immediately below.
        super.bind(feedUser, false)

        this.feedUser?.let { aFeedUser ->
            val loggedInUser = UserDataManager.getCurrentUser()

            // Without a logged-in user the views keep their previous state.
            if (loggedInUser != null && this.feedUser != null) {
                if (aFeedUser.isMatched) {
                    feedBinding.locket.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the button's space in the layout for
                    // matched users.
                    feedBinding.btnRemind.visibility = View.INVISIBLE
                } else {
                    feedBinding.btnRemind.visibility = View.VISIBLE
                    val loggedInUserReminds = loggedInUser.remindedUserIds
                    // The user counts as reminded when its id is in the logged-in user's reminded
                    // id list. A null list counts as not reminded.
                    if (loggedInUserReminds != null && ArrayUtil.contains(loggedInUserReminds, aFeedUser.id)) {
                        feedBinding.locket.visibility = View.GONE
                        showRemindedState()
                    } else {
                        val primaryColor = ContextCompat.getColor(itemView.context, R.color.tw_primaryColor)
                        feedBinding.locket.visibility = View.GONE
                        // Resets the colours that showRemindedState may have left from an earlier
                        // bound user.
                        feedBinding.btnRemind.setCardBackgroundColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.tw_white_color
                            )
                        )
                        feedBinding.txtRemind.text = itemView.context.getString(R.string.tw_me_people_i_like_remind)
                        feedBinding.txtRemind.setTextColor(primaryColor)
                        ThemeUtil.setTint(feedBinding.imgRemind, primaryColor)
                    }
                }
            }
        }
    }

    fun showOverlay() {
        // Animates only when the overlay is hidden, so repeated calls do not restart the
        // animation.
        if (feedBinding.locket.visibility == View.GONE) {
            feedBinding.locket.startAnimation(TwineSessionManager.getInstance().scaleOutAnimation)
            feedBinding.locket.visibility = View.VISIBLE
        }
    }

    fun showRemindedState() {
        // The reminded state keeps the same label as the default state and changes only the
        // button's colours.
        val remindedColor = Color.parseColor("#6B6B6B")
        val remindedBgColor = Color.parseColor("#929292")
        feedBinding.btnRemind.setCardBackgroundColor(remindedBgColor)
        feedBinding.txtRemind.text = itemView.context.getString(R.string.tw_me_people_i_like_remind)
        feedBinding.txtRemind.setTextColor(remindedColor)
        ThemeUtil.setTint(feedBinding.imgRemind, remindedColor)
    }
}
