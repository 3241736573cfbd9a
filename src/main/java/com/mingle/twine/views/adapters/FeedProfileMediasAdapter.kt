/*
 * Supplies ViewPager2 pages for a user's media, one FeedProfileMediaItemFragment per media item,
 * up to the cap in getItemCount. Fragments are built lazily and kept in fragmentCache by position,
 * so createFragment returns the same instance for a position that was asked for before.
 * setCanPlayVideo updates every cached fragment. clearFragments removes all cached fragments
 * through the FragmentManager and empties the cache, so later pages are built fresh.
 */
package com.mingle.twine.views.adapters

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mingle.twine.fragments.feedusers.FeedProfileMediaItemFragment
import com.mingle.twine.models.UserMedia

class FeedProfileMediasAdapter(
    private val fm: FragmentManager,
    lifeCycle: Lifecycle,
    feedUserMedias: List<UserMedia>?,
    canPlayVideo: Boolean?
) : FragmentStateAdapter(fm, lifeCycle) {

    private val feedUserMedias = arrayListOf<UserMedia>()
    /**
     * Keyed by adapter position; entries stay until clearFragments runs.
     */
    private val fragmentCache = hashMapOf<Int, FeedProfileMediaItemFragment>()

    /**
     * A null flag turns video off.
     */
    private val canPlayVideo = canPlayVideo ?: false

    init {
        // A null list leaves the adapter empty, so getItemCount returns 0.
        if (feedUserMedias != null) {
            this.feedUserMedias.addAll(feedUserMedias)
        }
    }

    // at most 9 media pages are shown
    override fun getItemCount(): Int = kotlin.math.min(feedUserMedias.size, 9)

    override fun createFragment(position: Int): FeedProfileMediaItemFragment {
        if (!fragmentCache.containsKey(position)) {
            val feedMediaFragment = FeedProfileMediaItemFragment.create(feedUserMedias[position])
            // New fragments take the flag given to the constructor; setCanPlayVideo changes only
            // fragments already in the cache.
            feedMediaFragment.setCanPlayVideo(this.canPlayVideo)
            fragmentCache[position] = feedMediaFragment
        }
        return fragmentCache[position]!!
    }

    private fun removeFragment(fragment: FeedProfileMediaItemFragment) {
        try {
            // Any failure is printed and swallowed, so one fragment that cannot be removed does
            // not stop clearFragments from going on to the rest.
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
            fragment.onDestroyView()
            fragment.onDestroy()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun clearFragments() {
        try {
            fragmentCache.forEach {
                removeFragment(it.value)
            }
            fragmentCache.clear()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun setCanPlayVideo(canPlayVideo: Boolean) {
        fragmentCache.forEach {
            it.value.setCanPlayVideo(canPlayVideo)
        }
    }
}
