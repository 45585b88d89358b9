/*
 * Drives the student center screen: a profile header, a contract summary, menu entries and a
 * class-reminder push switch. initFlux creates the creator and two stores. On each resume,
 * logged-in trial users get a trimmed menu, while other logged-in users trigger getSettingData,
 * whose settings-store change event fills the header through the @Subscribe handler. A stored
 * effective contract drives initDate's remaining-days text. The switch, its confirm dialog,
 * usePush and updateRemindClassListener share the ACTION_IS_USE_PUSH_03 preference, and
 * setPushStatus is the only code that sets the switch's checked state. The unread-count callback
 * toggles the online-consultation badge.
 */
package com.ralbevo.vipmobile.phone.app.business.center;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralbevo.vipmobile.phone.app.data.EffectiveContractData;
import com.selmelia.business.module.login.UserDataUtils;
import com.selmelia.getuilibrary.PushManager;
import com.selmelia.getuilibrary.ipush.IUpdateRemindClassListener;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.PushReceiver;
import com.ralbevo.vipmobile.phone.app.business.contractDetials.ContractDetialsActivity;
import com.ralbevo.vipmobile.phone.app.business.home.OnlineStatusMod;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.SessionRoomControl;
import com.ralbevo.vipmobile.phone.app.business.setting.SettingActivity;
import com.ralbevo.vipmobile.phone.app.business.vocabularys.VocabularyActivity;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.data.HomeData;
import com.ralbevo.vipmobile.phone.app.data.PersonalSetttingData;
import com.ralbevo.vipmobile.phone.app.data.UnReadMsgCountData;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.ui.fragment.BaseHostFragment;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.LangUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.SharedPreferencesUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;
import com.ralbevo.vipmobile.phone.app.utils.TransferUtils;
import com.ralbevo.vipmobile.phone.app.utils.TutorUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 学员中心
 */
public class CenterFragment extends BaseHostFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, OnlineStatusMod.IUnReadMsgCount {
    /**
     * Log tag used when today's date string fails to parse in initDate.
     */
    public static final String TAG = "CenterFragment";

    private SimpleDraweeView sdv_head;
    private RelativeLayout btn_contract_details;
    private RelativeLayout rl_session_status;
    private TextView tv_contract;
    private RelativeLayout btn_predetermined_lesson;
    private RelativeLayout btn_word_book;
    private RelativeLayout btn_wantKnown;
    private ImageView btn_setting;
    private RelativeLayout btn_hot_line;
    private RelativeLayout btn_dcgs_line;
    private SwitchButton sb_push;
    private TextView tv_lessionAndDay;
    private TextView tv_push;
    private TextView tv_name;
    private TextView tv_center_level;
    private TextView tv_length_class;
    private TextView tv_phone_num;

    /**
     * 在线答疑入口
     */
    private RelativeLayout rl_online_consultation;
    private ImageView iv_online_badge_point;

    private CenterSettingStore centerSettingStore;

    /**
     * Only added to the store list in this class.
     */
    private CenterClassInfoListStore centerClassInfoListStore;
    //挂载Mod
    private CenterCreator centerCreator;
    /**
     * Loaded in onCreate and reloaded in initDate. Its word-book flag decides word-book visibility
     * and the FAQ row's layout.
     */
    private AppConfigData.JsonResultBean appConfigData;

