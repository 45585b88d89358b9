package com.ralbevo.vipmobile.phone.app.business.courseDetail.materialPreview.materialMp3;

import java.util.Locale;

/**
 * Formats a play position for the mp3 widget.
 */
public class TimeHelper {

    /**
     * A player position (MediaPlayer positions are in milliseconds) as "mm:ss".
     */
    public static String convertSecToTime(int position) {
        int seconds = position / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
