/*
 * Parses a JSON element into an InboxUser using default Gson rules, then moves a liked-by user id
 * into the like id when the like id is still zero.
 */
package com.mingle.inbox.net.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.mingle.inbox.model.InboxUser;

import java.lang.reflect.Type;

public class InboxUserDeserializer implements JsonDeserializer<InboxUser> {
    @Override
    public InboxUser deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        InboxUser suggestUser = new Gson().fromJson(json, InboxUser.class);
        // When only the liked-by user id is set, move it into the like id
        if(suggestUser != null &&
                suggestUser.getLikedByUserId() != 0 &&
                suggestUser.getLikeId() == 0){
            // For example, likedByUserId 57 with likeId 0 becomes likeId 57 and likedByUserId 0.
            // When likeId is already non-zero, both values stay as parsed.
            suggestUser.setLikeId(suggestUser.getLikedByUserId());
            suggestUser.setLikedByUserId(0);

        }
        return suggestUser;
    }
}
