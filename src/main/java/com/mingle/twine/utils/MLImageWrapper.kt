/*
 * Holds the results of analysing one image: its name and path pair, a nudity verdict, the detected
 * faces and any text read from it.
 */
package com.mingle.twine.utils

import android.media.FaceDetector

/**
 * What MlKitDetector found in one image: the image as (name, path), whether it counts as nudity,
 * the faces in it and the text read from it (null when none was read).
 */
class MLImageWrapper(
    val image: Pair<String, String>,
    val isNudity: Boolean,
    val faces: List<FaceDetector.Face>,
    val textResult: TextResult?
) {
    class TextResult(val text: String)
}
