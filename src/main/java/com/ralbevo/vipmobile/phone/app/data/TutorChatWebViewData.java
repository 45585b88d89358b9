package com.ralbevo.vipmobile.phone.app.data;

/**
 * Marks the page data of the tutor chat web page: ShareWebActivity hides its share button for it.
 * Nothing builds one yet.
 */
public class TutorChatWebViewData {
}
