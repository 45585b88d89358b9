/*
 * Carries the outcome of one class operation (session type, error code and text, success flag,
 * count, start time and messages) and can be passed between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed sequence. The Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence.
 */
package com.obleno.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassResultData implements Parcelable {

    private String sessionType;
    private String errorCode;
    /**
     * The count is kept as a String, so callers must parse it themselves if they need a number.
     */
    private String successCount;
    private boolean isSuccess;
    private String errorDesc;
    private String message;
    private long startTime;
    private String customMsg;//自定义消息

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(String successCount) {
        this.successCount = successCount;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean success) {
        isSuccess = success;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCustomMsg() {
        return customMsg;
    }

    public void setCustomMsg(String customMsg) {
        this.customMsg = customMsg;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor or other special parcel object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field.
        dest.writeString(this.sessionType);
        dest.writeString(this.errorCode);
        dest.writeString(this.successCount);
        // The flag goes out as one byte, 1 for true and 0 for false, and the constructor treats
        // any non-zero byte as true.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.errorDesc);
        // startTime is the only long. Its slot between errorDesc and message must stay the same on
        // the read side, or message and customMsg would be read from the wrong bytes.
        dest.writeLong(this.startTime);
        dest.writeString(this.message);
        dest.writeString(this.customMsg);
    }

    protected ClassResultData(Parcel in) {
        this.sessionType = in.readString();
        this.errorCode = in.readString();
        this.successCount = in.readString();
        this.isSuccess = in.readByte() != 0;
        this.errorDesc = in.readString();
        this.startTime = in.readLong();
        this.message = in.readString();
        this.customMsg = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size arrays of this
     * type, so the field must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ClassResultData> CREATOR = new Parcelable.Creator<ClassResultData>() {
        @Override
        public ClassResultData createFromParcel(Parcel source) {
            return new ClassResultData(source);
        }

        @Override
        public ClassResultData[] newArray(int size) {
            return new ClassResultData[size];
        }
    };
}
