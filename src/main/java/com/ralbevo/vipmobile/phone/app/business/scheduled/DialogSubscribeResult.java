/*
 * A LinearLayout shows reservation results in a RecyclerView and has a single OK button. populate
 * refills the list shared with SubscribeResultAdapter and runs two SessionUtils passes before
 * refreshing. Pressing OK reports a synthetic ReserveResult carrying an "ACTION_DIALOG_CLOSE"
 * intent to the SelectionListener. The adapter is not wired to this view, so onSelectionChanged
 * forwards only when some other code calls it.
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

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.able.IPopulate;
import com.ralbevo.vipmobile.phone.app.able.Selectable;
import com.ralbevo.vipmobile.phone.app.able.SelectionListener;
import com.ralbevo.vipmobile.phone.app.data.ListBaseEntry;
import com.ralbevo.vipmobile.phone.app.data.ReserveResultData;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogSubscribeResult extends LinearLayout implements IPopulate<ListBaseEntry<ReserveResultData.ReserveResult>>, View.OnClickListener, SelectionListener<ReserveResultData.ReserveResult>, Selectable<ReserveResultData.ReserveResult> {
    /**
     * Shared with the adapter, so it is only cleared and refilled, never replaced.
     */
    private List<ReserveResultData.ReserveResult> list = new ArrayList<ReserveResultData.ReserveResult>();
    private RecyclerView rv_list;
    private SubscribeResultAdapter subscribeResultAdapter;
    private SelectionListener<ReserveResultData.ReserveResult> selectionListener;

    public DialogSubscribeResult(Context context) {
        this(context, null);
    }

    public DialogSubscribeResult(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogSubscribeResult(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_subscribe_result, null);
        rv_list = (RecyclerView) v.findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_list.setLayoutManager(linearLayoutManager);
        subscribeResultAdapter = new SubscribeResultAdapter(list);
        rv_list.setAdapter(subscribeResultAdapter);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The OK button is the only view given a click listener.
        v.findViewById(R.id.tv_ok).setOnClickListener(this);
        addView(v, params);
    }

    @Override
    public void populate(ListBaseEntry<ReserveResultData.ReserveResult> data) {
        // Both SessionUtils passes run on the shared list after copying: first grouping, then
        // session type. Only then is the adapter notified.
        list.clear();
        for (ReserveResultData.ReserveResult info : data.getList()) {
            list.add(info);
        }

        SessionUtils.transformatSubscribeResultGroup(getContext(), list);
        SessionUtils.transformatSessionType(list);
        subscribeResultAdapter.notifyDataSetChanged();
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
    public void setSelectionListener(SelectionListener<ReserveResultData.ReserveResult> mListener) {
        // Only stores the listener. Unlike DialogSelectClass, this method does not hook up the
        // adapter.
        this.selectionListener = mListener;
    }

    @Override
    public void onSelectionChanged(ReserveResultData.ReserveResult item, boolean selected) {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(item, selected);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set. The synthetic result is always reported as
        // selected.
        if (selectionListener != null) {
            if (v.getId() == R.id.tv_ok) {
                ReserveResultData.ReserveResult entry = new ReserveResultData.ReserveResult();
                entry.setIntent(new Intent("ACTION_DIALOG_CLOSE"));
                selectionListener.onSelectionChanged(entry, true);
            }
        }
    }
}
