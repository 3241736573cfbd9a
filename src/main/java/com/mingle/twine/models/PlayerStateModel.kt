package com.mingle.twine.models

/**
 * A playback update of the audio player: which message plays and where it is, in milliseconds.
 */
class PlayerStateModel(
    val audioMessage: AudioMessageModel,
    val currentPosition: Int
)
