/*
 * A paged RecyclerView adapter that shows GiphyData items as images loaded with Glide, and feeds
 * Glide's ListPreloader the original image url for upcoming positions. onCreateViewHolder inflates
 * an item, wires its click to the giphyItemClick callback and tints the progress spinner.
 * onBindViewHolder sizes the image view to the image's aspect ratio, shows the spinner and starts
 * a load whose listener hides the spinner on success or on failure. Paged-list placeholders come
 * back from getItem as null, and bind leaves such a holder unchanged.
 */
package com.mingle.sticker.adapters

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.mingle.global.utils.GlideUtil
import com.mingle.sticker.R
import com.mingle.sticker.models.GiphyData
import com.mingle.sticker.models.GiphyImage

import java.util.Collections

/**
 * requestBuilder is used only for preload requests; the visible loads go through the
 * RequestManager that GlideUtil supplies.
 */
class GiphyAdapter(
    private val preloadSizeProvider: ViewPreloadSizeProvider<GiphyData>,
    private val requestBuilder: RequestBuilder<Drawable>,
    private val giphyItemClick: (GiphyData) -> Int
) : PagedListAdapter<GiphyData, GiphyViewHolder>(GiphyItemCallback()),
    ListPreloader.PreloadModelProvider<GiphyData> {

    private fun loadGif(image: GiphyImage, holder: GiphyViewHolder, action: RequestManager) {
        // With DiskCacheStrategy.NONE nothing is written to or read from Glide's disk cache for
        // this load, and the thumbnail request shows the placeholder drawable until the full image
        // is ready.
        action.load(image.url)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .thumbnail(Glide.with(holder.gifView.context).load(R.drawable.giphy_placeholder))
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    holder.progressBar.visibility = View.GONE
                    // Returning false lets Glide still deliver the resource to the target; the
                    // listener only hides the spinner.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    holder.progressBar.visibility = View.GONE
                    // Returning false here lets Glide's normal error handling run on the target.
                    return false
                }

            })
            .into(holder.gifView)
            .clearOnDetach()

    }

    private fun onItemClick(holder: GiphyViewHolder, adapter: GiphyAdapter, view: View?) {
        // The position is read at click time, and a holder that is removed or not bound gives
        // NO_POSITION and is ignored; a null placeholder item also invokes nothing.
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            val giphyData: GiphyData? = adapter.getItem(holder.bindingAdapterPosition)
            giphyData?.let { adapter.giphyItemClick.invoke(it) }
        }
    }

    override fun getPreloadItems(position: Int): MutableList<GiphyData> {
        // Each position yields one preload model: the item at that position.
        return Collections.singletonList(getItem(position))
    }

    override fun getPreloadRequestBuilder(item: GiphyData): RequestBuilder<*> {
        // The safe-call chain passes a null model to Glide when images or original is missing.
        return requestBuilder.load(item.images?.original?.url)
    }

    override fun onBindViewHolder(holder: GiphyViewHolder, position: Int) {
        val model = getItem(position)
        val image = model?.images?.original
        image?.let {
            val layoutParams: ViewGroup.LayoutParams = holder.gifView.layoutParams
            // The width follows the fixed layout height and the image's aspect ratio, multiplying
            // before dividing: height 200 with a 480x270 image gives 200*480/270 = 355 after
            // integer division.
            layoutParams.width = layoutParams.height * it.width / it.height
            holder.gifView.layoutParams = layoutParams
            // The spinner is shown before each load and hidden again by either listener callback.
            holder.progressBar.visibility = View.VISIBLE
            // The load starts inside the callback given to GlideUtil.withRequestManager, using the
            // RequestManager it hands over.
            GlideUtil.withRequestManager(holder.gifView.context) { requestManager ->
                loadGif(it, holder, requestManager)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiphyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_giphy_item, parent, false)
        val holder = GiphyViewHolder(view)
        // The listener is set once per holder and looks up the position at click time, so a
        // recycled holder reports its current item.
        holder.gifView.setOnClickListener {
            onItemClick(holder, this, it)
        }
        // Both branches tint the spinner with sticker_panel_tint using SRC_IN, which keeps the
        // drawable's shape. API 29 and up uses the compat blend-mode filter, and older versions
        // use the PorterDuff overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            holder.progressBar.indeterminateDrawable.colorFilter = BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(
                    ContextCompat.getColor(parent.context, com.mingle.global.R.color.sticker_panel_tint), BlendModeCompat.SRC_IN
                )
        } else {
            holder.progressBar.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(parent.context, com.mingle.global.R.color.sticker_panel_tint),
                PorterDuff.Mode.SRC_IN
            )
        }
        return holder
    }

}
