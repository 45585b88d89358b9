package com.ralbevo.vipmobile.phone.app.data;

/**
 * Answer of session/1/viewvideo as RetViewVideo types it; only its status is of use (the session
 * room reads the data through com.obleno.common.data.ViewVideoData).
 */
public class ViewVideoData extends BaseEntry {
}
