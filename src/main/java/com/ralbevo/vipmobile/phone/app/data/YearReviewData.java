package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of System/Adv/GetActivity (GreenDay): the activity to show, e.g. the year review.
 */
public class YearReviewData extends BaseEntry {

    @SerializedName("Data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("ActivityDetail")
        private ActivityDetail activityDetail;

        public ActivityDetail getActivityDetail() {
            return activityDetail;
        }
    }

    /**
     * The activity page: its own texts, and as page data (ITransferType) where it leads.
     */
    public static class ActivityDetail extends HomeData.DataItem {
        public String Title;
        public String BackgroundImage;
        public String ButtonText;
        public String Content;
        public String Tip;
        public String NoticeNo;
    }
}
