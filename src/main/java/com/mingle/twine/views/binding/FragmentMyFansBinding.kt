/*
 * Inflates one layout and, in the constructor, resolves from it a list, a pull-to-refresh
 * container, an empty state, and the upgrade, coins and power-account views. Properties initialize
 * in declaration order, so rootView must come first because every lookup after it reads from
 * rootView.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.innovate.KoreaSocial.R

open class FragmentMyFansBinding(inflater: LayoutInflater, @LayoutRes layoutId: Int, root: ViewGroup, attachToRoot: Boolean) {

    /**
     * If attachToRoot is true, LayoutInflater.inflate returns root rather than the new layout.
     * rootView and every later lookup then cover the whole parent.
     */
    val rootView: View = inflater.inflate(layoutId, root, attachToRoot)
    val powerAccountView: View = rootView.findViewById(R.id.getPowerAccount)
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.list)
    val upgradeLayout: View = rootView.findViewById(R.id.layout_upgrade)
    val emptyLayout: LinearLayout = rootView.findViewById(R.id.layoutEmpty)
    /**
     * This search stays inside emptyLayout, which is why emptyLayout must be resolved on the line
     * above.
     */
    val uploadButton: Button = emptyLayout.findViewById(R.id.btn_my_fans_upload)
    val coinsLayout: LinearLayout = rootView.findViewById(R.id.layoutCoins)
    val powerAccountLayout: View = rootView.findViewById(R.id.layoutPowerAccount)
    val closeButton: ImageView = rootView.findViewById(R.id.btnClose)
    val getCoinsText: TextView = rootView.findViewById(R.id.tvGetCoins)
    val powerAccountDescText: TextView = rootView.findViewById(R.id.tvPowerAccountDesc)

}
