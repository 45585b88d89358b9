package com.ralbevo.vipmobile.phone.app.business.web;

/**
 * Plain web page for a bare address: the "url" extra (the Japanese register page, a class
 * recording) instead of the page data that WebActivity reads. Without the extra the page stays
 * blank.
 */
public class SimpleWebActivity extends WebActivity {

    @Override
    protected String getUrl() {
        String url = getIntent().getStringExtra("url");
        return url != null ? url : "";
    }
}
