/*
 * Request body holding only the client serial passed to the constructor.
 */
package com.ralbevo.vipmobile.phone.app.data.post;

public class GetUnReadMsgCount {
    public String ClientSn;

    public GetUnReadMsgCount(String clientSn) {
        this.ClientSn = clientSn;
    }
}
