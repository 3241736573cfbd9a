/*
 * Renders a feed card for one user in a locked or unlocked state and routes its clicks to the
 * adapter's interaction listener. The constructor installs a single debounced click handler on the
 * card and its three buttons, and bind then restyles the name, location, buttons and icons for the
 * current state. Because holders are recycled, each branch of bind resets the properties the other
 * branch changes. Callers drive the like feedback through showLoadingAnimation,
 * addAnimationListener and stopLoadingAnimation.
 */
package com.mingle.twine.views.adapters.viewholder.feed

import android.animation.AnimatorListenerAdapter
import android.graphics.BlurMaskFilter
import android.os.Build
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import com.innovate.KoreaSocial.R
import com.mingle.twine.models.FeedUser
import com.mingle.twine.utils.DebouncedOnClickListener
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.views.adapters.feed.BaseFeedsRecyclerViewAdapter
import com.mingle.twine.views.binding.feed.FeedBinding

abstract class FeedViewHolder(
    private val binding: FeedBinding,
    listener: BaseFeedsRecyclerViewAdapter.OnFeedInteractionListener?
) : BaseFeedViewHolder(binding) {

    init {
        // One listener serves all four views and picks the action by the clicked view's id.
        // Because feedUser and locked are read at click time, they reflect the latest bind. With a
        // null listener every click is ignored.
        val debounceClick = object : DebouncedOnClickListener() {
            override fun onDebouncedClick(view: View) {
                if (listener == null) {
                    return
                }
                // While locked, a click on any of the four views triggers only onUserFollow, never
                // the normal action.
                if (locked) {
                    listener.onUserFollow(feedUser)
                    return
                }
                when (view.id) {
                    // Card clicks are dropped when the holder has no adapter position, for example
                    // while its item is being removed. The button cases pass through without this
                    // check, and ids not listed do nothing.
                    R.id.card_view -> if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                        listener.onMessageClick(feedUser, this@FeedViewHolder)
                    }
                    R.id.imgMessage -> listener.onUserClick(feedUser)
                    R.id.imgLike -> listener.onLikeClick(feedUser, this@FeedViewHolder)
                    R.id.imgSayHi -> listener.onVideoClick(feedUser, this@FeedViewHolder)
                    else -> {
                    }
                }
            }
        }
        itemView.setOnClickListener(debounceClick)
        binding.likeButton.setOnClickListener(debounceClick)
        binding.sayHiButton.setOnClickListener(debounceClick)
        binding.messageButton.setOnClickListener(debounceClick)
    }

    /**
     * Shows the reminder icon with the session's scale animation, but only when unlocked and the
     * icon is currently GONE, so repeated calls do not replay the animation. The binding may not
     * provide the icon, hence the null check.
     */
    private fun revealIcon() {
        if (locked) return
        val reminderIcon = binding.reminderIcon
        if (reminderIcon != null && reminderIcon.visibility == View.GONE) {
            reminderIcon.startAnimation(TwineSessionManager.getInstance().scaleOutAnimation)
            reminderIcon.visibility = View.VISIBLE
        }
    }

    override fun bind(feedUser: FeedUser, isLocked: Boolean) {
        super.bind(feedUser, isLocked)

        // In the locked branch, name and location are blurred, the buttons lose their circle
        // backgrounds and elevation, blurred icons are swapped in and the reminder icon is hidden.
        if (locked) {
            // BlurMaskFilter is not drawn under hardware acceleration, so both text views switch
            // to software layers before the filter is set.
            binding.nameText.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            binding.locationText.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // Both text paints share one filter with a radius of 14 px and NORMAL style, which
            // blurs both inside and outside the glyph edges.
            val blurMaskFilter = BlurMaskFilter(14f, BlurMaskFilter.Blur.NORMAL)
            binding.nameText.paint.maskFilter = blurMaskFilter
            binding.locationText.paint.maskFilter = blurMaskFilter

            // The single-argument setTextAppearance exists only from API 23 (M), so older devices
            // need the Context overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.locationText.setTextAppearance(R.style.Twine_Text_Feed_Location_Blurry)
                binding.nameText.setTextAppearance(R.style.Twine_Text_Feed_Name_Blurry)
            } else {
                binding.locationText.setTextAppearance(
                    binding.locationText.context,
                    R.style.Twine_Text_Feed_Location_Blurry
                )
                binding.nameText.setTextAppearance(
                    binding.locationText.context,
                    R.style.Twine_Text_Feed_Name_Blurry
                )
            }
            // A resource id of 0 removes the background drawable.
            binding.sayHiButton.setBackgroundResource(0)
            binding.likeButton.setBackgroundResource(0)
            binding.messageButton.setBackgroundResource(0)

            binding.sayHiButton.setImageResource(R.drawable.ic_hi_blur)
            binding.likeButton.setImageResource(R.drawable.ic_heart_blur)
            binding.messageButton.setImageResource(R.drawable.ic_message_blur)

            binding.sayHiButton.elevation = 0.0f
            binding.likeButton.elevation = 0.0f
            binding.messageButton.elevation = 0.0f
            binding.verifiedIcon.setImageResource(R.drawable.verify_photo_check_verified_blur)

            binding.reminderIcon?.visibility = View.GONE
        } else {
            // The unlocked branch undoes every locked change, since a recycled holder may still
            // carry the blur filter, blurred icons and zero elevation from an earlier locked bind.
            binding.nameText.paint.maskFilter = null
            binding.locationText.paint.maskFilter = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.locationText.setTextAppearance(R.style.Twine_Text_Feed_Location)
                binding.nameText.setTextAppearance(R.style.Twine_Text_Feed_Name)
            } else {
                binding.locationText.setTextAppearance(
                    binding.locationText.context,
                    R.style.Twine_Text_Feed_Location
                )
                binding.nameText.setTextAppearance(
                    binding.nameText.context,
                    R.style.Twine_Text_Feed_Name
                )
            }

            binding.sayHiButton.setBackgroundResource(R.drawable.tw_circle_green)
            binding.likeButton.setBackgroundResource(R.drawable.tw_circle_white)
            binding.messageButton.setBackgroundResource(R.drawable.tw_circle_white)

            binding.sayHiButton.setImageResource(R.drawable.ic_hi)
            binding.messageButton.setImageResource(R.drawable.ic_message)

            binding.sayHiButton.elevation = 1.0f
            binding.likeButton.elevation = 1.0f
            binding.messageButton.elevation = 1.0f
            binding.verifiedIcon.setImageResource(R.drawable.verify_photo_check_verified)

            // liked heart when the user was liked or hidden, empty heart otherwise
            if (feedUser.isInteractionLiked || feedUser.isInteractionHidden) {
                binding.likeButton.setImageResource(R.drawable.ic_heart_filled)
            } else {
                binding.likeButton.setImageResource(R.drawable.ic_heart_outline)
            }

            if (feedUser.isInteractionHidden) {
                binding.likeButton.setImageResource(R.drawable.ic_heart_filled)
            }
            // The reminder icon shows only for hidden interactions. Otherwise it is set to GONE,
            // so a recycled view does not keep it.
            binding.reminderIcon?.visibility =
                if (feedUser.isInteractionHidden && !locked) View.VISIBLE else View.GONE
        }
    }

    /**
     * Starts the like feedback. If the user is neither liked nor hidden yet, the heart is filled
     * at once; then the like animation is shown and played and the reminder icon is revealed. With
     * no bound user, the heart is left as is.
     */
    fun showLoadingAnimation() {
        val user = feedUser
        if (user != null && !user.isInteractionLiked && !user.isInteractionHidden) {
            resetLikeIcon()
        }
        binding.likeAnimation?.visibility = View.VISIBLE
        binding.likeAnimation?.playAnimation()
        revealIcon()
    }

    fun stopLoadingAnimation() {
        binding.likeAnimation?.cancelAnimation()
    }

    /**
     * Lets the caller react to the like animation's lifecycle. Does nothing when the binding has
     * no animation view.
     */
    fun addAnimationListener(listenerAdapter: AnimatorListenerAdapter?) {
        binding.likeAnimation?.addAnimatorListener(listenerAdapter)
    }

    /**
     * Always sets the filled heart, whatever the user's interaction state.
     */
    fun resetLikeIcon() {
        binding.likeButton.setImageResource(R.drawable.ic_heart_filled)
    }

}
