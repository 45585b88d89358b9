package com.ralbevo.vipmobile.phone.app.data;

/**
 * Answer of Content/Common/GetEGLShareUrl (GreenDay); Data is the link to share.
 */
public class EGLShareUrlData extends BaseEntry {

    private String Data;

    public String getData() {
        return Data;
    }
}
