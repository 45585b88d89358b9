/*
 * Binds cloud lesson session records to RecyclerView rows. Each row shows title, cover image,
 * date, enrolled count and one action button, and the button's label, look and enabled state come
 * from the record's session status. Clicks on the button reach a registered listener either as a
 * signup request or as a request to enter the classroom. After a booking or cancellation, callers
 * pass the record back through addBookSucessData or cancelBookSucessData, which edit the count and
 * status in place and redraw every row.
 */
package com.ralbevo.vipmobile.phone.app.business.cloudLessons;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.CloudClassInfoData;
import com.ralbevo.vipmobile.phone.app.data.CloudClassInfoData.DataBean;
import com.ralbevo.vipmobile.phone.app.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CloudLessonsAdapter extends RecyclerView.Adapter<CloudLessonsAdapter.CloudViewHolder> {

    /**
     * Style codes for the constructor: STROKE selects the first-page row layout, and NORMAL or any
     * other value selects the regular one.
     */
    public static final int NORMAL = 0;
    public static final int STROKE = 1;

    /**
     * Starts as an empty list so getItemCount works before setData is called.
     */
    private List<CloudClassInfoData.DataBean> dataList;
    /**
     * May stay null, in which case button clicks do nothing.
     */
    private OnCloudCourseSignupClickListener mOnItemClickListener;
    private int stytle = NORMAL;
    private Context context;

    /**
     * The style is fixed for the adapter's life because onCreateViewHolder reads it for every row;
     * the context is used for inflating layouts and for looking up strings and colours.
     */
    public CloudLessonsAdapter(Context context, int stytle) {
        this.stytle = stytle;
        this.context = context;
        dataList = new ArrayList<>();
    }

    public void setOnCloudCourseSignupClickListener(OnCloudCourseSignupClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 列表监听事件
     */
    public interface OnCloudCourseSignupClickListener {
        /**
         * Fired only from the default status branch, where the row offers signup.
         */
        void onCloudCourseSignupClickListener(View view, CloudClassInfoData.DataBean cloudclassInfoData);

        /**
         * Fired only for status 3, where the row offers entry into the classroom.
         */
        void onEnterInCloudCourseClickListener(View view, CloudClassInfoData.DataBean cloudclassInfoData);
    }

    /**
     * Keeps the given list itself, not a copy, so later edits through addBookSucessData and
     * cancelBookSucessData also change the caller's list.
     */
    public void setData(List<CloudClassInfoData.DataBean> data) {
        dataList = data;
        notifyDataSetChanged();
    }


    /**
     * Returns null for -1, the value RecyclerView uses for "no position"; any other index outside
     * the list throws from List.get.
     */
    public DataBean getItemPosition(int position) {
        if (dataList != null && position != -1) {
            return dataList.get(position);
        }
        return null;
    }

    /**
     * 在报名成功后，修改已经报名人数，状态
     */
    public void addBookSucessData(DataBean dataBean) {
        if (dataList == null || dataBean == null) {
            return;
        }
        // Matches on session id and stops at the first hit. For example, a count of "12" becomes
        // "13" and the status becomes 1, which onBindViewHolder shows as signed up with a disabled
        // button.
        for (int x = 0; x < dataList.size(); x++) {
            DataBean listBean = dataList.get(x);
            if (dataBean.getSessionId() == listBean.getSessionId()) {
                // Integer.valueOf throws NumberFormatException if the count text is not a whole
                // number.
                int enrollCount = Integer.valueOf(listBean.getEnrollCount());
                listBean.setEnrollCount(enrollCount + 1 + "");
                listBean.setSessionStatus(1);
                break;
            }
        }
        // Redraws all rows even when no record matched.
        notifyDataSetChanged();
    }

    /**
     * 在取消报名后，修改已经报名人数，状态
     */
    public void cancelBookSucessData(DataBean dataBean) {
        if (dataList == null || dataBean == null) {
            return;
        }
        for (int x = 0; x < dataList.size(); x++) {
            DataBean listBean = dataList.get(x);
            // Unlike addBookSucessData, this matches by object identity, so the caller must pass
            // the very instance held in the list, such as the one handed to the listener. A count
            // of "13" becomes "12" and status 0 falls into the default branch, showing the signup
            // button again.
            if (dataBean == listBean) {
                int enrollCount = Integer.valueOf(listBean.getEnrollCount());
                listBean.setEnrollCount(enrollCount - 1 + "");
                listBean.setSessionStatus(0);
                break;
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public CloudViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Both branches set the same background and differ only in the inflated layout.
        switch (stytle) {
            case STROKE:
                view = LayoutInflater.from(context).inflate(R.layout.item_cloud_course_first_page, parent, false);
                view.setBackgroundResource(R.drawable.shape_cloud_course_list_item_bg);
                break;
            case NORMAL:
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_cloud_course, parent, false);
                view.setBackgroundResource(R.drawable.shape_cloud_course_list_item_bg);
                break;
        }
        CloudViewHolder myViewHolder = new CloudViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(CloudViewHolder holder, final int position) {
        // Text and image come straight from the record; the enrolled count is shown as its raw
        // string.
        DataBean cloudClassInfo = dataList.get(position);
        holder.cloud_course_desc.setText(cloudClassInfo.getCourseTitle());
        holder.cloud_course_bg.setImageURI(Uri.parse(cloudClassInfo.getCoursePic()));
        holder.cloud_course_time.setText(DateFormatUtils.dateFormater(cloudClassInfo.getCourseDate()));
        holder.tv_remeber_count.setText(cloudClassInfo.getEnrollCount());
        // This starting value is replaced in every branch of the switch below.
        String text = context.getString(R.string.sign_up);
        int drawableId;
        int txtColor;
        // Every branch sets the label, background, colour and enabled state, so a recycled row
        // never keeps the look of its previous record. Statuses 2, 1, -1 and 4 share the same
        // disabled look and differ only in label; 3 and every other value, including 0, are
        // clickable.
        switch (cloudClassInfo.getSessionStatus()) {
            //即将开始
            case 2:
                text = context.getString(R.string.upcomming_class);
                drawableId = R.drawable.shape_cloud_course_will_start_class;
                txtColor = context.getResources().getColor(R.color.white);
                holder.cloud_btn.setEnabled(false);
                break;
            //进入教室
            case 3:
                text = context.getString(R.string.enter_in_class);
                drawableId = R.drawable.shape_cloud_course_entet_in_class;
                txtColor = context.getResources().getColor(R.color.white);
                holder.cloud_btn.setEnabled(true);
                holder.cloud_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // Uses the position captured at bind time and reads the list as it is
                            // at click time.
                            mOnItemClickListener.onEnterInCloudCourseClickListener(v, dataList.get(position));
                        }
                    }
                });
                break;
            //已经报名
            case 1:
                text = context.getString(R.string.entered_cloud_lesson);
                drawableId = R.drawable.shape_cloud_course_will_start_class;
                txtColor = context.getResources().getColor(R.color.white);
                holder.cloud_btn.setEnabled(false);
                break;
            //已经报名满
            case -1:
                text = context.getString(R.string.rember_full);
                drawableId = R.drawable.shape_cloud_course_will_start_class;
                txtColor = context.getResources().getColor(R.color.white);
                holder.cloud_btn.setEnabled(false);
                break;
            //已经过了报名时间
            case 4:
                text = context.getString(R.string.signup_timeup_cloud_lesson);
                drawableId = R.drawable.shape_cloud_course_will_start_class;
                txtColor = context.getResources().getColor(R.color.white);
                holder.cloud_btn.setEnabled(false);
                break;
            //默认显示
            default:
                text = context.getString(R.string.sign_up_btn);
                drawableId = R.drawable.shape_enter_into_class;
                txtColor = context.getResources().getColor(R.color.ralbevo_main_color);
                holder.cloud_btn.setEnabled(true);
                holder.cloud_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onCloudCourseSignupClickListener(v, dataList.get(position));
                        }
                    }
                });
                break;
        }
        // Applied once after the switch, using whichever values the chosen branch set.
        holder.cloud_btn.setText(text);
        holder.cloud_btn.setBackgroundResource(drawableId);
        holder.cloud_btn.setTextColor(txtColor);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class CloudViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView cloud_course_bg;
        private TextView cloud_course_desc;
        private TextView cloud_btn;
        private TextView cloud_course_time;
        private TextView tv_remeber_count;

        /**
         * Child views are looked up once per holder; both row layouts must contain these ids,
         * because the same holder serves both styles.
         */
        public CloudViewHolder(View itemView) {
            super(itemView);
            cloud_course_bg = (SimpleDraweeView) itemView.findViewById(R.id.cloud_course_bg);
            cloud_course_desc = (TextView) itemView.findViewById(R.id.cloud_course_desc);
            cloud_btn = (TextView) itemView.findViewById(R.id.cloud_btn);
            cloud_course_time = (TextView) itemView.findViewById(R.id.cloud_course_time);
            tv_remeber_count = (TextView) itemView.findViewById(R.id.tv_remeber_count);
        }
    }
}
