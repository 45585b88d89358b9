/*
 * Screen that lists session type information. initFlux links the actions creator and the store to
 * the activity's dispatcher. Each onResume sends a fresh request. When the store emits its change
 * event, the store's data is copied into the list shared with the adapter and the whole list is
 * redrawn.
 */
package com.ralbevo.vipmobile.phone.app.business.scheduled.getSessionTypeList;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.SessionTypeInfoData;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.TopNavigationBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SessionTypeListActivity extends BaseActivity {
    private SessionTypeListStore sessionTypeListStore;
    private SessionTypeListActionsCreator actionsCreator;

    private TopNavigationBar tb_title;
    private RecyclerView rv_list;
    private SessionTypeListAdapter sessionTypeListAdapter;
    /**
     * Shared by reference with the adapter, so it must be changed in place and never reassigned.
     */
    private List<SessionTypeInfoData.SessionTypeInfo> mList = new ArrayList<>();

    @Override
    public ArrayList<Store> initFlux() {
        actionsCreator = SessionTypeListActionsCreator.get(getDispatcher());
        addCreator(actionsCreator);
        ArrayList<Store> stores = new ArrayList<>();
        sessionTypeListStore = new SessionTypeListStore();
        stores.add(sessionTypeListStore);
        return stores;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, and relies on initFlux having set actionsCreator
        // before this point.
        actionsCreator.getSessionTypeList(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_type_info);
        initView();
        setData();
    }

    private void setData() {
        tb_title.setTitleText(getString(R.string.cap_session_type_list_title));
    }

    private void initView() {
        tb_title = (TopNavigationBar) findViewById(R.id.tb_title);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        // The adapter receives mList itself, not a copy made here.
        sessionTypeListAdapter = new SessionTypeListAdapter(mList);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(sessionTypeListAdapter);
    }

    @Subscribe
    public void onSubscribeClassInfoActionEvent(SessionTypeListStore.SessionTypeListChangeEvent storeChangeEvent) {
        // The comparison is by reference. It matches the "event_success" literal the store passes,
        // because string literals are interned.
        if (storeChangeEvent.status == "event_success") {
            // Cleared first, so an empty result from the store empties the screen.
            mList.clear();
            if (sessionTypeListStore.getData().size() > 0) {
                for (SessionTypeInfoData.SessionTypeInfo info : sessionTypeListStore.getData()) {
                    mList.add(info);
                }
            }
            // A full refresh, since the whole list may have been replaced.
            sessionTypeListAdapter.notifyDataSetChanged();
        }
    }

}
