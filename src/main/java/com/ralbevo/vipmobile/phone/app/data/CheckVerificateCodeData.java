package com.ralbevo.vipmobile.phone.app.data;

/**
 * Answer of Notify/SMS/CheckVerificateCode (GreenDay); Data is true when the code is right.
 */
public class CheckVerificateCodeData extends BaseEntry {

    private boolean Data;

    public boolean isData() {
        return Data;
    }
}
