// Stand-in for the maker's core library (com.ralbevo.androidcore): keeps the user data handed over
// through CoreManager.setUserInfoTransferData until logout.
package com.ralbevo.androidcore.apisdk.net;

public class UserTransferTool {
    private static UserTransferData data;

    public static synchronized void set(UserTransferData userData) {
        data = userData;
    }

    /** The handed-over brand id, "" while nobody is logged in. */
    public static synchronized String getBrandId() {
        return data == null ? "" : String.valueOf(data.brandId);
    }

    public static synchronized void clear() {
        data = null;
    }
}
