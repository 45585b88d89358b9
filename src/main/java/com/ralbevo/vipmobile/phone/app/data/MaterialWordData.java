/*
 * Serializable holder of a session and material pair, a selected index and a session period, so
 * all four can be passed along as one Serializable value.
 */
package com.ralbevo.vipmobile.phone.app.data;

import java.io.Serializable;

public class MaterialWordData implements Serializable {


    /**
     * Values meant for selectedIndex. Its default of 0 equals SELECTED_MATERIAL.
     */
    public static final int SELECTED_MATERIAL = 0;
    public static final int SELECTED_WORD = 1;

    private String sessionSn;
    private String materialSn;
    private int selectedIndex;
    /**
     * Starts at 45, so callers that never call setSessionPeriod get 45.
     */
    private int sessionPeriod = 45;

    public String getSessionSn() {
        return sessionSn;
    }

    public void setSessionSn(String sessionSn) {
        this.sessionSn = sessionSn;
    }

    public String getMaterialSn() {
        return materialSn;
    }

    public void setMaterialSn(String materialSn) {
        this.materialSn = materialSn;
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSessionPeriod() {
        return sessionPeriod;
    }

    public void setSessionPeriod(int sessionPeriod) {
        this.sessionPeriod = sessionPeriod;
    }
}
