/*
 * Bean for the rating answer. Whether the consultant rating was saved is read as data, then
 * consultantRating, then result, and any level may be absent.
 */
package com.ralbevo.vipmobile.phone.app.data;

/**
 * Answer of aftersession/1/setRating.
 */
public class SaveRatingResult extends BaseEntry {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Result consultantRating;

        public Result getConsultantRating() {
            return consultantRating;
        }
    }

    public static class Result {
        private boolean result;

        public boolean isResult() {
            return result;
        }
    }
}
