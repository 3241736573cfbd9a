/*
 * Uses reflection to reach the RecyclerView that a ViewPager2 keeps in its private mRecyclerView
 * field and gives that view a new id; a missing field, a failed cast or any other exception is
 * printed and ignored.
 */
package com.mingle.twine.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.random.Random

class ViewPager2Util {
    companion object {
        // Assigns a random view id to the internal RecyclerView of the ViewPager2.
        fun fixRecyclerViewId(viewPager2: ViewPager2) {
            try {
                val recyclerView = viewPager2.javaClass.getDeclaredField("mRecyclerView")
                recyclerView.isAccessible = true
                val recyclerViewInstance = recyclerView[viewPager2] as RecyclerView
                // The upper bound is exclusive, so the id falls between 9999 and 19998.
                recyclerViewInstance.id = Random.nextInt(9999, 19999)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
