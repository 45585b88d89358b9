/*
 * Shows a scrolling list of daily English entries and opens a detail screen for a tapped one.
 * initFlux creates the creator on the activity's dispatcher and registers one DailyEnglishStore.
 * Each onResume asks the creator for a page. The store keeps the response and posts an event, and
 * the subscriber hands the list to the adapter. The list kept in this activity is the same one
 * given to the adapter, so a tapped position indexes straight into it when the detail intent is
 * built. Any event other than the list status hides the list and shows the no-signal view.
 */
package com.ralbevo.vipmobile.phone.app.business.dailyEnglish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.dailyEnglish.details.DailyEnglishDetailActivity;
import com.ralbevo.vipmobile.phone.app.data.DailyEnglishData;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DailyEnglishActivity extends BaseActivity implements View.OnClickListener, DailyEnglishAdapter.OnItemClickListener {
    private RelativeLayout rl_public_title;
    private ImageView iv_title_left;
    private RecyclerView rv_daily_english;
    private LinearLayout ll_no_signal;


    private DailyEnglishAdapter adapter;
    private DailyEnglishCreator creator;
    private DailyEnglishStore dailyEnglishStore;
    private List<DailyEnglishData.Data.JsonResult> dailyEnglishData;

    /**
     * Page index and size sent with every request; nothing here changes them, so each resume
     * fetches page 0 with 20 items again.
     */
    private int startPage = 0;
    private int pageCount = 20;

    /**
     * Returns the stores this screen uses; the same store instance is also kept in a field so the
     * subscriber can read its data.
     */
    @Override
    public ArrayList<Store> initFlux() {
        creator = DailyEnglishCreator.get(getDispatcher());
        ArrayList<Store> store = new ArrayList<>();
        dailyEnglishStore = new DailyEnglishStore();
        store.add(dailyEnglishStore);
        return store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_english);
        initView();
    }

    private void initView() {
        rl_public_title = (RelativeLayout) findViewById(R.id.rl_public_title);
        TextView tv_title_center = (TextView) rl_public_title.findViewById(R.id.tv_title_center);
        iv_title_left = (ImageView) rl_public_title.findViewById(R.id.iv_title_left);

        ll_no_signal = (LinearLayout) findViewById(R.id.ll_no_signal);

        iv_title_left.setVisibility(View.VISIBLE);
        iv_title_left.setOnClickListener(this);

        rl_public_title.setBackground(getResources().getDrawable(R.drawable.bg_gradient_ralbevo_main));

        rv_daily_english = (RecyclerView) findViewById(R.id.rv_daily_english);
        rv_daily_english.setLayoutManager(new LinearLayoutManager(this));

        adapter = new DailyEnglishAdapter(this);
        adapter.setOnItemClickListener(this);
        rv_daily_english.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume rather than onCreate reloads the list every time the screen
        // returns to the front, for example after coming back from the detail screen.
        creator.getDailyEnglish(String.valueOf(startPage), String.valueOf(pageCount));
    }

    /**
     * Receives store events through EventBus. dismiss is called only for the list status, whether
     * or not the data turns out to be present.
     */
    @Subscribe
    public void actionDailyEnglishData(DailyEnglishStore.DailyEnglishEvent dailyEnglishEvent) {
        if (DailyEnglishStore.DailyEnglishEvent.DAILY_ENGLISH_LIST_EVENT_STATUS.equals(dailyEnglishEvent.status)) {
            dismiss();
            // The entries sit two levels deep in the response, so each level is checked; if any
            // level is null, the previous list and view visibility stay as they were.
            if (dailyEnglishStore.getDailyEnglishData() != null
                    && dailyEnglishStore.getDailyEnglishData().getData() != null
                    && dailyEnglishStore.getDailyEnglishData().getData().getData() != null) {
                rv_daily_english.setVisibility(View.VISIBLE);
                ll_no_signal.setVisibility(View.GONE);
                dailyEnglishData = dailyEnglishStore.getDailyEnglishData().getData().getData();
                // setList stores this same reference and does not notify by itself, so
                // notifyDataSetChanged is needed to redraw the rows.
                adapter.setList(dailyEnglishData);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Reached for the error status or any other status, swapping the list for the
            // no-signal view.
            rv_daily_english.setVisibility(View.GONE);
            ll_no_signal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == iv_title_left) {
            finish();
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // The position is the holder's layout position, and it matches an index here because the
        // adapter and the activity share one list.
        DailyEnglishData.Data.JsonResult dailyEnglishJsonResultData = dailyEnglishData.get(position);
        Intent intent = new Intent(this, DailyEnglishDetailActivity.class);
        // Title1 is sent as the content and Title2 as the author, matching how the adapter shows
        // them in each row.
        intent.putExtra("dailyEnglishContent", dailyEnglishJsonResultData.getTitle1());
        intent.putExtra("dailyEnglishShareTitle", dailyEnglishJsonResultData.getShareTitle());
        intent.putExtra("dailyEnglishAuthor", dailyEnglishJsonResultData.getTitle2());
        intent.putExtra("dailyEnglishSharePicUri", dailyEnglishJsonResultData.getSharePicUri());
        intent.putExtra("dailyEnglishActiveDate", dailyEnglishJsonResultData.getActiveDate());
        intent.putExtra("dailyEnglishUrl", dailyEnglishJsonResultData.getUrl());
        startActivity(intent);
    }
}
