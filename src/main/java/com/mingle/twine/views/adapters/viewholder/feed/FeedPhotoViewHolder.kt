/*
 * Shows the card's primary photo through Glide. It uses a blurred load when the base class has
 * marked the card locked, and a plain load otherwise. When there is no primary photo, it cancels
 * any earlier request into the view and shows the placeholder image instead.
 */
package com.mingle.twine.views.adapters.viewholder.feed

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.innovate.KoreaSocial.R
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.TwineApplication
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.UserPhoto
import com.mingle.twine.utils.BlurTransformation
import com.mingle.twine.views.adapters.feed.BaseFeedsRecyclerViewAdapter
import com.mingle.twine.views.binding.feed.FeedPhotoBinding

open class FeedPhotoViewHolder(
    private val binding: FeedPhotoBinding,
    listener: BaseFeedsRecyclerViewAdapter.OnFeedInteractionListener?
) : FeedViewHolder(binding, listener) {
    override fun bindContent(feed: FeedUser) {
        val currPhoto = feed.primaryPhoto
        if (currPhoto != null) {
            // locked was set by the base bind before this call.
            if (locked) {
                GlideUtil.withRequestManager(binding.photoView.context)
                { action: RequestManager -> loadBlurredPhoto(currPhoto, this, action) }
            } else {
                GlideUtil.withRequestManager(binding.photoView.context)
                { action: RequestManager -> loadPhoto(currPhoto, this, action) }
            }
        } else {
            // Clearing first keeps a load from an earlier binding from finishing later and
            // replacing the placeholder.
            GlideUtil.withRequestManager(binding.photoView.context)
            { action: RequestManager -> action.clear(binding.photoView) }
            binding.photoView.setImageResource(R.drawable.tw_image_place_holder)
        }
    }

    companion object {
        /**
         * Both loaders live in the companion, so they take the holder to reach its photo view.
         * Each shows the placeholder while loading and cross-fades the image in over 150 ms.
         */
        private fun loadPhoto(
            photo: UserPhoto, holder: FeedPhotoViewHolder, action: RequestManager
        ) {
            action.load(UserPhoto.getPhotoUrl(photo))
                .placeholder(R.drawable.tw_image_place_holder)
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .into(holder.binding.photoView)
        }

        private fun loadBlurredPhoto(
            photo: UserPhoto, holder: FeedPhotoViewHolder, action: RequestManager
        ) {
            // Same request as loadPhoto, with BlurTransformation applied to the image before it is
            // shown.
            action.load(UserPhoto.getPhotoUrl(photo))
                .placeholder(R.drawable.tw_image_place_holder)
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .transform(
                    BlurTransformation(
                        TwineApplication.getInstance(), 100
                    )
                )
                .into(holder.binding.photoView)
        }
    }
}
