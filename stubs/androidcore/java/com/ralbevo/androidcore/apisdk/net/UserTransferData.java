// Stand-in for the maker's core library (com.ralbevo.androidcore): the user facts the app hands to
// the library after login (UserUtils.initUserData).
package com.ralbevo.androidcore.apisdk.net;

public class UserTransferData {
    public final int brandId;
    public final boolean login;
    public final String clientSn;
    public final String token;
    public final int identity;
    public final String deviceId;
    public final String childClientSn;

    public UserTransferData(int brandId, boolean login, String clientSn, String token, int identity,
                            String deviceId, String childClientSn) {
        this.brandId = brandId;
        this.login = login;
        this.clientSn = clientSn;
        this.token = token;
        this.identity = identity;
        this.deviceId = deviceId;
        this.childClientSn = childClientSn;
    }
}
