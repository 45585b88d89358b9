/*
 * Carries a list of reservation outcomes, one ReserveResult per entry, each holding a success
 * flag, message variants, an error code and description, a start time, a session type and value,
 * and points used as text. ReserveResult also implements ISubscribeResultGroup and ISessionType,
 * so code written against those interfaces can set and read its group title, its two show flags
 * and its session type and value on the same object. Every method only stores or returns a field;
 * nothing is derived or validated.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.ralbevo.vipmobile.phone.app.able.ISessionType;
import com.ralbevo.vipmobile.phone.app.able.ISubscribeResultGroup;

import java.util.List;

public class ReserveResultData extends BaseEntry {
    private List<ReserveResult> data;

    public void setData(List<ReserveResult> data) {
        this.data = data;
    }

    public List<ReserveResult> getData() {
        return data;
    }

    /**
     * Static nested, so list elements can be created without an enclosing ReserveResultData.
     */
    public static class ReserveResult extends BaseEntry implements ISubscribeResultGroup, ISessionType {
        private boolean isSuccess;
        private String message;
        /**
         * customMsg, customMsgEN and customMsgLocal are independent strings; this class does no
         * fallback from one to another when one is null.
         */
        private String customMsg;
        private String customMsgEN;
        private String errorCode;
        /**
         * Kept as text exactly as set; no numeric check or parsing happens here.
         */
        private String successCount;

        private String groupTitle;

        private String customMsgLocal;
        private String errorDesc;
        /**
         * Start time is a long, while usePoints below is a String.
         */
        private long startTime;
        private int sessionType;
        private String sessionValue;
        private String usePoints;//消耗的积分

        /**
         * Boxed Booleans start as null rather than false until set, so unboxing the result of
         * isShowGroupTitle or getIsShowGroupUnderline into a boolean before either setter runs
         * throws NullPointerException.
         */
        private Boolean isShowGroupTitle;
        private Boolean isShowGroupUnderline;

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorCode() {
            return errorCode;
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

        public void setIsSuccess(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public void setUsePoints(String usePoints) {
            this.usePoints = usePoints;
        }

        public String getUsePoints() {
            return usePoints;
        }

        @Override
        public void setIsShowGroupUnderline(Boolean showGroupUnderline) {
            isShowGroupUnderline = showGroupUnderline;
        }

        @Override
        public Boolean getIsShowGroupUnderline() {
            return isShowGroupUnderline;
        }

        @Override
        public void setIsShowGroupTitle(Boolean showGroupTitle) {
            isShowGroupTitle = showGroupTitle;
        }

        /**
         * Named isShowGroupTitle while the underline getter is getIsShowGroupUnderline, as the
         * overridden signatures require; both return the boxed value unchanged, possibly null.
         */
        @Override
        public Boolean isShowGroupTitle() {
            return isShowGroupTitle;
        }

        @Override
        public boolean getIsSuccess() {
            return isSuccess;
        }

        @Override
        public void setGroupTitle(String groupTitle) {
            this.groupTitle = groupTitle;
        }

        @Override
        public String getGroupTitle() {
            return groupTitle;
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

        /**
         * The session type and value pair round-trips: whatever is set here is what getSessionType
         * and getSessionValue return.
         */
        @Override
        public void setSessionType(int sessionType) {
            this.sessionType = sessionType;
        }

        @Override
        public void setSessionValue(String sessionValue) {
            this.sessionValue = sessionValue;
        }

        @Override
        public int getSessionType() {
            return this.sessionType;
        }

        @Override
        public String getSessionValue() {
            return this.sessionValue;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setCustomMsg(String customMsg) {
            this.customMsg = customMsg;
        }

        public String getCustomMsg() {
            return customMsg;
        }
    }
}
