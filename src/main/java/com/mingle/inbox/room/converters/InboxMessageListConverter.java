/*
 * Room calls this pair to keep an ArrayList of InboxMessage in a single text column. Gson writes
 * the list as JSON, and the anonymous TypeToken keeps the element type so that reading it back
 * yields InboxMessage objects.
 */
package com.mingle.inbox.room.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mingle.inbox.model.InboxMessage;

import java.util.ArrayList;

/**
 * Stores a conversation's messages as JSON text; null stays null both ways.
 */
public class InboxMessageListConverter {
    private final Gson gson = new Gson();

    @TypeConverter
    public String toJson(ArrayList<InboxMessage> value) {
        return value == null ? null : gson.toJson(value);
    }

    @TypeConverter
    public ArrayList<InboxMessage> fromJson(String value) {
        return value == null ? null : gson.fromJson(value, new TypeToken<ArrayList<InboxMessage>>() {
        }.getType());
    }
}
