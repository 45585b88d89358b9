package com.obleno.common.data;

/**
 * A free lecture recording. Its filename ends in "_" and the session number.
 */
public class FreeVideoData {
	private String consultName;
	private String filename;
	private String thumbnail;

	public String getConsultName() {
		return consultName;
	}

	public String getFilename() {
		return filename;
	}

	public String getThumbnail() {
		return thumbnail;
	}
}
