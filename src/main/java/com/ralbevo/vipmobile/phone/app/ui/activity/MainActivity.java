/*
 * Hosts the four tab fragments in one container. Each tab is added the first time it is chosen and
 * after that is only hidden or shown, so a tab keeps its state while the user switches. For a user
 * who is logged in when the screen is created, onCreate also registers push, starts check-in
 * tracking, opens the new-year screen and asks for the year review; the review store's event later
 * opens YearReviewActivity. Unread-message counts are fetched on resume and on each later tab
 * change and handed to the tab fragments that accept them. A broadcast receiver lets other code
 * hide or show the bottom bar.
 */
package com.ralbevo.vipmobile.phone.app.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.center.CenterFragment;
import com.ralbevo.vipmobile.phone.app.business.home.HomeFragment;
import com.ralbevo.vipmobile.phone.app.business.home.OnlineStatusMod;
import com.ralbevo.vipmobile.phone.app.business.lessons.LessonsFragment;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.newYear.NewYearActivity;
import com.ralbevo.vipmobile.phone.app.business.scheduled.ScheduledFragment;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.CheckinStateControl;
import com.ralbevo.vipmobile.phone.app.business.specific.activity.YearReviewActivity;
import com.ralbevo.vipmobile.phone.app.business.specific.activity.YearReviewCreator;
import com.ralbevo.vipmobile.phone.app.business.specific.activity.YearReviewStore;
import com.ralbevo.vipmobile.phone.app.business.web.ShareWebActivity;
import com.ralbevo.vipmobile.phone.app.data.TutorChatWebViewData;
import com.ralbevo.vipmobile.phone.app.data.UnReadMsgCountData;
import com.ralbevo.vipmobile.phone.app.data.post.GetUnReadMsgCount;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.model.net.AppSetting;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetGetUnReadMsgCount;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.fragment.BaseFragment;
import com.ralbevo.vipmobile.phone.app.ui.widget.UniverseBottomNavBar;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;
import com.selmelia.business.module.login.UserDataUtils;
import com.selmelia.pushserverlibrary.PushServerTool;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The main screen: the home, lessons, scheduled and me tabs on the bottom bar. A guest may browse
 * home; the other tabs read the user's data and send a guest to login.
 */
public class MainActivity extends BaseActivity implements UniverseBottomNavBar.TabSelectedListener {

    /**
     * A tag's index is its tab position and must match newTab and the order of the bottom bar; for
     * example, position 2 is "ScheduledFragment".
     */
    private static final String[] TAGS = {"HomeFragment", "LessonsFragment", "ScheduledFragment", "CenterFragment"};

    private UniverseBottomNavBar bottomNavBar;
    private CheckinStateControl checkinStateControl;
    private YearReviewStore yearReviewStore;
    private YearReviewCreator yearReviewCreator;
    /**
     * Holds -1 until the first onTabSelected call. The first switch uses this value to skip the
     * unread fetch, and onBackPressed uses currentTab as an index into TAGS.
     */
    private int currentTab = -1;

