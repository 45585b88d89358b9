/*
 * Request body asking for course categories by brand and type. Both are ints and are sent as 0
 * when their setters are never called.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.annotations.SerializedName;

public class CloudCourseCategoryRequest extends BaseEntry {

    @SerializedName("CourseBrand")
    private int courseBrand;
    @SerializedName("Type")
    private int type;

    public int getCourseBrand() {
        return courseBrand;
    }

    public void setCourseBrand(int courseBrand) {
        this.courseBrand = courseBrand;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
