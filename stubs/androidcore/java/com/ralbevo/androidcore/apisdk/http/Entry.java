// Stand-in for the maker's core library (com.ralbevo.androidcore): the result status that the
// network layer hands to RetrofitCallBack.onTaskError and that screens show.
package com.ralbevo.androidcore.apisdk.http;

public class Entry {

    public static class Status {
        /** No answer: the connection failed, timed out or was cancelled. */
        public static final int NETWORK_ERROR = -1;
        /** An answer came, but its body could not be read as the expected data. */
        public static final int JSON_PARSER_ERROR = -2;

        private final int code;
        private final String msg;

        public Status(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public static Status createJsonParserError() {
            return new Status(JSON_PARSER_ERROR, "json parser error");
        }

        @Override
        public String toString() {
            return "Status{code=" + code + ", msg=" + msg + "}";
        }
    }
}
