package com.selmelia.sessionroomlibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Quick phrases of a chat panel: the shown text and, at the same position, the id that is sent
 * with it. In a demo class the phrases are shown greyed and cannot be picked.
 */
public class ITAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    protected String[] text;
    protected String[] ids;
    protected boolean isDemo;

    public ITAdapter(Context context, String[] text, String[] ids, boolean isDemo) {
        inflater = LayoutInflater.from(context);
        this.text = text;
        this.ids = ids;
        this.isDemo = isDemo;
    }

    public String getSendId(int position) {
        return ids[position];
    }

    @Override
    public int getCount() {
        return text == null ? 0 : text.length;
    }

    @Override
    public String getItem(int position) {
        return text[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return !isDemo;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isDemo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        row.setText(text[position]);
        row.setTextColor(isDemo ? Color.GRAY : Color.DKGRAY);
        return row;
    }
}
