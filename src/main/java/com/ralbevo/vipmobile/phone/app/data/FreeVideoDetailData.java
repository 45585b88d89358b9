/*
 * Holds the detail response for one free video. The outer object wraps a single Data whose fields
 * describe the video record: its name, record type, completion status, server numbers and server
 * IP strings, material URL and several status strings. Videos is a second nested type carrying
 * display text in base, English and local variants, plus a name and photo, a thumbnail and a
 * creation value. Both nested types are non-static inner classes, filled only through their
 * setters, with no checks or derived values.
 */
package com.ralbevo.vipmobile.phone.app.data;

public class FreeVideoDetailData extends BaseEntry{

	private Data data;
	public void setData(Data data){
		this.data=data;
	}
	public Data getData(){
		return data;
	}

	/**
	 * Title and intro each come in several forms (titleEn, titleEN and titleLocal; intro, introEN
	 * and introLocal), all stored independently. Choosing which one to display is left to the
	 * caller.
	 */
	public class Videos extends BaseEntry{
		private String titleEn;
		public void setTitleEn(String titleEn){
		 this.titleEn=titleEn;
		}
		public String getTitleEn(){
		 return titleEn;
		}
		/**
		 * titleEN and titleEn differ only in letter case and are separate fields, so each must be
		 * set and read through its own accessors.
		 */
		private String titleEN;
		public void setTitleEN(String titleEN){
		 this.titleEN=titleEN;
		}
		public String getTitleEN(){
		 return titleEN;
		}

		private String title;
		public void setTitle(String title){
		 this.title=title;
		}
		public String getTitle(){
		 return title;
		}
		private String introLocal;
		public void setIntroLocal(String introLocal){
		 this.introLocal=introLocal;
		}
		public String getIntroLocal(){
		 return introLocal;
		}
		private String filename;
		public void setFilename(String filename){
		 this.filename=filename;
		}
		public String getFilename(){
		 return filename;
		}
		private String consultPhoto;
		public void setConsultPhoto(String consultPhoto){
		 this.consultPhoto=consultPhoto;
		}
		public String getConsultPhoto(){
		 return consultPhoto;
		}
		private String intro;
		public void setIntro(String intro){
		 this.intro=intro;
		}
		public String getIntro(){
		 return intro;
		}
		private String titleLocal;
		public void setTitleLocal(String titleLocal){
		 this.titleLocal=titleLocal;
		}
		public String getTitleLocal(){
		 return titleLocal;
		}
		private String consultName;
		public void setConsultName(String consultName){
		 this.consultName=consultName;
		}
		public String getConsultName(){
		 return consultName;
		}
		private String introEN;
		public void setIntroEN(String introEN){
		 this.introEN=introEN;
		}
		public String getIntroEN(){
		 return introEN;
		}
		private String thumbnail;
		public void setThumbnail(String thumbnail){
		 this.thumbnail=thumbnail;
		}
		public String getThumbnail(){
		 return thumbnail;
		}
		/**
		 * createAt is held as an int, so a value beyond the 32-bit signed range cannot be
		 * represented here.
		 */
		private int createAt;
		public void setCreateAt(int createAt){
		 this.createAt=createAt;
		}
		public int getCreateAt(){
		 return createAt;
		}
	}
	public class Data extends BaseEntry{
		private String videoName;
		public void setVideoName(String videoName){
		 this.videoName=videoName;
		}
		public String getVideoName(){
		 return videoName;
		}
		private String recordType;
		public void setRecordType(String recordType){
		 this.recordType=recordType;
		}
		public String getRecordType(){
		 return recordType;
		}
		private String compStatus;
		public void setCompStatus(String compStatus){
		 this.compStatus=compStatus;
		}
		public String getCompStatus(){
		 return compStatus;
		}

		/**
		 * Server identity is kept twice: origServer and server as ints, and origServerIP and
		 * serverIP as strings. Nothing here keeps the number and the IP of a pair in step.
		 */
		private int origServer;
		public void setOrigServer(int origServer){
		 this.origServer=origServer;
		}
		public int getOrigServer(){
		 return origServer;
		}
		/**
		 * isInternal, like valid, backupSuccess and compStatus, is a String rather than a boolean.
		 * Callers compare its text and must handle null when the field was never set.
		 */
		private String isInternal;
		public void setIsInternal(String isInternal){
		 this.isInternal=isInternal;
		}
		public String getIsInternal(){
		 return isInternal;
		}
		private int blockBanner;
		public void setBlockBanner(int blockBanner){
		 this.blockBanner=blockBanner;
		}
		public int getBlockBanner(){
		 return blockBanner;
		}
		private String serverIP;
		public void setServerIP(String serverIP){
		 this.serverIP=serverIP;
		}
		public String getServerIP(){
		 return serverIP;
		}
		private int server;
		public void setServer(int server){
		 this.server=server;
		}
		public int getServer(){
		 return server;
		}
		private String origServerIP;
		public void setOrigServerIP(String origServerIP){
		 this.origServerIP=origServerIP;
		}
		public String getOrigServerIP(){
		 return origServerIP;
		}
		private String valid;
		public void setValid(String valid){
		 this.valid=valid;
		}
		public String getValid(){
		 return valid;
		}

		private String materialUrl;
		public void setMaterialUrl(String materialUrl){
		 this.materialUrl=materialUrl;
		}
		public String getMaterialUrl(){
		 return materialUrl;
		}

		private String backupSuccess;
		public void setBackupSuccess(String backupSuccess){
		 this.backupSuccess=backupSuccess;
		}
		public String getBackupSuccess(){
		 return backupSuccess;
		}
		private String compStatusLogo;
		public void setCompStatusLogo(String compStatusLogo){
		 this.compStatusLogo=compStatusLogo;
		}
		public String getCompStatusLogo(){
		 return compStatusLogo;
		}
		private String randStr;
		public void setRandStr(String randStr){
		 this.randStr=randStr;
		}
		public String getRandStr(){
		 return randStr;
		}
	}
}
