/*
 * Action creator for login that only hands the dispatcher to ActionsCreator and adds no actions of
 * its own.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.login;

import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;

public class LoginCreator extends ActionsCreator {

    protected LoginCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }


}
