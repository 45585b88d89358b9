/*
 * Pairs a settable int session type with a settable String session value.
 */
package com.ralbevo.vipmobile.phone.app.able;

public interface ISessionType {

    int getSessionType();

    void setSessionType(int session_Type);

    String getSessionValue();

    void setSessionValue(String mSessionValue);
}
