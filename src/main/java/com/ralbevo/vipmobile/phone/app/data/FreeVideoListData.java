/*
 * Holds a free-video list response. The outer object wraps one Data that names a category in three
 * forms (category, categoryEN, categoryLocal), carries a limitation string and holds a list of
 * Videos. Videos extends the shared FreeVideoData type and adds English and local variants of the
 * title and intro, so each list item carries the inherited fields plus these four strings.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.obleno.common.data.FreeVideoData;

import java.util.List;

public class FreeVideoListData extends BaseEntry {

	private Data data;
	public void setData(Data data){
		this.data=data;
	}
	public Data getData(){
		return data;
	}
	public class Data extends BaseEntry{
		private String category;
		public void setCategory(String category){
		 this.category=category;
		}
		public String getCategory(){
		 return category;
		}
		private String limitation;
		public void setLimitation(String limitation){
		 this.limitation=limitation;
		}
		public String getLimitation(){
		 return limitation;
		}
		private String categoryEN;
		public void setCategoryEN(String categoryEN){
		 this.categoryEN=categoryEN;
		}
		public String getCategoryEN(){
		 return categoryEN;
		}
		private String categoryLocal;
		public void setCategoryLocal(String categoryLocal){
		 this.categoryLocal=categoryLocal;
		}
		public String getCategoryLocal(){
		 return categoryLocal;
		}
		/**
		 * getVideos returns the stored list itself, or null if none was set, so an empty list and
		 * a missing list are distinct states.
		 */
		private List<Videos> videos;
		public void setVideos(List<Videos> videos){
		 this.videos=videos;
		}
		public List<Videos> getVideos(){
		 return videos;
		}
	}
	public class Videos extends FreeVideoData{

		private String titleEN;
		public String getTitleEN() {
			return titleEN;
		}
		public void setTitleEN(String titleEN) {
			this.titleEN = titleEN;
		}

		private String introLocal;
		public String getIntroLocal() {
			return introLocal;
		}
		public void setIntroLocal(String introLocal) {
			this.introLocal = introLocal;
		}

		private String titleLocal;
		public String getTitleLocal() {
			return titleLocal;
		}
		public void setTitleLocal(String titleLocal) {
			this.titleLocal = titleLocal;
		}

		private String introEN;
		public String getIntroEN() {
			return introEN;
		}
		public void setIntroEN(String introEN) {
			this.introEN = introEN;
		}
	}
}
