package com.ralbevo.vipmobile.phone.app.data;

import java.io.Serializable;

/**
 * Base of the beans that answer a server call. The mobapi answers carry
 * {"status":{"code":100000,"msg":"..."},"data":...}; status is null on the GreenDay answers, which
 * put Code and Message at the top level instead.
 */
public class BaseEntry extends Entry {

    private Status status;

    public Status getStatus() {
        return status;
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
