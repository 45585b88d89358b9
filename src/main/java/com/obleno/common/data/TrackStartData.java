/*
 * Holds a debug flag, API host, APK link, main video string and an upgrade mode, with three named
 * constants for that mode.
 */
package com.obleno.common.data;

public class TrackStartData {
    public final static int NO_UPDATE = 0;
    public final static int SUGGEST_UPDATE = 1;
    public final static int ENFORCE_UPDATE = 2;

    /**
     * Fields are package-private, so classes in this package can read and write them without the
     * accessors.
     */
    boolean debugMode;
    String apiHost;
    String apkLink;
    String mainVideo;
    /**
     * Reads 0, the NO_UPDATE value, until set. setUpgradeMode accepts any int, and nothing limits
     * it to the three constants.
     */
    int upgradeMode;

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public String getApkLink() {
        return apkLink;
    }

    public void setApkLink(String apkLink) {
        this.apkLink = apkLink;
    }

    public String getMainVideo() {
        return mainVideo;
    }

    public void setMainVideo(String mainVideo) {
        this.mainVideo = mainVideo;
    }

    public int getUpgradeMode() {
        return upgradeMode;
    }

    public void setUpgradeMode(int upgradeMode) {
        this.upgradeMode = upgradeMode;
    }


    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }

    public String getApiHost() {
        return apiHost;
    }
}
