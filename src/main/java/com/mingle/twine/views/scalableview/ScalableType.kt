/*
 * FIT_CENTER shows the whole frame, while CENTER_CROP fills the view and crops the overflow.
 */
package com.mingle.twine.views.scalableview

/**
 * How a video is scaled into its view.
 */
enum class ScalableType {
    FIT_CENTER,
    CENTER_CROP
}
