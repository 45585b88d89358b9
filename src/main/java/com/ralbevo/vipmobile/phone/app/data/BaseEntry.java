package com.ralbevo.vipmobile.phone.app.data;

import android.content.Intent;

import com.ralbevo.vipmobile.phone.app.able.Actionable;

import java.io.Serializable;

/**
 * Base of the beans that answer a server call. The mobapi answers carry
 * {"status":{"code":100000,"msg":"..."},"data":...}; status is null on the GreenDay answers, which
 * put Code and Message at the top level instead. A list item also carries the Intent that says
 * what was done with it (select, details, close...); that stays in memory only.
 */
public class BaseEntry extends Entry implements Actionable {

    private Status status;
    private transient Intent intent;

    public Status getStatus() {
        return status;
    }

    @Override
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public static class Status implements Serializable {
        /**
         * 100000 is success; see app.common.StatusCode for the others.
         */
        private int code;

        public int getCode() {
            return code;
        }
    }
}
