/*
 * messageId and path are fixed per instance; only progress and currentPosition change, and both
 * start at zero.
 */
package com.mingle.twine.models

/**
 * An audio message being played: the message it belongs to, its file, and how far playback got
 * (progress as a fraction of the duration, currentPosition in milliseconds).
 */
class AudioMessageModel(
    val messageId: Long,
    val path: String?
) {
    var progress: Float = 0F
    var currentPosition: Int = 0
}
