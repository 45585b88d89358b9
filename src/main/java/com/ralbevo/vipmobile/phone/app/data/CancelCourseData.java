/*
 * Holds the result of a cancellation as a list of Data entries. Each entry reports success or
 * failure with an error code and description, a custom message in three variants, a general
 * message, a success count, and the start time and session type it concerns. The entries are inner
 * classes that also extend BaseEntry, so each one is tied to an enclosing CancelCourseData.
 */
package com.ralbevo.vipmobile.phone.app.data;

import java.util.List;

public class CancelCourseData extends BaseEntry {


    /**
     * Null until setData is called; getData hands back the same list, not a copy.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public class Data extends BaseEntry {

        /**
         * A primitive boolean, so an entry whose value was never set reads false, the same as a
         * reported failure.
         */
        private boolean isSuccess;
        private String errorCode;
        private String errorDesc;
        /**
         * customMsg, customMsgEN and customMsgLocal are stored independently; nothing in this
         * class chooses one for the current language.
         */
        private String customMsg;
        private String customMsgEN;
        private String customMsgLocal;
        private long startTime;
        private int sessionType;
        private String message;
        /**
         * Kept as a String, so a caller that needs a number must parse it and deal with null or
         * non-numeric text.
         */
        private String successCount;

        public void setIsSuccess(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public boolean getIsSuccess() {
            return isSuccess;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setCustomMsgLocal(String customMsgLocal) {
            this.customMsgLocal = customMsgLocal;
        }

        public String getCustomMsgLocal() {
            return customMsgLocal;
        }

        public void setErrorDesc(String errorDesc) {
            this.errorDesc = errorDesc;
        }

        public String getErrorDesc() {
            return errorDesc;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setSessionType(int sessionType) {
            this.sessionType = sessionType;
        }

        public int getSessionType() {
            return sessionType;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setSuccessCount(String successCount) {
            this.successCount = successCount;
        }

        public String getSuccessCount() {
            return successCount;
        }

        public void setCustomMsgEN(String customMsgEN) {
            this.customMsgEN = customMsgEN;
        }

        public String getCustomMsgEN() {
            return customMsgEN;
        }

        public void setCustomMsg(String customMsg) {
            this.customMsg = customMsg;
        }

        public String getCustomMsg() {
            return customMsg;
        }
    }
}
