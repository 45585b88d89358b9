// Stand-in for the live-class SDK (new room SDK): connects to nothing.
package com.selmelia.siena.wrapper.struct;

/**
 * One chat message. sender is the sender's userId, timestamp is in epoch milliseconds. A message to
 * the consultant carries resource type "TO_CONSULTANT" with the id of the help item.
 */
public class ChatMessage {
    public String name;
    public String role;
    public String sender;
    public long timestamp;
    public Msg msg;
    public Resource resource;

    public static class Msg {
        public String content;
        /** "TEXT" for text. */
        public String type;
    }

    public static class Resource {
        public String type;
        public String id;
    }
}
