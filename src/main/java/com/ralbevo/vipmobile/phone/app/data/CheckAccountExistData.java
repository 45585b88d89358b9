package com.ralbevo.vipmobile.phone.app.data;

/**
 * Answer of User/Basic/CheckAccountExist (GreenDay); Data is true when the account exists.
 */
public class CheckAccountExistData extends BaseEntry {

    private boolean Data;

    public boolean isData() {
        return Data;
    }
}
