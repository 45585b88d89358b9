/*
 * Carries one device identifier, given at construction and kept in a public field.
 */
package com.ralbevo.vipmobile.phone.app.data;

public class DeviceData extends BaseEntry{

	public DeviceData(String deviceId_){
		deviceId = deviceId_;
	}
	public String deviceId;
	
}
