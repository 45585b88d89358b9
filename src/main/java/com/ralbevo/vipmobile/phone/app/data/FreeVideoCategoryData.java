/*
 * Holds a free-video category response. The outer object wraps one Data, and Data holds a list of
 * CategoryInfo entries plus a session banner URL and a background colour code. CategoryInfo stores
 * its own title, index, banner, icon and colour fields and also implements ITransferType, but
 * every interface method there is a fixed stub: getters return 0 or null and setters drop their
 * argument. Data and CategoryInfo are non-static inner classes, so constructing one with new needs
 * an enclosing FreeVideoCategoryData instance.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.ralbevo.vipmobile.phone.app.able.ITransferType;

import java.util.List;

public class FreeVideoCategoryData extends BaseEntry {

	private Data data;
	public void setData(Data data){
		this.data=data;
	}
	public Data getData(){
		return data;
	}

	/**
	 * Each field is a plain holder with no checks. If no list was set, getCategoryInfo returns
	 * null, so callers must test for it before iterating.
	 */
	public class Data extends BaseEntry{
		private List<CategoryInfo> categoryInfo;
		public void setCategoryInfo(List<CategoryInfo> categoryInfo){
		 this.categoryInfo=categoryInfo;
		}
		public List<CategoryInfo> getCategoryInfo(){
		 return categoryInfo;
		}

		private String sessionBannerUrl;
		public void setSessionBannerUrl(String sessionBannerUrl){
		 this.sessionBannerUrl=sessionBannerUrl;
		}
		public String getSessionBannerUrl(){
		 return sessionBannerUrl;
		}

		private String bgColorCode;
		public void setBgColorCode(String bgColorCode){
		 this.bgColorCode=bgColorCode;
		}
		public String getBgColorCode(){
		 return bgColorCode;
		}

	}

	/**
	 * The category's own data is reachable only through its specific getters such as getTitle and
	 * getBannerUrl. Code that treats it as an ITransferType gets null or 0 for every interface
	 * property.
	 */
	public class CategoryInfo implements ITransferType{
		private String titleEn;
		public void setTitleEn(String titleEn){
		 this.titleEn=titleEn;
		}
		public String getTitleEn(){
		 return titleEn;
		}
		private int index;
		public void setIndex(int index){
		 this.index=index;
		}
		public int getIndex(){
		 return index;
		}

		private String title;
		public void setTitle(String title){
		 this.title=title;
		}
		public String getTitle(){
		 return title;
		}

		private String bannerUrl;
		public void setBannerUrl(String bannerUrl){
		 this.bannerUrl=bannerUrl;
		}
		public String getBannerUrl(){
		 return bannerUrl;
		}

		/**
		 * titleEN is a separate field from titleEn above and differs only in letter case. A value
		 * set with setTitleEn is not returned by getTitleEN.
		 */
		private String titleEN;
		public void setTitleEN(String titleEN){
		 this.titleEN=titleEN;
		}
		public String getTitleEN(){
		 return titleEN;
		}

		private String iconUrl;
		public void setIconUrl(String iconUrl){
		 this.iconUrl=iconUrl;
		}
		public String getIconUrl(){
		 return iconUrl;
		}

		private String textColorCode;
		public void setTextColorCode(String textColorCode){
		 this.textColorCode=textColorCode;
		}
		public String getTextColorCode(){
		 return textColorCode;
		}

		private String titleLocal;
		public void setTitleLocal(String titleLocal){
		 this.titleLocal=titleLocal;
		}
		public String getTitleLocal(){
		 return titleLocal;
		}
		@Override
		public int getTransferType() {
			return 0;
		}
		/**
		 * The interface setters keep nothing: after setTransferType(3), getTransferType still
		 * returns 0.
		 */
		@Override
		public void setTransferType(int TransferType) {

		}
		@Override
		public String getUrl() {
			return null;
		}
		@Override
		public void setUrl(String Url) {

		}
		@Override
		public String getPicUri() {
			return null;
		}
		@Override
		public void setPicUri(String PicUri) {

		}
		@Override
		public String getTitle1() {
			return null;
		}
		@Override
		public void setTitle2(String Title2) {

		}
		@Override
		public String getTitle2() {
			return null;
		}
		@Override
		public void setTitle1(String Title2) {

		}
		@Override
		public String getSharePicUri() {
			return null;
		}
		@Override
		public void setSharePicUri(String SharePicUri) {

		}
		@Override
		public String getShareTitle() {
			return null;
		}
		@Override
		public void setShareTitle(String ShareTitle) {

		}
		@Override
		public String getShareContent() {
			return null;
		}
		@Override
		public void setShareContent(String ShareContent) {

		}
		@Override
		public String getGroupName() {
			return null;
		}
		@Override
		public void setGroupName(String GroupName) {

		}
		@Override
		public int getTarget() {
			return 0;
		}
		@Override
		public void setTarget(int Target) {

		}

	}

}
