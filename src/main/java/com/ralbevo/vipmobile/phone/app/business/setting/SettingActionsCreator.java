/*
 * Action creator bound to a Dispatcher; because the constructor is protected, callers use get,
 * which builds a new instance around the dispatcher passed in.
 */
package com.ralbevo.vipmobile.phone.app.business.setting;

import android.content.Context;

import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;

public class SettingActionsCreator extends ActionsCreator {

    public static SettingActionsCreator get(final Dispatcher dispatcher) {
        return new SettingActionsCreator(dispatcher);
    }

    protected SettingActionsCreator(final Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void settingData(Context context){

    }

}
