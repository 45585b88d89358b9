/*
 * Action creator for the registration details screen that only passes the dispatcher to
 * ActionsCreator and defines no actions.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.register.details;

import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;

public class RegisterDetailsActionCreator extends ActionsCreator {

    protected RegisterDetailsActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }


}
