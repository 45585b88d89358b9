/*
 * Callbacks that add to, clear or replace a list of chat data, and switch whether input is
 * allowed.
 */
package com.ralbevo.vipmobile.phone.app.business.sessionroom.tm.listener;

import com.selmelia.siena.wrapper.struct.ChatMessage;

import java.util.List;

public interface ChatDataListener {
    void addData(List<ChatMessage> list);
    void clearData();
    void setData(List list);
    void couldInput(boolean couldInput);
}
