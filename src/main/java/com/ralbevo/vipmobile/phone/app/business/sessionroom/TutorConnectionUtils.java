/*
 * Picks the server host names used for tutoring connections. Console and log hosts depend on a
 * brand id and a stage flag, with brands 2 and 4 sharing one case. The API host comes from the URL
 * held in the tutor settings.
 */
package com.ralbevo.vipmobile.phone.app.business.sessionroom;

import android.content.Context;
import android.net.Uri;

import com.renronex.utils.SDKLog;
import com.obleno.common.TutorSetting;

public class TutorConnectionUtils {
    /**
     * Always returns a non-null address. For a given stage flag, every brand gets the same value.
     */
    public static String getConsoleHost(int brandId, boolean bIsStage) {
        String serverIP = null;
        if (bIsStage) {
            switch (brandId) {
                case 2:
                case 4:
                    serverIP = "203.0.113.10";
                    break;
                default:
                    serverIP = "203.0.113.10";
                    break;
            }
        } else {
            switch (brandId) {
                case 2:
                case 4:
                    serverIP = "203.0.113.20";
                    break;
                default:
                    serverIP = "203.0.113.20";
                    break;
            }
        }
        return serverIP;
    }


    public static String getMobapiHost(Context context) {
        String hostName = null;
        // The settings singleton is initialised with the context before the static getter reads
        // the API URL from it.
        try {
            TutorSetting.getInstance(context);
            Uri uri = Uri.parse(TutorSetting.getApiHost());
            hostName = uri.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SDKLog.d("TutorConnectionUtils", "getMobapiHost: " + hostName);
        return hostName;
    }



    public static String getLogHost(int brandId, boolean bIsStage) {
        String serverIP = null;
        if (bIsStage) {
            switch (brandId) {
                case 2:
                case 4:
                    serverIP = "qa.host.example";
                    break;
                default:
                    serverIP = "qa.host.example";
                    break;
            }
        } else {
            // In production, brands 2 and 4 use one log host and every other brand id uses
            // another. For example, brand 7 goes to the default branch.
            switch (brandId) {
                case 2:
                case 4:
                    serverIP = "cnapi.host.example";
                    break;
                default:
                    serverIP = "twapi.host.example";
                    break;
            }
        }
        return serverIP;
    }

}
