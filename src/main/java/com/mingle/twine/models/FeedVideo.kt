/*
 * Feed video record; every field, including its VideoUser, is nullable and may be null.
 */
package com.mingle.twine.models

data class FeedVideo(
    var id: Int?,
    var name: String?,
    var full_url: String?,
    var large_thumbnail_url: String?,
    var user: VideoUser?
)
