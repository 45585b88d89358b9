// Stand-in for the live-class SDK (old room module): connects to nothing.
package com.selmelia.sessionroommodule;

import java.util.HashMap;

/**
 * Commands and notices from the room server. NotifyMsg(0) means connected; exitApp(2) the session
 * has ended, exitApp(3) it is finished, exitApp(7) the user logged in elsewhere.
 */
public interface RemoteControlInterface {
    void onAdminMessage(String msg);

    void reLoginFromSvr();

    void exitApp(int code);

    void NotifyMsg(int msgType);

    void muteSpeaker(boolean isMute);

    void isLockMic(boolean isLockMic);

    void isWhiteboardToolboxEnable(boolean isWhiteboardToolboxEnable);

    void onCameraControlRequest(boolean isOpenCamera, boolean isOpenResponse);

    void onCameraControlRequest(boolean isOpenCamera);

    void onHeadsetStateChanged(boolean isConnected, String deviceType);

    void onSwitch3DScene(String scene);

    void onPlaySoundFromSrvr(String fileName, String url, long offset);

    void onStopPlaySoundFromSrvr(String fileName, String fileUrl);

    void onRewardUpdate(String command, String type, String fileName, String url);

    void getTalkTimeMap(HashMap<String, Integer> talkTimeMap);
}
