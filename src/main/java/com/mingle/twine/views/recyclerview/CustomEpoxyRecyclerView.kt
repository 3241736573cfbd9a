/*
 * Defers restoring the layout manager's scroll state until an adapter is attached. Saving packs
 * the superclass state and the layout manager state into one Bundle. Restoring unpacks them,
 * passes only the superclass part on, and holds the layout manager part until setAdapter applies
 * it once.
 */
package com.mingle.twine.views.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView

@SuppressLint("RestrictedApi")
open class CustomEpoxyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EpoxyRecyclerView(context, attrs, defStyleAttr) {

    /**
     * Keep the layout manager state separately in order to restore it once an adapter is set.
     */
    private var savedLayoutManagerState: Parcelable? = null

    override fun onRestoreInstanceState(state: Parcelable?) {

        // Don't let the RecyclerView restore the LayoutManager state.
        if (state is Bundle) {
            savedLayoutManagerState = state.getParcelable(KEY_LAYOUT_MANAGER_STATE)
            super.onRestoreInstanceState(state.getParcelable(KEY_SUPER_STATE))
        } else {
            // A state that is not a Bundle goes to the superclass unchanged, and nothing is kept
            // aside.
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return bundleOf(
            KEY_SUPER_STATE to super.onSaveInstanceState(),
            KEY_LAYOUT_MANAGER_STATE to layoutManager?.onSaveInstanceState()
        )
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)

        // Apply the layout manager state kept aside in onRestoreInstanceState.
        restoreLayoutManagerState()
    }

    private fun restoreLayoutManagerState() {
        savedLayoutManagerState?.let { savedLayoutManagerState ->
            layoutManager?.onRestoreInstanceState(savedLayoutManagerState)
            // Clearing means only the first adapter set after a restore gets the saved position.
            // If no layout manager exists at that point, the state is dropped.
            this.savedLayoutManagerState = null
        }
    }

    companion object {
        private const val KEY_SUPER_STATE = "super-state"
        private const val KEY_LAYOUT_MANAGER_STATE = "layout-manager-state"
    }
}
