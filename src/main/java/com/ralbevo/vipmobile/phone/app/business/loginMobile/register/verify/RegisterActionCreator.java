/*
 * Flux action creator for the registration verify step; it only passes its dispatcher to the base
 * class and adds no actions.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.register.verify;

import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;

/**
 * 验证创建器
 */
public class RegisterActionCreator extends ActionsCreator {

    protected RegisterActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

}
