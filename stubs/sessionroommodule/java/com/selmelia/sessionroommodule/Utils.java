// Stand-in for the live-class SDK (old room module): connects to nothing.
package com.selmelia.sessionroommodule;

public class Utils {

    /**
     * One chat line; time is shown as it is (HH:mm:ss).
     */
    public class ChatMessage {
        public String name;
        public String time;
        public String msg;

        /** extra is not read by anyone. */
        public ChatMessage(String name, String time, String msg, String extra) {
            this.name = name;
            this.time = time;
            this.msg = msg;
        }
    }
}
