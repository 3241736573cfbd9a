/*
 * Room calls this pair to keep an ArrayList of InboxSeenTime in a single text column. Gson writes
 * the list as JSON, and the anonymous TypeToken keeps the generic element type so that reading it
 * back yields InboxSeenTime objects.
 */
package com.mingle.inbox.room.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mingle.inbox.model.InboxSeenTime;

import java.util.ArrayList;

/**
 * Stores when each member last saw a conversation as JSON text; null stays null both ways.
 */
public class InboxSeenTimeListConverter {
    private final Gson gson = new Gson();

    @TypeConverter
    public String toJson(ArrayList<InboxSeenTime> value) {
        return value == null ? null : gson.toJson(value);
    }

    @TypeConverter
    public ArrayList<InboxSeenTime> fromJson(String value) {
        return value == null ? null : gson.fromJson(value, new TypeToken<ArrayList<InboxSeenTime>>() {
        }.getType());
    }
}
