/*
 * Shows a three-week strip of days for picking a booking date. A ViewPager pages through three
 * rows of seven day cells, and the adapter keeps all cells in one flat list of 21, so that cell
 * index i sits on page i / 7. The adapter fills each cell's WeekOfDayData from CalendarUtils.
 * Callers then mark which days can be booked with setCanSubscribeClassTime and which already hold
 * a booking with selectChange. A tap on a cell goes first to the adapter, which moves the
 * selection highlight and remembers the day, then to this view, which passes it on to the outside
 * listener.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.able.SelectionListener;
import com.ralbevo.vipmobile.phone.app.data.BaseEntry;
import com.ralbevo.vipmobile.phone.app.data.SubscribeClassInfoData;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own adapter so it can relay day selections; all data work is delegated to
 * WeekPickerPagerAdapter.
 */
public class UniverseWeekPicker extends RelativeLayout implements SelectionListener<UniverseWeekPicker.WeekOfDayData> {
    /**
     * Cells per page; dividing a flat cell index by this gives its page.
     */
    private static final int WEEK_DAY = 7;
    /**
     * Number of week pages, so the adapter holds 3 * 7 = 21 cells.
     */
    private static final int WEEK_PAGE_LIMIT = 3;

    /**
     * Column indices within a week row, starting on Monday; the adapter uses them to choose each
     * column's weekday label.
     */
    public static final int DAY_MON = 0;
    public static final int DAY_TUE = 1;
    public static final int DAY_WED = 2;
    public static final int DAY_THU = 3;
    public static final int DAY_FRI = 4;
    public static final int DAY_SAT = 5;
    public static final int DAY_SUN = 6;

    private ViewPager vp_week_picker;
    /**
     * Outside receiver of day selections; while it is null, taps still move the highlight but are
     * not reported.
     */
    private SelectionListener<WeekOfDayData> mSelectionListener;

    public UniverseWeekPicker(Context context) {
        this(context, null);
    }

