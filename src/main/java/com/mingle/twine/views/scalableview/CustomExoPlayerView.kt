package com.mingle.twine.views.scalableview

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * The surface that the profile's video player draws into.
 */
class CustomExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs)
