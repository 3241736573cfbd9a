package com.mingle.twine.views.scalableview

/**
 * How a video is scaled into its view: the whole frame inside the view, or the view filled and
 * the frame cropped.
 */
enum class ScalableType {
    FIT_CENTER,
    CENTER_CROP
}
