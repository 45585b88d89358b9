/*
 * Lists help notices in the order addData receives them, storing the phrase id of each. A row's
 * text is the phrase whose id matches in the talkToItArrayID and talkToItArray resources, which
 * are paired by position.
 */
package com.selmelia.sessionroomlibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmelia.sessionroomlibrary.R;
import com.selmelia.sessionroommodule.Connection;

import java.util.ArrayList;

/**
 * Notices of the tool bar: help requests that IT answered, each by its guid and the id of the
 * IT phrase it was about. A row shows that phrase.
 */
public class NoticeAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> ids = new ArrayList<>();

    public NoticeAdapter(SessionToolBar toolBar, Context context, Connection connection) {
        this.context = context;
    }

    public void addData(String guid, String id) {
        ids.add(id);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public String getItem(int position) {
        String id = ids.get(position);
        // Both arrays are read from resources on every call, and getView calls this for each row
        // it shows.
        String[] itIds = context.getResources().getStringArray(R.array.talkToItArrayID);
        String[] itText = context.getResources().getStringArray(R.array.talkToItArray);
        // The loop stops at the end of the shorter array, so an id that has no text at its
        // position is never matched.
        for (int i = 0; i < itIds.length && i < itText.length; i++) {
            if (itIds[i].equals(id)) {
                return itText[i];
            }
        }
        // An id not found in the resource list is shown as itself; e.g. an unknown id 7 shows as
        // 7.
        return id;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        row.setText(getItem(position));
        return row;
    }
}
