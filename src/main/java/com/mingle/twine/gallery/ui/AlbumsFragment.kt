/*
 * Lists albums in a vertical RecyclerView fed by a cursor, and forwards a tapped album with its
 * position to a listener set by the host.
 */
package com.mingle.twine.gallery.ui

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.innovate.KoreaSocial.R
import com.mingle.twine.gallery.entity.Album
import com.mingle.twine.gallery.ui.adapter.AlbumsAdapter
import com.mingle.twine.views.recyclerview.TwineLinearLayoutManager

class AlbumsFragment : Fragment() {
    private lateinit var recyclerView: RecyclerView
    /**
     * The adapter is built with the fragment, so updateCursor works even before the view exists.
     * The lambda reads listener on each tap, so a listener set later still applies, and taps with
     * none set are ignored.
     */
    private val adapter = AlbumsAdapter { album, itemIndex ->
        listener?.invoke(album, itemIndex)
    }
    private var listener: ((Album, Int) -> Unit)? = null

    fun updateCursor(cursor: Cursor) {
        adapter.swapCursor(cursor)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_albums, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Expects the inflated layout to contain a RecyclerView with this id.
        recyclerView = view.findViewById(R.id.recyclerview)
        recyclerView.layoutManager = TwineLinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    fun setListener(listener: (Album, Int) -> Unit) {
        this.listener = listener
    }
}
