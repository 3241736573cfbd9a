/*
 * StickerInputBar forwards its button clicks, ready-to-send data, chosen gifs and Giphy panel
 * changes through these methods. The screen that implements them acts on each one, and
 * closePhotoPanel is asked only after the bar's own panel is closed.
 */
package com.mingle.sticker.delegate

import android.view.View
import com.mingle.sticker.models.GiphyData
import com.mingle.sticker.models.InputBarData

/**
 * What the input bar asks of the screen it sits in.
 */
interface InputBarActionHandler {
    fun onPhotoClick()

    fun onMediaPickerClick()

    fun onAutoDeleteIconShown(view: View)

    /**
     * Closes the screen's photo panel; true when it was open.
     */
    fun closePhotoPanel(): Boolean

    fun onGiphySelected(data: GiphyData)

    fun onStickerClick()

    fun onShowMessage(message: String)

    fun onSendData(data: InputBarData)

    fun onGiphyPanelVisibilityChanged(isVisible: Boolean)
}
