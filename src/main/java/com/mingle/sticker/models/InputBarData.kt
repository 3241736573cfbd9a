/*
 * StickerInputBar fills, by named arguments, only the field that matches type. The other fields
 * keep their null defaults, and flashDuration keeps 0 unless set.
 */
package com.mingle.sticker.models

/**
 * What the input bar sends: a text, or the file of a recorded audio, a photo or a video.
 * flashDuration is the seconds a flash message stays visible, 0 for a normal message.
 */
data class InputBarData(
    val type: Type,
    val text: String? = null,
    val audioPath: String? = null,
    val photoPath: String? = null,
    val videoPath: String? = null,
    val flashDuration: Int = 0
) {
    enum class Type {
        TEXT, AUDIO, PHOTO, VIDEO
    }
}
