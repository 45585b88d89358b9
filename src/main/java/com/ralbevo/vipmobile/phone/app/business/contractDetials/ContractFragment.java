/*
 * Shows one effective contract, chosen by the page index given to newInstance, as remaining
 * sessions and remaining service days with progress bars and red-highlighted numbers, and lists
 * the user's recent classes below them. The contract views are filled once in initView from
 * UserUtils.getEffectiveContract(). The class list loads asynchronously: onResume asks the creator
 * for server time, ContractStore stores it and emits a time event, the time handler records it and
 * requests recent data, and the recent-class event then builds the list. Both subscriber methods
 * take the same ContractChangeEvent type and act only on their own status.
 */
package com.ralbevo.vipmobile.phone.app.business.contractDetials;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.app.data.EffectiveContractData;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.data.RecentData;
import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.fragment.BaseFragment;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人信息的课程查看
 */

public class ContractFragment extends BaseFragment {
    public static final String TAG = ContractFragment.class.getSimpleName();
    public static final String ARGS_PAGE = "args_page";
    public static final String EFFECTIVE_CONTRACT = "effectiveContract";
    /**
     * Index into the effective-contract array, read from the arguments in onCreate, so the
     * fragment must be created through newInstance.
     */
    private int mPage;
    private RecyclerView recy_recent_curriculum;
    private RecentCurriculumAdapter adapter;
    /**
     * Assigned in initFlux; onResume calls it, so initFlux must have run before the fragment
     * resumes.
     */
    private ContractCreator contractCreator;
    private ContractStore contractStore;
    private AppConfigData.JsonResultBean appConfigData;

