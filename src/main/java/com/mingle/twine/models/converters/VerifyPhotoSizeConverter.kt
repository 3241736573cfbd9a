/*
 * Declares a class holding just an empty companion object, no methods.
 */
package com.mingle.twine.models.converters

class VerifyPhotoSizeConverter {
    companion object
}
