/*
 * Shows a full-screen promotional card built from a YearReviewData.Data passed in the launching
 * intent, with a close button and a reserve button. startYearReview stores the data under
 * "YearReviewData" and onCreate reads it back, so the activity must be launched that way. Pressing
 * reserve posts an agreement for the current client and notice number, sends the outcome through
 * the flux Dispatcher, and closes the screen. Close just finishes.
 */
package com.ralbevo.vipmobile.phone.app.business.specific.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.safframework.aop.annotation.Async;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.NewFeatureData;
import com.ralbevo.vipmobile.phone.app.data.SetAgreementData;
import com.ralbevo.vipmobile.phone.app.data.YearReviewData;
import com.ralbevo.vipmobile.phone.app.data.post.SetAgreementPost;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetSetAgreement;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.ImageUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 新年活动界面
 */

public class YearReviewActivity extends BaseActivity {
    private final static String TAG = YearReviewActivity.class.getSimpleName();

    private static final int ENTER_NEW_YEAR = 1000;

    public static final int YEAR_REVIEW_TYPE = 1;
    public static final int MIN25_TPYE = 3;
    /** 新年活动是否已经点击 Key */
    public static final String HAS_CLICKED_YEAR_REVIEW = "HAS_CLICKED_YEAR_REVIEW";
    /** 新年活动显示时间 Key */
    public static final String YEAR_REVIEW_TIME = "YEAR_REVIEW_TIME";
    private YearReviewCreator yearReviewCreator;
    private YearReviewStore yearReviewStore;

    private TextView txtReserve;
    private View imgClose;
    private NewFeatureData.ConfigItem configItem;
    private SimpleDraweeView iv_bg;
    private YearReviewData.Data yearReviewData;

    @Override
    protected ArrayList<Store> initFlux() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_review);
        // The transparent window background lets whatever lies behind this screen show around the
        // layout.
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        iv_bg = (SimpleDraweeView) findViewById(R.id.iv_bg);

        txtReserve = (TextView) findViewById(R.id.txtReserve);
        txtReserve.setOnClickListener(onClickListener);

        imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(onClickListener);

        // Casts the serializable extra. If the extra is missing, yearReviewData is null and the
        // next line throws, so launch only through startYearReview.
        yearReviewData = (YearReviewData.Data) getIntent().getSerializableExtra("YearReviewData");
        // Without an activity detail, the layout's default texts and image remain.
        if (yearReviewData.getActivityDetail() != null){
            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            TextView tv_content = (TextView) findViewById(R.id.tv_content);
            TextView tv_tip = (TextView) findViewById(R.id.tv_tip);

            tv_title.setText(yearReviewData.getActivityDetail().Title);

            // The background image and button text replace layout defaults only when non-empty.
            // Title and content are set as given, even when empty.
            if (!TextUtils.isEmpty(yearReviewData.getActivityDetail().BackgroundImage)) {
                ImageUtils.loadImageView(iv_bg, yearReviewData.getActivityDetail().BackgroundImage);
            }

            if (!TextUtils.isEmpty(yearReviewData.getActivityDetail().ButtonText)) {
                txtReserve.setText(yearReviewData.getActivityDetail().ButtonText);
            }

            tv_content.setText(yearReviewData.getActivityDetail().Content);

            // An empty tip hides its view rather than leaving a blank line.
            if (TextUtils.isEmpty(yearReviewData.getActivityDetail().Tip)) {
                tv_tip.setVisibility(View.GONE);
            } else {
                tv_tip.setText(yearReviewData.getActivityDetail().Tip);
            }
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Async
    public static void startYearReview(Activity activity, YearReviewData.Data yearReviewData) {
        LogUtils.i(TAG, " startYearReview ");
        Intent intent = new Intent(activity, YearReviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("YearReviewData", yearReviewData);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Routes clicks by view id: close finishes immediately, and reserve starts submit.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == imgClose.getId()) {
                finish();
            } else if (v.getId() == txtReserve.getId()) {
                submit();
            }
        }
    };

    /**
     * Returns the notice number, or "" when the data, its detail or the number itself is missing,
     * so the post never carries null.
     */
    private String getNoticeNo() {
        return (yearReviewData != null && yearReviewData.getActivityDetail() != null && !TextUtils.isEmpty(yearReviewData.getActivityDetail().NoticeNo)) ? yearReviewData.getActivityDetail().NoticeNo : "";
    }
    /**
     * Dispatches "action_ui_loading_no_cancel" first, then enqueues a SetAgreementPost built from
     * the client number and getNoticeNo.
     */
    private void submit() {
        Dispatcher.get().dispatch(new Action<>("action_ui_loading_no_cancel", null));
        RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetSetAgreement.class).setAgreement(new SetAgreementPost(UserUtils.getClientSn(), getNoticeNo()))).enqueue(new RetrofitCallBack<SetAgreementData>() {
            @Override
            public void onTaskDone(Call<SetAgreementData> call, Response<SetAgreementData> response) {
                LogUtils.i(TAG, " getYearReview onResponse");
                // A missing body still counts as success: "action_ui_success" goes out with null
                // data, and the screen finishes in both cases.
                if (response.body() != null) {
                    Dispatcher.get().dispatch(new Action<>("action_ui_success", response.body()));
                } else {
                    LogUtils.i(TAG, " getYearReview onResponse get data is null");
                    Dispatcher.get().dispatch(new Action<>("action_ui_success", null));
                }
                finish();
            }

            @Override
            public void onTaskError(Call<SetAgreementData> call, Entry.Status status) {
                LogUtils.i(TAG, " onFailure onFailure");
                // A cancelled call only logs and leaves the screen open. Any other error
                // dispatches "action_ui_failure" and finishes.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    Dispatcher.get().dispatch(new Action<>("action_ui_failure", null));
                    finish();
                }
            }
        });
    }

}
