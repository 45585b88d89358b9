// Stand-in for the live-class SDK (old room module): connects to nothing.
package com.selmelia.sessionroommodule;

public interface ErrorMsgInterface {
    void errorCode(int errorCode);
}
