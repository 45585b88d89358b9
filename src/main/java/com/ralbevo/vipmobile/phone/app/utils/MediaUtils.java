/*
 * Requests or releases transient audio focus for music playback, returning true only when the
 * system grants the request.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public class MediaUtils {
    private MediaUtils() {
        //a private constructor because this is a utility class
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    @TargetApi(Build.VERSION_CODES.FROYO)
    public static boolean muteAudioFocus(Context context, boolean bMute) {
        boolean bool = false;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (bMute) {

            // Transient focus asks other apps to pause only until this focus is abandoned.
            int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                bool = true;
            }

        } else {

            // Passes the same null listener as the request, which is how the system matches this
            // release to it.
            int result = am.abandonAudioFocus(null);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                bool = true;
            }

        }
        return bool;
    }
}
