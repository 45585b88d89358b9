/*
 * Shows a list of past lesson sessions in a RecyclerView, one item_review row per
 * SessionHistoryData.VideoInfoBean. The caller supplies the list through setData and, optionally,
 * a click listener. onBindViewHolder fills each RecycviewViewHolder's views with the session's
 * start time, titles, attendance text, consultant picture and name. It also shows or hides the
 * detail arrow based on the user's client status. Click and long-click events are forwarded to the
 * listener with the row's current layout position.
 */
package com.ralbevo.vipmobile.phone.app.business.lessons.review;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.SessionHistoryData;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.ImageUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.util.List;

public class ReviewCourseAdapter extends RecyclerView.Adapter<ReviewCourseAdapter.RecycviewViewHolder> {
    private Context context;
    private List<SessionHistoryData.VideoInfoBean> reviewCourseList;
    /**
     * This is the getAttend value that selects the attended text; any other value shows the
     * not-attended text.
     */
    private final int ATTEND = 1;
    private OnItemClickListener mOnItemClickListener;
    /**
     * This is used only to build the address written to the log in onBindViewHolder; the picture
     * itself loads from the bean's consultantImg.
     */
    private String consultantImgUrl = "http://img.example/con_img/";
    private final String ImageType = ".jpg";

    public ReviewCourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference without copying it and does not notify the RecyclerView,
     * so the caller must call a notify method afterwards for the rows to update.
     */
    public void setData(List<SessionHistoryData.VideoInfoBean> reviewCourseData) {
        reviewCourseList = reviewCourseData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ReviewCourseAdapter.RecycviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so that the layout params from item_review apply.
        RecycviewViewHolder myViewHolder = new RecycviewViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.item_review, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecycviewViewHolder holder, int position) {
        final SessionHistoryData.VideoInfoBean dataBean = reviewCourseList.get(position);
        // getSessionStartDate is multiplied by 1000 for both helpers, so it is read as seconds and
        // the helpers receive milliseconds; for example, 1500000000 becomes 1500000000000. The
        // date part casts to long before scaling, while the time part scales as a double first.
        holder.tv_review_time.setText(CalendarUtils.getyyyyMdstr(context, ((long) dataBean.getSessionStartDate() * 1000L)) + " " + CalendarUtils.getSessionTimeToString((long) (dataBean.getSessionStartDate() * 1000.0)));

        holder.tv_review_model.setText(dataBean.getSessionValue());
        holder.tv_review_course_name_local.setText(dataBean.getTitleLocal());
        holder.tv_review_course_name_en.setText(dataBean.getTitleEN());
        // Both branches set the text because a recycled holder still shows the value from its
        // previous row.
        if (dataBean.getAttend() == ATTEND) {
            holder.tv_review_attendance.setText(context.getString(R.string.cap_lessons_attend));
        } else {
            holder.tv_review_attendance.setText(context.getString(R.string.cap_lessons_not_attend));
        }
        LogUtils.d("review", "url = " + consultantImgUrl + dataBean.getConsultantSn() + ".jpg");
        ImageUtils.loadImageView(holder.sdv_review_teacher_icon, dataBean.consultantImg);
        holder.tv_review_teacher_name.setText(dataBean.getConsultantName());

        // Listeners are attached only if one was registered before this bind. Rows bound earlier
        // do not pick up a listener set later until they are rebound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured from the
                    // bind-time position, so it stays correct after rows move without a rebind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long click so the normal click does not follow.
                    return true;
                }
            });
        }
        // Client status 2 hides the detail arrow. The else branch is needed because a recycled row
        // may have been hidden by an earlier bind.
        if (UserUtils.getUserData().getClientStatus() == 2) {
            holder.iv_review_detail.setVisibility(View.GONE);
        } else {
            holder.iv_review_detail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached to the RecyclerView
        // before setData is called.
        return reviewCourseList == null ? 0 : reviewCourseList.size();
    }

    static class RecycviewViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_review_time;
        private TextView tv_review_model;
        private TextView tv_review_course_name_en;
        private TextView tv_review_attendance;
        private TextView tv_review_course_name_local;
        private SimpleDraweeView sdv_review_teacher_icon;
        private TextView tv_review_teacher_name;
        private ImageView iv_review_detail;

        /**
         * Views are looked up once per inflated row, and item_review must contain all eight ids.
         * Several ids differ from the field names; for example, the time view is
         * tv_lessons_booked_course_time and the arrow is iv_arrow_right.
         */
        public RecycviewViewHolder(View itemView) {
            super(itemView);
            tv_review_time = (TextView) itemView.findViewById(R.id.tv_lessons_booked_course_time);
            tv_review_model = (TextView) itemView.findViewById(R.id.tv_review_model);
            tv_review_course_name_en = (TextView) itemView.findViewById(R.id.tv_review_course_name_en);
            tv_review_attendance = (TextView) itemView.findViewById(R.id.tv_review_attendance);
            tv_review_course_name_local = (TextView) itemView.findViewById(R.id.tv_review_course_name_local);
            sdv_review_teacher_icon = (SimpleDraweeView) itemView.findViewById(R.id.iv_review_teacher_icon);
            tv_review_teacher_name = (TextView) itemView.findViewById(R.id.tv_review_teacher_name);
            iv_review_detail = (ImageView) itemView.findViewById(R.id.iv_arrow_right);
        }
    }

    /**
     * Both callbacks receive the layout position read at the moment the event happens, together
     * with the row's item view.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
