/*
 * Shows a full-screen dialog that lists session members through SeekBarAdapter, with a cancel
 * button that closes it. The adapter is built in onCreateView from the activity, connection and
 * name stored by putConnection. So putConnection must be called before the view is created.
 */
package com.selmelia.sessionroomlibrary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selmelia.sessionroomlibrary.base.BaseFullDialogFragment;
import com.selmelia.sessionroomlibrary.view.SeekBarAdapter;
import com.selmelia.sessionroommodule.Connection;

public class MemberDialogFragment extends BaseFullDialogFragment {

    private ListView memberListView;
    private SessionRoomActivity activity;
    private Connection mConnection;
    private String name;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_member, null);
        memberListView = (ListView) v.findViewById(R.id.popupListView);
        SeekBarAdapter adapter = new SeekBarAdapter(activity, mConnection, name);
        memberListView.setAdapter(adapter);
        v.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return v;
    }

    /**
     * Only stores the values. The adapter reads them when onCreateView runs, so calling this after
     * the view exists does not change the list already shown.
     */
    public void putConnection(SessionRoomActivity activity, Connection mConnection,String name) {
        this.activity = activity;
        this.mConnection = mConnection;
        this.name = name;
    }

}
