/*
 * Inflates a layout holding a list, a pull-to-refresh container, and an empty state with a button.
 * Each view is resolved once from rootView in the constructor, in declaration order.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.innovate.KoreaSocial.R

open class FragmentPeopleILikeBinding(inflater: LayoutInflater, @LayoutRes layoutId: Int, root: ViewGroup, attachToRoot: Boolean) {

    /**
     * With attachToRoot true, LayoutInflater returns root itself, so rootView is the parent and
     * not the inflated layout.
     */
    val rootView: View = inflater.inflate(layoutId, root, attachToRoot)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.list)
    val emptyLayout : LinearLayout = rootView.findViewById(R.id.layoutEmpty)
    val openMeetButton : Button = rootView.findViewById(R.id.btn_open_meet_new)
    val swipeRefreshLayout : SwipeRefreshLayout= rootView.findViewById(R.id.swipe_refresh_layout)
}
