/*
 * Treats int arrays as small sets that are never changed in place: add and remove return a new
 * array and leave the argument as it was.
 */
package com.mingle.global.utils;

/**
 * Helpers for the int id arrays that the models keep (blocked, hidden, reminded users...). A null
 * array counts as empty.
 */
public class ArrayUtil {

    public static boolean contains(int[] array, int value) {
        if (array != null) {
            for (int item : array) {
                if (item == value) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns a new array with the value appended.
     */
    public static int[] add(int[] array, int value) {
        // A null array becomes a one-element array holding the value.
        if (array == null) {
            return new int[]{value};
        }
        // Duplicates are not checked: adding 5 to [5] gives [5, 5].
        int[] result = new int[array.length + 1];
        System.arraycopy(array, 0, result, 0, array.length);
        result[array.length] = value;
        return result;
    }

    /**
     * Returns a new array without any occurrence of the value.
     */
    public static int[] remove(int[] array, int value) {
        if (array == null) {
            // Unlike add, a null array stays null here.
            return null;
        }
        // Counts the kept items first to size the result exactly: removing 3 from [3, 5, 3] counts
        // 1 and returns [5].
        int count = 0;
        for (int item : array) {
            if (item != value) {
                count++;
            }
        }
        int[] result = new int[count];
        int index = 0;
        for (int item : array) {
            if (item != value) {
                result[index++] = item;
            }
        }
        return result;
    }
}
