/*
 * Shows one free-lecture category as a vertical list of videos and opens a recorded session room
 * when a row is tapped. initFlux registers a FreeLectureStore and a FreeLectureCreator with the
 * base activity. Each onResume asks the creator for the list of the category index taken from the
 * launching intent. The resulting change event reaches actionFreeLectureList, which fills the
 * title and the adapter from the store. Taps go through onItemClick: logged-in users can watch any
 * video, while guests are limited by a watch counter kept in shared settings and are then offered
 * the login screen.
 */
package com.ralbevo.vipmobile.phone.app.business.freeLecture.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.freeLecture.FreeLectureCreator;
import com.ralbevo.vipmobile.phone.app.business.freeLecture.FreeLectureStore;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.SessionRoomControl;
import com.ralbevo.vipmobile.phone.app.data.FreeVideoListData;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * FreeLectureListActivity
 * 免费讲堂列表界面
 */

public class FreeLectureListActivity extends BaseActivity implements View.OnClickListener,
        FreeLectureListAdapter.OnItemClickListener {
    private final String TAG = FreeLectureListActivity.class.getSimpleName();

    private TextView tv_title_center;
    private ImageView iv_title_left;
    private RecyclerView rv_free_lecture_list;

    private FreeLectureListAdapter freeLectureListAdapter;
    /**
     * Copied from the store only after the null checks in actionFreeLectureList; the adapter gets
     * rows from the same payload, so any tapped position indexes into this list.
     */
    private FreeVideoListData freeVideoListData;

    private FreeLectureStore freeLectureStore;
    private FreeLectureCreator freeLectureCreator;
    //免费课程索引
    private int index;

    /**
     * The creator is built on the shared Dispatcher. The store is kept in a field because the
     * event handler reads its data directly instead of from the event.
     */
    @Override
    public ArrayList<Store> initFlux() {

        freeLectureCreator = new FreeLectureCreator(Dispatcher.get());
        ArrayList<Store> list = new ArrayList<>();
        freeLectureStore = new FreeLectureStore();
        list.add(freeLectureStore);

        addCreator(freeLectureCreator);
        return list;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_lecture_list);

        // Falls back to 1 when the intent has no "index" extra; the value is passed unchanged with
        // every list request.
        index = getIntent().getIntExtra("index", 1);
        initView();
    }

    private void initView() {
        RelativeLayout rl_title = (RelativeLayout) findViewById(R.id.rl_public_title);
        tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        rl_title.setBackground(getResources().getDrawable(R.drawable.bg_gradient_ralbevo_main));
        iv_title_left.setOnClickListener(this);
        iv_title_left.setVisibility(View.VISIBLE);

        rv_free_lecture_list = (RecyclerView) findViewById(R.id.rv_free_lecture_list);
        rv_free_lecture_list.setLayoutManager(new LinearLayoutManager(this));
        freeLectureListAdapter = new FreeLectureListAdapter(this);
        freeLectureListAdapter.setOnItemClickListener(this);
        rv_free_lecture_list.setAdapter(freeLectureListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a video fetches the list again; the client
        // status comes from the current user data.
        freeLectureCreator.getFreeLectureList(FreeLectureListActivity.this, index,
                UserUtils.getUserData().getClientStatus());
    }

    /**
     * Only the list status is handled; category events from the same store are ignored. dismiss()
     * is called before the null checks, so it runs even when the payload is incomplete and the
     * list is left as it was.
     */
    @Subscribe
    public void actionFreeLectureList(FreeLectureStore.FreeLectureChangeEvent freeLectureChangeEvent) {

        if (FreeLectureStore.FreeLectureChangeEvent.FREE_VIDEO_LIST_EVENT_STATUS.equals(freeLectureChangeEvent
                .status)) {
            dismiss();
            if (freeLectureStore.getFreeVideoListData() == null) return;
            if (freeLectureStore.getFreeVideoListData().getData() == null) return;
            if (freeLectureStore.getFreeVideoListData().getData().getVideos() == null) return;
            freeVideoListData = freeLectureStore.getFreeVideoListData();
            tv_title_center.setText(freeVideoListData.getData().getCategory());
            // The adapter keeps this list reference, and notifyDataSetChanged redraws every row.
            freeLectureListAdapter.setList(freeVideoListData.getData().getVideos());
            freeLectureListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == iv_title_left) {
            if (freeVideoListData != null) {
                freeVideoListData = null;
            }
            this.finish();
        }
    }

    /**
     * Guests have a counter under "key_free_lecture_watched" and a per-video flag keyed by the
     * local title, so reopening an already flagged title does not raise the counter. Playback is
     * allowed while the stored count is at most 5. For example, a guest at 5 who opens a new title
     * moves the count to 6 and still plays. The next tap on any row, even a flagged title, reads 6
     * and gets the login dialog.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (UserUtils.isLogin()) {
            goWatchVideo(position);
        } else {
            int watchedNums = (int) SettingUtils.getData(this, "key_free_lecture_watched", 0);
            if (watchedNums <= 5) {
                // Title strings serve as settings keys, so two videos with the same local title
                // share one flag and count once.
                if (!(boolean) SettingUtils.getData(this,
                        freeVideoListData.getData().getVideos().get(position).getTitleLocal(), false)) {
                    watchedNums++;
                    SettingUtils.setData(this, "key_free_lecture_watched", watchedNums);
                    SettingUtils.setData(this, freeVideoListData.getData().getVideos().get(position).getTitleLocal(),
                            true);
                }
                goWatchVideo(position);
            } else {
                String msg = getString(R.string.login_free_class);
                // Confirming opens LoginActivity and finishes this screen, so leaving login does
                // not return to this list.
                DialogUtils.showConfirmDialog(this, msg, null, new DialogUtils.OnClickDialogListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        Intent intent = new Intent(FreeLectureListActivity.this, LoginActivity.class);
                        startActivity(intent);
                        FreeLectureListActivity.this.finish();
                    }
                });
            }
        }
    }

    /**
     * Records a tracking event with three fixed label strings plus the video's local title. It
     * then hands the selected Videos entry to a new SessionRoomControl, which starts recorded
     * playback. The position comes from the adapter, which holds the same list, so it picks the
     * tapped entry.
     */
    private void goWatchVideo(int position) {
        TrackUtils.customTrack(this,
                "\u514d\u8d39\u8bb2\u5802",
                "\u8fdb\u5165\u8bfe\u7a0b",
                "\u8bfe\u7a0b\u540d",
                freeVideoListData.getData().getVideos().get(position).getTitleLocal());
        SessionRoomControl sessionRoomControl = new SessionRoomControl(this);
        FreeVideoListData.Videos videos = freeVideoListData.getData().getVideos().get(position);
        sessionRoomControl.startSessionRoomRecorded(videos);
    }
}
