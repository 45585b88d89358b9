/*
 * Request body that extends GreenDayBody with one string field, tutormeetHost, set and read
 * through plain accessors.
 */
package com.ralbevo.vipmobile.phone.app.data;

public class PostAppConfig extends GreenDayBody {

    /**
     * tutormeetHost : string
     */

    private String tutormeetHost;

    public String getTutormeetHost() {
        return tutormeetHost;
    }

    public void setTutormeetHost(String tutormeetHost) {
        this.tutormeetHost = tutormeetHost;
    }

}
