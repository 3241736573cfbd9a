/*
 * Room calls this pair to keep an ArrayList of InboxUser in a single text column. Gson writes the
 * list as JSON, and the anonymous TypeToken keeps the element type so that reading it back yields
 * InboxUser objects.
 */
package com.mingle.inbox.room.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mingle.inbox.model.InboxUser;

import java.util.ArrayList;

/**
 * Stores a conversation's members as JSON text; null stays null both ways.
 */
public class InboxListConverter {
    private final Gson gson = new Gson();

    @TypeConverter
    public String toJson(ArrayList<InboxUser> value) {
        return value == null ? null : gson.toJson(value);
    }

    @TypeConverter
    public ArrayList<InboxUser> fromJson(String value) {
        return value == null ? null : gson.fromJson(value, new TypeToken<ArrayList<InboxUser>>() {
        }.getType());
    }
}
