/*
 * Click throttle: isDoubleClick returns true when it is called within 400 ms of the previous call.
 * initLastClickTime resets the record so that the next call returns false.
 */
package com.selmelia.sessionroomlibrary.util;

public class NoDoubleClickUtils {

    private static final int SPACE_TIME = 400;
    private static long lastClickTime;

    public static void initLastClickTime() {
        lastClickTime = 0;
    }

    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        // The gap must exceed 400 ms to count as a fresh click, so a gap of exactly 400 ms returns
        // true.
        if (currentTime - lastClickTime > SPACE_TIME) {
            isClick2 = false;
        } else {
            isClick2 = true;
        }
        // The time is recorded even when a click is rejected, so steady rapid tapping keeps every
        // tap rejected.
        lastClickTime = currentTime;
        return isClick2;
    }
}
