/*
 * Models consultant feedback as a list of Data entries, each pairing a free-text message with a
 * FeedbackScore that groups five scored categories. Every category class has the same shape: a
 * description string and an int value. Every nested class here is a non-static inner class, so
 * building one by hand needs an enclosing instance, as in outer.new Data(). Nothing links the
 * parts until their setters are called, so each reference stays null until then.
 */
package com.ralbevo.vipmobile.phone.app.data;

import java.util.List;

public class ConsultantFeedbackData extends BaseEntry {
	/**
	 * Stays null until setData is called, and the list passed in is stored as given rather than
	 * copied.
	 */
	private List<Data> data;

	public void setData(List<Data> data) {
		this.data = data;
	}

	public List<Data> getData() {
		return this.data;
	}

	/**
	 * Pronunciation, Creativity, Comprehension, Participation and Facility differ only in name.
	 * The int value defaults to 0 when never set, which reads the same as a real score of 0.
	 */
	public class Pronunciation extends BaseEntry {
		private String descript;
		private int value;

		public void setDescript(String descript) {
			this.descript = descript;
		}

		public String getDescript() {
			return this.descript;
		}

		public void setValue(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}

	public class Creativity extends BaseEntry {
		private String descript;
		private int value;

		public void setDescript(String descript) {
			this.descript = descript;
		}

		public String getDescript() {
			return this.descript;
		}

		public void setValue(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}

	public class Comprehension extends BaseEntry {
		private String descript;
		private int value;

		public void setDescript(String descript) {
			this.descript = descript;
		}

		public String getDescript() {
			return this.descript;
		}

		public void setValue(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}

	public class Participation extends BaseEntry {
		private String descript;
		private int value;

		public void setDescript(String descript) {
			this.descript = descript;
		}

		public String getDescript() {
			return this.descript;
		}

		public void setValue(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}

	public class Facility extends BaseEntry {
		private String descript;
		private int value;

		public void setDescript(String descript) {
			this.descript = descript;
		}

		public String getDescript() {
			return this.descript;
		}

		public void setValue(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}

	/**
	 * Holds one reference per category, and any category whose setter is never called comes back
	 * null from its getter.
	 */
	public class FeedbackScore extends BaseEntry {
		private Pronunciation pronunciation;
		private Creativity creativity;
		private Comprehension comprehension;
		private Participation participation;
		private Facility facility;

		public void setPronunciation(Pronunciation pronunciation) {
			this.pronunciation = pronunciation;
		}

		public Pronunciation getPronunciation() {
			return this.pronunciation;
		}

		public void setCreativity(Creativity creativity) {
			this.creativity = creativity;
		}

		public Creativity getCreativity() {
			return this.creativity;
		}

		public void setComprehension(Comprehension comprehension) {
			this.comprehension = comprehension;
		}

		public Comprehension getComprehension() {
			return this.comprehension;
		}

		public void setParticipation(Participation participation) {
			this.participation = participation;
		}

		public Participation getParticipation() {
			return this.participation;
		}

		public void setFacility(Facility facility) {
			this.facility = facility;
		}

		public Facility getFacility() {
			return this.facility;
		}
	}

	public class Data extends BaseEntry {
		private String FeedbackMSG;
		/**
		 * The field shares its name with the FeedbackScore type. In an expression inside Data the
		 * simple name resolves to the field, while in a type position it still means the type.
		 */
		private FeedbackScore FeedbackScore;

		public void setFeedbackMSG(String FeedbackMSG) {
			this.FeedbackMSG = FeedbackMSG;
		}

		public String getFeedbackMSG() {
			return this.FeedbackMSG;
		}

		public void setFeedbackScore(FeedbackScore FeedbackScore) {
			this.FeedbackScore = FeedbackScore;
		}

		public FeedbackScore getFeedbackScore() {
			return this.FeedbackScore;
		}
	}
}
