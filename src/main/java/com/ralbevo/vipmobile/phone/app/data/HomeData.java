/*
 * Holds the home screen response for Gson. The JSON key Data maps to a DataBean, while code,
 * message and timeStamp sit beside it. DataBean holds five lists (Article, Menu, Quote, Banner and
 * Announcement), all of the same DataItem type, so one item shape serves every section. DataItem
 * implements ITransferType with a real field behind each property and adds tags, group id, feed
 * settings id and an active date string. Both nested types are static, so they can be created
 * without a HomeData instance.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.annotations.SerializedName;
import com.ralbevo.vipmobile.phone.app.able.ITransferType;

import java.util.List;

public class HomeData extends BaseEntry {

    @SerializedName("Data")
    private DataBean data;
    private int code;
    private String message;
    /**
     * timeStamp is a long here, whereas the handpick article responses use an int, so values past
     * the 32-bit range fit.
     */
    private long timeStamp;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Each list is mapped from a capitalised JSON key. A key absent from the JSON leaves its list
     * null rather than empty, so callers must check before iterating.
     */
    public static class DataBean extends BaseEntry {
        @SerializedName("Article")
        private List<DataItem> article;
        @SerializedName("Menu")
        private List<DataItem> menu;
        /**
         * quote is public while the other lists are private, so it can be read or replaced
         * directly as well as through getQuote and setQuote.
         */
        @SerializedName("Quote")
        public List<DataItem> quote;

        public List<DataItem> getBanner() {
            return banner;
        }

        public void setBanner(List<DataItem> banner) {
            this.banner = banner;
        }

        /**
         * The banner field is declared after its accessors. Declaration order does not affect the
         * mapping, which follows the SerializedName value "Banner".
         */
        @SerializedName("Banner")
        private List<DataItem> banner;
        @SerializedName("Announcement")
        private List<DataItem> announcement;

        public List<DataItem> getQuote() {
            return quote;
        }

        public void setQuote(List<DataItem> quote) {
            this.quote = quote;
        }

        public List<DataItem> getArticle() {
            return article;
        }

        public void setArticle(List<DataItem> article) {
            this.article = article;
        }

        public List<DataItem> getMenu() {
            return menu;
        }

        public void setMenu(List<DataItem> menu) {
            this.menu = menu;
        }

        public List<DataItem> getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(List<DataItem> announcement) {
            this.announcement = announcement;
        }
    }

    public static class DataItem implements ITransferType {

        @SerializedName("Tags")
        private String Tags;

        public String getTags() {
            return Tags;
        }

        public void setTags(String tags) {
            Tags = tags;
        }

        @SerializedName("PicUri")
        private String picUri;
        @SerializedName("Title1")
        private String title1;
        @SerializedName("Title2")
        private String title2;
        @SerializedName("SharePicUri")
        private String sharePicUri;
        @SerializedName("ShareTitle")
        private String shareTitle;
        @SerializedName("ShareContent")
        private String shareContent;
        @SerializedName("Url")
        private String url;
        /**
         * transferType and target are ints, so a missing key leaves them at 0. Callers cannot tell
         * that apart from an explicit 0.
         */
        @SerializedName("TransferType")
        private int transferType;
        @SerializedName("Target")
        private int target;
        @SerializedName("GroupId")
        private int groupId;
        @SerializedName("GroupName")
        private String groupName;
        @SerializedName("ActiveDate")
        private String ActiveDate;

        public String getActiveDate() {
            return ActiveDate;
        }

        public void setActiveDate(String activeDate) {
            ActiveDate = activeDate;
        }

        /**
         * feedSettingsId, groupId, tags and the active date are not part of the interface. They
         * are reachable only through a DataItem reference, not through an ITransferType one.
         */
        @SerializedName("FeedSettingsId")
        private int feedSettingsId;

        public int getFeedSettingsId() {
            return feedSettingsId;
        }

        public void setFeedSettingsId(int feedSettingsId) {
            this.feedSettingsId = feedSettingsId;
        }

        @Override
        public String getPicUri() {
            return picUri;
        }

        @Override
        public void setPicUri(String picUri) {
            this.picUri = picUri;
        }

        @Override
        public String getTitle1() {
            return title1;
        }

        @Override
        public void setTitle1(String title1) {
            this.title1 = title1;
        }

        @Override
        public String getTitle2() {
            return title2;
        }

        @Override
        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        @Override
        public String getSharePicUri() {
            return sharePicUri;
        }

        @Override
        public void setSharePicUri(String sharePicUri) {
            this.sharePicUri = sharePicUri;
        }

        @Override
        public String getShareTitle() {
            return shareTitle;
        }

        @Override
        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        @Override
        public String getShareContent() {
            return shareContent;
        }

        @Override
        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int getTransferType() {
            return transferType;
        }

        @Override
        public void setTransferType(int transferType) {
            this.transferType = transferType;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        @Override
        public String getGroupName() {
            return groupName;
        }

        @Override
        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        @Override
        public int getTarget() {
            return target;
        }

        @Override
        public void setTarget(int target) {
            this.target = target;
        }
    }
}
