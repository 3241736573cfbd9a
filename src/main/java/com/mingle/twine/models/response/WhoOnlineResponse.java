/*
 * One page of online users with its paging metadata: getSearchResult never returns null, and
 * getPageCount turns missing data into -1.
 */
package com.mingle.twine.models.response;

import com.google.gson.annotations.SerializedName;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.TwineUtils;

import java.util.Collections;
import java.util.List;

public class WhoOnlineResponse {

    @SerializedName("search_result")
    private List<FeedUser> searchResult;
    private Meta meta;

    public List<FeedUser> getSearchResult() {
        return searchResult == null ? Collections.emptyList() : searchResult;
    }

    /**
     * Returns -1 when meta is absent or the result list is empty, even if meta reports pages: an
     * empty list with total_pages 3 gives -1.
     */
    public int getPageCount() {
        if (meta == null || TwineUtils.isCollectionEmpty(getSearchResult())) {
            return -1;
        }

        return meta.getTotalPages();
    }
}
