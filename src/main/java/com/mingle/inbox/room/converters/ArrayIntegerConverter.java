/*
 * Room calls this pair to save an int array in a single text column and read it back through Gson;
 * the TypeToken tells Gson that the target type is int[].
 */
package com.mingle.inbox.room.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Stores an array of ids as JSON text; null stays null both ways.
 */
public class ArrayIntegerConverter {
    private final Gson gson = new Gson();

    @TypeConverter
    public String toJson(int[] value) {
        return value == null ? null : gson.toJson(value);
    }

    @TypeConverter
    public int[] fromJson(String value) {
        return value == null ? null : gson.fromJson(value, new TypeToken<int[]>() {
        }.getType());
    }
}
