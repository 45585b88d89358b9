package com.ralbevo.vipmobile.phone.app.data;

/**
 * Answer of User/Common/SetPassword (GreenDay); Data is true when the password was set.
 */
public class SetPasswordData extends BaseEntry {

    private boolean Data;

    public boolean isData() {
        return Data;
    }
}
