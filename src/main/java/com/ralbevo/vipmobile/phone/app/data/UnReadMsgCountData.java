package com.ralbevo.vipmobile.phone.app.data;

/**
 * Answer of AppPush/Common/GetUnReadMsgCount (GreenDay); Data is the number of unread messages.
 */
public class UnReadMsgCountData extends BaseEntry {

    public int Data;
}
