/*
 * Static helpers for time arithmetic, day boundaries and localized date text. A server clock
 * offset set through setServerTime is shared by the "now" methods. getRealNowTime adds it to the
 * device clock, while getNowTime also floors the result to a 12-minute mark through
 * formatSpecialTimeForRequest and adds ZHANG_ZHE_TIME; the today, tomorrow and week helpers build
 * on getNowTime. Day truncation goes through getDateByMS or getNowDayTimeCalendar in the default
 * time zone, and most string formatters return an empty string for non-positive input or on any
 * caught exception. Until setServerTime receives a positive value the offset is zero, and several
 * methods replace the shared static DATE_FORMAT.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.ralbevo.vipmobile.phone.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class CalendarUtils {

    /**
     * Shared formatter that getMSByMSAndHHmm, both getDateTimeStrForTimeInMillis overloads and
     * getTimeInMillisForDate replace with a new instance on every call before using it, so what it
     * holds depends on whichever of them ran last.
     */
    public static SimpleDateFormat DATE_FORMAT;
    /**
     * Milliseconds by which the server clock is ahead of the device clock (negative if behind),
     * written by setServerTime and added by getRealNowTime and getNowTime; it stays 0 until a
     * positive server time arrives.
     */
    private static long server_diff_time = 0L;
    /**
     * Extra offset added to every getNowTime result; xuOneSecond grows it by 1000 ms per call, and
     * no method in this class resets it.
     */
    public static long ZHANG_ZHE_TIME = 0L;

    public static final long THREE_MINUTE_MILLISECOND = 3 * 60 * 1000;// 3分钟
    public static final long TEN_MINUTE_MILLISECOND = 10 * 60 * 1000;// 10分钟
    public static final long HALF_HOUR_MILLISECOND = 30 * 60 * 1000;// 半个小时
    public static final long ONE_HOUR_MILLISECOND = 60 * 60 * 1000;// 1小时
    public static final long ONE_DAY_MILLISECOND = 24 * 60 * 60 * 1000;// 24小时
    /**
     * The L suffix forces long arithmetic: 365 * 86,400,000 = 31,536,000,000 exceeds the int
     * range, while the smaller constants above still fit in int.
     */
    public static final long ONE_YEAR_MILLISECOND = 365 * 24 * 60 * 60 * 1000L;// 1年


    public static final long ONE_SECOND_MILLISECOND = 1 * 1000;// 1秒

    /**
     * Number of years getLimitYear adds to the current date.
     */
    private static final int LIMIT_YEAR_OFFSET = 10;//除去当前年   所限制的年数上限
    public static final String DATE_FORMAT_YYYYMMDD = "yyyy/MM/dd";

    public static final long ONE_MINUTE_MILLISECOND = 60 * 1000;// 一分钟

    /**
     * 获取当前时间 加上时差
     *
     * @return
     */
    public static long getNowTime() {
        // Same as getNowTime(false), so no random jitter is added.
        return getNowTime(false);
    }

    /**
     * The result is the server-adjusted time floored to a 12-minute mark plus ZHANG_ZHE_TIME, so
     * calls within one 12-minute slot return the same value; for example device time 10:37:45 with
     * zero offsets gives 10:36:00.000.
     */
    public static long getNowTime(boolean onForce) {
        long result;
        Date date = new Date();
        if (onForce) {
            // With onForce a random 0 to 999 ms is added, so forced calls in the same slot usually
            // differ.
            int randomTime = new Random().nextInt(1000);
            result = formatSpecialTimeForRequest(date.getTime() + server_diff_time) + ZHANG_ZHE_TIME + randomTime;
        } else {
            result = formatSpecialTimeForRequest(date.getTime() + server_diff_time) + ZHANG_ZHE_TIME;
        }
        return result;
    }

    public static void setServerTime(long serverTime) {
        // Non-positive server times are ignored and the previous offset is kept.
        if (serverTime > 0) {
            Date date = new Date();
            // Example: server reports 1,000,500 while the device reads 1,000,000, so the offset
            // becomes 500 and every later adjusted time adds 500 ms.
            server_diff_time = serverTime - date.getTime();

            LogUtils.d("TimeLog", "serverTime = " + serverTime + " ; date.getTime() = " + date.getTime() + " ; server_diff_time = " + server_diff_time);
        }
    }

    public static void xuOneSecond() {
        ZHANG_ZHE_TIME = ZHANG_ZHE_TIME + ONE_SECOND_MILLISECOND;
    }

    /**
     * 获取当前时间的长整型
     *
     * @return
     */
    public static long getNowDayTime() {
        // Local midnight of the day given by getNowTime, in milliseconds.
        return getNowDayTimeCalendar().getTime().getTime();
    }

    public static long getDiffTime(long lessonsTime) {
        // Positive while lessonsTime is still ahead of the server-adjusted clock and negative once
        // it has passed; this clock is not floored to 12 minutes.
        long diffTime = lessonsTime - getRealNowTime();

        LogUtils.d("TimeLog", "lessonsTime = " + lessonsTime + "; " +
                "realNowTime = " + getRealNowTime() + " ; " +
                "diffTime = " + diffTime);

        return diffTime;
    }

    //在一个小时范围内
    public static boolean inOneHour(long futureTime) {
        // True whenever futureTime is at most one hour ahead, including any time already past,
        // since a negative diffTime only makes the left side larger; 30 minutes ahead gives
        // 3,600,000 - 1,800,000 >= 0, while 61 minutes ahead gives a negative value and false.
        long diffTime = futureTime - getRealNowTime();

        LogUtils.d("TimeLog", "inOneHour = " + (ONE_HOUR_MILLISECOND - diffTime >= 0));

        return ONE_HOUR_MILLISECOND - diffTime >= 0;
    }

    //获取当前时间
    public static long getRealNowTime() {
        Date date = new Date();
        // Device clock plus the server offset only, without the 12-minute flooring or
        // ZHANG_ZHE_TIME that getNowTime applies.
        return date.getTime() + server_diff_time;
    }

    //在三分钟范围内
    public static boolean inThreeMinutes(long futureTime) {
        // Same rule as inOneHour with a three-minute window, so past times also give true.
        long diffTime = futureTime - getRealNowTime();

        LogUtils.d("TimeLog", "inThreeMinutes = " + (THREE_MINUTE_MILLISECOND - diffTime >= 0));

        return THREE_MINUTE_MILLISECOND - diffTime >= 0;
    }

    public static boolean inTenMinutes(long startMS) {
        // Same rule with a ten-minute window.
        long diffTime = startMS - getRealNowTime();

        return TEN_MINUTE_MILLISECOND - diffTime >= 0;
    }

    public static Calendar getNowDayTimeCalendar() {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(getNowTime());

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getNowTime());

        int yearInt = now.get(Calendar.YEAR);
        int monthInt = now.get(Calendar.MONTH);
        int dayInt = now.get(Calendar.DAY_OF_MONTH);
        // Copies year, month and day from the adjusted now and zeroes hour, minute and second,
        // giving local midnight; setting every field overrides the time c started with.
        c.set(yearInt, monthInt, dayInt, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c;
    }

    public static int getDayOfWeek() {
        Calendar calendar = getNowDayTimeCalendar();
        // Calendar numbers Sunday 1 to Saturday 7; subtracting 1 and mapping Sunday's 0 to 7
        // yields Monday 1 through Sunday 7, so Wednesday's 4 becomes 3.
        int dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) - 1);//默认为周一
        if (dayOfWeek == 0) {
            dayOfWeek = 7;
        }
        return dayOfWeek;
    }

    /**
     * 日历最大值
     *
     * @return
     */
    public static long getCalendarEndTime() {
        // Adds a fixed 365 days to getNowTime rather than one calendar year.
        return getNowTime() + ONE_YEAR_MILLISECOND;
    }

    public static long getTwelveDaysTime(long startTime) {
        // The modulo floors to a whole number of days counted from the epoch, which is midnight
        // UTC rather than local midnight; the end is 1 ms before twelve days later. Example:
        // 129,600,000 (1.5 days) floors to 86,400,000 and ends at 86,400,000 + 1,036,800,000 - 1 =
        // 1,123,199,999.
        long hourstartTime = startTime - (startTime % (ONE_DAY_MILLISECOND));
        long endTime = hourstartTime + (ONE_DAY_MILLISECOND * 12) - 1;

        return endTime;
    }

    public static long getXDaysTime(long startTime, int x) {
        // Adds x fixed 24-hour spans; x may be negative, as getWeekTimeArray uses it.
        return startTime + (ONE_DAY_MILLISECOND * x);
    }

    public static long getNextDayMS(long ms) {
        long result = 0;
        try {
            Date d = getDateByMS(ms);

            // Local midnight of ms plus a fixed 24 hours; 0 is returned only when an exception is
            // caught.
            result = d.getTime() + ONE_DAY_MILLISECOND;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    public static Date getDateByMS(long ms) {
        // Local midnight of the day containing ms in the default time zone; if the Calendar steps
        // throw, the untruncated Date is returned.
        Date result = new Date(ms);
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(result);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            result = cal.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    public static Date getTodayDate() {
        // Based on getNowTime, so "today" follows the server offset and ZHANG_ZHE_TIME, not the
        // raw device clock.
        long ms = getNowTime();
        return getDateByMS(ms);
    }

    public static Date getTomorrowDate() {
        long ms = getNowTime();
        // Moves 24 hours forward before truncating, giving midnight of the next calendar day.
        ms = getXDaysTime(ms, 1);
        return getDateByMS(ms);
    }

    public static boolean isToday(long ms) {
        Date d1 = getDateByMS(ms);
        Date d2 = getTodayDate();

        // Equal midnights mean ms lies on the same local day as getTodayDate.
        return d1.getTime() == d2.getTime();
    }

    public static boolean isTomorrow(long ms) {
        Date d1 = getDateByMS(ms);
        Date tomorrow = getTomorrowDate();

        return d1.getTime() == tomorrow.getTime();
    }

    public static String getMMddEEEstr(Context context, long timeMillis) {
        String result = "";

        // Non-positive times return an empty string; any exception, such as fewer tokens than
        // expected after the split, is printed and also yields the empty string.
        if (timeMillis > 0) {
            try {
                Calendar calendarTime = Calendar.getInstance();
                calendarTime.setTimeInMillis(timeMillis);
                // The pattern splits into unpadded month, two-digit day and abbreviated weekday in
                // the default locale, which become the three arguments of msg_calendar_list_time.
                SimpleDateFormat simple = new SimpleDateFormat("M dd EEE");
                String[] tmpList = simple.format(calendarTime.getTimeInMillis()).split(" ");
                result = context.getResources().getString(R.string.msg_calendar_list_time, tmpList[0], tmpList[1], tmpList[2]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public static String getMMstr(Context context, long timeMillis) {
        String result = "";

        if (timeMillis > 0) {
            try {
                Calendar calendarTime = Calendar.getInstance();
                calendarTime.setTimeInMillis(timeMillis);
                // Only the unpadded month number is substituted into msg_calendar_month.
                SimpleDateFormat simple = new SimpleDateFormat("M");
                String tmp = simple.format(calendarTime.getTimeInMillis());
                result = context.getResources().getString(R.string.msg_calendar_month, tmp);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public static String getHHmmDateFormat(long timeMillis) {
        String result = "";
        try {
            // No positive-time guard here, so 0 formats the epoch in the local zone.
            Date date = new Date(timeMillis);
            SimpleDateFormat simple = new SimpleDateFormat("HH:mm");
            result = simple.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static String getMMddHHmmstr(Context context, long timeMillis) {
        String result = "";

        if (timeMillis > 0) {
            try {
                Calendar calendarTime = Calendar.getInstance();
                calendarTime.setTimeInMillis(timeMillis);
                // Reuses msg_calendar_list_time but passes HH:mm as the third argument in place of
                // the weekday.
                SimpleDateFormat simple = new SimpleDateFormat("M dd HH:mm");
                String[] tmpList = simple.format(calendarTime.getTimeInMillis()).split(" ");
                result = context.getResources().getString(R.string.msg_calendar_list_time, tmpList[0], tmpList[1], tmpList[2]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public static String getMMddHHmmstr(long timeMillis) {
        String result = "";

        if (timeMillis > 0) {
            try {
                Calendar calendarTime = Calendar.getInstance();
                calendarTime.setTimeInMillis(timeMillis);
                // Formatted without resources; month 3, day 5 at 09:07 gives "3/05 09:07".
                SimpleDateFormat simple = new SimpleDateFormat("M/dd HH:mm");
                result = simple.format(calendarTime.getTimeInMillis());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public static String getMMddstr(long timeMillis) {
        String result = "";

        if (timeMillis > 0) {
            try {
                Calendar calendarTime = Calendar.getInstance();
                calendarTime.setTimeInMillis(timeMillis);
                // Month 3, day 5 gives "3/05".
                SimpleDateFormat simple = new SimpleDateFormat("M/dd");
                result = simple.format(calendarTime.getTimeInMillis());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public static String getyyyyMstr(Context context, long timeMillis) {
        String result = "";

        if (timeMillis > 0) {
            try {
                Calendar calendarTime = Calendar.getInstance();
                calendarTime.setTimeInMillis(timeMillis);
                SimpleDateFormat simple = new SimpleDateFormat("yyyy M");
                String[] tmpList = simple.format(calendarTime.getTimeInMillis()).split(" ");
                // Year and unpadded month fill msg_calendar_year_month.
                result = context.getResources().getString(R.string.msg_calendar_year_month, tmpList[0], tmpList[1]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public static String getMdstr(Context context, long timeMillis) {
        String result = "";

        if (timeMillis > 0) {
            try {
                Calendar calendarTime = Calendar.getInstance();
                calendarTime.setTimeInMillis(timeMillis);
                // Both month and day stay unpadded, e.g. "3" and "5".
                SimpleDateFormat simple = new SimpleDateFormat("M d");
                String[] tmpList = simple.format(calendarTime.getTimeInMillis()).split(" ");
                result = context.getResources().getString(R.string.msg_calendar_month_day, tmpList[0], tmpList[1]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public static String getyyyyMdstr(Context context, long timeMillis) {
        String result = "";

        if (timeMillis > 0) {
            try {
                Calendar calendarTime = Calendar.getInstance();
                calendarTime.setTimeInMillis(timeMillis);
                // Year, unpadded month and unpadded day fill msg_calendar_year_month_day.
                SimpleDateFormat simple = new SimpleDateFormat("yyyy M d");
                String[] tmpList = simple.format(calendarTime.getTimeInMillis()).split(" ");
                result = context.getResources().getString(R.string.msg_calendar_year_month_day, tmpList[0], tmpList[1], tmpList[2]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public static String getyyyyMdstrByPersonal(Context context, long timeMillis) {
        String result = "";

        if (timeMillis > 0) {
            try {
                Calendar calendarTime = Calendar.getInstance();
                calendarTime.setTimeInMillis(timeMillis);
                SimpleDateFormat simple = new SimpleDateFormat("yyyy M d");
                String[] tmpList = simple.format(calendarTime.getTimeInMillis()).split(" ");
                String mouth = tmpList[1];
                // Month and day below 10 get a leading zero, so 3 and 5 become "03" and "05"; the
                // year goes unchanged into msg_calendar_year_month_day2.
                if (Integer.parseInt(mouth) < 10) {
                    mouth = "0" + mouth;
                }
                String day = tmpList[2];
                if (Integer.parseInt(day) < 10) {
                    day = "0" + day;
                }
                result = context.getResources().getString(R.string.msg_calendar_year_month_day2, tmpList[0], mouth, day);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public static String getyyyyMdstrByRecont(Context context, long timeMillis) {
        String result = "";

        if (timeMillis > 0) {
            try {

                SimpleDateFormat simple = new SimpleDateFormat("yyyy M d");
                // Same zero padding as getyyyyMdstrByPersonal, but the long is formatted directly
                // and msg_calendar_year_month_day3 is filled.
                String[] tmpList = simple.format(timeMillis).split(" ");
                String mouth = tmpList[1];
                if (Integer.parseInt(mouth) < 10) {
                    mouth = "0" + mouth;
                }
                String day = tmpList[2];
                if (Integer.parseInt(day) < 10) {
                    day = "0" + day;
                }
                result = context.getResources().getString(R.string.msg_calendar_year_month_day3, tmpList[0], mouth, day);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public static int getGapCount(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        // Both ends are truncated to local midnight first, so only calendar days count: any time
        // on one day to any time two days later gives 2; an end before the start gives a negative
        // count.
        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / ONE_DAY_MILLISECOND);
    }

    public static int getGapCountMin(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        // Both ends are truncated to midnight before dividing by a minute, so the count is whole
        // days expressed in minutes: one day apart gives 1440.
        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / ONE_MINUTE_MILLISECOND);
    }

    public static String getyyyyMdEEEstr(Context context, long timeMillis) {
        String result = "";

        if (timeMillis > 0) {
            try {
                Calendar calendarTime = Calendar.getInstance();
                calendarTime.setTimeInMillis(timeMillis);
                SimpleDateFormat simple = new SimpleDateFormat("yyyy M d EEE");
                String[] tmpList = simple.format(calendarTime.getTimeInMillis()).split(" ");
                // Four tokens, year, unpadded month, unpadded day and abbreviated weekday, fill
                // msg_calendar_year_month_day_eee.
                result = context.getResources().getString(R.string.msg_calendar_year_month_day_eee, tmpList[0], tmpList[1], tmpList[2], tmpList[3]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 给定年月取日期
     *
     * @param year 年
     * @param mon  月
     */
    public static Date getDate(int year, int mon) {
        // mon is 1-based and converted to Calendar's 0-based month; the day becomes the 1st while
        // the time of day keeps the current clock, and null is returned only if an exception is
        // caught.
        Date dt = null;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, mon - 1, 1);
            dt = calendar.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dt;
    }

    public static long getMSByMSAndHHmm(long ms, String HHmm) {
        long result = 0;
        try {
            // Joins the local date of ms with HHmm and parses it to minute precision, so "08:30"
            // yields that day's midnight plus 30,600,000 ms; text not matching HH:mm makes the
            // parse throw and 0 is returned.
            DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
            String yyyyMMddHHmm = DATE_FORMAT.format(getDateByMS(ms)) + " " + HHmm;

            SimpleDateFormat simple = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            Date d = simple.parse(yyyyMMddHHmm);

            result = d.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * 指定参数日期是否属于月份参数
     *
     * @param ms
     * @param mon
     * @return
     */
    public static boolean isSameMonth(long ms, int mon) {
        // mon is 1-based, matching getMonthByMS.
        return getMonthByMS(ms) == mon;
    }

    /**
     * 获取指定日期是哪个月份
     *
     * @param ms
     * @return
     */
    public static int getMonthByMS(long ms) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getDateByMS(ms));

        // Calendar months are 0-based, hence the + 1.
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取指定时间戳中的 时分秒
     */
    public static long getHHmmMillisecond(long ms) {
        Date d = getDateByMS(ms);

        // Milliseconds since local midnight, e.g. 08:30:00 gives 30,600,000.
        return ms - d.getTime();
    }

    /**
     * 限制年数
     *
     * @return
     */
    public static long getLimitYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getNowTime());
        // Calendar arithmetic adds LIMIT_YEAR_OFFSET calendar years to getNowTime, keeping month,
        // day and time of day.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + LIMIT_YEAR_OFFSET);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取日期字符串
     *
     * @param timeMillis
     * @return
     */
    public static String getDateTimeStrForTimeInMillis(long timeMillis) {
        String dateTimeStr = "";

        // Non-positive times give an empty string; otherwise the text is yyyy/MM/dd in the default
        // time zone.
        if (timeMillis > 0) {
            try {
                Calendar calendarTime = Calendar.getInstance();
                calendarTime.setTimeInMillis(timeMillis);

                DATE_FORMAT = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
                dateTimeStr = DATE_FORMAT.format(calendarTime.getTime());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return dateTimeStr;
    }

    /**
     * 获取日期字符串
     *
     * @param timeMillis
     * @param format
     * @return
     */
    public static String getDateTimeStrForTimeInMillis(long timeMillis, String format) {
        String dateTimeStr = "";

        if (timeMillis > 0) {
            try {
                Calendar calendarTime = Calendar.getInstance();
                calendarTime.setTimeInMillis(timeMillis);

                // An invalid pattern throws IllegalArgumentException, which is caught and yields
                // an empty string.
                DATE_FORMAT = new SimpleDateFormat(format);
                dateTimeStr = DATE_FORMAT.format(calendarTime.getTime());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return dateTimeStr;
    }

    public static long getTimeInMillisForDate(String format) {
        long timeInMillis = 0;

        try {
            // The format argument is the date text itself, parsed as yyyy/MM/dd to local midnight;
            // null, empty or unparseable text returns 0.
            if (!TextUtils.isEmpty(format)) {
                Calendar calendarTime = Calendar.getInstance();

                DATE_FORMAT = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
                calendarTime.setTime(DATE_FORMAT.parse(format));

                timeInMillis = calendarTime.getTimeInMillis();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return timeInMillis;
    }

    public static String[] getYYYYMMDDArray(long timeMillis) {
        String[] tmpList = null;

        // Returns null for non-positive time or on failure, otherwise year, month and day as
        // unpadded strings, e.g. month 3 day 5 as "3" and "5".
        if (timeMillis > 0) {
            try {
                Calendar calendarTime = Calendar.getInstance();
                calendarTime.setTimeInMillis(timeMillis);
                SimpleDateFormat simple = new SimpleDateFormat("yyyy M d");
                tmpList = simple.format(calendarTime.getTimeInMillis()).split(" ");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return tmpList;
    }


    public static String[] getDDEEArray(long timeMillis) {
        String[] tmpList = null;

        if (timeMillis > 0) {
            try {
                Calendar calendarTime = Calendar.getInstance();
                calendarTime.setTimeInMillis(timeMillis);
                SimpleDateFormat simple = new SimpleDateFormat("d EE", Locale.US);
                tmpList = simple.format(calendarTime.getTimeInMillis()).split(" ");
                // The English weekday name is replaced by Calendar's numeric DAY_OF_WEEK, Sunday
                // "1" to Saturday "7", which differs from the Monday-first numbering of
                // getDayOfWeek.
                tmpList[1] = String.valueOf(calendarTime.get(Calendar.DAY_OF_WEEK));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return tmpList;
    }

    public static String getHHDateFormat(long timeMillis) {
        String result = "";
        try {
            Date date = new Date(timeMillis);
            // Two-digit hour 00 to 23, with no positive-time guard.
            SimpleDateFormat simple = new SimpleDateFormat("HH");
            result = simple.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }


    public static String getYYYYMMddstr(long timeMillis) {
        String result = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Zero-padded and hyphen-separated, with no positive-time guard.
            result = formatter.format(timeMillis);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getSessionTimeToString(long sessionBeginDateTS) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(new Date(sessionBeginDateTS));
    }

    /**
     * 预约课时间是否过期
     *
     * @param time:调整前的开课时间
     * @return true表示没过期
     * false表示过期
     */
    public static boolean checkTime(long time) {
        boolean result = true;
        // time is compared against device-clock seconds (getTime() / 1000) without the server
        // offset; 0 counts as not expired, and a value at or below the current second returns
        // false.
        if (time != 0) {
            Date date = new Date();
            if (date.getTime() / 1000 >= time) {
                return false;
            }
        }
        return result;
    }

    /**
     * 获取当前周的日时间毫秒数
     *
     * @return
     */
    public static long[] getWeekTimeArray(int weekCount) {
        // Returns weekCount * 7 local midnights starting from Monday of the current week: on a
        // Wednesday dayOfWeek is 3, so i = 0 gives offset -2 and i = 2 gives today; zero weeks
        // gives an empty array.
        long[] weekTime = new long[weekCount * 7];
        int dayOfWeek = getDayOfWeek();
        long nowTime = CalendarUtils.getNowDayTime();
        for (int i = 0; i < weekCount * 7; i++) {
            weekTime[i] = CalendarUtils.getXDaysTime(nowTime, i + 1 - dayOfWeek);
        }
        return weekTime;
    }

    /**
     * 获取当前周的日期
     *
     * @return
     */
    public static int[] getWeekDayOfMonthArray(int weekCount) {
        int[] weekDayOfMonth = new int[weekCount * 7];
        int dayOfWeek = getDayOfWeek();
        Calendar calendar = getNowDayTimeCalendar();
        // Steps back to Monday, then Calendar.add rolls across month ends, so a week starting on
        // the 30th of a 31-day month yields 30, 31, 1, 2, 3, 4, 5.
        calendar.add(Calendar.DAY_OF_MONTH, (dayOfWeek - 1) * -1);
        for (int i = 0; i < weekDayOfMonth.length; i++) {
            weekDayOfMonth[i] = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return weekDayOfMonth;
    }

    public static String getFormatDateMsg(Context context, long ts) {
        // Today and tomorrow follow getNowTime; any other time is formatted as "yyyy - MM - dd",
        // and a non-positive one then yields an empty string.
        if (CalendarUtils.isToday(ts)) {
            return context.getString(R.string.cap_today);
        } else if (CalendarUtils.isTomorrow(ts)) {
            return context.getString(R.string.cap_tomorrow);
        } else {
            return CalendarUtils.getDateTimeStrForTimeInMillis(ts, "yyyy - MM - dd");
        }
    }

    public static boolean isSameDay(long time1, long time2) {
        Date d1 = getDateByMS(time1);
        Date d2 = getDateByMS(time2);
        // Same local-day comparison as isToday, applied to two arbitrary times.
        return d1.getTime() == d2.getTime();
    }

    public static String getEnMonth(String month) {
        String EnMonth = "";
        // Only zero-padded "01" to "12" match; "1" or any other text gives an empty string, and a
        // null month throws NullPointerException from the string switch.
        switch (month) {
            case "01":
                EnMonth = "Jan";
                break;
            case "02":
                EnMonth = "Feb";
                break;
            case "03":
                EnMonth = "Mar";
                break;
            case "04":
                EnMonth = "Apr";
                break;
            case "05":
                EnMonth = "May";
                break;
            case "06":
                EnMonth = "Jun";
                break;
            case "07":
                EnMonth = "Jul";
                break;
            case "08":
                EnMonth = "Aug";
                break;
            case "09":
                EnMonth = "Sep";
                break;
            case "10":
                EnMonth = "Oct";
                break;
            case "11":
                EnMonth = "Nov";
                break;
            case "12":
                EnMonth = "Dec";
                break;

        }
        return EnMonth;
    }

    /**
     * 调整至十二分钟内的时间
     * <p/>
     * 格式化12分钟时间
     * <p/>
     * 每12分钟内格式化一个新时间
     *
     * @param time
     * @return
     */
    public static long formatSpecialTimeForRequest(long time) {
        int twelveMin = 12;
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(time);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);

        int yearInt = now.get(Calendar.YEAR);
        int monthInt = now.get(Calendar.MONTH);
        int dayInt = now.get(Calendar.DAY_OF_MONTH);
        int hourInt = now.get(Calendar.HOUR_OF_DAY);
        // Integer division floors the minute to a multiple of 12: minute 37 gives 3 * 12 = 36 and
        // minute 11 gives 0; with seconds and milliseconds zeroed, every instant in a slot maps to
        // the slot start.
        int minuteInt = ((now.get(Calendar.MINUTE) / twelveMin) * twelveMin);
        c.set(yearInt, monthInt, dayInt, hourInt, minuteInt, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTime().getTime();
    }
}
