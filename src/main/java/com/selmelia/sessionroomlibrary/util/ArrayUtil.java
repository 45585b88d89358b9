package com.selmelia.sessionroomlibrary.util;

public class ArrayUtil {
    /**
     * description: judge whether a number is in the array
     */
    public static boolean contains(int[] arr, int targetValue) {
        // Linear scan; an empty array gives false.
        for (int s : arr) {
            if (s == targetValue)
                return true;
        }
        return false;
    }
}