    /**
     * Shared no-op listener, static so every instance swaps in the same object while setPushStatus
     * changes the checked state.
     */
    private static final CompoundButton.OnCheckedChangeListener nullOnCheckedChangeListener
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Do nothing.
        }
    };


    /**
     * onResume calls getSettingData on centerCreator, so it must be created here. Both stores are
     * returned to the base class.
     */
    @Override
    public ArrayList<Store> initFlux() {
        centerCreator = CenterCreator.get(getDispatcher());
        ArrayList<Store> stores = new ArrayList<>();
        centerClassInfoListStore = new CenterClassInfoListStore();
        centerSettingStore = new CenterSettingStore();

        stores.add(centerClassInfoListStore);
        stores.add(centerSettingStore);

        addCreator(centerCreator);
        return stores;
    }

    @Override
    protected void initView(View view) {
        sdv_head = (SimpleDraweeView) view.findViewById(R.id.sdv_head);
        btn_contract_details = (RelativeLayout) view.findViewById(R.id.btn_contract_details);
        rl_session_status = (RelativeLayout) view.findViewById(R.id.rl_session_status);
        tv_contract = (TextView) view.findViewById(R.id.tv_contract);
        btn_predetermined_lesson = (RelativeLayout) view.findViewById(R.id.btn_predetermined_lesson);
        btn_word_book = (RelativeLayout) view.findViewById(R.id.btn_word_book);
        btn_wantKnown = (RelativeLayout) view.findViewById(R.id.btn_wantknown);
        btn_setting = (ImageView) view.findViewById(R.id.btn_setting);
        btn_hot_line = (RelativeLayout) view.findViewById(R.id.btn_hot_line);
        sb_push = (SwitchButton) view.findViewById(R.id.sb_push);
        tv_lessionAndDay = (TextView) view.findViewById(R.id.tv_lession_day);
        tv_push = (TextView) view.findViewById(R.id.tv_push);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_center_level = (TextView) view.findViewById(R.id.center_level);
        tv_length_class = (TextView) view.findViewById(R.id.tv_length_class);
        tv_phone_num = (TextView) view.findViewById(R.id.tv_phone_num);
        // The hotline number shown depends on the user's client status, read once when the view is
        // built.
        int clientStatus = UserUtils.getUserData().getClientStatus();
        tv_phone_num.setText(TutorUtils.getHotLine(clientStatus));

        sb_push.setOnCheckedChangeListener(this);

        //初始化在线答疑入口
        rl_online_consultation = (RelativeLayout) view.findViewById(R.id.rl_online_consultation);
        iv_online_badge_point = (ImageView) view.findViewById(R.id.iv_online_badge_point);
        btn_dcgs_line = (RelativeLayout) view.findViewById(R.id.btn_dcgs_line);
        btn_dcgs_line.setOnClickListener(this);


        // The dcgs row shows only when the user's English level test is complete. Its click
        // listener is registered either way.
        if (UserDataUtils.Companion.getUserDataBean().getEnglishLevelTestComplete()) {
            btn_dcgs_line.setVisibility(View.VISIBLE);
        } else {
            btn_dcgs_line.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initData() {
        // The switch starts from the stored preference, which defaults to on when nothing is
        // saved. setPushStatus returns without touching the switch if the fragment is not visible
        // at this moment.
        setPushStatus(SharedPreferencesUtils.getData(getActivity(), "ACTION_IS_USE_PUSH_03", true));
        initListener();
        initOnlineConsultation();
    }

    private void initOnlineConsultation() {
        // The badge starts hidden. getUnReadMsg shows it when the unread count is positive.
        iv_online_badge_point.setVisibility(View.GONE);
        //日语环境隐藏在线答疑入口
        if(LangUtils.isJapan(getActivity())){
            rl_online_consultation.setVisibility(View.GONE);
        }else {
            rl_online_consultation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_center;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This config is what onResume's trial branch reads, until initDate reloads it.
        appConfigData = AppConfigUtils.getConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserUtils.isLogin()) {
            // Trial users get a placeholder name and the trial entry. The contract and word-book
            // rows are hidden.
            if (UserUtils.getUserData().getBookingDemo()) {
                tv_name.setText("unknown");
                //显示试课入口 隐藏合约信息 隐藏背单词
                rl_session_status.setVisibility(View.VISIBLE);
                btn_contract_details.setVisibility(View.GONE);
                btn_word_book.setVisibility(View.GONE);
                // One params object, with a fixed height and a 15 px top margin, goes to the
                // lessons row. The FAQ row gets it only when the word-book config is off.
                int height = getResources().getDimensionPixelOffset(R.dimen.center_item_height);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                params.setMargins(0, 15, 0, 0);
                if (!appConfigData.getIsShowWords()) {
                    btn_wantKnown.setLayoutParams(params);
                }
                btn_predetermined_lesson.setLayoutParams(params);
            } else {
                // Non-trial users request profile data. The reply arrives later through
                // CenterSettingClassInfoActionEvent.
                centerCreator.getSettingData();
            }
        }
        // Runs for any user with a stored effective contract, trial or not. A ParseException is
        // printed and swallowed, so the contract text keeps its previous value.
        if (UserUtils.getEffectiveContract() != null) {
            try {
                initDate();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Subscribe
    public void CenterSettingClassInfoActionEvent(CenterSettingStore.CenterSettingChangeEvent storeChangeEvent) {
        if (storeChangeEvent == null) return;
        dismiss();
        if (CenterSettingStore.CenterSettingChangeEvent.PERSON_INFO_EVENT_STATUS.equals(storeChangeEvent.status)) {
            PersonalSetttingData.DataBean data = centerSettingStore.getData();
            if (data == null) return;
            // The level view is shown for every client status except 5. This handler never hides
            // it.
            if (UserUtils.getUserData().getClientStatus() != 5)
                tv_center_level.setVisibility(View.VISIBLE);
            if (data.getTotalAttendClassHour() != null) {
                //截取小数点
                String totalAttendClassHour = data.getTotalAttendClassHour();
                // Keeps only the integer part, e.g. "12.5" becomes "12". A value with no dot is
                // used whole.
                int i = totalAttendClassHour.indexOf(".");
                String substring = i >= 0 ? totalAttendClassHour.substring(0, i) : totalAttendClassHour;
                tv_length_class.setText(String.format(getString(R.string.center_data), substring, String.valueOf(data.getAvgAttendClassShowScore())));
            }
            if (data.getName() != null) {
                // Blank or whitespace-only names fall back to "unknown". A null name leaves the
                // view unchanged.
                if (TextUtils.isEmpty(data.getName().trim())) {
                    tv_name.setText("unknown");
                } else {
                    tv_name.setText(data.getName());
                }
            }
            if (!TextUtils.isEmpty(data.getLevel())) {
                // The trailing space is part of the text, e.g. level 3 shows "Level 3 ".
                tv_center_level.setText("Level " + data.getLevel() + " ");
            }

            if (data.getHeadImgUrl() != null) {
                // The avatar URI is handed to the SimpleDraweeView, which loads the image itself.
                Uri uri = Uri.parse(data.getHeadImgUrl());
                sdv_head.setImageURI(uri);
            }
        }
    }

    /**
     * Builds the contract summary from the first effective contract, then adjusts menu rows for
     * client statuses 1 and 5 and for the word-book config. Date parsing errors propagate to
     * onResume as ParseException.
     */
    private void initDate() throws ParseException {
        //查有效合约时长等信息
        EffectiveContractData.EffectiveContract[] effectiveContract = UserUtils.getEffectiveContract().getEffectiveContract();
        // No contracts hides the contract row. A non-empty array is needed for the status 1
        // branch, but the status 5 branch also runs on an empty, non-null array.
        if (effectiveContract == null || effectiveContract.length == 0) {
            btn_contract_details.setVisibility(View.GONE);
        }
        if (effectiveContract != null && UserUtils.getUserData().getClientStatus() == 1 && effectiveContract.length > 0) {
            // With several contracts the label shows a generic contract-details string. The
            // figures computed below from the first contract are then not displayed.
            if (effectiveContract.length > 1) {
                tv_lessionAndDay.setText(getString(R.string.contract_detials));
            }
            //剩余课时数
            double availableSessions = UserUtils.getEffectiveContract().getEffectiveContract()[0].getAvailableSessions();
            BigDecimal bd2 = BigDecimal.valueOf(availableSessions);
            // Remaining sessions are rounded half-up to one decimal, e.g. 3.25 becomes 3.3 and 4
            // becomes 4.0.
            bd2 = bd2.setScale(1, BigDecimal.ROUND_HALF_UP);
            //开始时间
            double serviceStartDate = UserUtils.getEffectiveContract().getEffectiveContract()[0].getServiceStartDate();
            //结束时间
            double serviceEndDate = UserUtils.getEffectiveContract().getEffectiveContract()[0].getServiceEndDate();
            //开始时间
            String mMddHHmmstr_start = CalendarUtils.getyyyyMdstr(getActivity(), (long) serviceStartDate);
            //结束时间
            String mMddHHmmstr_end = CalendarUtils.getyyyyMdstr(getActivity(), (long) serviceEndDate);
            // Start and end millis are formatted to strings by CalendarUtils and parsed back with
            // the center_home_time pattern. That pattern must match CalendarUtils' output, or
            // parse throws out of this method.
            SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.center_home_time));
            Date start_date = sdf.parse(mMddHHmmstr_start);
            Date end_date = sdf.parse(mMddHHmmstr_end);
            // Total span of the contract, as counted by CalendarUtils.getGapCount.
            int gapCount = CalendarUtils.getGapCount(start_date, end_date);
            //当前时间字符串
            long nowDayTime = CalendarUtils.getNowDayTime();
            String nowDayTime2 = CalendarUtils.getyyyyMdstr(getActivity(), nowDayTime);
            //已过天数
            int elapsedTime = 0;
            // If today's string is empty or fails to parse, elapsedTime stays 0 and the remaining
            // days equal the whole span.
            if (!TextUtils.isEmpty(nowDayTime2)) {
                try {
                    Date now_date = sdf.parse(nowDayTime2);
                    elapsedTime = CalendarUtils.getGapCount(start_date, now_date);
                } catch (Exception e) {
                    LogUtils.e(TAG, " nowDayTime2 = ", String.valueOf(nowDayTime2));
                    e.printStackTrace();
                }
            }
            //剩余时间
            int remaingDay = gapCount - elapsedTime;


            if (effectiveContract.length == 1) {
                // Unlimited or power-session contracts show only remaining days. Others show
                // sessions with one decimal, followed by days.
                if (UserUtils.isUnLimit() || UserUtils.isPowerSession()) {
                    tv_lessionAndDay.setText(String.format(getString(R.string.center_remaying_long), remaingDay));
                } else {
                    tv_lessionAndDay.setText(String.format(getString(R.string.center_home_day), bd2, remaingDay));
                }
            }
        }
        // Status 5 hides the contract and word-book rows and gives the FAQ and lessons rows a
        // fixed height and a 15 px top margin.
        if (effectiveContract != null && UserUtils.getUserData().getClientStatus() == 5) {
            btn_contract_details.setVisibility(View.GONE);
            btn_word_book.setVisibility(View.GONE);
            int height = getResources().getDimensionPixelOffset(R.dimen.center_item_height);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.setMargins(0, 15, 0, 0);
            btn_wantKnown.setLayoutParams(params);
            btn_predetermined_lesson.setLayoutParams(params);
        }

        //按配置显示单词本
        appConfigData = AppConfigUtils.getConfig();
        if (appConfigData.getIsShowWords()) {
            btn_word_book.setVisibility(View.VISIBLE);
        } else {
            btn_word_book.setVisibility(View.GONE);
            int height = getResources().getDimensionPixelOffset(R.dimen.center_item_height);
            int top = getResources().getDimensionPixelOffset(R.dimen.center_item_top);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.setMargins(0, top, 0, 0);
            btn_wantKnown.setLayoutParams(params);
        }
    }

    /**
     * The dcgs row's click listener and the switch's change listener are set in initView instead.
     */
    private void initListener() {
        btn_predetermined_lesson.setOnClickListener(this);
        btn_word_book.setOnClickListener(this);
        btn_setting.setOnClickListener(this);
        btn_hot_line.setOnClickListener(this);
        btn_contract_details.setOnClickListener(this);
        btn_wantKnown.setOnClickListener(this);
        rl_session_status.setOnClickListener(this);
        rl_online_consultation.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. Most branches record a tracking event before navigating.
        switch (v.getId()) {
            case R.id.btn_setting://个人设置
                TrackUtils.customTrack(getActivity(), "个人", "设置");
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_session_status://试课状态学员点击按钮
                DialogUtils.showConfirmDialog(getActivity(), getActivity().getString(R.string.center_lession_msg), getActivity().getString(R.string.upgrade_yes), getActivity().getString(R.string.upgrade_no), new DialogUtils.OnClickDialogListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int button) {
                        // Button 0 enters the demo session room, but only if the user is still
                        // logged in. Every button closes the dialog.
                        if (button == 0) {
                            if (UserUtils.isLogin()) {
                                SessionRoomControl sessionRoomControl = new SessionRoomControl(getBaseAppCompatActivity());
                                sessionRoomControl.enterDemo();
                            }
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.btn_contract_details://点击合约信息
                TrackUtils.customTrack(getActivity(), "个人", "我的合约");
                // Contract details open only when a contract object is stored, using request code
                // 0x33.
                if (UserUtils.getEffectiveContract() != null) {
                    Intent intentDetials = new Intent(getActivity(), ContractDetialsActivity.class);
                    startActivityForResult(intentDetials, 0X33);
                }
                break;
            case R.id.btn_predetermined_lesson://点击进入课程界面
                TrackUtils.customTrack(getActivity(), "个人", "已订课程");
                navigationPredeterminedLesson();
                break;
            case R.id.btn_word_book://点击进入单词本界面
                TrackUtils.customTrack(getActivity(), "个人", "单词本");
                navigationWordBank();
                break;
            case R.id.btn_wantknown://你可能想知道
                TrackUtils.customTrack(getActivity(), "个人", "你可能想知道");
                Intent intent_Wonder = new Intent(getActivity(), WonderActivity.class);
                startActivity(intent_Wonder);
                break;
            case R.id.rl_online_consultation://点击进入在线答疑
                openTutorChat();
                break;
            case R.id.btn_hot_line://点击拨打热线电话
                TrackUtils.customTrack(getActivity(), "个人", "热线电话");
                UserUtils.callHotLine(getActivity());
                break;
            case R.id.btn_dcgs_line:
                goDcgsReport();
                break;
        }
    }

    //跳转到dcgs截图界面
    private void goDcgsReport() {
        // Builds a one-off home item whose URL carries the encrypted client serial, with transfer
        // type 1. TransferUtils opens it under the dcgs title.
        HomeData.DataItem bannerDcgs = new HomeData.DataItem();

        bannerDcgs.setUrl("http://member.example/onlineQuiz/#/generate?clientid=" + UserDataUtils.Companion.getEncrptyClientSn());
        bannerDcgs.setTitle1(getString(R.string.cap_center_dcgs));
        bannerDcgs.setTransferType(1);
        TransferUtils.transfer(getActivity(), bannerDcgs);
    }


    private void navigationPredeterminedLesson() {
        // The tab switches only when the host is MainActivity. Otherwise the click does nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).selectTab("LessonsFragment");
        }
    }

    private void navigationWordBank() {
        startActivity(new Intent(getActivity(), VocabularyActivity.class));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the push switch reacts, and only while the host activity shows no dialog. The
        // switch has already moved visually; setPushStatus sets its final state later.
        if (buttonView == sb_push && !getBaseAppCompatActivity().dialogIsShow()) {
            final boolean isShowPush = SharedPreferencesUtils.getData(MobileApplication.getInstance(), "ACTION_IS_USE_PUSH_03", true);
            // Turning off from a stored "on" asks for confirmation, and declining puts the switch
            // back on. Turning on from a stored "off" applies at once.
            if (isShowPush) {
                DialogUtils.showConfirmDialog(getActivity(), getActivity().getString(R.string.center_dialog_msg), getActivity().getString(R.string.upgrade_yes), getActivity().getString(R.string.upgrade_no), new DialogUtils.OnClickDialogListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int button) {
                        if (button == 0) {
                            getBaseAppCompatActivity().showProgress(false);
                            usePush(!isShowPush);
                        } else {
                            setPushStatus(true);
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                getBaseAppCompatActivity().showProgress(false);
                usePush(!isShowPush);
            }
        }
    }

    /**
     * The listener is registered before PushReceiver.usePush, so the result reaches
     * updateRemindClassListener, which then unregisters itself.
     */
    private void usePush(Boolean isUsePush) {
        PushManager.getInstance().setUpdateRemindClassListener(updateRemindClassListener);
        PushReceiver.usePush(isUsePush);
    }

    private void setPushStatus(final boolean isUsePush) {

        // Returns without changes while the fragment is hidden or the activity is gone. Otherwise
        // the update is posted with runOnUiThread, so callers on any thread can use it.
        if (!isVisible() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isUsePush) {
                    // Each call records a tracking event for the new state, including the first
                    // call from initData.
                    TrackUtils.customTrack(getActivity(), "个人", "上课提醒", "状态", "打开");
                } else {
                    TrackUtils.customTrack(getActivity(), "个人", "上课提醒", "状态", "关闭");
                }
                //先设为空监听器再赋值，避免 setChecked 触发 onCheckedChanged
                sb_push.setOnCheckedChangeListener(nullOnCheckedChangeListener);
                sb_push.setChecked(isUsePush);
                sb_push.setOnCheckedChangeListener(CenterFragment.this);

                // The label color follows the state: lessons_sub_date_def when on,
                // setting_push_off when off.
                tv_push.setTextColor(isUsePush ? getResources().getColor(R.color.lessons_sub_date_def) : getResources().getColor(R.color.setting_push_off));
            }
        });
    }

    public final IUpdateRemindClassListener updateRemindClassListener = new IUpdateRemindClassListener() {
        @Override
        public void onUpdateSuccess(HashMap<String, Boolean> channelMap) {
            // Counts the channels reported as disabled.
            int falseSize = 0;
            for (Map.Entry<String, Boolean> entry : channelMap.entrySet()) {
                if (!entry.getValue()) {
                    falseSize++;
                }
            }

            boolean isPush = SharedPreferencesUtils.getData(MobileApplication.getInstance(), "ACTION_IS_USE_PUSH_03", true);

            //是否有开启的推送通道
            if (falseSize != channelMap.size()) {
                SharedPreferencesUtils.setData(MobileApplication.getInstance(), "ACTION_IS_USE_PUSH_03", !isPush);
                setPushStatus(!isPush);
            } else {
                setPushStatus(isPush);
            }

            // After either outcome the listener is removed and the progress is dismissed.
            PushManager.getInstance().setUpdateRemindClassListener(null);
            dismiss();
        }

        @Override
        public void onUpdateFailed() {
            // On failure the switch returns to the stored value.
            boolean isPush = SharedPreferencesUtils.getData(MobileApplication.getInstance(), "ACTION_IS_USE_PUSH_03", true);
            setPushStatus(isPush);
            PushManager.getInstance().setUpdateRemindClassListener(null);
            dismiss();
        }
    };

    @Override
    public void getUnReadMsg(UnReadMsgCountData data) {
        // Null data is ignored, and so is a call that arrives before initView has bound the badge.
        if (data == null) return;
        if (iv_online_badge_point == null) return;
        if (data.Data > 0) {
            iv_online_badge_point.setVisibility(View.VISIBLE);
        } else {
            iv_online_badge_point.setVisibility(View.GONE);
        }
    }

    /*
     * Open Tutor chat
     */
    private void openTutorChat() {
        // Chat opens only after initView has bound the badge view, and opening it clears the
        // badge.
        if (iv_online_badge_point != null) {
            iv_online_badge_point.setVisibility(View.GONE);
            MainActivity.openTutorChat(getActivity());
        }
    }
}
