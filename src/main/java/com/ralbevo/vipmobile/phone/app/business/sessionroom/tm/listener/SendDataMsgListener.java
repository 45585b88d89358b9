/*
 * Callbacks taking a key string; one of them also takes an action string.
 */
package com.ralbevo.vipmobile.phone.app.business.sessionroom.tm.listener;

public interface SendDataMsgListener {

    void sendMsg(String key);
    void sendTalkToConsultant(String key,String action);
}
