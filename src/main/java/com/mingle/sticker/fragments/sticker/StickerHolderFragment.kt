/*
 * A fragment whose whole view is a StickerInputBar built in code. newInstance keeps the listener
 * in a field and the API key in the arguments bundle. onCreateView builds the bar and sets its
 * apiKey from that bundle, and onViewCreated then hands the bar to the listener.
 */
package com.mingle.sticker.fragments.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mingle.sticker.widget.StickerInputBar

/**
 * Holds the chat's input bar and hands it to the screen once its view exists.
 */
class StickerHolderFragment : Fragment() {

    fun interface OnInputBarReadyListener {
        fun onInputBarReady(inputBar: StickerInputBar)
    }

    /**
     * Set only by newInstance and not saved in the arguments, so a fragment the system re-creates
     * has no listener.
     */
    private var listener: OnInputBarReadyListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inputBar = StickerInputBar(inflater.context)
        inputBar.apiKey = arguments?.getString(ARG_API_KEY)
        return inputBar
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because onCreateView always returns a StickerInputBar.
        listener?.onInputBarReady(view as StickerInputBar)
    }

    companion object {
        private const val ARG_API_KEY = "api_key"

        @JvmStatic
        fun newInstance(listener: OnInputBarReadyListener?, apiKey: String?): StickerHolderFragment {
            val fragment = StickerHolderFragment()
            fragment.listener = listener
            fragment.arguments = Bundle().apply { putString(ARG_API_KEY, apiKey) }
            return fragment
        }
    }
}
