/*
 * Holds a video feed reply; the videos property reads and replaces search_result.
 */
package com.mingle.twine.models.response

import com.mingle.twine.models.FeedVideo

data class VideoFeedResponse(
    private var search_result: List<FeedVideo>
) {
    var videos: List<FeedVideo>
        get() = search_result
        set(value) {
            search_result = value
        }
}
