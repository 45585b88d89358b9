/*
 * Plain holder of a session serial plus a consultant's name and image reference. It has no
 * serialization annotations, so any Gson mapping uses the lower-camel field names sessionSn,
 * consultantName and consultantImg as keys. Every field stays null until its setter is called.
 */
package com.ralbevo.vipmobile.phone.app.data;

public class ConsultantFeedbackBodyData extends BaseEntry {

	private String sessionSn;
	private String consultantName;
	private String consultantImg;

	public String getSessionSn() {
		return sessionSn;
	}

	public void setSessionSn(String sessionSn) {
		this.sessionSn = sessionSn;
	}

	public String getConsultantName() {
		return consultantName;
	}

	public void setConsultantName(String consultantName) {
		this.consultantName = consultantName;
	}

	public String getConsultantImg() {
		return consultantImg;
	}

	public void setConsultantImg(String consultantImg) {
		this.consultantImg = consultantImg;
	}
}
