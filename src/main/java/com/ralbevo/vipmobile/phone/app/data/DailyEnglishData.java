/*
 * Maps a paged response in which an outer envelope with a code, message and time stamp wraps a
 * Data page. The page holds Total, PageIndex, PageSize and a list of JsonResult items. Each
 * JsonResult carries a picture, titles, share text, a link and an activation date as plain
 * strings. It implements ITransferType with fixed answers: transfer type 0, target 0, group name
 * null, and setters that discard their input.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.ralbevo.vipmobile.phone.app.able.ITransferType;

import java.util.List;

public class DailyEnglishData extends BaseEntry {

	private int Code;
	/**
	 * Qualified as DailyEnglishData.Data because the field itself is also named Data.
	 */
	private DailyEnglishData.Data Data;
	private String Message;
	private int TimeStamp;

	public void setCode(int Code) {
		this.Code = Code;
	}

	public int getCode() {
		return this.Code;
	}

	public void setData(DailyEnglishData.Data Data) {
		this.Data = Data;
	}

	public DailyEnglishData.Data getData() {
		return this.Data;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public String getMessage() {
		return this.Message;
	}

	public void setTimeStamp(int TimeStamp) {
		this.TimeStamp = TimeStamp;
	}

	public int getTimeStamp() {
		return this.TimeStamp;
	}

	/**
	 * Non-static inner class, so a hand-built page needs an enclosing DailyEnglishData instance.
	 */
	public class Data extends BaseEntry {
		private int Total;
		private int PageIndex;
		private int PageSize;
		/**
		 * Data.JsonResult still names the nested type even though this field is called Data,
		 * because a qualified name in a type position resolves to a type.
		 */
		private List<Data.JsonResult> Data;

		public void setTotal(int Total) {
			this.Total = Total;
		}

		public int getTotal() {
			return this.Total;
		}

		public void setPageIndex(int PageIndex) {
			this.PageIndex = PageIndex;
		}

		public int getPageIndex() {
			return this.PageIndex;
		}

		public void setPageSize(int PageSize) {
			this.PageSize = PageSize;
		}

		public int getPageSize() {
			return this.PageSize;
		}

		public void setData(List<Data.JsonResult> Data) {
			this.Data = Data;
		}

		public List<Data.JsonResult> getData() {
			return this.Data;
		}

		public class JsonResult extends BaseEntry implements ITransferType{

			private String PicUri;
			private String Title1;
			private String Title2;
			private String SharePicUri;
			private int FeedSettingsId;
			private String ShareTitle;
			private String ShareContent;
			private String Url;
			/**
			 * Kept as the raw string; nothing here parses it into a date.
			 */
			private String ActiveDate;

			public void setFeedSettingsId(int FeedSettingsId) {
				this.FeedSettingsId = FeedSettingsId;
			}

			public int getFeedSettingsId() {
				return this.FeedSettingsId;
			}

			public void setPicUri(String PicUri) {
				this.PicUri = PicUri;
			}

			public String getPicUri() {
				return this.PicUri;
			}

			public void setTitle1(String Title1) {
				this.Title1 = Title1;
			}

			public String getTitle1() {
				return this.Title1;
			}

			public void setTitle2(String Title2) {
				this.Title2 = Title2;
			}

			public String getTitle2() {
				return this.Title2;
			}

			public void setSharePicUri(String SharePicUri) {
				this.SharePicUri = SharePicUri;
			}

			public String getSharePicUri() {
				return this.SharePicUri;
			}

			public void setShareTitle(String ShareTitle) {
				this.ShareTitle = ShareTitle;
			}

			public String getShareTitle() {
				return this.ShareTitle;
			}

			public void setShareContent(String ShareContent) {
				this.ShareContent = ShareContent;
			}

			public String getShareContent() {
				return this.ShareContent;
			}

			public void setUrl(String Url) {
				this.Url = Url;
			}

			public String getUrl() {
				return this.Url;
			}

			public void setActiveDate(String ActiveDate) {
				this.ActiveDate = ActiveDate;
			}

			public String getActiveDate() {
				return this.ActiveDate;
			}

			/**
			 * Always 0 whatever setTransferType received, since that setter stores nothing.
			 */
			@Override
			public int getTransferType() {
				return 0;
			}

			@Override
			public void setTransferType(int transferType) {
			}

			/**
			 * Always null, so a caller reading the group name has to handle null.
			 */
			@Override
			public String getGroupName() {
				return null;
			}

			@Override
			public void setGroupName(String groupName) {
			}

			@Override
			public int getTarget() {
				return 0;
			}

			/**
			 * Ignores its argument, so getTarget keeps returning 0.
			 */
			@Override
			public void setTarget(int target) {
			}
		}

	}

}
