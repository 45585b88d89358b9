/*
 * Request body for entering a cloud course. It carries the course date, an origin tag, the client
 * id, the course id and the brand under Gson-annotated keys.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.annotations.SerializedName;

public class CloudCourseEnterRequest extends BaseEntry {
    /**
     * The JSON key is spelled CloundCourseDate, while the field is cloudCourseDate. The annotation
     * sets the wire name, so the field can be renamed, but the key string must stay exactly as
     * written.
     */
    @SerializedName("CloundCourseDate")
    private String cloudCourseDate;
    @SerializedName("Fromwhere")
    private String fromwhere;
    @SerializedName("ClientSn")
    private String clientSn;
    /**
     * courseId and courseBrand are ints, so they are sent as 0 if never set.
     */
    @SerializedName("CourseId")
    private int courseId;
    @SerializedName("CourseBrand")
    private int courseBrand;

    public String getCloudCourseDate() {
        return cloudCourseDate;
    }

    public void setCloudCourseDate(String cloudCourseDate) {
        this.cloudCourseDate = cloudCourseDate;
    }

    public String getFromwhere() {
        return fromwhere;
    }

    public void setFromwhere(String fromwhere) {
        this.fromwhere = fromwhere;
    }

    public String getClientSn() {
        return clientSn;
    }

    public void setClientSn(String clientSn) {
        this.clientSn = clientSn;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseBrand() {
        return courseBrand;
    }

    public void setCourseBrand(int courseBrand) {
        this.courseBrand = courseBrand;
    }
}
