/*
 * Callback for sending an IT message to a named recipient, or help text tagged with an int type.
 */
package com.selmelia.sessionroomlibrary.listener;

public interface ItDataMsgListener {

    void sendITMsg(final String toName);

    void sendHelpMsgData(int type, final String text);

}
