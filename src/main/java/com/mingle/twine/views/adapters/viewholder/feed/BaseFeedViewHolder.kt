/*
 * Fills the shared parts of a feed card: the name (with age when allowed), the location, the
 * verified badge and an optional score line. It then passes the same user to the subclass through
 * bindContent. bind stores the user and the lock flag first, so subclass code reads the current
 * card's state. A locked card blurs its name and location text and uses blurred styles and badge.
 * An unlocked card clears these again, because a recycled holder may have been bound locked
 * before.
 */
package com.mingle.twine.views.adapters.viewholder.feed

import android.graphics.BlurMaskFilter
import android.os.Build
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.innovate.KoreaSocial.R
import com.mingle.twine.models.FeedUser
import com.mingle.twine.views.binding.feed.BaseFeedBinding

import java.util.Locale

abstract class BaseFeedViewHolder(
    private val binding: BaseFeedBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Last user passed to bind; read by feedUserId and by subclasses.
     */
    @JvmField
    protected var feedUser: FeedUser? = null
    /**
     * Lock state of the current binding; subclasses check it to choose blurred media.
     */
    @JvmField
    protected var locked = false
    open fun bind(feedUser: FeedUser, isLocked: Boolean) {
        this.feedUser = feedUser
        locked = isLocked
        feedUser?.let {
            // The score shows with five decimals, so a score of 0.123456 renders as "Score :
            // 0.12346".
            if (it.testModeInfo != null) {
                binding.scoreView.visibility = View.VISIBLE
                binding.scoreView.bringToFront()
                binding.scoreView.text =
                    String.format(Locale.US, "Score : %2.5f", it.testModeInfo.score)
            }
            // A null userSetting or showAge counts as false, so the age appears only when showAge
            // is true; "%s, %d" then gives the display name followed by ", 25" for age 25.
            if (it.userSetting?.showAge == true) {
                binding.nameView.text =
                    String.format(Locale.US, "%s, %d", it.displayName, it.age)
            } else {
                binding.nameView.text = it.displayName
            }
            binding.locationView.text = it.getLocationOrDefault(
                binding.locationView.context.getString(R.string.tw_setting_unknown_location)
            )
            binding.verifiedView.visibility = if (it.isVerified) View.VISIBLE else View.GONE
            if (locked) {
                binding.verifiedView.setImageResource(R.drawable.verify_photo_check_verified_blur)
                // Mask filters are not drawn under hardware acceleration, so both text views
                // switch to software layers before the blur is set.
                binding.nameView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                binding.locationView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                // One 14 px normal blur is shared by both paints.
                val blurMask = BlurMaskFilter(14f, BlurMaskFilter.Blur.NORMAL)
                binding.nameView.paint.maskFilter = blurMask
                binding.locationView.paint.maskFilter = blurMask
                // The setTextAppearance(int) overload exists only from API 23, so older devices
                // need the overload that takes a context.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    binding.locationView.setTextAppearance(
                        binding.locationView.context,
                        R.style.Twine_Text_Feed_Location_Blurry
                    )
                    binding.nameView.setTextAppearance(
                        binding.locationView.context,
                        R.style.Twine_Text_Feed_Name_Blurry
                    )
                } else {
                    binding.locationView.setTextAppearance(R.style.Twine_Text_Feed_Location_Blurry)
                    binding.nameView.setTextAppearance(R.style.Twine_Text_Feed_Name_Blurry)
                }
            } else {
                binding.verifiedView.setImageResource(R.drawable.verify_photo_check_verified)
                // Clearing the filters undoes a blur left by an earlier locked binding of this
                // recycled holder.
                binding.nameView.paint.maskFilter = null
                binding.locationView.paint.maskFilter = null
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    binding.locationView.setTextAppearance(
                        binding.locationView.context,
                        R.style.Twine_Text_Feed_Location
                    )
                    binding.nameView.setTextAppearance(
                        binding.nameView.context,
                        R.style.Twine_Text_Feed_Name
                    )
                } else {
                    binding.locationView.setTextAppearance(R.style.Twine_Text_Feed_Location)
                    binding.nameView.setTextAppearance(R.style.Twine_Text_Feed_Name)
                }
            }
            // Runs last, after feedUser and locked are set, so subclasses see this binding's
            // values.
            bindContent(it)
        }
    }

    protected abstract fun bindContent(feed: FeedUser)
    /**
     * Is -1 when no user has been bound.
     */
    val feedUserId: Int
        get() = feedUser?.getId() ?: -1

    override fun toString(): String {
        return super.toString() + " '" + binding.nameView.text + "'" + binding.locationView.text + "'"
    }

    companion object {
    }
}
