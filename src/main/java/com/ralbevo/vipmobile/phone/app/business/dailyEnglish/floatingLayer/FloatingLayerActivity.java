/*
 * Acts as a splash screen that fetches one daily English entry through the flux creator and store,
 * shows it over a background image, then moves on to MainActivity. initFlux creates the store and
 * creator; each onResume requests page "0" with one item, calls checkCustomerTest and schedules a
 * skip after 5000 ms. When the store reports success, the first entry's text and date are filled
 * in and its image is loaded with callbackListener, which reveals the hidden views 200 ms after
 * loading; any other status skips at once. Each route out goes through skipMainActivity, which
 * clears handler before starting MainActivity and finishing.
 */
package com.ralbevo.vipmobile.phone.app.business.dailyEnglish.floatingLayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.dailyEnglish.DailyEnglishCreator;
import com.ralbevo.vipmobile.phone.app.business.dailyEnglish.DailyEnglishStore;
import com.ralbevo.vipmobile.phone.app.data.DailyEnglishData;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.ImageUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FloatingLayerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as strings to getDailyEnglish; page 0 with a count of 1 asks for just the first entry.
     */
    private String startPage = "0"; //从0开始
    private String pageCount = "1"; //每页展示1条

    private static final String TAG = FloatingLayerActivity.class.getSimpleName();

    private SimpleDraweeView sdv_floating_layer_bg;
    private TextView tv_floating_layer_daily_english;
    private TextView tv_floating_layer_daily_english_month;
    private TextView tv_floating_layer_daily_english_day;
    private TextView tv_floating_layer_skip;
    private TextView tv_floating_layer_daily_english_author;
    private DailyEnglishStore dailyEnglishStore;
    private DailyEnglishCreator dailyEnglishCreator;


    /**
     * Assigned in initView during onCreate, so it already exists when onResume triggers the
     * request whose result loads the image.
     */
    public CallbackListener callbackListener;
    /**
     * Delayed fallback: if nothing else leaves the screen within 5000 ms, handler calls
     * skipMainActivity.
     */
    private final int WHAT_SKIP_MAIN = 0x0233; //跳转到MainActivity

    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SKIP_MAIN:
                    LogUtils.i(TAG, " handleMessage skipMainActivity");
                    skipMainActivity();
                    break;
            }
            return false;
        }
    });

    @Override
    public ArrayList<Store> initFlux() {
        // onResume calls dailyEnglishCreator directly, so it relies on initFlux having assigned it
        // before then.
        dailyEnglishCreator = DailyEnglishCreator.get(Dispatcher.get());
        ArrayList<Store> stores = new ArrayList<>();
        dailyEnglishStore = new DailyEnglishStore();

        stores.add(dailyEnglishStore);
        addCreator(dailyEnglishCreator);

        return stores;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the inflated layout uses it.
        setTheme(R.style.LogoThemeStyle);
        setContentView(R.layout.activity_floating_layer);

        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {

        sdv_floating_layer_bg = (SimpleDraweeView) findViewById(R.id.sdv_floating_layer_bg);
        tv_floating_layer_daily_english = (TextView) findViewById(R.id.tv_floating_layer_daily_english);
        tv_floating_layer_daily_english_month = (TextView) findViewById(R.id.tv_floating_layer_daily_english_month);
        tv_floating_layer_daily_english_day = (TextView) findViewById(R.id.tv_floating_layer_daily_english_day);
        tv_floating_layer_skip = (TextView) findViewById(R.id.tv_floating_layer_skip);
        tv_floating_layer_daily_english_author = (TextView) findViewById(R.id.tv_floating_layer_daily_english_author);

        // All five views start hidden and stay hidden until callbackListener fires; until then the
        // user cannot tap skip.
        tv_floating_layer_daily_english.setVisibility(View.GONE);
        tv_floating_layer_daily_english_month.setVisibility(View.GONE);
        tv_floating_layer_daily_english_day.setVisibility(View.GONE);
        tv_floating_layer_skip.setVisibility(View.GONE);
        tv_floating_layer_daily_english_author.setVisibility(View.GONE);


        tv_floating_layer_skip.setOnClickListener(this);

        callbackListener = new CallbackListener() {

            @Override
            public void onImageLoadComplete() {

                // The reveal is posted on handler, so removeCallbacksAndMessages in
                // skipMainActivity or onDestroy also cancels it if it has not yet run.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_floating_layer_daily_english.setVisibility(View.VISIBLE);
                        tv_floating_layer_daily_english_month.setVisibility(View.VISIBLE);
                        tv_floating_layer_daily_english_day.setVisibility(View.VISIBLE);
                        tv_floating_layer_skip.setVisibility(View.VISIBLE);
                        tv_floating_layer_daily_english_author.setVisibility(View.VISIBLE);
                    }
                }, 200);
            }
        };


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume sends a fresh request and queues another 5000 ms skip; an earlier skip that
        // is still queued stays pending as well.
        dailyEnglishCreator.getDailyEnglish(startPage, pageCount);
        dailyEnglishCreator.checkCustomerTest();
        handler.sendEmptyMessageDelayed(WHAT_SKIP_MAIN, 5000);


    }

    @Subscribe
    public void actionDailyEnglishData(DailyEnglishStore.DailyEnglishEvent dailyEnglishEvent) {
        // Any status other than this string leads straight to MainActivity.
        if ("daily_english_list_event_status".equals(dailyEnglishEvent.status)) {

            // Progress is dismissed on success even when the data turns out empty; in that case
            // the views stay hidden and only the 5000 ms timer leaves the screen.
            dismiss();

            if (dailyEnglishStore.getDailyEnglishData() != null && dailyEnglishStore.getDailyEnglishData().getData()
                    != null && dailyEnglishStore.getDailyEnglishData().getData().getData() != null) {

                List<DailyEnglishData.Data.JsonResult> dailyEnglishData = dailyEnglishStore.getDailyEnglishData().getData().getData();

                // Only index 0 is shown, matching the page size of 1 requested in onResume.
                if (!dailyEnglishData.isEmpty() && dailyEnglishData.get(0) != null) {

                    DailyEnglishData.Data.JsonResult data = dailyEnglishData.get(0);

                    ImageUtils.loadImaeViewListener(sdv_floating_layer_bg, data.getUrl(), callbackListener);
                    tv_floating_layer_daily_english.setText(data.getTitle1());
                    tv_floating_layer_daily_english_author.setText("— " + data.getTitle2());

                    // Month and day are set only when activeDate is non-null and at least 8
                    // characters long.
                    if (data.getActiveDate() != null && data.getActiveDate().length() >= 8) {
                        // Indexes 5 to 6 are passed to CalendarUtils.getEnMonth as the month, and
                        // everything from index 8 on becomes the day.
                        tv_floating_layer_daily_english_month.setText(CalendarUtils.getEnMonth(data.getActiveDate().substring(5, 7)));
                        tv_floating_layer_daily_english_day.setText(data.getActiveDate().substring(8));
                    }
                }
            }
        } else {
            LogUtils.i(TAG, " loadDailyEnglishData invoke skipMainActivity");
            skipMainActivity();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_floating_layer_skip) {
            TrackUtils.customTrack(FloatingLayerActivity.this, "每日一句", "跳过");
            LogUtils.i(TAG, " onClick invoke skipMainActivity");
            skipMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 5000 ms skip and any 200 ms reveal so neither runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }


    private void skipMainActivity() {
        LogUtils.i(TAG, " skipMainActivity ");
        // Clearing first keeps the timer from starting MainActivity a second time after a skip tap
        // or a non-success event.
        handler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Implemented only by callbackListener here, which is handed to
     * ImageUtils.loadImaeViewListener together with the entry's image URL.
     */
    public interface CallbackListener {
        //图片加载完成
        public void onImageLoadComplete();

    }
}
