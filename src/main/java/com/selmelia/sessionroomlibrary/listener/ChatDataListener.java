/*
 * Callback by which chat data reaches a view: append one message, replace the whole list, clear
 * it, or pass a flag through couldInput.
 */
package com.selmelia.sessionroomlibrary.listener;

import com.selmelia.sessionroommodule.Utils;

import java.util.ArrayList;

public interface ChatDataListener {

    void addData(Utils.ChatMessage chatMessage);

    void setData(ArrayList<Utils.ChatMessage> chatMessages);

    void clearData();

    void couldInput(boolean isClickMsg);

}
