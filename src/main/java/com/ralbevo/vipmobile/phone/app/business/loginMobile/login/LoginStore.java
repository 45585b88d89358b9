/*
 * Store for login whose onAction ignores every action, so it keeps no state and emits no events.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.login;

import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.Store;

public class LoginStore extends Store {

    @Override
    public void onAction(Action action) {
    }


}
