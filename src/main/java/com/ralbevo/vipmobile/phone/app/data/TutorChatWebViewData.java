package com.ralbevo.vipmobile.phone.app.data;

/**
 * The page data of the tutor chat web page: an internal web page (ShareWebActivity), which hides
 * its share button for it.
 */
public class TutorChatWebViewData extends HomeData.DataItem {

    public TutorChatWebViewData(String title, String url) {
        setTitle1(title);
        setUrl(url);
        setTransferType(TYPE_INTERNAL_WEB_SITE);
    }
}
