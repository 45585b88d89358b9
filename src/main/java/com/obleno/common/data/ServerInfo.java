/*
 * Plain holder for three server address strings, the console host and the relay and KMS addresses,
 * carried by EnterData; it has no logic beyond getters and setters.
 */
package com.obleno.common.data;

public class ServerInfo {
	private String consoleHost;	// Console網址 
	private String relayIP;		// Relay
	private String kmsIP;		// KMS

	public String getConsoleHost() {
		return consoleHost;
	}
	public void setConsoleHost(String consoleHost) {
		this.consoleHost = consoleHost;
	}
	public String getRelayIP() {
		return relayIP;
	}
	public void setRelayIP(String relayIP) {
		this.relayIP = relayIP;
	}
	public String getKmsIP() {
		return kmsIP;
	}
	public void setKmsIP(String kmsIP) {
		this.kmsIP = kmsIP;
	}
}
