/*
 * Store that turns the generic UI actions (init, loading, loading without cancel, success,
 * failure) into UIChangeEvent objects and posts all but init to the objects registered on it. For
 * a failure it keeps the ErrorCode in a field that getData exposes and picks a need-login,
 * error-carrying or plain failure status. Action types with no case leave the current event
 * unchanged.
 */
package com.ralbevo.vipmobile.phone.app.flux;

import com.ralbevo.vipmobile.phone.app.data.ErrorCode;

import org.greenrobot.eventbus.Subscribe;

public class AutoUIStore extends Store {

    private ErrorCode data;

    public ErrorCode getData() {
        return data;
    }

    public void setData(ErrorCode data) {
        this.data = data;
    }

    @Override
    @Subscribe
    public void onAction(Action action) {

        switch (action.getType()) {
            // Only stores the init event. It is posted if something later calls emitEventChange
            // before another action replaces it.
            case Action.ACTION_UI_INIT:
                event = new UIChangeEvent(BaseStoreChangeEvent.EVENT_UI_INIT);
                break;

            case Action.ACTION_UI_LOADING:
                event = new UIChangeEvent(UIChangeEvent.EVENT_UI_LOADING);
                emitEventChange();
                break;
            case Action.ACTION_UI_LOADING_NO_CANCEL:
                event = new UIChangeEvent(UIChangeEvent.EVENT_UI_LOADING_NO_CANCEL);
                emitEventChange();
                break;
            case Action.ACTION_UI_SUCCESS:
                event = new UIChangeEvent(UIChangeEvent.EVENT_UI_SUCCESS);
                emitEventChange();
                break;

            case Action.ACTION_UI_FAILURE:
                // data is a field: a failure without an ErrorCode clears the error kept from an
                // earlier failure, if there was one.
                if (action.getData() instanceof ErrorCode)
                    data = (ErrorCode) action.getData();
                else
                    data = null;

                // With no error in this action, this falls back to the plain failure event.
                if (data != null) {
                    // 100013: 需要重新登录
                    if (data.getCode() == 100013) {
                        // Uses a literal status string and attaches no ErrorCode, so receivers of
                        // this event cannot read the code from it.
                        event = new UIChangeEvent("event_need_login");

                    } else {
                        // Any other code, for example a failure carrying 500, travels inside the
                        // event so the view can read it with getData.
                        event = new UIChangeEvent("event_ui_show_error_code", data);

                    }
                } else
                    event = new UIChangeEvent(UIChangeEvent.EVENT_UI_FAILURE);

                emitEventChange();
                break;

        }
    }

    /**
     * Returns the same field as the Store default.
     */
    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        return event;
    }
}
