/*
 * Shows one daily English sentence, its author, month and day over a background image, all taken
 * from Intent extras, and lets the user go back or share a screenshot. Sharing runs in three
 * steps. onClick shows progress and, 100 ms later, starts a worker thread that captures the
 * screen, stamps a logo bitmap on it and saves it under IMAGE_NAME, then sends the stamped bitmap
 * to handler. The handler dismisses progress and calls share(), which points the share sheet at
 * the saved file. The destroyed flag, set in onDestroy and read by the handler, makes a bitmap
 * that arrives after the screen is gone get recycled instead of shared.
 */
package com.ralbevo.vipmobile.phone.app.business.dailyEnglish.details;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selmelia.sessionroomlibrary.util.NoDoubleClickUtils;
import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.ImageUtils;
import com.ralbevo.vipmobile.phone.app.utils.ShareUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;

import java.util.ArrayList;

import onekeyshare.OnekeyShare;

public class DailyEnglishDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "DailyEnglishDetail";
    private String dailyEnglishContent;
    private String dailyEnglishAuthor;
    private String dailyEnglishSharePicUri;
    private String dailyEnglishActiveDate;
    private String dailyEnglishUrl;
    private String dailyEnglishShareTitle;

    private ImageView iv_daily_english_detail_back;
    private ImageView iv_daily_english_detail_collection;
    private ImageView iv_daily_english_detail_share;
    private ImageView iv_logo;
    private SimpleDraweeView sdv_floating_layer_bg;
    private RelativeLayout rl_daily_english_detail_title;
    private TextView tv_floating_layer_daily_english;
    private TextView tv_floating_layer_daily_english_author;


    /**
     * File name used both when saving the stamped screenshot and when share() builds the image
     * path, so the two uses must stay equal.
     */
    private final String IMAGE_NAME = "ralbevo_dailyenglish.png";
    /**
     * Last stamped screenshot handed over by handler; onDestroy recycles it unless it is already
     * recycled.
     */
    private Bitmap bitmap;
    /**
     * Message code the worker thread uses to deliver the stamped bitmap; it is the only case
     * handler acts on.
     */
    private final int WHAT_SHARE_IMAGE = 0x0000;
    private boolean destroyed;

    /**
     * Built during field initialisation without an explicit Looper, so it is bound to the thread
     * creating the activity and runs handleMessage there, which lets share() work with the UI.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case WHAT_SHARE_IMAGE:

                    // Progress is dismissed before the destroyed check, so it is taken down
                    // whichever branch follows.
                    dismiss();
                    // The bitmap is freed here because onDestroy has already run and will never
                    // see it.
                    if (destroyed) {
                        ((Bitmap) msg.obj).recycle();
                        break;
                    }
                    bitmap = (Bitmap) msg.obj;
                    share();
                    break;
            }
            return false;
        }
    });


    @Override
    public ArrayList<Store> initFlux() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floating_layer);

        // Any extra may be absent and come back null; the code below checks url, date and author
        // but passes the content straight to setText.
        dailyEnglishContent = getIntent().getStringExtra("dailyEnglishContent");
        dailyEnglishAuthor = getIntent().getStringExtra("dailyEnglishAuthor");
        dailyEnglishSharePicUri = getIntent().getStringExtra("dailyEnglishSharePicUri");
        dailyEnglishActiveDate = getIntent().getStringExtra("dailyEnglishActiveDate");
        dailyEnglishShareTitle = getIntent().getStringExtra("dailyEnglishShareTitle");
        dailyEnglishUrl = getIntent().getStringExtra("dailyEnglishUrl");

        initView();


    }

    private void initView() {

        rl_daily_english_detail_title = (RelativeLayout) findViewById(R.id.rl_daily_english_detail_title);
        sdv_floating_layer_bg = (SimpleDraweeView) findViewById(R.id.sdv_floating_layer_bg);
        iv_daily_english_detail_back = (ImageView) findViewById(R.id.iv_daily_english_detail_back);
        iv_daily_english_detail_collection = (ImageView) findViewById(R.id.iv_daily_english_detail_collection);
        iv_daily_english_detail_share = (ImageView) findViewById(R.id.iv_daily_english_detail_share);
        tv_floating_layer_daily_english_author = (TextView) findViewById(R.id.tv_floating_layer_daily_english_author);
        tv_floating_layer_daily_english = (TextView) findViewById(R.id.tv_floating_layer_daily_english);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        TextView tv_floating_layer_daily_english_month = (TextView) findViewById(R.id.tv_floating_layer_daily_english_month);
        TextView tv_floating_layer_daily_english_day = (TextView) findViewById(R.id.tv_floating_layer_daily_english_day);


        // The title bar's height is later passed to the screenshot helper during sharing.
        rl_daily_english_detail_title.setVisibility(View.VISIBLE);

        if (dailyEnglishUrl != null) {
            ImageUtils.loadImageView(sdv_floating_layer_bg, dailyEnglishUrl);
        }
        tv_floating_layer_daily_english.setText(dailyEnglishContent);

        // Month and day are set only when the date is at least 8 characters long (for example
        // yyyy-MM-dd, giving "MM" and "dd").
        if (dailyEnglishActiveDate != null && dailyEnglishActiveDate.length() >= 8) {
            // Indexes 5 to 6 go through CalendarUtils.getEnMonth; the day is everything from index
            // 8 to the end, so a longer value carries its extra characters into the day text.
            tv_floating_layer_daily_english_month.setText(CalendarUtils.getEnMonth(dailyEnglishActiveDate.substring(5, 7)));
            tv_floating_layer_daily_english_day.setText(dailyEnglishActiveDate.substring(8));
        }
        if (dailyEnglishAuthor != null) {
            // With no author the line keeps whatever text the layout gives it.
            tv_floating_layer_daily_english_author.setText("— " + dailyEnglishAuthor);
        }

        iv_daily_english_detail_back.setOnClickListener(this);
        iv_daily_english_detail_collection.setOnClickListener(this);
        iv_daily_english_detail_share.setOnClickListener(this);
        // Runs after the listeners are set, and hides the share icon whenever SettingUtils.isCN
        // reports false.
        settingChange();
    }

    private void settingChange() {
        boolean isCN = SettingUtils.isCN(this);
        if (!isCN) {
            if (iv_daily_english_detail_share != null) {
                iv_daily_english_detail_share.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onResume() {
        // The null check covers findViewById having found no logo view in this layout.
        if (iv_logo != null) {
            iv_logo.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so that a pending WHAT_SHARE_IMAGE message sees it and
        // recycles its bitmap instead of sharing.
        destroyed = true;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

    }

    @Override
    public void onClick(View v) {

        if (v == iv_daily_english_detail_back) {

            finish();

        } else if (v == iv_daily_english_detail_share) {

            // Rapid repeat taps are dropped before any progress is shown or a worker is started.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            } else {
                showProgress();
                TrackUtils.customTrack(this, "每日一句", "分享");
                // The worker is started from a runnable posted to the main thread 100 ms later, so
                // capture begins only after that delay; capture, stamping and saving then run off
                // the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 截图、加水印并保存，完成后通知主线程分享
                        final Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap shot = ShareUtils.snapShotWithoutStatusBar(DailyEnglishDetailActivity.this, rl_daily_english_detail_title.getHeight());
                                Bitmap bitmapMark = BitmapFactory.decodeResource(getResources(), R.mipmap.v_logo_white);
                                Bitmap marked = ShareUtils.createWaterMaskRightTop(DailyEnglishDetailActivity.this, shot, bitmapMark, 20, 20);
                                ShareUtils.saveBitmap(marked, IMAGE_NAME);
                                // saveBitmap has returned before this message is sent, so the file
                                // it wrote exists by the time share() runs on the main thread.
                                handler.sendMessage(handler.obtainMessage(WHAT_SHARE_IMAGE, marked));
                            }
                        });
                        thread.start();
                    }
                }, 100);
            }
        }
    }


    /**
     * Configures OnekeyShare from the Intent extras: title, title link, a text made by joining
     * title and link with no separator, and the saved screenshot.
     */
    private void share() {

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 分享标题
        oks.setTitle(dailyEnglishShareTitle);
        // 标题链接
        oks.setTitleUrl(dailyEnglishUrl);
        // 分享文本
        oks.setText(dailyEnglishShareTitle+dailyEnglishUrl);

        // The path is rebuilt from the external storage root and IMAGE_NAME rather than taken from
        // bitmap, so it depends on saveBitmap having written to that place.
        oks.setImagePath(Environment.getExternalStorageDirectory()+"/"+IMAGE_NAME);
        // 启动分享GUI
        oks.show(this);
    }
}
