// Stand-in for the push server library: the reply to a token registration.
package com.selmelia.pushserverlibrary.common.data;

public class PushRegisterResultData {
    public final String token;

    public PushRegisterResultData(String token) {
        this.token = token;
    }
}
