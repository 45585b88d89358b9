/*
 * Request body for cancelling a cloud course. It names the client, group and course by String ids,
 * which Gson writes under the annotated PascalCase keys.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.annotations.SerializedName;

public class CloudCourseCancelRequest extends BaseEntry {
    @SerializedName("ClientSn")
    private String clientSn;
    @SerializedName("GroupName")
    private String groupName;
    /**
     * ClientCourseId and CourseId are Strings here, while CloudClassInfoData.DataBean holds
     * clientCourseId as an int, so a value taken from there needs String.valueOf: 123 becomes
     * "123".
     */
    @SerializedName("ClientCourseId")
    private String clientCourseId;
    @SerializedName("CourseId")
    private String courseId;

    public String getClientSn() {
        return clientSn;
    }

    public void setClientSn(String clientSn) {
        this.clientSn = clientSn;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getClientCourseId() {
        return clientCourseId;
    }

    public void setClientCourseId(String clientCourseId) {
        this.clientCourseId = clientCourseId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
