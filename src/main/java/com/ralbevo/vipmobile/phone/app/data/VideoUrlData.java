package com.ralbevo.vipmobile.phone.app.data;

/**
 * Answer of aftersession/1/getVideoUrl; data is the address of the class video.
 */
public class VideoUrlData extends BaseEntry {

    private String data;

    public String getData() {
        return data;
    }
}
