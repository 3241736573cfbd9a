/*
 * Serves ViewPager2 from a list of fragment instances that the caller appends with addFragment,
 * and removes them through the same FragmentManager the pager adapter was built with.
 */
package com.mingle.twine.views.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of the report dialogs, one fragment a layer, in the order they are added.
 */
class ReportUserPagerAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = arrayListOf<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]

    /** Removes the layer fragments, before the dialog's view goes. */
    fun destroyFragments() {
        val transaction = fragmentManager.beginTransaction()
        // Fragments the manager never added are left out of the transaction.
        fragments.filter { it.isAdded }.forEach { transaction.remove(it) }
        // Runs at once and tolerates saved state, so the removal is finished before the list is
        // cleared, even after the host saved its state.
        transaction.commitNowAllowingStateLoss()
        fragments.clear()
    }
}
