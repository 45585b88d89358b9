/*
 * Holds the verification-code call's result, an int code, an int data value, a message and a long
 * timestamp, plus contray and phone strings, all through plain getters and setters with no
 * validation or derived values.
 */
package com.ralbevo.vipmobile.phone.app.data;

public class SendVerificationCodeData extends BaseEntry {
    private int Code;
    /**
     * Data is a bare int here, unlike RegisterData where Data is a nested object.
     */
    private int Data;
    private String Message;
    private long TimeStamp;
    /**
     * contray and phone sit beside the response fields; they hold whatever a setter last stored,
     * or null.
     */
    private String contray;
    private String phone;


    public void setCode(int Code) {
        this.Code = Code;
    }

    public int getCode() {
        return Code;
    }

    public void setData(int Data) {
        this.Data = Data;
    }

    public int getData() {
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContray() {
        return contray;
    }

    public void setContray(String contray) {
        this.contray = contray;
    }
}