    /**
     * Keeps the page in the argument Bundle so it survives fragment re-creation;
     * ContractPagerAdapter passes its position here.
     */
    public static ContractFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, page);
        ContractFragment fragment = new ContractFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARGS_PAGE);
        // 初始化应用配置数据
        appConfigData = AppConfigUtils.getConfig();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_contract, container, false);
        try {
            initView(view);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return view;
    }

    public void onResume() {
        super.onResume();
        // Starts the chain on every resume (time first, then recent classes), so the list is
        // reloaded each time the page comes back.
        contractCreator.getTime();
    }

    @Override
    public ArrayList<Store> initFlux() {
        contractCreator = ContractCreator.get(getDispatcher());
        ArrayList<Store> stores = new ArrayList<>();
        // A new store per fragment instance, so each page keeps its own time and class data.
        contractStore = new ContractStore();
        stores.add(contractStore);
        addCreator(contractCreator);
        return stores;
    }

    @Override
    protected void lazyLoad() {

    }

    @Subscribe
    public void GetBookedClassInfoActionEvent(ContractStore.ContractChangeEvent storeChangeEvent) throws MalformedURLException {
        if (ContractStore.ContractChangeEvent.GET_TIME_EVENT_STATUS.equals(storeChangeEvent.status)) {
            TimeData.Data timeData = contractStore.getTimeData();
            //设置服务器时间
            CalendarUtils.setServerTime(timeData.getNow());
            contractCreator.getRecentData();

        }
    }

    @Subscribe
    public void ContractClassInfoActionEvent(ContractStore.ContractChangeEvent storeChangeEvent) throws MalformedURLException {
        if (ContractStore.ContractChangeEvent.RECENT_CLASS_EVENT_STATUS.equals(storeChangeEvent.status)) {
            RecentData recentData = contractStore.getData();
            if (recentData != null) {
                RecentData.DataBean data = contractStore.getData().getData();
                if (recentData.getStatus() != null) {
                    int code = recentData.getStatus().getCode();
                    LogUtils.d(TAG, "Status不为空:" + code);
                    if (code == 100012) {
                        LogUtils.d(TAG, "code:" + code);
                        return;
                    }
                    if (code != 100000) {
                        LogUtils.d(TAG, "code:" + code);
                        String msg = String.format(getString(R.string.code_default), code);
                        DialogUtils.showConfirmDialog(getActivity(), msg, null, new DialogUtils.OnClickDialogListener() {
                            @Override
                            public void onClick(@NonNull DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        return;
                    }
                }

                // videoInfo must be non-null here, since its size is logged. A new layout manager
                // and adapter are set on each event, replacing any earlier list, and the item
                // click listener does nothing.
                if (data != null) {
                    List<RecentData.DataBean.VideoInfoBean> videoInfo = data.getVideoInfo();
                    LogUtils.d(TAG, "videoInfo:" + videoInfo.size());
                    recy_recent_curriculum.setLayoutManager(new LinearLayoutManager(getActivity()));
                    //设置适配器
                    adapter = new RecentCurriculumAdapter(getActivity(), videoInfo);
                    //设置recycleview设置适配器
                    recy_recent_curriculum.setAdapter(adapter);
                    //设置点击事件
                    adapter.setOnItemClickListener(new RecentCurriculumAdapter.OnItemClickListener() {

                        @Override
                        public void onItemClick(int post) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Views are looked up locally because only the list is touched later. Throws ParseException if
     * a date string does not parse with R.string.contract_home_time; onCreateView then prints it
     * and returns the view with whatever had been set so far.
     */
    private void initView(View view) throws ParseException {
        ProgressBar pb_Persnoal;
        TextView tv_Remaining_Hall;
        TextView tv_Remaining_Day;
        TextView tv_Service;
        TextView tv_Product;
        TextView tv_service_expire;
        ProgressBar pb_Personal_Day;
        RelativeLayout ll_remainying_class;
        RelativeLayout ll_remainying_class_infinite;
        ll_remainying_class = (RelativeLayout) view.findViewById(R.id.ll_remainying_class);
        ll_remainying_class_infinite = (RelativeLayout) view.findViewById(R.id.ll_remainying_class_infinite);
        tv_Remaining_Hall = (TextView) view.findViewById(R.id.tv_remaining_hall);
        tv_Remaining_Day = (TextView) view.findViewById(R.id.tv_remaining_day);
        pb_Persnoal = (ProgressBar) view.findViewById(R.id.pb_personal);
        pb_Personal_Day = (ProgressBar) view.findViewById(R.id.pb_personal_day);
        tv_Service = (TextView) view.findViewById(R.id.tv_service);
        tv_service_expire = (TextView) view.findViewById(R.id.tv_service_expire);
        // The expiry notice is made visible only when client status is 2; otherwise its visibility
        // is left as the layout has it.
        if (UserUtils.getUserData().getClientStatus() == 2) {
            tv_service_expire.setVisibility(View.VISIBLE);
        }
        tv_Product = (TextView) view.findViewById(R.id.tv_product);
        recy_recent_curriculum = (RecyclerView) view.findViewById(R.id.recy_recent_curriculum);

        EffectiveContractData.Data effectiveData = UserUtils.getEffectiveContract();
        // With no effective contract data the views keep their layout defaults; otherwise mPage
        // must be a valid index into the array.
        if (effectiveData != null) {
            String productNameLocal = effectiveData.getEffectiveContract()[mPage].getProductNameLocal();

            double contractTotalSessions = effectiveData.getEffectiveContract()[mPage].getContractTotalSessions();
            BigDecimal bigDecimal = BigDecimal.valueOf(contractTotalSessions);
            // Both session counts are rounded to one decimal, half up, for display only; e.g. a
            // total of 20 becomes 20.0 and an available 7.25 becomes 7.3.
            bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);

            double availableSessions = effectiveData.getEffectiveContract()[mPage].getAvailableSessions();
            BigDecimal bigDecimal2 = BigDecimal.valueOf(availableSessions);
            bigDecimal2 = bigDecimal2.setScale(1, BigDecimal.ROUND_HALF_UP);

            double serviceStartDate = effectiveData.getEffectiveContract()[mPage].getServiceStartDate();
            double serviceEndDate = effectiveData.getEffectiveContract()[mPage].getServiceEndDate();

            // Start and end timestamps are formatted to strings and parsed back with the
            // contract_home_time pattern, so the Dates keep only what that pattern holds; the
            // pattern must match what getyyyyMdstr produces.
            String mMddHHmmstr_start = CalendarUtils.getyyyyMdstr(getActivity(), (long) serviceStartDate);
            String mMddHHmmstr_end = CalendarUtils.getyyyyMdstr(getActivity(), (long) serviceEndDate);

            SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.contract_home_time));
            Date start_date = sdf.parse(mMddHHmmstr_start);
            Date end_date = sdf.parse(mMddHHmmstr_end);
            // gapCount is the span between start and end as computed by CalendarUtils; the day bar
            // and the day text use gapCount + 1 as the total.
            int gapCount = CalendarUtils.getGapCount(start_date, end_date);
            String serviceStart = CalendarUtils.getyyyyMdstrByPersonal(getActivity(), (long) serviceStartDate);
            String serviceEnd = CalendarUtils.getyyyyMdstrByPersonal(getActivity(), (long) serviceEndDate);

            //剩余课程数占比
            String remaininghall = String.format(getString(R.string.center_home_class), bigDecimal2, bigDecimal);
            String remaininghall_r = String.format(getString(R.string.center_home_class_r), bigDecimal2, bigDecimal);

            SpannableStringBuilder style = new SpannableStringBuilder(remaininghall);
            SpannableStringBuilder r_style = new SpannableStringBuilder(remaininghall_r);

            String remain = bigDecimal2 + "";
            // Highlights the first occurrence of the rounded remaining count in the formatted
            // text, e.g. "7.3"; the r_style span uses the same start but reaches one character
            // further.
            int fstart = remaininghall.indexOf(remain);
            int fend = fstart + remain.length();
            style.setSpan(new ForegroundColorSpan(Color.RED), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            r_style.setSpan(new ForegroundColorSpan(Color.RED), fstart, fend + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


            //服务状态
            effectiveData.getEffectiveContract()[mPage].getPowerSession();
            effectiveData.getEffectiveContract()[mPage].getProductStatus();

            //剩余课程
            pb_Persnoal.setMax((int) contractTotalSessions);
            pb_Persnoal.setProgress((int) (contractTotalSessions - availableSessions));

            tv_Service.setText(serviceStart + "--" + serviceEnd);
            tv_Product.setText(productNameLocal);

            // Today's date goes through the same format-and-parse round trip, so it is compared
            // with start_date on the same basis.
            long nowDayTime = CalendarUtils.getNowDayTime();
            String nowDayTime2 = CalendarUtils.getyyyyMdstr(getActivity(), nowDayTime);
            Date now_date = sdf.parse(nowDayTime2);

            int elapsedTime = CalendarUtils.getGapCount(start_date, now_date);//已过

            // Remaining days are the total gap minus the days elapsed; e.g. gapCount 29 and
            // elapsedTime 10 show 19 of 30 and put the day bar at 10 of 30.
            int remaingDay = gapCount - elapsedTime;
            String remainingday = String.format(getString(R.string.center_home_remaying_day), remaingDay, (gapCount + 1));
            String rr_day = String.format(getString(R.string.center_home_remaying_day_r), remaingDay, (gapCount + 1));
            SpannableStringBuilder style_day = new SpannableStringBuilder(remainingday);
            SpannableStringBuilder rr_style_day = new SpannableStringBuilder(rr_day);
            String remain2 = remaingDay + "";
            // Same highlighting as the session text, on the first occurrence of the remaining-day
            // number.
            int fstartday = remainingday.indexOf(remain2);
            int fendday = fstartday + remain2.length();
            style_day.setSpan(new ForegroundColorSpan(Color.RED), fstartday, fendday, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            rr_style_day.setSpan(new ForegroundColorSpan(Color.RED), fstartday, fendday + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            pb_Personal_Day.setMax(gapCount + 1);
            pb_Personal_Day.setProgress(elapsedTime);


            // Power-session or unlimited users see the infinite layout instead of the session
            // count.
            if (UserUtils.isPowerSession() || UserUtils.isUnLimit()) {
                ll_remainying_class.setVisibility(View.GONE);
                ll_remainying_class_infinite.setVisibility(View.VISIBLE);
            }

            // With words enabled, the word-form texts are shown and the bar layouts are left
            // alone. Otherwise the r_ texts are shown and both bars get fixed-size params,
            // centered horizontally at the parent bottom with a 20 px bottom margin.
            if (appConfigData.getIsShowWords()) {
                tv_Remaining_Day.setText(style_day);
                tv_Remaining_Hall.setText(style);
            } else {
                tv_Remaining_Hall.setText(r_style);
                int height = getResources().getDimensionPixelOffset(R.dimen.center_pb_height);
                int weight = getResources().getDimensionPixelOffset(R.dimen.center_pb_weight);
                // The first argument is the width, taken from R.dimen.center_pb_weight.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(weight, height);
                params.setMargins(0, 0, 0, 20);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                pb_Persnoal.setLayoutParams(params);


                RelativeLayout.LayoutParams params_day = new RelativeLayout.LayoutParams(weight, height);
                params_day.setMargins(0, 0, 0, 20);
                params_day.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                params_day.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                pb_Persnoal.setLayoutParams(params);


                tv_Remaining_Day.setText(rr_style_day);
                pb_Personal_Day.setLayoutParams(params_day);
            }
        }
    }
}
