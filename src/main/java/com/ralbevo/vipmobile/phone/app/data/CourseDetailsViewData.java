/*
 * Holds the fields shown for one course session: titles, level bounds, consultant names and
 * images, score, type, identifiers, timing and completion state. Besides plain getters and setters
 * it derives three display values: the start time as HH:mm, the consultant's full name, and a
 * level range that depends on sessionTypeSn. Those derived values read the fields at call time, so
 * the setters must run before them for the output to reflect loaded data.
 */
package com.ralbevo.vipmobile.phone.app.data;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CourseDetailsViewData extends BaseEntry {

	private String sessionTitleEN;

	private String sessionMaxLevel;

	private String sessionMinLevel;

	private String attend;

	/**
	 * Read as milliseconds since the epoch, since getSessionTimeToString passes it straight to new
	 * Date(long).
	 */
	private long sessionBeginDateTS;

	private String sessionTitleLocal;

	private String materialImg;

	private String consultantImg;

	/**
	 * firstName and lastName start as empty strings, so getFullName yields a single space rather
	 * than the text null when neither is set.
	 */
	private String firstName = "";

	private String lastName = "";

	/**
	 * Primitive double, so an unset score reads as 0.0.
	 */
	private double score;

	private String sessionTypeLocal;

	private int sessionTypeSn; // types up to 6 have no level string

	private String sessionSn;

	private int consultantSn;

	private boolean canSetRating;

	private String materialSn;

	private long sessionEndDateTS; //会话真实结束时间

	private int completeStatus; //会话是否完成标识
	private int lobbySn;

	private int sessionPeriod; //会话时长

	/**
	 * Builds a new SimpleDateFormat on each call and formats in the default time zone. For
	 * example, a stamp of 0 gives 00:00 under UTC and 08:00 under UTC+8.
	 */
	public String getSessionTimeToString() {
		String str = null;
		SimpleDateFormat sfd = new SimpleDateFormat("HH:mm");
		Date date = new Date(this.sessionBeginDateTS);
		str = sfd.format(date);
		return str;
	}

	public String getSessionMaxLevel() {
		return sessionMaxLevel;
	}

	public void setSessionMaxLevel(String sessionMaxLevel) {
		this.sessionMaxLevel = sessionMaxLevel;
	}

	public String getSessionMinLevel() {
		return sessionMinLevel;
	}

	public void setSessionMinLevel(String sessionMinLevel) {
		this.sessionMinLevel = sessionMinLevel;
	}

	// 用户是否参与该课程
	public String getAttend() {
		return attend;
	}

	public void setAttend(String attend) {
		this.attend = attend;
	}

	public void setSessionBeginDateTS(long sessionBeginDateTS) {
		this.sessionBeginDateTS = sessionBeginDateTS;
	}

	public long getSessionBeginDateTS() {
		return sessionBeginDateTS;
	}

	public String getSessionTitleEN() {
		return sessionTitleEN;
	}

	public void setSessionTitleEN(String sessionTitleEN) {
		this.sessionTitleEN = sessionTitleEN;
	}

	public String getSessionTitleLocal() {
		return sessionTitleLocal;
	}

	public void setSessionTitleLocal(String sessionTitleLocal) {
		this.sessionTitleLocal = sessionTitleLocal;
	}

	public String getMaterialImg() {
		return materialImg;
	}

	public void setMaterialImg(String materialImg) {
		this.materialImg = materialImg;
	}

	public String getConsultantImg() {
		return consultantImg;
	}

	public void setConsultantImg(String consultantImg) {
		this.consultantImg = consultantImg;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * Joins the two parts with one space, so first name A and last name B give A B. A part set to
	 * null shows as the text null.
	 */
	public String getFullName() {
		return firstName + " " + lastName;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public String getSessionTypeLocal() {
		return sessionTypeLocal;
	}

	public void setSessionTypeLocal(String sessionTypeLocal) {
		this.sessionTypeLocal = sessionTypeLocal;
	}

	/**
	 * Returns null for types 6 and below. Otherwise it returns a single level when both bounds
	 * match (min 3 and max 3 give 3) or a dashed range (min 3 and max 5 give 3 - 5).
	 * sessionMinLevel must be non-null once sessionTypeSn exceeds 6, because equals is called on
	 * it.
	 */
	public String sessionLevelString() {
		if (sessionTypeSn <= 6)
			return null;

		if (sessionMinLevel.equals(sessionMaxLevel))
			return sessionMinLevel;
		return sessionMinLevel + " - " + sessionMaxLevel;
	}

	public void setSessionTypeSn(int sessionTypeSn) {
		this.sessionTypeSn = sessionTypeSn;
	}

	public int getSessionTypeSn() {
		return this.sessionTypeSn;
	}

	public String getSessionSn() {
		return this.sessionSn;
	}

	public void setSessionSn(String sessionSn) {
		this.sessionSn = sessionSn;
	}

	public int getConsultantSn() {
		return this.consultantSn;
	}

	public void setConsultantSn(int consultantSn) {
		this.consultantSn = consultantSn;
	}

	public boolean getCanSetRating() {
		return canSetRating;
	}

	public void setCanSetRating(boolean canSetRating) {
		this.canSetRating = canSetRating;
	}

	public long getSessionEndDateTS() {
		return sessionEndDateTS;
	}

	public void setSessionEndDateTS(long sessionEndDateTS) {
		this.sessionEndDateTS = sessionEndDateTS;
	}

	public String getMaterialSn() {
		return materialSn;
	}

	public void setMaterialSn(String materialSn) {
		this.materialSn = materialSn;
	}

	public int getCompleteStatus() {
		return completeStatus;
	}

	public void setCompleteStatus(int completeStatus) {
		this.completeStatus = completeStatus;
	}

	public int getLobbySn() {
		return lobbySn;
	}

	public void setLobbySn(int lobbySn) {
		this.lobbySn = lobbySn;
	}

	public int getSessionPeriod() {
		return sessionPeriod;
	}

	public void setSessionPeriod(int sessionPeriod_) {
		this.sessionPeriod = sessionPeriod_;
	}
}
