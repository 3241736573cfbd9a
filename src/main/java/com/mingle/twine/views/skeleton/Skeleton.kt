/*
 * Builds a skeleton screen for a RecyclerView by swapping adapters. The builder collects the real
 * adapter, an optional Shimmer and a row count. build creates a PlaceholderAdapter with that many
 * inflated rows; show installs it, and hide puts the real adapter back.
 */
package com.mingle.twine.views.skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Skeleton screens: `Skeleton.bind(recyclerView, layout)...build()` gives a screen that shows
 * [count] shimmering copies of the placeholder layout in the list and, on hide, puts the list's
 * own adapter back.
 */
object Skeleton {
    @JvmStatic
    fun bind(recyclerView: RecyclerView, @LayoutRes itemLayout: Int): RecyclerViewSkeletonScreen.Builder =
        RecyclerViewSkeletonScreen.Builder(recyclerView, itemLayout)
}

/**
 * Holds both adapters for its whole life; show and hide can be called repeatedly, and each one
 * just replaces the RecyclerView's adapter.
 */
class RecyclerViewSkeletonScreen private constructor(
    private val recyclerView: RecyclerView,
    private val actualAdapter: RecyclerView.Adapter<*>?,
    private val skeletonAdapter: RecyclerView.Adapter<*>
) : SkeletonScreen {

    override fun show() {
        recyclerView.adapter = skeletonAdapter
    }

    override fun hide() {
        // If no adapter was given to the builder, this sets the list's adapter to null.
        recyclerView.adapter = actualAdapter
    }

    class Builder(private val recyclerView: RecyclerView, @LayoutRes private val itemLayout: Int) {
        private var adapter: RecyclerView.Adapter<*>? = null
        private var shimmer: Shimmer? = null
        /**
         * Ten placeholder rows unless count is called.
         */
        private var count = 10

        fun adapter(adapter: RecyclerView.Adapter<*>?) = apply { this.adapter = adapter }

        fun shimmer(shimmer: Shimmer?) = apply { this.shimmer = shimmer }

        fun count(count: Int) = apply { this.count = count }

        /**
         * The builder's fields are read only here, so setters called after build do not change a
         * screen already built.
         */
        fun build(): SkeletonScreen =
            RecyclerViewSkeletonScreen(recyclerView, adapter, PlaceholderAdapter(itemLayout, count, shimmer))
    }

    private class PlaceholderAdapter(
        @LayoutRes private val itemLayout: Int,
        private val count: Int,
        private val shimmer: Shimmer?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflating with the parent but without attaching turns the layout's own width and
            // height into layout params.
            val item = LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)
            val holderView: View = if (shimmer != null) {
                ShimmerFrameLayout(parent.context).apply {
                    // The wrapper takes the item's layout params, so it fills the space the bare
                    // row would.
                    layoutParams = item.layoutParams
                    setShimmer(shimmer)
                    addView(item)
                }
            } else {
                item
            }
            return object : RecyclerView.ViewHolder(holderView) {}
        }

        /**
         * Shimmer starts on bind and stops on detach, so rows that leave the window stop
         * animating.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as? ShimmerFrameLayout)?.startShimmer()
        }

        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            (holder.itemView as? ShimmerFrameLayout)?.stopShimmer()
        }

        override fun getItemCount(): Int = count
    }
}
