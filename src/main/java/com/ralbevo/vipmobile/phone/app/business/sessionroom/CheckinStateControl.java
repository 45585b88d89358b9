/*
 * Tracks the user's next session and, on request, checks the user in automatically. updateState
 * asks MobileApi for the next session. On a non-empty result, the first session is saved and a
 * countdown runs for its expiry time. When that countdown finishes, the state is fetched again,
 * which forms a polling loop. autoCheckin sets a one-shot flag that the next non-empty
 * next-session result uses, and task failures go to the activity's error handling.
 */
package com.ralbevo.vipmobile.phone.app.business.sessionroom;

import android.os.CountDownTimer;

import com.renronex.utils.SDKLog;
import com.obleno.MobileApi;
import com.obleno.common.data.NextSessionData;
import com.tutortool.base.StatusCode;
import com.tutortool.connect.TaskListener;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;

import java.util.ArrayList;

public class CheckinStateControl implements TaskListener {
    String TAG = "CheckinStateControl";

    /**
     * One-shot flag. It is cleared after the first non-empty next-session result, whether or not a
     * check-in was sent.
     */
    boolean isAutoCheckIn = false;
    MainActivity activiy;

    public CheckinStateControl(MainActivity activiy) {
        this.activiy = activiy;
    }

    public void autoCheckin() {
        isAutoCheckIn = true;
        updateState();
    }

    public void updateState() {
        // No request is made once the activity is gone or finishing. That also ends the countdown
        // loop.
        if (activiy != null && !activiy.isFinishing()) {
            MobileApi mobileApi = MobileApi.getInstance(activiy);
            mobileApi.getNextSession(this);
        }
    }


    @Override
    public void onTaskSuccess(int taskId, Object result, StatusCode statusCode) {
        // 38: get next session, 40: check in
        if (taskId == 38) {
            SDKLog.d(TAG, "TASK_GET_NEXT_SESSION");
            ArrayList<NextSessionData> nextSessionDataList = (ArrayList<NextSessionData>)result;
            // Only the first session in the list is ever used.
            if(nextSessionDataList.size()>0)
            {
                nextSessionDataList.get(0).save(activiy);
                SDKLog.d(TAG, "getSessionSn=" + nextSessionDataList.get(0).getSessionSn());
                SDKLog.d(TAG, "getSessionBeginTime=" + nextSessionDataList.get(0).getSessionBeginTime());
            }

            if (nextSessionDataList.isEmpty()) {
                // Returns before any countdown starts, so polling stops until updateState is
                // called again, and isAutoCheckIn stays set.
                return;
            }

            if (activiy != null && !activiy.isFinishing()) {
                startCountDown(nextSessionDataList.get(0));
            }

            if (isAutoCheckIn) {
                SDKLog.d(TAG, "canCheckIn= " + nextSessionDataList.get(0).canCheckIn());
                SDKLog.d(TAG, "getCanInWaitingList= " + nextSessionDataList.get(0).getCanInWaitingList());
                SDKLog.d(TAG, "checkInStatus= " + nextSessionDataList.get(0).checkInStatus());
                SDKLog.d(TAG, "getSessionSn= " + nextSessionDataList.get(0).getSessionSn());
                // Checks in when the user can check in or can join the waiting list, and the
                // check-in status is 0.
                if ((nextSessionDataList.get(0).canCheckIn() == 1 || nextSessionDataList.get(0).getCanInWaitingList() == 1) && nextSessionDataList.get(0).checkInStatus() == 0) {
                    SDKLog.d(TAG, "need check in ");
                    MobileApi mobileApi = MobileApi.getInstance(activiy);
                    // A further next-session request goes out together with the check-in. Both are
                    // asynchronous, and each reports back to this listener.
                    mobileApi.getNextSession(this);
                    mobileApi.checkin(this, nextSessionDataList.get(0).getSessionSn());
                }
                isAutoCheckIn = false;
            }
        } else if (taskId == 40) {
            SDKLog.d(TAG, "TASK_CHECK_IN TaskSuccess");
        }
    }

    CountDownTimer countDownTimer;

    public void startCountDown(NextSessionData nextSessionData) {
        SDKLog.d(TAG, "startCountDown ");

        // The expiry time is used as the timer's length in milliseconds. At 1 or less, no timer
        // starts and any earlier timer keeps running.
        if (nextSessionData.getExpiredTime() > 1) {
            stop();
            // Ticks every 3000 ms only for logging; the work happens in onFinish.
            countDownTimer = new CountDownTimer(nextSessionData.getExpiredTime(), 3000) {
                //计时过程
                @Override
                public void onTick(long l) {
                    SDKLog.d(TAG, "onTick:"+l);
                }

                //计时完毕时触发
                @Override
                public void onFinish() {
                    // Fetches the next session again, which starts a new countdown if one is still
                    // pending.
                    updateState();
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Cancels the timer and drops the reference, so a new countdown never runs beside an old one.
     */
    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onTaskFailed(int taskId, StatusCode statusCode) {
        SDKLog.d(TAG, "onTaskFailed ");
        // Every failure, for either task, is passed to the activity's error handler.
        activiy.doErrorHandle(statusCode);
    }
}
