/*
 * Shows a list of notifications, one row per Notification, and reports row taps to the listener
 * given at construction. setNotifications replaces the whole list and redraws it,
 * onCreateViewHolder inflates a row binding, and onBindViewHolder passes the row's Notification to
 * ViewHolder.bind. bind picks the avatar, badge and text from the type of the notification's
 * payload. It then styles the row as read or unread and fills in a relative timestamp in the
 * background.
 */
package com.mingle.twine.views.adapters

import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.github.satoshun.coroutine.autodispose.view.autoDisposeScope
import com.innovate.KoreaSocial.R
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.TwineApplication
import com.mingle.twine.databinding.ViewNotificationItemBinding
import com.mingle.twine.models.Notification
import com.mingle.twine.utils.BlurTransformation
import com.mingle.twine.utils.TwineUtils
import io.plaidapp.util.ColorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationsAdapter(private val listener: OnItemClickListener) :
    RecyclerView.Adapter<NotificationsAdapter.ViewHolder>() {

    /**
     * Created on first access; holds the rows in display order and is replaced as a whole only by
     * setNotifications.
     */
    private val data: ArrayList<Notification> by lazy {
        arrayListOf<Notification>()
    }

    override fun getItemCount(): Int = data.size

    /**
     * Relies on Notification equality and returns -1 when the notification is not in the list.
     */
    fun indexOf(notification: Notification) = data.indexOf(notification)

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(data[position])
        // The tap handler looks up data[position] when clicked, using the position given to this
        // bind, and passes the tapped row view along with it.
        viewHolder.itemView.setOnClickListener {
            listener.onItemClick(it, data[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewNotificationItemBinding = ViewNotificationItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    fun setNotifications(notifications: List<Notification>) {
        data.clear()
        data.addAll(notifications)
        // Every row is rebound, since no per-item change is computed.
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ViewNotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each branch sets the avatar, badge and message for one payload type; inside this method
         * data names the notification's payload, which hides the adapter's list of the same name.
         */
        fun bind(notification: Notification) {
            when (val data = notification.data) {
                is Notification.ReceivedMessageInfo -> {
                    // System messages show the app icon instead of loading a profile picture.
                    if (data.isSystemMessage) {
                        binding.imgAvatar.setImageResource(R.mipmap.tw_app_icon)
                        binding.imgBadge.setImageResource(R.drawable.tw_ic_badge_in_blue)
                        binding.tvMessage.text = data.message
                    } else {
                        // Glide shows the placeholder while loading and on error; the picture is
                        // blurred when isBlurProfileUrl is set, otherwise center-cropped.
                        GlideUtil.withRequestManager(itemView.context) {
                            it.load(data.profileUrl)
                                .placeholder(R.drawable.tw_image_place_holder)
                                .error(R.drawable.tw_image_place_holder)
                                .transform(
                                    if (data.isBlurProfileUrl) BlurTransformation(
                                        TwineApplication.getInstance(), 100)
                                    else CenterCrop()
                                )
                                .dontAnimate()
                                .into(binding.imgAvatar)
                        }
                        binding.imgBadge.setImageResource(R.drawable.tw_ic_badge_message)
                        // The sender's name is put into a string resource, and the result is
                        // parsed as HTML so its markup is rendered.
                        binding.tvMessage.text = TwineUtils.fromHtml(
                            itemView.context.getString(R.string.tw_notifications_message_received,
                                data.friendUserName))
                    }
                }
                is Notification.LikeInfo -> {
                    binding.imgAvatar.setImageResource(R.mipmap.tw_app_icon)
                    binding.imgBadge.setImageResource(R.drawable.tw_ic_badge_in_blue)
                    // Uses the notification's own message rather than a payload field, as the
                    // HiInfo and MatchedInfo branches also do.
                    binding.tvMessage.text = notification.message
                }
                is Notification.HiInfo -> {
                    GlideUtil.withRequestManager(itemView.context) {
                        it.load(data.senderAvatarUrl)
                            .placeholder(R.drawable.tw_image_place_holder)
                            .error(R.drawable.tw_image_place_holder)
                            .dontAnimate()
                            .into(binding.imgAvatar)
                    }
                    binding.imgBadge.setImageResource(R.drawable.tw_ic_badge_like)
                    binding.tvMessage.text = notification.message
                }
                is Notification.WhoLikedMeInfo -> {
                    binding.imgAvatar.setImageResource(R.mipmap.tw_app_icon)
                    binding.imgBadge.setImageResource(R.drawable.tw_ic_badge_in_blue)
                    // The count goes through TwineUtils.formatBadgeCount before it is put into the
                    // string resource.
                    binding.tvMessage.text = itemView.context.getString(R.string.tw_notifications_message_people_liked,
                        TwineUtils.formatBadgeCount(itemView.context, data.fansCount))
                }
                is Notification.WhoViewedMeInfo -> {
                    binding.imgAvatar.setImageResource(R.mipmap.tw_app_icon)
                    binding.imgBadge.setImageResource(R.drawable.tw_ic_badge_viewed)
                    binding.tvMessage.text = itemView.context.getString(R.string.tw_notifications_message_people_viewed,
                        TwineUtils.formatBadgeCount(itemView.context, data.viewedMeCount))
                }
                is Notification.MatchedInfo -> {
                    GlideUtil.withRequestManager(itemView.context) {
                        it.load(data.matchedPartnerAvatarUrl)
                            .placeholder(R.drawable.tw_image_place_holder)
                            .error(R.drawable.tw_image_place_holder)
                            .dontAnimate()
                            .into(binding.imgAvatar)
                    }
                    binding.imgBadge.setImageResource(R.drawable.tw_ic_badge_in_blue)
                    binding.tvMessage.text = notification.message
                }
                else -> {
                    // Other payload types change the row only when their type equals
                    // media_rejected, and setImageResource(0) removes the badge image; a null
                    // payload also ends up here, because the safe call yields null and fails the
                    // comparison.
                    if ("media_rejected" == data?.type) {
                        binding.imgAvatar.setImageResource(R.mipmap.tw_app_icon)
                        binding.imgBadge.setImageResource(0)
                        binding.tvMessage.text = notification.message
                    }
                }
            }
            // Runs on every bind so a recycled row loses its previous styling: read rows get
            // normal text on white, and unread rows get bold text on the primary color with alpha
            // 0.2.
            if (notification.isRead) {
                binding.tvMessage.typeface = Typeface.DEFAULT
                binding.tvTime.typeface = Typeface.DEFAULT
                binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context,
                    R.color.tw_whitePrimary))
            } else {
                binding.tvMessage.typeface = Typeface.DEFAULT_BOLD
                binding.tvTime.typeface = Typeface.DEFAULT_BOLD
                binding.root.setBackgroundColor(
                    ColorUtils.modifyAlpha(ContextCompat.getColor(binding.root.context, R.color.tw_primaryColor), 0.2F))
            }
            // Relative time is formatted off the main thread, then shown on it
            binding.root.autoDisposeScope.launch(Dispatchers.Main) {
                // With SECOND_IN_MILLIS resolution, a time 45 seconds before now gives text such
                // as 45 seconds ago.
                val dateString = withContext(Dispatchers.IO) {
                    DateUtils.getRelativeTimeSpanString(
                        notification.time,
                        System.currentTimeMillis(),
                        DateUtils.SECOND_IN_MILLIS
                    )
                }
                // Set only after the background work returns, so the time appears after the rest
                // of the row is filled.
                binding.tvTime.text = dateString
            }
        }
    }

    /**
     * Receives the tapped row view and the Notification bound to it.
     */
    interface OnItemClickListener {
        fun onItemClick(v: View, notification: Notification)
    }
}
