package com.ralbevo.vipmobile.phone.app.data;

import com.selmelia.business.databean.GreenDayBodyInit;

/**
 * JSON body of the GreenDay calls. The values every call carries (Language, Brand, Platform,
 * Device, Version, DeviceID) come from GreenDayBodyInit; the bodies of single calls extend this.
 */
public class GreenDayBody extends GreenDayBodyInit {

    public String account;
    public String password;
    private String CloudCourse;

    public GreenDayBody() {
    }

    /**
     * Used by the bodies that name their own ClientSn; the common values are the same as above.
     */
    public GreenDayBody(boolean init) {
    }

    public void setCloudCourse(String cloudCourse) {
        CloudCourse = cloudCourse;
    }
}
