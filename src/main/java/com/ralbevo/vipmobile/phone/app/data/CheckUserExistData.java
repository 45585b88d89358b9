/*
 * Holds a result code, a Data string, a message and a long TimeStamp on top of BaseEntry.
 */
package com.ralbevo.vipmobile.phone.app.data;

public class CheckUserExistData extends BaseEntry {


    /**
     * Code is a primitive int that defaults to 0, and Data is a plain String here, whereas
     * AppConfigData reads the same key into a nested object.
     */
    private int Code;
    private String Data;
    private String Message;
    private long TimeStamp;

    public void setCode(int Code) {
        this.Code = Code;
    }

    public int getCode() {
        return Code;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getData() {
        return Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setTimeStamp(long TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public long getTimeStamp() {
        return TimeStamp;
    }
}
