package com.ralbevo.vipmobile.phone.app.flux;

import com.ralbevo.vipmobile.phone.app.data.ErrorCode;

/**
 * getData reads this class's own field, which the constructor sets along with the base-class data.
 */
public class UIChangeEvent extends BaseStoreChangeEvent {
    public static final String EVENT_UI_LOADING = "event_ui_loading";
    public static final String EVENT_UI_LOADING_NO_CANCEL = "event_ui_loading_no_cancel";
    public static final String EVENT_UI_SUCCESS = "event_ui_success";
    public static final String EVENT_UI_FAILURE = "event_ui_failure";

    /**
     * Holds the ErrorCode given to the constructor or to setData.
     */
    private ErrorCode data;

    public ErrorCode getData() {
        return data;
    }

    public void setData(ErrorCode data) {
        this.data = data;
    }

    public UIChangeEvent(String status) {
        this(status, null);
    }

    public UIChangeEvent(String status, ErrorCode data) {
        super(status, data);
        this.data = data;
    }
}
