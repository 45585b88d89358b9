/*
 * Holds a paged article list response. The outer object carries a status code, message, int
 * timestamp and a Data page; Data carries the total, page index, page size and the list of
 * JsonResult items for that page. JsonResult implements ITransferType with real storage behind
 * each interface property and adds tags, a feed settings id, a group id and an active date string.
 * The nesting uses non-static inner classes three levels deep, so a JsonResult created with new
 * needs an enclosing Data, which in turn needs an enclosing HandpickArticleListData.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.ralbevo.vipmobile.phone.app.able.ITransferType;

import java.util.List;

public class HandpickArticleListData extends BaseEntry{

	private int Code;
	public void setCode(int Code){
	 this.Code=Code;
	}
	public int getCode(){
	 return Code;
	}

	/**
	 * The field shares the name Data with its type. Java resolves the name by context, so Data
	 * Data declares a field of the nested type Data.
	 */
	private Data Data;
	public void setData(Data Data){
		this.Data=Data;
	}
	public Data getData(){
		return Data;
	}

	private String Message;
	public void setMessage(String Message){
	 this.Message=Message;
	}
	public String getMessage(){
	 return Message;
	}

	private int TimeStamp;
	public void setTimeStamp(int TimeStamp){
	 this.TimeStamp=TimeStamp;
	}
	public int getTimeStamp(){
	 return TimeStamp;
	}

	public class Data  extends BaseEntry{

		/**
		 * Total, PageIndex and PageSize are only stored; no page count or last-page test is
		 * derived here. A caller computing one, for example 45 items at 10 per page giving 5
		 * pages, must also guard against a PageSize of 0.
		 */
		private int Total;
		public void setTotal(int Total){
		 this.Total=Total;
		}
		public int getTotal(){
		 return Total;
		}

		private int PageIndex;
		public void setPageIndex(int PageIndex){
		 this.PageIndex=PageIndex;
		}
		public int getPageIndex(){
		 return PageIndex;
		}

		private int PageSize;
		public void setPageSize(int PageSize){
		 this.PageSize=PageSize;
		}
		public int getPageSize(){
		 return PageSize;
		}

		private List<JsonResult> Data;
		public void setData(List<JsonResult> Data){
		 this.Data=Data;
		}
		public List<JsonResult> getData(){
		 return Data;
		}


		/**
		 * Every ITransferType accessor here reads or writes its own field, so a value set through
		 * the interface is returned unchanged, unlike the stub methods in the free-video category
		 * model.
		 */
		public class JsonResult extends BaseEntry implements ITransferType{

			private String Tags;

			public String getTags() {
				return Tags;
			}

			public void setTags(String Tags) {
				this.Tags = Tags;
			}

			private int FeedSettingsId;
			public void setFeedSettingsId(int FeedSettingsId){
			 this.FeedSettingsId=FeedSettingsId;
			}
			public int getFeedSettingsId(){
			 return FeedSettingsId;
			}

			private String PicUri;
			@Override
			public void setPicUri(String PicUri){
			 this.PicUri=PicUri;
			}
			@Override
			public String getPicUri(){
			 return PicUri;
			}

			private String Title1;
			@Override
			public void setTitle1(String Title1){
			 this.Title1=Title1;
			}
			@Override
			public String getTitle1(){
			 return Title1;
			}

			private String Title2;
			@Override
			public void setTitle2(String Title2){
			 this.Title2=Title2;
			}
			@Override
			public String getTitle2(){
			 return Title2;
			}

			private String SharePicUri;
			@Override
			public void setSharePicUri(String SharePicUri){
			 this.SharePicUri=SharePicUri;
			}
			@Override
			public String getSharePicUri(){
			 return SharePicUri;
			}

			private String ShareTitle;
			@Override
			public void setShareTitle(String ShareTitle){
			 this.ShareTitle=ShareTitle;
			}
			@Override
			public String getShareTitle(){
			 return ShareTitle;
			}

			private String ShareContent;
			@Override
			public void setShareContent(String ShareContent){
			 this.ShareContent=ShareContent;
			}
			@Override
			public String getShareContent(){
			 return ShareContent;
			}

			private String Url;
			@Override
			public void setUrl(String Url){
			 this.Url=Url;
			}
			@Override
			public String getUrl(){
			 return Url;
			}

			private int TransferType;
			@Override
			public void setTransferType(int TransferType){
			 this.TransferType=TransferType;
			}
			@Override
			public int getTransferType(){
			 return TransferType;
			}

			private int Target;
			@Override
			public void setTarget(int Target){
			 this.Target=Target;
			}
			@Override
			public int getTarget(){
			 return Target;
			}

			private int GroupId;
			public void setGroupId(int GroupId){
			 this.GroupId=GroupId;
			}
			public int getGroupId(){
			 return GroupId;
			}


			private String GroupName;
			@Override
			public void setGroupName(String GroupName){
				this.GroupName=GroupName;
			}
			@Override
			public String getGroupName(){
				return GroupName;
			}

			private String ActiveDate;
			public void setActiveDate(String ActiveDate){
			 this.ActiveDate=ActiveDate;
			}
			public String getActiveDate(){
			 return ActiveDate;
			}

		}


	}
}
