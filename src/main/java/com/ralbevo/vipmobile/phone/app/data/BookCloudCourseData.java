package com.ralbevo.vipmobile.phone.app.data;

/**
 * Answer of the cloud course sign-up (GreenDay); Code 100000 means signed up.
 */
public class BookCloudCourseData extends BaseEntry {

    private int Code;

    public int getCode() {
        return Code;
    }
}
