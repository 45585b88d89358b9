/*
 * Callback that receives one JSON object for each call of addItMsg.
 */
package com.ralbevo.vipmobile.phone.app.business.sessionroom.tm.listener;

import org.json.JSONObject;

public interface ITDataListener {
    void addItMsg(JSONObject obj);
}
