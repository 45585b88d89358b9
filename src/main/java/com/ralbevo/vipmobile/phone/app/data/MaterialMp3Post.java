/*
 * Request body with three fields. Gson writes them under the capitalized names in their
 * SerializedName annotations, such as IsJunior.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.annotations.SerializedName;

public class MaterialMp3Post {

    /**
     * Defaults to true unless setJunior(false) is called.
     */
    @SerializedName("IsJunior")
    private boolean isJunior = true;

    @SerializedName("MaterialId")
    private String materialId;

    /**
     * Left at the int default of 0 unless it is set.
     */
    @SerializedName("SessionPeriod")
    private int sessionPeriod;

    public boolean isJunior() {
        return isJunior;
    }

    public void setJunior(boolean junior) {
        isJunior = junior;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public int getSessionPeriod() {
        return sessionPeriod;
    }

    public void setSessionPeriod(int sessionPeriod) {
        this.sessionPeriod = sessionPeriod;
    }


}
