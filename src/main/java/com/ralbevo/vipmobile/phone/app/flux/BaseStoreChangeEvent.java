/*
 * Event a Store posts to its subscribers: a public status string compared against constants such
 * as EVENT_UI_INIT, plus an optional ErrorCode that the one-argument constructor leaves null.
 */
package com.ralbevo.vipmobile.phone.app.flux;

import com.ralbevo.vipmobile.phone.app.data.ErrorCode;

public class BaseStoreChangeEvent {
    public String status;

    public static final String EVENT_UI_INIT = "event_ui_init";//onCreate
    public static final String EVENT_SUCCESS = "event_success";
    public static final String EVENT_SUCCESS_EDIT = "event_success_edit";

    public ErrorCode data;

    public BaseStoreChangeEvent(String status) {
        this(status, null);
    }

    public BaseStoreChangeEvent(String status, ErrorCode data) {
        this.data = data;
        this.status = status;
    }
}
