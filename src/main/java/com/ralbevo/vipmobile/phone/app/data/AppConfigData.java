/*
 * Holds a configuration response as plain data: an outer wrapper with a result code, message and
 * timestamp around a nested JsonResultBean that carries a token, a host, server addresses, upgrade
 * details and feature flags stored as strings. The flag getters are the only place a value is
 * computed, turning stored strings into booleans. The objects share no state and need no call
 * order beyond setting a value before reading it.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.annotations.SerializedName;

public class AppConfigData {

    /**
     * Gson binds by field name, not by accessor name, so the JSON keys here are Data, Code,
     * Message and TimeStamp; getJsonResult and setJsonResult reach Data, and getStatus and
     * setStatus reach Code, so renaming the accessors leaves the keys unchanged.
     */
    private JsonResultBean Data;
    private int Code;
    private String Message;
    /**
     * Held as an int, so it can hold values only up to 2147483647, whereas CheckUserExistData
     * keeps its TimeStamp as a long.
     */
    private int TimeStamp;

    public JsonResultBean getJsonResult() {
        return Data;
    }

    public void setJsonResult(JsonResultBean JsonResult) {
        Data = JsonResult;
    }


    public int getStatus() {
        return Code;
    }

    public void setStatus(int Status) {
        Code = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(int TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    /**
     * Result payload. Fields without an annotation keep their own spelling as keys, while
     * CrossYear and CloudCourse are mapped from capitalised keys onto lowercase fields. The
     * setters for the flag fields take the raw strings, and the matching getters return booleans.
     */
    public static class JsonResultBean extends BaseEntry {

        private String APIToken;
        private String isShowWords;
        private String h5Host;
        private String showAnnualReview;
        private String isShowLearningIdol;
        private String mode;
        /**
         * Starts as "0", so getUpgradeState returns "0" rather than null when the object is built
         * through its constructor and the value is never set.
         */
        private String upgradeState = "0";
        private String isShowMgm;
        private String upgradeURL;
        private String upgradeIcon;
        private String isH5Evaluation;
        private String H5EvaluationURL;
        /**
         * The key CrossYear fills crossYear, whose setter takes the raw string while getCrossYear
         * returns a boolean, so the two accessors do not round-trip a value.
         */
        @SerializedName("CrossYear")
        private String crossYear;
        @SerializedName("CloudCourse")
        private String cloudCourse;
        private String upgradeText;
        /**
         * These three annotations name the same key as the field, which keeps each key fixed to
         * that spelling even if a Gson field naming policy is configured.
         */
        @SerializedName("milanoServer")
        private String milanoServer;
        @SerializedName("consoleServer")
        private String consoleServer;
        @SerializedName("logServiceServer")
        private String logServiceServer;

        public String getCloudCourse() {
            return cloudCourse;
        }

        public void setCloudCourse(String cloudCourse) {
            this.cloudCourse = cloudCourse;
        }

        public String getUpgradeIcon() {
            return upgradeIcon;
        }

        public void setUpgradeIcon(String upgradeIcon) {
            this.upgradeIcon = upgradeIcon;
        }

        public String getUpgradeText() {
            return upgradeText;
        }

        public void setUpgradeText(String upgradeText) {
            this.upgradeText = upgradeText;
        }

        public void setCrossYear(String crossYear) {
            this.crossYear = crossYear;
        }

        public String getAPIToken() {
            return APIToken;
        }

        public void setAPIToken(String APIToken) {
            this.APIToken = APIToken;
        }

        public boolean getIsShowWords() {
            // Only the exact string "1" counts as true: null, "0", "true" and " 1" all give false.
            // Every boolean getter in this class uses the same test.
            return "1".equals(isShowWords);
        }

        public void setIsShowWords(String isShowWords) {
            this.isShowWords = isShowWords;
        }

        public boolean getIsShowLearningIdol() {
            return "1".equals(isShowLearningIdol);
        }

        public void setIsShowLearningIdol(String isShowLearningIdol) {
            this.isShowLearningIdol = isShowLearningIdol;
        }

        public String getH5Host() {
            return h5Host;
        }

        public void setH5Host(String h5Host) {
            this.h5Host = h5Host;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getUpgradeState() {
            return upgradeState;
        }

        public void setUpgradeState(String upgradeState) {
            this.upgradeState = upgradeState;
        }

        public boolean getIsShowMgm() {
            return "1".equals(isShowMgm);
        }

        public void setIsShowMgm(String isShowMgm) {
            this.isShowMgm = isShowMgm;
        }

        public String getUpgradeURL() {
            return upgradeURL;
        }

        public void setUpgradeURL(String upgradeURL) {
            this.upgradeURL = upgradeURL;
        }


        public boolean getIsH5Evaluation() {
            return "1".equals(isH5Evaluation);
        }

        public void setIsH5Evaluation(String isH5Evaluation) {
            this.isH5Evaluation = isH5Evaluation;
        }

        public String getH5EvaluationURL() {
            return H5EvaluationURL;
        }

        public void setH5EvaluationURL(String h5EvaluationURL) {
            H5EvaluationURL = h5EvaluationURL;
        }

        public boolean getCrossYear() {
            // Uses the same "1" test on the string stored by setCrossYear, so "1" gives true and
            // an unset value gives false.
            return "1".equals(crossYear);
        }

        public String getMilanoServer() {
            return milanoServer;
        }

        public void setMilanoServer(String milanoServer) {
            this.milanoServer = milanoServer;
        }

        public String getConsoleServer() {
            return consoleServer;
        }

        public void setConsoleServer(String consoleServer) {
            this.consoleServer = consoleServer;
        }

        public String getLogServiceServer() {
            return logServiceServer;
        }

        public void setLogServiceServer(String logServiceServer) {
            this.logServiceServer = logServiceServer;
        }

    }
}
