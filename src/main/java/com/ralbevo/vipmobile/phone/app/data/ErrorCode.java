package com.ralbevo.vipmobile.phone.app.data;

import com.ralbevo.androidcore.apisdk.http.Entry;

/**
 * An error for the UI: the code and message of a failed call. notHandlerToken marks a 100013 that
 * the caller handles itself, so ErrorCodeStore does not log the user out for it.
 */
public class ErrorCode {

    private int code;
    private String msg;
    private boolean notHandlerToken;

    public ErrorCode() {
    }

    public ErrorCode(Entry.Status status) {
        this.code = status.getCode();
        this.msg = status.getMsg();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isNotHandlerToken() {
        return notHandlerToken;
    }

    public void setNotHandlerToken(boolean notHandlerToken) {
        this.notHandlerToken = notHandlerToken;
    }
}
