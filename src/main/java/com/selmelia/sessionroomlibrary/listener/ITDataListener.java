/*
 * Callback that hands one chat message at a time to the IT chat.
 */
package com.selmelia.sessionroomlibrary.listener;

import com.selmelia.sessionroommodule.Utils;

public interface ITDataListener {

    void addItMsg(final Utils.ChatMessage msg);

}
