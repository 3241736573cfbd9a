package com.mingle.sticker.models

/**
 * One rendition of a gif: where it is and its size in pixels.
 */
data class GiphyImage(
    val url: String?,
    val width: Int,
    val height: Int
)
