/*
 * Gson-mapped response for a cloud course cancel call: an envelope with a message and a timestamp
 * around one DataBean that holds the call's result strings, error code and status.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.annotations.SerializedName;

public class CloudCourseCancelData extends BaseEntry {
    /**
     * Data here is a single object, not a list as in CloudClassInfoData. It is null when the key
     * is absent.
     */
    @SerializedName("Data")
    private DataBean datas;
    private String Message;
    private long TimeStamp;

    public DataBean getDatas() {
        return datas;
    }

    public void setDatas(DataBean datas) {
        this.datas = datas;
    }

    public void setTimeStamp(long timeStamp) {
        TimeStamp = timeStamp;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public long getTimeStamp() {
        return TimeStamp;
    }

    /**
     * Second overload of setTimeStamp. It widens the int to long, so either overload stores the
     * same number.
     */
    public void setTimeStamp(int TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    /**
     * Every field is a String, ErrCode and Status included, so numeric codes arrive as text such
     * as "0" and must be compared with equals, not ==.
     */
    public static class DataBean extends BaseEntry{
        @SerializedName("JsonResult")
        private String jsonResult;
        @SerializedName("PlainResult")
        private String plainResult;
        @SerializedName("ErrCode")
        private String errCode;
        @SerializedName("Status")
        private String status;

        /**
         * Reads the status field. The accessor name getStatu is the one callers use.
         */
        public String getStatu() {
            return status;
        }

        public void setStatu(String status) {
            this.status = status;
        }

        public String getPlainResult() {
            return plainResult;
        }

        public void setPlainResult(String plainResult) {
            this.plainResult = plainResult;
        }

        public String getJsonResult() {
            return jsonResult;
        }

        public void setJsonResult(String jsonResult) {
            this.jsonResult = jsonResult;
        }

        public String getErrCode() {
            return errCode;
        }

        public void setErrCode(String errCode) {
            this.errCode = errCode;
        }
    }
}
