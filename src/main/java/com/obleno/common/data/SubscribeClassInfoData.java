/*
 * Describes one subscribed class: its point cost, start and end times, session type and status,
 * plus a nested SubscribeClassDetailData. Gson fills it from JSON through the SerializedName keys,
 * and it is passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must stay in the same order, with classDetail written last through its own
 * CREATOR. isEqualData decides whether two instances describe the same class.
 */
package com.obleno.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscribeClassInfoData implements Parcelable {

    @SerializedName("otherAttend")
    private List<String> otherAttend;

    @SerializedName("usePoints")
    private double usePoints;

    @SerializedName("startTime")
    private long startTime;

    @SerializedName("endTime")
    private long endTime;

    @SerializedName("sessionType")
    private int sessionType;

    @SerializedName("sessionStatus")
    private int sessionStatus;

    @SerializedName("classDetail")
    private SubscribeClassDetailData classDetail;


    /**
     * Gson and hand-written code use this constructor. Fields stay at their defaults until they
     * are parsed or set.
     */
    public SubscribeClassInfoData() {
    }

    /**
     * Reads in writeToParcel's order: a double, two longs, two ints, then the nested object.
     * Passing SubscribeClassDetailData's class loader lets readParcelable find that class's
     * CREATOR.
     */
    protected SubscribeClassInfoData(Parcel in) {
        usePoints = in.readDouble();
        startTime = in.readLong();
        endTime = in.readLong();
        sessionType = in.readInt();
        sessionStatus = in.readInt();
        classDetail = in.readParcelable(SubscribeClassDetailData.class.getClassLoader());
    }

    public static final Creator<SubscribeClassInfoData> CREATOR = new Creator<SubscribeClassInfoData>() {
        @Override
        public SubscribeClassInfoData createFromParcel(Parcel in) {
            return new SubscribeClassInfoData(in);
        }

        @Override
        public SubscribeClassInfoData[] newArray(int size) {
            return new SubscribeClassInfoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(usePoints);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(sessionType);
        dest.writeInt(sessionStatus);
        // Writes classDetail with the flags received here. A null classDetail is read back as
        // null.
        dest.writeParcelable(classDetail, flags);
    }

    public List<String> getOtherAttend() {
        return otherAttend;
    }

    public void setOtherAttend(List<String> otherAttend) {
        this.otherAttend = otherAttend;
    }

    public double getUsePoints() {
        return usePoints;
    }

    public void setUsePoints(double usePoints) {
        this.usePoints = usePoints;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public int getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(int sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public SubscribeClassDetailData getClassDetail() {
        return classDetail;
    }

    public void setClassDetail(SubscribeClassDetailData classDetail) {
        this.classDetail = classDetail;
    }

    /**
     * Two instances count as equal only when startTime and sessionType match. Passing null for
     * either argument throws NullPointerException at its first getter call.
     */
    public static boolean isEqualData(SubscribeClassInfoData firstObj, SubscribeClassInfoData secondObj) {
        boolean result = false;
        if (firstObj.getStartTime() == secondObj.getStartTime() &&
                firstObj.getSessionType() == secondObj.getSessionType()) {
            // The lobby check runs only when both instances carry classDetail. For example, start
            // 1000, type 2, lobbySn 5 against start 1000, type 2, lobbySn 6 gives false, but the
            // same pair with either classDetail null gives true.
            if (firstObj.getClassDetail() != null && secondObj.getClassDetail() != null) {
                if (firstObj.getClassDetail().getLobbySn() == secondObj.getClassDetail().getLobbySn()) {
                    result = true;
                }
            } else {
                result = true;
            }
        }
        return result;
    }
}
