package com.selmelia.sessionroomlibrary.view;

import android.content.Context;

import com.selmelia.sessionroomlibrary.adapter.ITAdapter;

/**
 * The phrase list of a tool bar popup: the phrases of ITAdapter, given after construction.
 */
public class ListpopupAdapter extends ITAdapter {

    public ListpopupAdapter(Context context) {
        super(context, null, null, false);
    }

    public void setIsDemo(boolean isDemo) {
        this.isDemo = isDemo;
    }

    public void setData(String[] text, String[] ids) {
        this.text = text;
        this.ids = ids;
        notifyDataSetChanged();
    }
}
