/*
 * A LinearLayout inflates the selected-classes dialog and lists SubscribeClassInfo entries in a
 * RecyclerView beside a count. Selection changes from the adapter pass through this view to one
 * outer SelectionListener. Button clicks reach the same listener as synthetic entries whose Intent
 * action names the button: reserve, remove all or close. Nothing is reported until
 * setSelectionListener has been called. populate refills the list in place so that the adapter,
 * which holds the same list object, sees the new rows.
 */
package com.ralbevo.vipmobile.phone.app.business.scheduled;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.able.IPopulate;
import com.ralbevo.vipmobile.phone.app.able.Selectable;
import com.ralbevo.vipmobile.phone.app.able.SelectionListener;
import com.ralbevo.vipmobile.phone.app.data.ListBaseEntry;
import com.ralbevo.vipmobile.phone.app.data.SubscribeClassInfoData;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogSelectClass extends LinearLayout implements IPopulate<ListBaseEntry<SubscribeClassInfoData.SubscribeClassInfo>>, Selectable<SubscribeClassInfoData.SubscribeClassInfo>,
        SelectionListener<SubscribeClassInfoData.SubscribeClassInfo>, View.OnClickListener {
    /**
     * The same instance is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private List<SubscribeClassInfoData.SubscribeClassInfo> list = new ArrayList<SubscribeClassInfoData.SubscribeClassInfo>();
    private RecyclerView rv_select;
    private SelectClassAdapter selectClassAdapter;
    private SelectionListener<SubscribeClassInfoData.SubscribeClassInfo> selectionListener;
    /**
     * The listener tells button clicks apart by these Intent actions, and also by
     * "ACTION_DIALOG_CLOSE".
     */
    public static final String ACTION_DIALOG_RESERVE = "ACTION_DIALOG_RESERVE";
    public static final String ACTION_REMOVE_ALL = "ACTION_REMOVE_ALL";
    private TextView tv_reserve;
    private TextView tv_session_select_count;

    public DialogSelectClass(Context context) {
        this(context, null);
    }

    public DialogSelectClass(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogSelectClass(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without a parent and then added with MATCH_PARENT params, so it fills this
        // layout.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_scheduled_select_class, null);
        rv_select = (RecyclerView) v.findViewById(R.id.rv_select);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_select.setLayoutManager(linearLayoutManager);
        selectClassAdapter = new SelectClassAdapter(list);
        rv_select.setAdapter(selectClassAdapter);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A click on the background view falls to the close branch of onClick.
        v.findViewById(R.id.v_bg).setOnClickListener(this);
        v.findViewById(R.id.tv_remove_all).setOnClickListener(this);
        tv_session_select_count = (TextView) v.findViewById(R.id.tv_session_select_count);
        tv_reserve = (TextView) v.findViewById(R.id.tv_reserve);
        tv_reserve.setOnClickListener(this);
        addView(v, params);
    }

    /**
     * 显示数据
     */
    @Override
    public void populate(ListBaseEntry<SubscribeClassInfoData.SubscribeClassInfo> data) {
        // Copies the entries, lets SessionUtils rework the list in place, then refreshes. The
        // count shown is the list size after that rework.
        list.clear();
        for (SubscribeClassInfoData.SubscribeClassInfo info : data.getList()) {
            list.add(info);
        }
        SessionUtils.transformatSelectedClassGroup(getContext(), list);
        selectClassAdapter.notifyDataSetChanged();
        tv_session_select_count.setText(String.valueOf(list.size()));
    }

    /**
     * Both Selectable setters are no-ops in this view.
     */
    @Override
    public void setSelectable(boolean selectable) {

    }

    @Override
    public void setXSelected(boolean selected) {

    }

    @Override
    public void setSelectionListener(SelectionListener<SubscribeClassInfoData.SubscribeClassInfo> mListener) {
        this.selectionListener = mListener;
        // The adapter reports to this view rather than to the outer listener, so its selection
        // changes pass through onSelectionChanged below.
        selectClassAdapter.setSelectionListener(this);
    }


    @Override
    public void onSelectionChanged(SubscribeClassInfoData.SubscribeClassInfo item, boolean selected) {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(item, selected);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set. Each synthetic entry is empty apart from its
        // intent and is always reported as selected.
        if (selectionListener != null) {
            if (v.getId() == R.id.tv_reserve) {
                SubscribeClassInfoData.SubscribeClassInfo entry = new SubscribeClassInfoData.SubscribeClassInfo();
                entry.setIntent(new Intent(ACTION_DIALOG_RESERVE));
                selectionListener.onSelectionChanged(entry, true);
            } else if (v.getId() == R.id.tv_remove_all) {
                // A tracking event is sent only for the remove-all button.
                TrackUtils.customTrack(getContext(), "预订课程", "清空");
                SubscribeClassInfoData.SubscribeClassInfo entry = new SubscribeClassInfoData.SubscribeClassInfo();
                entry.setIntent(new Intent(ACTION_REMOVE_ALL));
                selectionListener.onSelectionChanged(entry, true);
            } else {
                // Any view other than the reserve and remove-all buttons, here the background, is
                // reported as a close request.
                SubscribeClassInfoData.SubscribeClassInfo entry = new SubscribeClassInfoData.SubscribeClassInfo();
                entry.setIntent(new Intent("ACTION_DIALOG_CLOSE"));
                selectionListener.onSelectionChanged(entry, true);
            }
        }
    }
}
