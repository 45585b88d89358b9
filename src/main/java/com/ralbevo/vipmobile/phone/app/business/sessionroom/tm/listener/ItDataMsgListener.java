/*
 * Callbacks taking a message string; one of them also takes an integer type.
 */
package com.ralbevo.vipmobile.phone.app.business.sessionroom.tm.listener;

public interface ItDataMsgListener {

    void sendHelpMsgData(int type,String msg);
    void sendITMsg(String str);

}
