package com.ralbevo.vipmobile.phone.app.business.homework;

/**
 * Names a homework answer option by its position: 0 is "A", 1 is "B", and so on.
 */
public class ListOptionsUtils {

    public static String getOptionsName(int position) {
        return String.valueOf((char) ('A' + position));
    }
}
