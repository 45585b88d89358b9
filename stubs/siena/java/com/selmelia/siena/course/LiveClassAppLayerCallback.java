// Stand-in for the live-class SDK (new room SDK): connects to nothing.
package com.selmelia.siena.course;

import android.view.View;

import com.selmelia.siena.RoomInfo;
import com.selmelia.siena.UserInfo;
import com.selmelia.siena.course.struct.MediaStats;
import com.selmelia.siena.wrapper.struct.ChatMessage;
import com.selmelia.siena.wrapper.struct.PrivateChatMessage;
import com.selmelia.siena.wrapper.struct.Questionnaire;

import java.util.List;

/**
 * What a LiveClass reports to the app. Calls may come from any thread.
 */
public interface LiveClassAppLayerCallback {
    void onEnter();

    void onLeave();

    void onError(String code, String msg);

    void onRoomInfo(RoomInfo roomInfo);

    void onRoomClose();

    void onUserEnter(UserInfo userInfo, View videoView);

    void onUserLeave(UserInfo userInfo, View videoView);

    void onChatMessage(List<ChatMessage> list);

    void onPrivateMessage(PrivateChatMessage privateChatMsg);

    void onPageChange(int page);

    void onTotalPage(int total);

    void onQuestionnaireStart(Questionnaire.Detail detail);

    void onQuestionnaireStop(Questionnaire.Result result);

    void onLogout();

    void onBroadcast(String msg);

    void onRefresh();

    void onReenterRoom();

    void onParticipantVideoEnable(UserInfo userInfo, UserInfo operatorInfo, boolean on, String helpSn);

    void onParticipantAudioEnable(UserInfo userInfo, UserInfo operatorInfo, boolean on, String helpSn);

    void onCameraControlRequest(UserInfo consultant, boolean on, boolean isFront, String who);

    void onCameraControlReject(UserInfo userInfo, boolean on, boolean isFront, String who);

    void onMicrophoneMute(UserInfo consultant, boolean on, String who);

    void onMicrophoneEnableRequest(UserInfo userInfo, boolean on, String who);

    void onMicrophoneEnableReject(UserInfo sourceUserInfo, boolean on, String who);

    void onParticipantVolumeChange(UserInfo userInfo, UserInfo operatorInfo, int gears, String helpSn);

    void onGlobalVolumeChange(UserInfo userInfo, int globalVolume, String helpSn);

    void onWhiteboardEnable(UserInfo userInfo, boolean on, String helpSn);

    void onMaterialLock(boolean on);

    void onChatEnable(UserInfo userInfo, boolean on, String helpSn);

    void onChatClear(UserInfo userInfo, String helpSn);

    void onChatHiddenChange(String userId, boolean hidden, String helpSn);

    void onHelpIssueQueue(int index, String sourceIt, String requestor);

    void onHelpIssueConfirm(String requestor);

    void onHelpIssueResolve(String sourceIt, String requestor);

    void onHelpIssueClose(String targetIt, String requestor, String msg);

    void onHeadsetNotIn();

    void onUpdateUserCameraInfo(String who, String camFacing, boolean camEnable);

    void onPlayerLoading(boolean loading);

    void onPlayerOnSucceed();

    void onPlayerOnError();

    void onMediaStats(MediaStats mediaStats);

    void onChatSilence(boolean silence);

    void onPeopleCount(int peopleCount);

    void onRoomIsFull();

    void onUserIsBanned();

    void onSystemBroadcast(String broadcastMsg);

    void onUserSilenceStateChanged(boolean isSilence);
}
