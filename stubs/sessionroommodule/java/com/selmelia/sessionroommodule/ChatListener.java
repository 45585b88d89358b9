// Stand-in for the live-class SDK (old room module): connects to nothing.
package com.selmelia.sessionroommodule;

import java.util.ArrayList;

/**
 * Chat callbacks of a room: messages to everyone, the history on joining, messages from IT and the
 * right to chat.
 */
public interface ChatListener {
    void chatChange(Utils.ChatMessage chatMessage);

    void chatHistory(ArrayList<Utils.ChatMessage> chatMessages);

    void chatChangeFromIT(Utils.ChatMessage chatMessage);

    void permissionToChat(boolean canTalk);
}