    public UniverseWeekPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniverseWeekPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Nothing is built in the layout editor. Outside it, the inflated layout is added as a child
     * only after the adapter is attached to the pager.
     */
    private void initView() {
        if (!isInEditMode()) {
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_universe_week_picker, null);
            vp_week_picker = (ViewPager) convertView.findViewById(R.id.vp_week_picker);

            WeekPickerPagerAdapter adapter = new WeekPickerPagerAdapter(getContext());
            adapter.setSelectionListener(this);
            vp_week_picker.setAdapter(adapter);

            addView(convertView);
        }
    }

    /**
     * Takes a raw type, so the caller's listener is stored unchecked as a WeekOfDayData listener.
     */
    public void setSelectionListener(SelectionListener selectionListener) {
        this.mSelectionListener = selectionListener;
    }

    public void setCanSubscribeClassTime(List<SubscribeClassInfoData.SubscribeClassInfo> list) {
        ((WeekPickerPagerAdapter) vp_week_picker.getAdapter()).setCanSubscribeClassTime(list);
    }

    public void setCanSubscribeClassTime(long startTime, long endTime) {
        ((WeekPickerPagerAdapter) vp_week_picker.getAdapter()).setCanSubscribeClassTime(startTime, endTime);
    }


    /**
     * WeekPickerPagerAdapter 中数据返回
     *
     * @param weekOfDayData
     * @param isUser
     */
    @Override
    public void onSelectionChanged(WeekOfDayData weekOfDayData, boolean isUser) {
        // Passes the day on with isUser always true, whatever value the adapter reported.
        if (null != mSelectionListener) {
            mSelectionListener.onSelectionChanged(weekOfDayData, true);
        }
    }

    /**
     * 直接去预定日历上可预定的第一天
     */
    public void goCanSubscribeSessionDay() {
        // The adapter both selects the first bookable day and returns its flat index, which maps
        // to a page by integer division, e.g. index 9 lands on page 9 / 7 = 1. When no day is
        // bookable the index is 0 and no day is selected.
        int position = ((WeekPickerPagerAdapter) vp_week_picker.getAdapter()).goCanSubscribeSessionDay();
        vp_week_picker.setCurrentItem(position / WEEK_DAY);
    }

    public void goSelectedSubscribeSessionDay() {
        // Flat index of the last selected day, or 0 when none was selected or it is not found.
        int position = ((WeekPickerPagerAdapter) vp_week_picker.getAdapter()).goSelectedSubscribeSessionDay();
        // 仅在所在页不同时才切换页面
        if (vp_week_picker.getCurrentItem() != position / WEEK_DAY) {
            vp_week_picker.setCurrentItem(position / WEEK_DAY);
        }
    }

    public void setTime(long time) {
    }

    /**
     * 课程预定数据变更
     *
     * @param list
     */
    public void selectChange(List<SubscribeClassInfoData.SubscribeClassInfo> list) {
        ((WeekPickerPagerAdapter) vp_week_picker.getAdapter()).selectChange(list);
    }

    /**
     * 清除所有预定标记
     */
    public void removeAllSelectChange() {
        ((WeekPickerPagerAdapter) vp_week_picker.getAdapter()).removeAllSelectChange();
    }

    /**
     * Falls back to the first cell when no day is marked selected.
     */
    public WeekOfDayData getSelectedWeekOfDayData(){
        return ((WeekPickerPagerAdapter) vp_week_picker.getAdapter()).getSelectedWeekOfDayData();
    }

    /**
     * 日历组件单元
     */
    public static class WeekPickerItem extends LinearLayout implements View.OnClickListener {
        /**
         * Set by the adapter in initData before any tap, and read by onClick.
         */
        private WeekOfDayData data;
        private SelectionListener<WeekOfDayData> mSelectionListener;

        public TextView tv_week;
        public TextView tv_date;
        public TextView tv_badge;

        public WeekOfDayData getData() {
            return this.data;
        }

        /**
         * Today shows a label instead of its date, at a smaller size. An out-of-range day is
         * always drawn greyed, even when isSelect is set, so selection styling only appears on
         * bookable days. The background is reset to transparent first, so a cell that loses the
         * selection also loses its red shape.
         */
        public void setData(WeekOfDayData data) {
            this.data = data;
            if (data.isToday) {
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_SP,11.5f);
                tv_date.setText(R.string.cap_week_picker_week_today);
            } else {
                tv_date.setText(String.valueOf(data.dayOfMonth));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_SP,15.4f);
            }

            if (data.isOut) {
                tv_date.setTextColor(ContextCompat.getColor(getContext(), R.color.ralbevo_sub_text_03));
                tv_date.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            } else {
                tv_date.setTextColor(ContextCompat.getColor(getContext(), R.color.week_picker_date_black));
                tv_date.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                if (data.isSelect) {
                    tv_date.setTextColor(Color.WHITE);
                    tv_date.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_item_red_shape));
                }
            }
            // INVISIBLE rather than GONE keeps the badge's space, so the cells stay aligned.
            tv_badge.setVisibility(data.isSubscribed ? VISIBLE : INVISIBLE);
        }

        public WeekPickerItem(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView();
        }

        public WeekPickerItem(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public WeekPickerItem(Context context) {
            this(context, null);
        }

        private void initView() {
            // Inflated without a parent, then added filling this cell and centered.
            LinearLayout itemWeek = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_universe_week_picker_item, null);
            tv_week = (TextView) itemWeek.findViewById(R.id.tv_week);
            tv_date = (TextView) itemWeek.findViewById(R.id.tv_date);
            tv_badge = (TextView) itemWeek.findViewById(R.id.tv_badge);

            LayoutParams param_content = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            param_content.gravity = Gravity.CENTER;
            addView(itemWeek, param_content);

            setOnClickListener(this);
        }

        public void setSelectionListener(SelectionListener<WeekOfDayData> selectionListener) {
            this.mSelectionListener = selectionListener;
        }

        @Override
        public void onClick(View v) {
            // Taps on out-of-range days are ignored. The adapter also calls this with a null view
            // to select a day from code, which reports the same tracking event as a real tap.
            if (null != mSelectionListener && !data.isOut) {
                mSelectionListener.onSelectionChanged(data, true);
                TrackUtils.customTrack(getContext(), "预订课程","日期选择");
            }
        }
    }

    /**
     * Per-day state for one cell; the adapter reuses each object and changes it in place.
     */
    public static class WeekOfDayData extends BaseEntry {
        /**
         * Has no default and stays null until initData sets it; setData reads it, so data has to
         * come from initData first.
         */
        public Boolean isToday;
        public Boolean isSelect = false;
        public Boolean isOut = false;
        public Boolean isSubscribed = false;
        /**
         * Time value from CalendarUtils for this day, used by the same-day checks and compared
         * against the bookable range.
         */
        public long timeLong;
        public int dayOfMonth;

        /**
         * Overloads Object.equals rather than overriding it, and compares only the day of the
         * month. Selection and lookup in the adapter match days through this method.
         */
        public Boolean equals(WeekOfDayData weekOfDayData) {
            return dayOfMonth == weekOfDayData.dayOfMonth;
        }
    }

    /**
     * Owns all cells and their data; the three page views are built once and kept for the
     * adapter's whole life.
     */
    static class WeekPickerPagerAdapter extends PagerAdapter implements SelectionListener<WeekOfDayData> {
        private List<View> viewList = new ArrayList<>();
        /**
         * All 21 cells in page order, with Monday first within each week.
         */
        private List<WeekPickerItem> weekPickerItemList = new ArrayList<>();
        private SelectionListener<WeekOfDayData> mSelectionListener;
        /**
         * Last day passed to the outside listener, looked up again by
         * goSelectedSubscribeSessionDay.
         */
        private WeekOfDayData lastSelectedWeekOfDayData;

        public WeekPickerPagerAdapter(Context context) {
            for (int i = 0; i < WEEK_PAGE_LIMIT; i++) {
                LinearLayout weekLayout = new LinearLayout(context);
                weekLayout.setOrientation(LinearLayout.HORIZONTAL);
                weekLayout.setGravity(Gravity.CENTER);
                for (int j = 0; j < WEEK_DAY; j++) {

                    WeekPickerItem item = new WeekPickerItem(context);

                    // Each cell reports taps to this adapter, not directly to the outer view.
                    item.setSelectionListener(this);

                    weekPickerItemList.add(item);

                    switch (j) {
                        case DAY_MON:
                            item.tv_week.setText(R.string.cap_week_picker_week_mon);
                            break;
                        case DAY_TUE:
                            item.tv_week.setText(R.string.cap_week_picker_week_tue);
                            break;
                        case DAY_WED:
                            item.tv_week.setText(R.string.cap_week_picker_week_wed);
                            break;
                        case DAY_THU:
                            item.tv_week.setText(R.string.cap_week_picker_week_thu);
                            break;
                        case DAY_FRI:
                            item.tv_week.setText(R.string.cap_week_picker_week_fri);
                            break;
                        case DAY_SAT:
                            item.tv_week.setText(R.string.cap_week_picker_week_sat);
                            break;
                        case DAY_SUN:
                            item.tv_week.setText(R.string.cap_week_picker_week_sun);
                            break;
                    }

                    // Equal weights split the row into seven equal columns.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    param.weight = 1;

                    weekLayout.addView(item, param);
                }
                viewList.add(weekLayout);
            }

            // Runs after all cells exist, because initData indexes weekPickerItemList by flat
            // position.
            initData();

            notifyDataSetChanged();
        }

        private void initData() {
            // The loop below indexes cells by position in timeArray, so these arrays must not hold
            // more than the 21 cells.
            long[] timeArray = CalendarUtils.getWeekTimeArray(WEEK_PAGE_LIMIT);
            int[] monthDayArray = CalendarUtils.getWeekDayOfMonthArray(WEEK_PAGE_LIMIT);
            // This value is compared with the flat index i, so only a cell in the first week row
            // can be marked today.
            int todayIndex = CalendarUtils.getDayOfWeek() - 1;
            for (int i = 0; i < timeArray.length; i++) {
                WeekOfDayData data = new WeekOfDayData();
                data.timeLong = timeArray[i];
                data.dayOfMonth = monthDayArray[i];
                data.isToday = todayIndex == i;
                // Every day starts unbookable until setCanSubscribeClassTime runs.
                data.isOut = true;

                weekPickerItemList.get(i).setData(data);
            }
        }

        /**
         * 设置可预定时间
         *
         * @param startSessionTime
         * @param endSessionTime
         */
        public void setCanSubscribeClassTime(long startSessionTime, long endSessionTime) {
            for (int i = 0; i < weekPickerItemList.size(); i++) {
                WeekOfDayData data = weekPickerItemList.get(i).getData();
                // A day is out if the start is at or after its time on an earlier day, or if its
                // time plus one day (86,400,000 ms) reaches the end while the end lies on a
                // different day. E.g. with the start at 10:00 on the 5th, the 4th is out, while
                // the 5th passes the isSameDay check and stays in.
                data.isOut = ((startSessionTime >= data.timeLong && !CalendarUtils.isSameDay(startSessionTime, data.timeLong)) ||
                        (data.timeLong + 24 * 3600 * 1000 >= endSessionTime && !CalendarUtils.isSameDay(endSessionTime, data.timeLong)));
                // Today is kept bookable whatever the range says.
                if (data.isToday) {
                    data.isOut = false;
                }
                // setData redraws the cell from the changed object.
                weekPickerItemList.get(i).setData(data);
            }

            notifyDataSetChanged();
        }

        /**
         * 设置可预定时间
         *
         * @param list
         */
        public void setCanSubscribeClassTime(List<SubscribeClassInfoData.SubscribeClassInfo> list) {
            long startSessionTime = SessionUtils.getCanSubscribeSessionStartTime(list);
            long endSessionTime = SessionUtils.getCanSubscribeSessionEndTime(list);
            setCanSubscribeClassTime(startSessionTime, endSessionTime);
        }

        /**
         * 课程预定数据变更
         *
         * @param list
         */
        public void selectChange(List<SubscribeClassInfoData.SubscribeClassInfo> list) {
            for (int i = 0; i < weekPickerItemList.size(); i++) {
                WeekOfDayData data = weekPickerItemList.get(i).getData();
                // Badges are rebuilt from scratch, so an empty list clears them all; the list
                // itself must not be null.
                data.isSubscribed = false;
                if (list.size() > 0) {
                    for (SubscribeClassInfoData.SubscribeClassInfo classInfo : list) {
                        // A day gets a badge when any class starts on the same calendar day, and
                        // the inner loop stops at the first match.
                        if (CalendarUtils.isSameDay(classInfo.getStartTime(), data.timeLong)) {
                            data.isSubscribed = true;
                            break;
                        }
                    }
                }
                weekPickerItemList.get(i).setData(data);
            }

            notifyDataSetChanged();
        }

        public void removeAllSelectChange() {
            for (int i = 0; i < weekPickerItemList.size(); i++) {
                WeekOfDayData data = weekPickerItemList.get(i).getData();
                data.isSubscribed = false;
                weekPickerItemList.get(i).setData(data);
            }

            notifyDataSetChanged();
        }

        /**
         * 直接去预定日历上可预定的第一天
         */
        public int goCanSubscribeSessionDay() {
            // Stays 0 when every day is out, so the caller shows the first page and no day is
            // selected.
            int position = 0;
            for (int i = 0; i < weekPickerItemList.size(); i++) {
                if (!weekPickerItemList.get(i).data.isOut) {
                    position = i;
                    // Simulates a tap, so the usual selection path highlights the day and notifies
                    // the listeners.
                    weekPickerItemList.get(i).onClick(null);
                    break;
                }
            }
            return position;
        }

        public int goSelectedSubscribeSessionDay() {
            int position = 0;
            for (int i = 0; i < weekPickerItemList.size(); i++) {
                // With no previous selection the loop returns on its first pass.
                if (null == lastSelectedWeekOfDayData) {
                    return position;
                } else {
                    // Matched by day of month through WeekOfDayData.equals.
                    if (weekPickerItemList.get(i).data.equals(lastSelectedWeekOfDayData)) {
                        position = i;
                        return position;
                    }
                }
            }
            return position;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is identified by its view object, which is what instantiateItem returns.
            return view == object;  //获取上面instantiateItem()方法的对象，即View-parent
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views come from viewList, so a page removed in destroyItem keeps its cells and data
            // when it is added again.
            container.addView(viewList.get(position));  //布局
            return viewList.get(position);  //返回值要是一个Object，对应在上面的方法参数也是Object
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));   //删除
        }


        @Override
        public void onSelectionChanged(WeekOfDayData data, boolean isUser) {
            // Marks every cell whose day of month matches and clears all the others, so a new tap
            // moves the highlight.
            for (int x = 0; x < weekPickerItemList.size(); x++) {
                WeekOfDayData dataTemp = weekPickerItemList.get(x).getData();
                dataTemp.isSelect = data.equals(weekPickerItemList.get(x).getData());

                weekPickerItemList.get(x).setData(dataTemp);
            }

            if (null != mSelectionListener) {
                // The day is remembered only when a listener is set; the outer view sets one in
                // its initView.
                lastSelectedWeekOfDayData = data;
                mSelectionListener.onSelectionChanged(data, true);
            }
        }

        public void setSelectionListener(SelectionListener<WeekOfDayData> selectionListener) {
            this.mSelectionListener = selectionListener;
        }

        public WeekOfDayData getSelectedWeekOfDayData() {
            for (WeekPickerItem weekPickerItem : weekPickerItemList) {
                WeekOfDayData weekOfDayData = weekPickerItem.getData();
                if (weekOfDayData.isSelect) {
                    return weekOfDayData;
                }
            }

            // Only builds an empty entry when there are no cells, which cannot happen once the
            // constructor has filled all 21.
            return weekPickerItemList.size() > 0 ? weekPickerItemList.get(0).getData() : new WeekOfDayData();
        }
    }

}
