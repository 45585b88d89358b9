/*
 * Turns an ErrorCode into a flux action. errorCode wraps it in an Action of type
 * "action_show_error_code", the type ErrorCodeStore switches on, and passes it to the dispatcher
 * kept by ActionsCreator.
 */
package com.ralbevo.vipmobile.phone.app.business.statuscode;

import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;

/**
 * ErrorCodeCreator
 */
public class ErrorCodeCreator extends ActionsCreator {
    /**
     * Generate TAG
     */
    private static final String TAG = ErrorCodeCreator.class.getSimpleName();

    /**
     * 初始化
     */
    protected ErrorCodeCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 实列化自己
     */
    public static ErrorCodeCreator get(Dispatcher dispatcher) {
        // Each call builds a new creator around the given dispatcher; no instance is cached.
        return new ErrorCodeCreator(dispatcher);
    }

    /**
     * 显示异常code
     */
    public void errorCode(ErrorCode errorCode) {
        dispatcher.dispatch(new Action<>("action_show_error_code", errorCode));
    }
}
