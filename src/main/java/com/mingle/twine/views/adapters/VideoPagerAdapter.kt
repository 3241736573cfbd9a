/*
 * Feeds a ViewPager2 from one list that mixes video items and native ads, each held in a
 * NativeAdWrapper. setVideos rebuilds that list from scratch, splices ads in at fixed intervals
 * and then tells the pager that everything changed. getItemViewType and createFragment read the
 * same list by position to decide on and build either a video fragment or an ad fragment.
 */
package com.mingle.twine.views.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mingle.twine.fragments.ads.FullProfileNativeAdFragment
import com.mingle.twine.fragments.feedusers.FeedVideoFragment
import com.mingle.twine.models.FeedVideo
import com.mingle.twine.models.NativeAdWrapper
import com.mingle.twine.utils.ads.NativeAdHelper
import java.util.LinkedList

class VideoPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val adImpressionInterval: Int
) : FragmentStateAdapter(fm, lifecycle) {

    private val videoViewType = 0
    private val adViewType = 1

    /**
     * Page order: video and ad wrappers are interleaved here.
     */
    private val items = LinkedList<NativeAdWrapper<*>>()

    /**
     * A null list leaves the current pages untouched. An empty list clears them, and no ads are
     * added because the size is then 0.
     */
    fun setVideos(videos: List<FeedVideo>?) {
        videos?.let {
            items.clear()
            if (videos.isNotEmpty()) {
                videos.forEach {
                    items.add(NativeAdWrapper(it))
                }
            }
            insertNativeAds()
            notifyDataSetChanged()
        }
    }

    private fun insertNativeAds() {
        if (!NativeAdHelper.isAdReady() || items.size <= adImpressionInterval) return
        items.removeAll { it.isNativeAd() }
        //add native ads
        //place an ad after every adImpressionInterval items
        var i = adImpressionInterval
        var j = 0
        // Ads go at 0-based indexes interval, 2*interval+1, 3*interval+2 and so on, so each ad
        // follows a run of interval videos. For example, 7 videos with interval 3 give V V V A V V
        // V A V: the size grows from 7 to 9, and the loop rechecks it each time.
        while (i < items.size) {
            val ad = NativeAdHelper.nextAd()
            ad?.let {
                val wrapper = items.get(i)
                if (!wrapper.isNativeAd()) {
                    items.add(i, NativeAdWrapper(it))
                } else {
                    items[i] = NativeAdWrapper(it)
                }
            }
            j++
            i = (j + 1) * adImpressionInterval + j
        }
    }

    override fun createFragment(position: Int): Fragment {
        return when (getItemViewType(position)) {
            videoViewType -> FeedVideoFragment.newInstance(items[position].getContent() as FeedVideo)
            adViewType -> FullProfileNativeAdFragment.getInstance(items[position].getNativeAd())
            else ->  FullProfileNativeAdFragment.getInstance(NativeAdHelper.nextAd())
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Positions outside the list count as ads.
     */
    override fun getItemViewType(position: Int): Int {
        return getWrapperAt(position)?.let { wrapper ->
            when (wrapper.isNativeAd()) {
                true -> adViewType
                else -> videoViewType
            }
        }  ?: adViewType
    }

    fun getWrapperAt(position: Int): NativeAdWrapper<*>? {
        return if (position < 0 || items.isNullOrEmpty() || position >= items.size) {
            null
        } else items[position]
    }


    /**
     * Keeps only the ad wrappers, in their current order.
     */
    fun removeNonAdWrappers() {
        val it = items.listIterator()
        while (it.hasNext()) {
            val feedNativeModel = it.next()
            if (!feedNativeModel.isNativeAd()) {
                it.remove()
            }
        }
    }

}
