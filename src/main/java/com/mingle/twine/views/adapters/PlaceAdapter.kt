/*
 * Lists places by name and location and reports a tapped place to an optional listener. setPlaces
 * and clear replace or empty the backing list and redraw every row, and binding fills each row
 * through PlaceViewHolder.bind.
 */
package com.mingle.twine.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.innovate.KoreaSocial.R
import com.mingle.twine.databinding.ViewPlaceDetailBinding
import com.mingle.twine.models.Place

class PlaceAdapter : RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder>() {

    /**
     * The backing list, changed only by setPlaces and clear.
     */
    private val places = mutableListOf<Place>()
    /**
     * While this is null, taps do nothing.
     */
    private var listener: OnPlaceSelectedListener? = null

    fun clear() {
        places.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = places.size

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        // Bounds are checked before indexing; a position out of range leaves the row as it was.
        if (places.size > position && position >= 0) {
            holder.bind(places[position])
            holder.itemView.setOnClickListener {
                // Checked again at tap time, because clear or setPlaces may have shrunk the list
                // after this row was bound.
                if (position >= 0 && position < places.size) listener?.onPlaceSelected(places[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val binding: ViewPlaceDetailBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.view_place_detail,
            parent,
            false
        )
        return PlaceViewHolder(binding)
    }

    fun setPlaces(newList: List<Place>?) {
        // A null list is ignored and the current places stay; an empty list empties the adapter.
        if (newList != null) {
            places.clear()
            places.addAll(newList)
            notifyDataSetChanged()
        }
    }

    fun setOnPlaceSelectedListener(listener: OnPlaceSelectedListener?) {
        this.listener = listener
    }

    inner class PlaceViewHolder(
        private var binding: ViewPlaceDetailBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(place: Place?) {
            // A null place leaves both texts empty.
            binding.tvPlaceName.text = place?.name
            binding.tvPlaceLocation.text = place?.location
        }
    }

    interface OnPlaceSelectedListener {
        fun onPlaceSelected(place: Place)
    }
}
