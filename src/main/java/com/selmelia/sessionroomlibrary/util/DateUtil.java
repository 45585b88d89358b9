/*
 * Time helpers that format epoch milliseconds as a clock string or a full date, parse a full date
 * string back to milliseconds, and test whether a server deadline given in seconds has passed.
 */
package com.selmelia.sessionroomlibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static final SimpleDateFormat DATE_FORMAT_HH_MM_SS = new SimpleDateFormat("HH:mm:ss");
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    /**
     * Parses with the yyyy-MM-dd HH:mm:ss pattern in the default time zone; input not matching it
     * throws ParseException.
     */
    public static Long transferStringDateToLong(String date) throws ParseException {
        Date dt = DEFAULT_DATE_FORMAT.parse(date);
        return dt.getTime();
    }


    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getTime(long timeInMillis) {
        return getTime(timeInMillis, DATE_FORMAT_HH_MM_SS);
    }

    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    /**
     * @return false if serverTime (seconds) is set and the current time has reached it, true otherwise
     */
    public static boolean checkTime(long serverTime){
        // Current milliseconds divided by 1000 gives seconds. For example, with serverTime 1000
        // and now at 1000999 ms, 1000 >= 1000, so the result is false. A serverTime of zero skips
        // the check and gives true.
        if (serverTime != 0 && new Date().getTime() / 1000 >= serverTime) {
            return false;
        }
        return true;
    }
}
