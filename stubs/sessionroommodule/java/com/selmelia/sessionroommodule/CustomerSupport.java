// Stand-in for the live-class SDK (old room module): connects to nothing.
package com.selmelia.sessionroommodule;

public class CustomerSupport {

    /**
     * Replies of the support desk and the state of the network connection.
     */
    public interface CustSuptNetConnInterface {
        void helpMsgConfirmFromSrvr(String msg, String msgId, int state);

        void onNetStatus(String code);
    }
}
