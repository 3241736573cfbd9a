/*
 * Inflates a layout with a list, a pull-to-refresh container, a power-account view and an empty
 * state. These views are resolved once in the constructor from rootView.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.innovate.KoreaSocial.R

open class FragmentViewedMeBinding(layoutInflater: LayoutInflater, @LayoutRes layoutId: Int, root: ViewGroup?, attachToRoot: Boolean) {

    /**
     * root may be null here; LayoutInflater then ignores attachToRoot and returns the inflated
     * layout.
     */
    val rootView: View = layoutInflater.inflate(layoutId, root, attachToRoot)
    val powerAccountView: View = rootView.findViewById(R.id.getPowerAccount)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.list)
    val emptyLayout : View = rootView.findViewById(R.id.layoutEmpty)
    val swipeLayout : SwipeRefreshLayout = rootView.findViewById(R.id.swipe_layout)
    /**
     * This search is limited to the empty-state subtree.
     */
    val uploadButton : Button = emptyLayout.findViewById(R.id.btn_who_viewed_me_upload)


}
