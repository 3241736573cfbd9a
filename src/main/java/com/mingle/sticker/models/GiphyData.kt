/*
 * GiphyData and Images are both data classes, so == compares every field; GiphyItemCallback's
 * content check relies on this.
 */
package com.mingle.sticker.models

/**
 * A gif found on Giphy, with its full-size (original) and small (preview) renditions.
 */
data class GiphyData(
    val id: String?,
    val images: Images?
) {
    data class Images(
        val original: GiphyImage?,
        val preview: GiphyImage?
    )
}
