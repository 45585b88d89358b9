/*
 * Holds the four values of a cancellation request and, unlike most classes here, does not extend
 * BaseEntry.
 */
package com.ralbevo.vipmobile.phone.app.data;

public class CancelCourseSerializeData {
    /**
     * Here lobbySn is an int and startTime a String, while BookedCoursDataConverted.Data holds
     * lobbySn as a String and startTime as a long, so filling this from a booked entry requires
     * converting both.
     */
    private int lobbySn;
    private int sessionType;
    private String startTime;
    private String clientSn;

    public int getLobbySn() {
        return lobbySn;
    }

    public void setLobbySn(int lobbySn) {
        this.lobbySn = lobbySn;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getClientSn() {
        return clientSn;
    }

    public void setClientSn(String clientSn) {
        this.clientSn = clientSn;
    }
}
