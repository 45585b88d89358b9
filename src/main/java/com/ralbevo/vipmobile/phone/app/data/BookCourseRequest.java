/*
 * Holds the fields of a booking request and uses @SerializedName to map each lowercase field to a
 * capitalised JSON key, for example clientSn to ClientSn and courseId to CourseId.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.annotations.SerializedName;

public class BookCourseRequest extends BaseEntry{
    /**
     * Serialisation uses this exact key spelling, CloundCourseDate, so changing the annotation
     * changes the key that is written and read.
     */
    @SerializedName("CloundCourseDate")
    private String cloudCourseDate;

    public String getCloudCourseDate() {
        return cloudCourseDate;
    }

    public void setCloudCourseDate(String cloudCourseDate) {
        this.cloudCourseDate = cloudCourseDate;
    }
    @SerializedName("Fromwhere")
    private String fromwhere;
    @SerializedName("ClientSn")
    private String clientSn;
    /**
     * Because this is a primitive int, Gson always writes CourseId, using 0 when it was never set,
     * while String fields left null are omitted under Gson's default of not serialising nulls.
     */
    @SerializedName("CourseId")
    private int courseId;
    @SerializedName("CourseBrand")
    private String courseBrand;

    public String getFromwhere() {
        return fromwhere;
    }

    public void setFromwhere(String fromwhere) {
        this.fromwhere = fromwhere;
    }

    public String getClientSn() {
        return clientSn;
    }

    public void setClientSn(String ClientSn) {
        this.clientSn = ClientSn;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int CourseId) {
        this.courseId = CourseId;
    }

    public String getCourseBrand() {
        return courseBrand;
    }

    public void setCourseBrand(String CourseBrand) {
        this.courseBrand = CourseBrand;
    }
}
