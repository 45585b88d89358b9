/*
 * Shows booked courses in a RecyclerView under time-group headers (starting now, starting soon
 * today, later today, tomorrow, or a plain date), with an optional checkbox mode for choosing
 * courses that can be cancelled. The caller hands in the list with setData; onBindViewHolder then
 * decides for each row whether to show a header or a divider line by comparing the row with the
 * one before it, so a group gets a single header only when its rows are adjacent. Selected rows
 * are tracked in selectItemList, keyed by position. Checkbox changes, selectAll and selectNull
 * update that map and report its size to OnCheckBoxChangeListener, and getSelectList turns the
 * keys into course objects.
 */
package com.ralbevo.vipmobile.phone.app.business.lessons.booked;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmelia.sessionroomlibrary.base.LogUtil;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.BookedCoursDataConverted;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookedCourseAdapter extends RecyclerView.Adapter<BookedCourseAdapter.BookedCourseHolder> {

    private Context context;
    private String TAG = BookedCourseAdapter.class.getSimpleName();
    private List<BookedCoursDataConverted.Data> bookedCourseList;
    /**
     * One list reused by every getSelectList call and cleared by setShowCheckBox, so a caller
     * holding the returned reference sees its contents change.
     */
    private List<BookedCoursDataConverted.Data> cancelCourseList = new ArrayList<>();
    /**
     * A checkbox appears only when this is true and the course reports getCanCancel.
     */
    private boolean isShowCheckBox;
    private OnItemClickListener mOnItemClickListener;
    private OnCheckBoxChangeListener mOnCheckBoxListener;

    public BookedCourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and does not notify the RecyclerView, so the caller
     * must request the redraw.
     */
    public void setData(List<BookedCoursDataConverted.Data> list) {
        this.bookedCourseList = list;
    }

    /**
     * Clears only the list last returned by getSelectList; selectItemList and each course's select
     * flag are left as they are.
     */
    public void setShowCheckBox(boolean b) {
        if (cancelCourseList != null) cancelCourseList.clear();
        this.isShowCheckBox = b;
    }

    /**
     * Changes the course object in place without asking for a rebind; it throws if position is
     * outside the list or setData was never called.
     */
    public void setCourseLevel(int position, String level){
        bookedCourseList.get(position).setLevel(level);
    }

    //item点击监听接口
    public interface OnItemClickListener {
        /**
         * Both click callbacks receive the holder's layout position at the moment of the click,
         * which can differ from the position at bind time.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        /**
         * Fired from the status text, which binding shows only for courses in the three-minute or
         * one-hour window.
         */
        void onTextViewClick(View view, int position);
    }

    //CheckBox点击监听接口
    public interface OnCheckBoxChangeListener {
        /**
         * The second argument is the number of selected rows, not a row position: every call
         * passes selectItemList.size().
         */
        void onCheckBoxSelect(View view, int position);
    }

    //设置item点击接口(通用方法)
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    //设置CheckBox的状态监听
    public void setOnCheckBoxListener(OnCheckBoxChangeListener onCheckBoxListener) {
        this.mOnCheckBoxListener = onCheckBoxListener;
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView can attach the row itself while the
     * parent's layout params still apply.
     */
    @Override
    public BookedCourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new BookedCourseHolder(inflater.inflate(R.layout.item_lesson_booked_course, parent, false));
    }

    @Override
    public void onBindViewHolder(final BookedCourseHolder holder, final int position) {
        final BookedCoursDataConverted.Data bean = bookedCourseList.get(position);
        bean.getHumanStartDate().substring(0, 10);
        boolean isToday = CalendarUtils.isToday(bean.getStartTime());
        boolean IsTomorrow = CalendarUtils.isTomorrow(bean.getStartTime());

        LogUtil.d(TAG, "position = " + position + " name =  " + bean.getTitleLocal() + "; time = " + bean.getStartTime() + " isToday = " + isToday + " isTomorrow = " + IsTomorrow);

        // For today's courses the header depends on the row's window and the previous row's: a row
        // in the three-minute window gets the "now" header only at position 0; a one-hour row
        // opens the "soon" group when the previous row is in the three-minute window or outside
        // the hour; any other today row opens the "today" group when the previous row is not today
        // or is within the hour. Every other row shows the divider line.
        if (isToday) {
            if (CalendarUtils.inThreeMinutes(bean.getStartTime())){
                if (position == 0){
                    holder.v_lesson_line.setVisibility(View.GONE);
                    holder.rl_lesson_time_title.setVisibility(View.VISIBLE);
                    holder.tv_lesson_booked_time_title.setText(context.getResources().getString(R.string.cap_lessons_time_now));
                }else{
                    holder.v_lesson_line.setVisibility(View.VISIBLE);
                    holder.rl_lesson_time_title.setVisibility(View.GONE);
                }
            }else if(CalendarUtils.inOneHour(bean.getStartTime())){
                if (position != 0){
                    // Example: rows 0 and 1 start within three minutes and row 2 within the hour,
                    // so row 2 finds its predecessor in the three-minute window and shows the
                    // "soon" header, while a row 3 also within the hour shows the line.
                    if (CalendarUtils.inThreeMinutes(bookedCourseList.get(position - 1).getStartTime()) || !CalendarUtils.inOneHour(bookedCourseList.get(position-1).getStartTime())){
                        holder.v_lesson_line.setVisibility(View.GONE);
                        holder.rl_lesson_time_title.setVisibility(View.VISIBLE);
                        holder.tv_lesson_booked_time_title.setText(context.getResources().getString(R.string.cap_lessons_time_today_soon));
                    }else{
                        holder.v_lesson_line.setVisibility(View.VISIBLE);
                        holder.rl_lesson_time_title.setVisibility(View.GONE);
                    }
                }else{
                    holder.v_lesson_line.setVisibility(View.GONE);
                    holder.rl_lesson_time_title.setVisibility(View.VISIBLE);
                    holder.tv_lesson_booked_time_title.setText(context.getResources().getString(R.string.cap_lessons_time_today_soon));
                }
            }else{
                if (position != 0){
                    if (!CalendarUtils.isToday(bookedCourseList.get(position - 1).getStartTime()) || CalendarUtils.inOneHour(bookedCourseList.get(position-1).getStartTime())){
                        holder.v_lesson_line.setVisibility(View.GONE);
                        holder.rl_lesson_time_title.setVisibility(View.VISIBLE);
                        holder.tv_lesson_booked_time_title.setText(context.getResources().getString(R.string.cap_lessons_time_today));
                    }else{
                        holder.v_lesson_line.setVisibility(View.VISIBLE);
                        holder.rl_lesson_time_title.setVisibility(View.GONE);
                    }
                }else{
                    holder.v_lesson_line.setVisibility(View.GONE);
                    holder.rl_lesson_time_title.setVisibility(View.VISIBLE);
                    holder.tv_lesson_booked_time_title.setText(context.getResources().getString(R.string.cap_lessons_time_today));
                }
            }
        }else if(IsTomorrow){
            // Tomorrow's and later rows always start with a header here; the block after this
            // chain hides repeats.
            holder.v_lesson_line.setVisibility(View.GONE);
            holder.rl_lesson_time_title.setVisibility(View.VISIBLE);
            holder.tv_lesson_booked_time_title.setText(context.getResources().getString(R.string.cap_lessons_time_tomorrow));
        }else {
            holder.v_lesson_line.setVisibility(View.GONE);
            holder.rl_lesson_time_title.setVisibility(View.VISIBLE);
            holder.tv_lesson_booked_time_title.setText(CalendarUtils.getYYYYMMddstr(bean.getStartTime()));
        }

        // For rows that are not today, a row whose formatted date equals the previous row's swaps
        // the header for the line. Example: two courses tomorrow at positions 4 and 5 both set the
        // tomorrow header above, then row 5 matches row 4's date and shows only the line.
        if (position != 0 && !isToday){
            String yesday = CalendarUtils.getYYYYMMddstr(bookedCourseList.get(position - 1).getStartTime());
            String today = CalendarUtils.getYYYYMMddstr(bookedCourseList.get(position).getStartTime());
            if (yesday.equals(today)){
                holder.v_lesson_line.setVisibility(View.VISIBLE);
                holder.rl_lesson_time_title.setVisibility(View.GONE);
            }
        }

        // Holders are recycled, so the status text is hidden first and shown again below only for
        // courses in the three-minute or one-hour window.
        holder.tv_lessons_booked_class_status.setVisibility(View.GONE);
        holder.tv_lessons_booked_course_time.setText(CalendarUtils.getHHmmDateFormat(bean.getStartTime())
                + " - " + CalendarUtils.getHHmmDateFormat(bean.getEndTime())); //课程时间

        holder.tv_lessons_booked_class_model.setText(bean.getSessionValue()); //课程版本
        if (!TextUtils.isEmpty(bean.getTitleLocal())) {
            //课程名称
            holder.tv_booked_course_name_local.setText(bean.getTitleLocal());
            holder.iv_lessons_booked_course_next.setVisibility(View.VISIBLE);
            //课程点击查看详情接口
            if (mOnItemClickListener != null) {
                // Reads getLayoutPosition at click time instead of the captured position, so rows
                // shifted by later inserts or removals report where they are now.
                holder.ll_booked_course_enter_material.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.ll_booked_course_enter_material, pos);
                    }
                });

                holder.tv_lessons_booked_class_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onTextViewClick(holder.tv_lessons_booked_class_status, pos);
                    }
                });
            }
            // The arrow stays hidden for session types 10 and 20, or when there is no session sn,
            // even though the click listeners above remain set.
            if (bean.getSessionType() == 10 || bean.getSessionType() == 20 || bean.getSessionSn() == null) {
                holder.iv_lessons_booked_course_next.setVisibility(View.GONE);
            }
        } else {
            // Rows without a local title show a fixed arrangement caption, and their click
            // listeners are removed so a recycled holder does not keep the previous course's
            // handlers.
            holder.iv_lessons_booked_course_next.setVisibility(View.GONE);
            holder.tv_booked_course_name_local.setText(context.getString(R.string.cap_lessons_course_arrangement));
            holder.ll_booked_course_enter_material.setOnClickListener(null);
            holder.tv_lessons_booked_class_status.setOnClickListener(null);
        }
        //长按事件接口
        if (mOnItemClickListener != null) {
            // Returning false leaves the press unconsumed, so the row's click listener can still
            // fire when the finger lifts.
            holder.ll_booked_course_enter_material.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.ll_booked_course_enter_material, pos);
                    return false;
                }
            });
        }
        holder.tv_lessons_teacher_name.setText(bean.getConsultantName());
        long startTime = bean.getStartTime();
        //本日课程设置
        if (CalendarUtils.inOneHour(bean.getStartTime())) {
            // Only courses within the hour show the English title and the teacher block with the
            // teacher's image; the rest hide both, which also clears a recycled holder's state.
            holder.tv_booked_course_name_en.setVisibility(View.VISIBLE);
            holder.tv_booked_course_name_en.setText(bean.getTitleEN());

            holder.rl_lessons_teacher_info.setVisibility(View.VISIBLE);
            holder.tv_lessons_teacher_name.setText(bean.getConsultantName());
            ImageUtils.loadImageView(holder.iv_lessons_teacher_icon, bean.getConsultantImg());
        } else {
            holder.rl_lessons_teacher_info.setVisibility(View.GONE);
            holder.tv_booked_course_name_en.setVisibility(View.GONE);
        }

        //课程进入教室和预习教室
        if (CalendarUtils.inThreeMinutes(startTime)) {
            // The three-minute check comes first, so a course that matches both windows reads
            // "enter class" rather than "preview"; in either case the status text replaces the
            // arrow.
            holder.iv_lessons_booked_course_next.setVisibility(View.GONE);
            holder.tv_lessons_booked_class_status.setVisibility(View.VISIBLE);
            holder.tv_lessons_booked_class_status.setText(context.getString(R.string.cap_lessons_enter_into_class));
        } else if (CalendarUtils.inOneHour(startTime)) {
            holder.iv_lessons_booked_course_next.setVisibility(View.GONE);
            holder.tv_lessons_booked_class_status.setVisibility(View.VISIBLE);
            holder.tv_lessons_booked_class_status.setText(context.getString(R.string.cap_lessons_preview_course));
        }

        // The level label uses the temporary level, and is cleared when that is empty so recycled
        // rows show no stale level.
        if (!TextUtils.isEmpty(bean.getTemporaryLevel())) {
            holder.tv_lessons_booked_course_level.setText("Level " + bean.getTemporaryLevel());
        } else {
            holder.tv_lessons_booked_course_level.setText("");
        }
        // The listener is replaced before the setChecked calls below, so state changes made while
        // binding go to this row's course and not to the holder's previous one. A setChecked that
        // changes the state fires this listener and reports the count. The map key is the
        // bind-time position captured here.
        holder.cb_lessons_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A check counts only for a cancellable course; any other case clears the course's
                // flag and drops the position from the map.
                if (isChecked && bean.getCanCancel()){
                    bean.setSelect(true);
                    if (!selectItemList.containsKey(position))
                        selectItemList.put(position, isChecked);
                }else {
                    bean.setSelect(false);
                    if(selectItemList.containsKey(position))
                        selectItemList.remove(position);
                }

                if (mOnCheckBoxListener != null) mOnCheckBoxListener.onCheckBoxSelect(buttonView, selectItemList.size());
            }
        });

        // The checkbox is shown only in checkbox mode and for cancellable courses, and its state
        // is restored from the course's own select flag.
        if (bean.getCanCancel() && isShowCheckBox){
            holder.cb_lessons_select.setVisibility(View.VISIBLE);
            if (bean.isSelect()){
                holder.cb_lessons_select.setChecked(true);
            }else {
                holder.cb_lessons_select.setChecked(false);
            }
        }else{
            holder.cb_lessons_select.setVisibility(View.GONE);
        }
    }
    /**
     * Keys are list positions and every value is true, so the map's size is the number of selected
     * rows.
     */
    Map<Integer, Boolean> selectItemList = new HashMap<>();
    /**
     * Rebuilds the shared list from the selected positions, skipping any position beyond the
     * current list's end. The order follows the HashMap's iteration, not the order of the list.
     */
    public List<BookedCoursDataConverted.Data> getSelectList(){
        if (cancelCourseList != null && cancelCourseList.size() != 0) cancelCourseList.clear();

        for (Map.Entry<Integer, Boolean> entry : selectItemList.entrySet()) {
            if (bookedCourseList.size() > entry.getKey()){
                cancelCourseList.add(bookedCourseList.get(entry.getKey()));
            }
        }

        return cancelCourseList;
    }

    /**
     * Selects every non-null cancellable course by position without changing the courses' select
     * flags or notifying the RecyclerView. Example: in a list of four where rows 0 and 2 can be
     * cancelled, the map becomes {0, 2} and the listener gets 2 with a null view.
     */
    public void selectAll(){
        if (selectItemList.size() != 0) selectItemList.clear();
        for (int i = 0; i < bookedCourseList.size(); i++) {
            if (bookedCourseList.get(i) != null){
                if (bookedCourseList.get(i).getCanCancel()){
                    /** 将可取消的item添加到已选择的集合中 */
                    selectItemList.put(i, true);
                }
            }
        }
        if (mOnCheckBoxListener != null) mOnCheckBoxListener.onCheckBoxSelect(null, selectItemList.size());
    }

    /**
     * Empties the selection and reports 0 with a null view; the courses' select flags are left
     * untouched.
     */
    public void selectNull(){
        if (selectItemList.size() != 0) selectItemList.clear();
        if (mOnCheckBoxListener != null) mOnCheckBoxListener.onCheckBoxSelect(null, selectItemList.size());
    }

    /**
     * Reports zero rows until setData has supplied a list.
     */
    @Override
    public int getItemCount() { return null == bookedCourseList ? 0 : bookedCourseList.size(); }

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row only sets
     * values.
     */
    static class BookedCourseHolder extends RecyclerView.ViewHolder {
        private CheckBox cb_lessons_select;
        private final LinearLayout ll_booked_course_enter_material;
        private TextView tv_lessons_booked_course_time;
        private TextView tv_lessons_booked_course_level;
        private TextView tv_lessons_booked_class_model;
        private TextView tv_booked_course_name_en;
        private TextView tv_booked_course_name_local;
        private ImageView iv_lessons_booked_course_next;
        private RelativeLayout rl_lessons_teacher_info;
        private ImageView iv_lessons_teacher_icon;
        private TextView tv_lessons_teacher_name;
        private TextView tv_lessons_booked_class_status;
        private RelativeLayout rl_lesson_time_title;
        private TextView tv_lesson_booked_time_title;
        private final View v_lesson_line;

        public BookedCourseHolder(View itemView) {
            super(itemView);
            rl_lesson_time_title = (RelativeLayout) itemView.findViewById(R.id.rl_lesson_time_title);
            tv_lesson_booked_time_title = (TextView) itemView.findViewById(R.id.tv_lesson_booked_time_title);
            cb_lessons_select = (CheckBox) itemView.findViewById(R.id.cb_lessons_select);
            ll_booked_course_enter_material = (LinearLayout) itemView.findViewById(R.id.ll_booked_course_enter_material);
            tv_lessons_booked_course_time = (TextView) itemView.findViewById(R.id.tv_lessons_booked_course_time);
            tv_lessons_booked_course_level = (TextView) itemView.findViewById(R.id.tv_lessons_booked_course_level);
            tv_lessons_booked_class_model = (TextView) itemView.findViewById(R.id.tv_lessons_booked_class_model);
            tv_booked_course_name_en = (TextView) itemView.findViewById(R.id.tv_booked_course_name_en);
            tv_booked_course_name_local = (TextView) itemView.findViewById(R.id.tv_booked_course_name_local);
            iv_lessons_booked_course_next = (ImageView) itemView.findViewById(R.id.iv_lessons_booked_course_next);
            rl_lessons_teacher_info = (RelativeLayout) itemView.findViewById(R.id.rl_lessons_teacher_info);
            iv_lessons_teacher_icon = (ImageView) itemView.findViewById(R.id.iv_lessons_teacher_icon);
            tv_lessons_teacher_name = (TextView) itemView.findViewById(R.id.tv_lessons_teacher_name);
            tv_lessons_booked_class_status = (TextView) itemView.findViewById(R.id.tv_lessons_booked_class_status);
            v_lesson_line = itemView.findViewById(R.id.v_lesson_line);
        }
    }
}
