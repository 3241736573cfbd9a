/*
 * Loads a liked user's primary photo into the card through Glide, blurred when the card is locked.
 * bindContent picks one of two loaders in the companion object and passes each the holder and the
 * RequestManager that GlideUtil.withManager hands to the lambda. With no photo, it cancels any
 * pending load and shows a placeholder instead.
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
import com.mingle.twine.views.binding.feed.PeopleILikedFeedPhotoBinding

class PeopleILikedPhotoViewHolder(
    private val likedBinding: PeopleILikedFeedPhotoBinding,
    listener: BaseFeedsRecyclerViewAdapter.OnFeedInteractionListener?
) : PeopleILikedViewHolder(likedBinding, listener) {

    /**
     * Replaces the content bind entirely, without calling super.bindContent.
     */
    override fun bindContent(feedUser: FeedUser) {
        val photo = feedUser.primaryPhoto
        if (photo != null) {
            if (locked) {
                GlideUtil.withManager(
                    likedBinding.photoView.context
                ) { action -> loadBlurredPhoto(photo, this, action) }
            } else {
                GlideUtil.withManager(
                    likedBinding.photoView.context
                ) { action -> loadPhoto(photo, this, action) }
            }
        } else {
            // Clearing first cancels a request still running for this recycled view, so a late
            // image cannot replace the placeholder set next.
            GlideUtil.withManager(
                likedBinding.photoView.context
            ) { action -> action.clear(likedBinding.photoView) }
            likedBinding.photoView.setImageResource(R.drawable.tw_image_place_holder)
        }
    }

    /**
     * The loaders take the holder as a parameter and reach its binding through it, rather than
     * being instance members.
     */
    companion object {
        private fun loadBlurredPhoto(
            photo: UserPhoto,
            holder: PeopleILikedPhotoViewHolder,
            action: RequestManager
        ) {
            // Shows the placeholder while loading, cross-fades over 150 ms, and applies
            // BlurTransformation with the argument 100 before the image is shown.
            action.load(UserPhoto.getUrl(photo))
                .placeholder(R.drawable.tw_image_place_holder)
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .transform(BlurTransformation(TwineApplication.getInstance(), 100))
                .into(holder.likedBinding.photoView)
        }

        private fun loadPhoto(
            photo: UserPhoto,
            holder: PeopleILikedPhotoViewHolder,
            action: RequestManager
        ) {
            // Same request as the blurred loader, but without the blur transform.
            action.load(UserPhoto.getUrl(photo))
                .placeholder(R.drawable.tw_image_place_holder)
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .into(holder.likedBinding.photoView)
        }
    }

}
