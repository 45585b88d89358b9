/*
 * Callback for sending chat text to everyone, or to one named consultant.
 */
package com.selmelia.sessionroomlibrary.listener;

public interface SendDataMsgListener {

    void sendMsg(final String text);

    void sendTalkToConsultant(final String toName, final String text);

}
