/*
 * Holds a Message string and a TimeStamp string on top of BaseEntry, with the timestamp kept as
 * text rather than as a number.
 */
package com.ralbevo.vipmobile.phone.app.data;

public class CheckEmailAndMobileData extends BaseEntry {
    private String Message;
    private String TimeStamp;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setTimeStamp(String TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }
}
