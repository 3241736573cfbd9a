/*
 * Shows another user's profile from a FeedUser that the host passes in through bindUser, before or
 * after the view exists. bind rebuilds the media adapter and hands everything to bindProfile. The
 * hi state and video playback can be changed later without a rebind. The visibility listener hears
 * onShown when the view is created and onHidden when it is destroyed.
 */
package com.mingle.twine.fragments.feedusers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mingle.twine.databinding.FragmentFeedProfileBinding
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.models.FeedUser
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.views.adapters.FeedProfileMediasAdapter
import com.mingle.twine.views.binding.BaseFeedUserProfileInfo
import com.mingle.twine.views.standalonescrollbar.view.OnScrollChangedListener

/**
 * Another user's full profile (photos and videos, prompts, details), filled by
 * BaseFeedUserProfileInfo from the user its host hands over. Opening it tells the server that the
 * profile was viewed; the close button ends the host.
 */
class FeedProfileFragment : BaseFragment(), BaseFeedUserProfileInfo {

    interface FragmentVisibilityListener {
        fun onShown()

        fun onHidden()
    }

    /**
     * Set only between createContentView and onDestroyView. Null means there is no view, and the
     * setters check for it before touching any views.
     */
    private var binding: FragmentFeedProfileBinding? = null
    private var feedUser: FeedUser? = null
    private var trackingScreenName: String? = null
    private var canPlayVideo = false
    private var saidHi = false
    private var mediaAdapter: FeedProfileMediasAdapter? = null
    private var visibilityListener: FragmentVisibilityListener? = null

    fun bindUser(feedUser: FeedUser?, trackingScreenName: String?) {
        this.feedUser = feedUser
        this.trackingScreenName = trackingScreenName
        // A null user resets saidHi to false. Otherwise it starts from the user's
        // isInteractionHidden.
        saidHi = feedUser?.isInteractionHidden() ?: false
        // Before the view exists the data is only stored, and onViewCreated binds it later.
        if (binding != null) bind()
    }

    fun setCanPlayVideo(canPlayVideo: Boolean) {
        this.canPlayVideo = canPlayVideo
        // Updates the current adapter now. The field is read again when bind builds the next
        // adapter.
        mediaAdapter?.setCanPlayVideo(canPlayVideo)
    }

    fun setVisibilityListener(listener: FragmentVisibilityListener?) {
        visibilityListener = listener
    }

    fun setSaidHi(saidHi: Boolean) {
        this.saidHi = saidHi
        binding?.let { updateHiStatus(it, saidHi) }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFeedProfileBinding.inflate(inflater, container, false)
        this.binding = binding
        setupRecyclerViews(requireContext(), binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind()
        feedUser?.let {
            // The result is ignored and errors are only printed, so a failed call never changes
            // the screen. It is sent again each time the view is recreated.
            AppRepository.getInstance().markViewedOnScreen(it.id, trackingScreenName)
                .subscribe({}, { error -> error.printStackTrace() })
        }
        visibilityListener?.onShown()
    }

    private fun bind() {
        val binding = binding ?: return
        // The previous adapter is cleared before a new one is built for the current user. With no
        // user, mediaAdapter becomes null.
        mediaAdapter?.clearFragments()
        mediaAdapter = feedUser?.let {
            // The adapter uses viewLifecycleOwner's lifecycle, so bind must run only while a view
            // exists, which the binding check above ensures.
            FeedProfileMediasAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, it.getAllMedia(), canPlayVideo)
        }
        bindProfile(requireActivity(), childFragmentManager, binding, feedUser, mediaAdapter, closeListener, scrollListener)
        updateHiStatus(binding, saidHi)
    }

    override fun updateHiStatus(binding: FragmentFeedProfileBinding, isSaidHi: Boolean) {
        setHiVisibility(binding, isSaidHi)
    }

    override fun onDestroyView() {
        // The listener is told before the binding is released.
        visibilityListener?.onHidden()
        binding = null
        super.onDestroyView()
    }

    /**
     * Clicks closer together than 300 ms count once. Closing finishes the whole host activity, not
     * just this fragment.
     */
    private val closeListener = object : SingleDebounceClickListener(300L) {
        override fun onSingleClick(v: View) {
            activity?.finish()
        }
    }

    /**
     * A scroll listener that does nothing, passed to bindProfile.
     */
    private val scrollListener = OnScrollChangedListener { _, _, _, _ -> }
}