    private final BroadcastReceiver bottomReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than ACTION_BOTTOM_HIDE shows the bar; the only other action
            // registered is ACTION_BOTTOM_SHOW.
            bottomNavBar.setVisibility("ACTION_BOTTOM_HIDE".equals(intent.getAction()) ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    protected ArrayList<Store> initFlux() {
        ArrayList<Store> stores = new ArrayList<>();
        // BaseActivity.onCreate calls initFlux from within super.onCreate, so this store and
        // creator already exist when this class's onCreate reaches getYearReview.
        yearReviewStore = new YearReviewStore();
        stores.add(yearReviewStore);
        yearReviewCreator = new YearReviewCreator(getDispatcher());
        // Registered so BaseActivity cancels the creator's work in onDestroy.
        addCreator(yearReviewCreator);
        return stores;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNavBar = (UniverseBottomNavBar) findViewById(R.id.bottom_nav_bar);
        bottomNavBar.setTabSelectedListener(this);
        IntentFilter filter = new IntentFilter("ACTION_BOTTOM_HIDE");
        filter.addAction("ACTION_BOTTOM_SHOW");
        // Registered here and removed in onDestroy, so the bar also reacts to broadcasts while the
        // screen is paused.
        registerReceiver(bottomReceiver, filter);
        // Shows home directly. Because currentTab is still -1, no unread fetch happens here;
        // onResume makes that fetch.
        onTabSelected(0);
        // Login is checked only here. A user who logs in later gets no check-in control or push
        // setup from this instance until it is created again.
        if (UserUtils.isLogin()) {
            initPush(this);
            checkinStateControl = new CheckinStateControl(this);
            NewYearActivity.startNewYear(this);
            yearReviewCreator.getYearReview();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check-in control is null for guests.
        if (checkinStateControl != null) {
            checkinStateControl.updateState();
        }
        getUnReadMsgCount();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(bottomReceiver);
        if (checkinStateControl != null) {
            checkinStateControl.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onTabSelected(int position) {
        // A guest choosing any tab but home is sent to login. The bar is put back on its
        // previously selected tab and currentTab is left unchanged.
        if (position != 0 && !UserUtils.isLogin()) {
            bottomNavBar.selectTab(bottomNavBar.getPreClickSelectIndex());
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Choosing the current tab again does nothing: no transaction and no fetch.
        if (position == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Fragments are looked up by tag, so fragments the FragmentManager restored after
        // recreation are reused rather than added a second time.
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (i == position) {
                if (fragment == null) {
                    transaction.add(R.id.fl_main_content, newTab(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Commits synchronously, so the fragments can be found by tag as soon as this returns; the
        // state-loss variant still commits after the state has been saved.
        transaction.commitNowAllowingStateLoss();
        // Skipped on the first selection, because onResume fetches the count right after onCreate.
        if (currentTab != -1) {
            getUnReadMsgCount();
        }
        currentTab = position;
    }

    /**
     * Fetches a logged-in user's unread messages and hands the count to the tabs that show it.
     */
    private void getUnReadMsgCount() {
        if (!UserUtils.isLogin()) {
            return;
        }
        RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetGetUnReadMsgCount.class)
                .getUnReadMsgCount(new GetUnReadMsgCount(UserUtils.getClientSn()))).enqueue(new RetrofitCallBack<UnReadMsgCountData>() {
            @Override
            public void onTaskDone(Call<UnReadMsgCountData> call, Response<UnReadMsgCountData> response) {
                // Only tabs that have already been added receive the count; findFragmentByTag
                // returns null for the others, and instanceof rejects null.
                for (String tag : TAGS) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                    if (fragment instanceof OnlineStatusMod.IUnReadMsgCount) {
                        ((OnlineStatusMod.IUnReadMsgCount) fragment).getUnReadMsg(response.body());
                    }
                }
            }

            @Override
            public void onTaskError(Call<UnReadMsgCountData> call, Entry.Status status) {
            }
        });
    }

    private static Fragment newTab(int position) {
        switch (position) {
            case 1:
                return new LessonsFragment();
            case 2:
                return new ScheduledFragment();
            case 3:
                return new CenterFragment();
            default:
                // The default case covers position 0 and any position outside 1 to 3.
                return new HomeFragment();
        }
    }

    /**
     * Selects the tab whose fragment has this tag, e.g. "LessonsFragment".
     */
    public void selectTab(String fragmentTag) {
        // An unknown tag matches no entry and so selects nothing.
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(fragmentTag)) {
                bottomNavBar.selectTab(i);
            }
        }
    }

    /**
     * Does nothing for a guest, because the check-in control exists only for users logged in at
     * creation.
     */
    public void autoCheckIn() {
        if (checkinStateControl != null) {
            checkinStateControl.autoCheckin();
        }
    }

    @Override
    public void onBackPressed() {
        // The visible tab gets the first chance to handle Back; the activity's default runs only
        // when that fragment returns false or is not a BaseFragment.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAGS[currentTab]);
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Subscribe
    public void onYearReviewEvent(YearReviewStore.YearReviewStoreChangeEvent event) {
        // Opens the review only when both the data and its activity detail are present.
        if (yearReviewStore.getData().getData() != null && yearReviewStore.getData().getData().getActivityDetail() != null) {
            YearReviewActivity.startYearReview(this, yearReviewStore.getData().getData());
        }
    }

    /**
     * Registers this device for push with the logged-in user, and the class-reminder channels.
     */
    public static void initPush(BaseActivity activity) {
        // A guest registers nothing.
        if (!UserUtils.isLogin()) {
            return;
        }
        PushServerTool pushServerTool = PushServerTool.getInstance(activity);
        // The client and brand are set before register is called.
        pushServerTool.setClientSn(UserUtils.getClientSn());
        pushServerTool.setBrandId(String.valueOf(UserUtils.getBrandId()));
        pushServerTool.register();
        AppSetting.getInstance(activity);
    }

    /**
     * Opens the chat with an online tutor as a web page.
     */
    public static void openTutorChat(Context context) {
        Intent intent = new Intent(context, ShareWebActivity.class);
        // The URL is the H5 host followed by "/tutorchat", with the encrypted client id and the
        // token as query parameters.
        String url = AppConfigUtils.getConfig().getH5Host() + "/tutorchat?clientid=" + UserDataUtils.Companion.getEncrptyClientSn()
                + "&token=" + UserDataUtils.Companion.getToken();
        intent.putExtra("KEY_WEB_PAGE_DATA", new TutorChatWebViewData(context.getString(R.string.tutor_chat_title), url));
        context.startActivity(intent);
    }
}
