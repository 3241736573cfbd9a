/*
 * Adds the audio player view to the shared message views. It is found in the layout inflated by
 * InboxMessageBaseBinding, whose constructor runs first.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.innovate.KoreaSocial.R
import com.mingle.twine.views.customviews.audioplayerview.AudioPlayerView

class InboxTypeAudioBinding(layoutInflater: LayoutInflater, parent: ViewGroup, @LayoutRes id: Int) : InboxMessageBaseBinding(layoutInflater, parent, id) {
    @JvmField var audioPlayer: AudioPlayerView = rootView.findViewById(R.id.audio_message)
}
