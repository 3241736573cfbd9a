package com.mingle.twine.models

/**
 * An audio message being played: the message it belongs to, its file, and how far playback got
 * (progress in percent, currentPosition in milliseconds).
 */
class AudioMessageModel(
    val messageId: Long,
    val path: String?
) {
    var progress: Int = 0
    var currentPosition: Int = 0
}
