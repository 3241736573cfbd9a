package com.mingle.twine.models

import java.io.Serializable

/**
 * Size in pixels that a verification photo is scaled to.
 */
data class VerifyPhotoSize(
    var width: Int,
    var height: Int
) : Serializable
