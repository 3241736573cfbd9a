/*
 * A request that lists inbox user ids. The constructor keeps the caller's own list, so later
 * changes to that list show up in the request.
 */
package com.mingle.twine.models.requests;

import android.content.Context;

import java.util.List;

/**
 * Asks for the profiles of the users behind these inbox user ids.
 */
public class GetInboxUsersProfile extends Base {
    private final List<Integer> userIds;

    public GetInboxUsersProfile(Context context, List<Integer> inboxUserIds) {
        super(context);
        this.userIds = inboxUserIds;
    }

    public List<Integer> getUserIds() {
        return userIds;
    }
}
