package com.obleno.common.data;

/**
 * Answer of session/1/viewvideo: the recording of a class and whose it is.
 */
public class ViewVideoData {
	private String fileName;
	private String userSN;

	public String getFileName() {
		return fileName;
	}

	public String getUserSN() {
		return userSN;
	}
}
