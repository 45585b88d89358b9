// Stand-in for the base library of the old HTTP layer: connects to nothing.
package com.tutortool.base;

import android.content.Context;

/**
 * Outcome of a request: the server's code and message ("status" of a reply, read by Gson), or a
 * local failure. A new one is a success (100000) until something sets it otherwise. Local failures
 * use negative codes; -1 is a cancelled task (BaseConnectTask).
 */
public class StatusCode {
    private static final int SUCCESS = 100000;
    private static final int NO_INTERNET = -2;
    private static final int NOT_FOUND = -3;
    private static final int TIME_OUT = -4;
    private static final int EXCEPTION = -5;
    private static final int JSON_PARSER_ERROR = -6;
    private static final int MISS_USER_INFO = -7;

    public int code = SUCCESS;
    public String msg = "ok";
    public int taskId;

    public StatusCode(Context context) {
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public void connectNoInternet() {
        set(NO_INTERNET, "No internet connection");
    }

    public void connectNotFount() {
        set(NOT_FOUND, "Not found");
    }

    public void connectTimeOut() {
        set(TIME_OUT, "Connection timed out");
    }

    public void exception(String message) {
        set(EXCEPTION, message);
    }

    public void jsonParserEoor() {
        set(JSON_PARSER_ERROR, "Unreadable reply");
    }

    public void missUserInfo() {
        set(MISS_USER_INFO, "Not logged in");
    }

    private void set(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
