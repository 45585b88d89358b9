package com.ralbevo.vipmobile.phone.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Course dates of the cloud lessons, sent as "yyyy-MM-dd HH:mm:ss" (or with a "T" between date
 * and time), shown short in lists and with the year in dialogs. Text that is no such date is shown
 * as it is.
 */
public class DateFormatUtils {
    private static final String[] INPUT = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss"};

    /** e.g. "05/20 19:00". */
    public static String dateFormater(String date) {
        return format(date, "MM/dd HH:mm");
    }

    /** e.g. "2018/05/20 19:00". */
    public static String datesFormater(String date) {
        return format(date, "yyyy/MM/dd HH:mm");
    }

    private static String format(String date, String pattern) {
        if (date == null) {
            return "";
        }
        for (String input : INPUT) {
            try {
                Date parsed = new SimpleDateFormat(input, Locale.US).parse(date);
                return new SimpleDateFormat(pattern, Locale.US).format(parsed);
            } catch (ParseException ignored) {
            }
        }
        return date;
    }
}
