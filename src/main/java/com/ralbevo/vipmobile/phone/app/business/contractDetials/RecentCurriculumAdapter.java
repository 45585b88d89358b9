/*
 * Shows recent classes as rows with title, date and time, description and attendance state,
 * binding each VideoInfoBean at its list position. The adapter itself is the click listener of
 * every row view: onBindViewHolder stores the row's position as the view tag, and onClick reads
 * that tag and forwards it to the listener set with setOnItemClickListener.
 */
package com.ralbevo.vipmobile.phone.app.business.contractDetials;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.data.RecentData;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;

import java.util.List;

public class RecentCurriculumAdapter extends RecyclerView.Adapter<RecentCurriculumAdapter.RecentCurriculumHolder> implements View.OnClickListener {
    private final Context context;
    /**
     * Kept by reference, not copied; binding and getItemCount read it directly, so changes to the
     * caller's list show only after a notify call.
     */
    private final List<RecentData.DataBean.VideoInfoBean> arrlist;
    private OnItemClickListener mOnItemClickListener = null;

    public RecentCurriculumAdapter(Context context, List<RecentData.DataBean.VideoInfoBean> videoInfo) {
        this.context = context;
        this.arrlist = videoInfo;
    }

    @Override
    public RecentCurriculumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recent_curriculum, parent, false);
        RecentCurriculumHolder recentCurriculumHolder = new RecentCurriculumHolder(view);
        // One listener is set when the row is created; the position comes from the tag updated on
        // each bind, so recycled rows report their current position.
        view.setOnClickListener(this);
        return recentCurriculumHolder;
    }

    //recycleview的holder中加载数据
    @Override
    public void onBindViewHolder(RecentCurriculumHolder holder, final int position) {
        RecentData.DataBean.VideoInfoBean videoInfoBean = arrlist.get(position);
        // Must be refreshed on every bind, because the same view is reused for other positions.
        holder.itemView.setTag(position);

        //设置数据
        int session_type = videoInfoBean.getSessionType();
        String session_t = SessionUtils.getSessionType(session_type);
        //动态设置时间
        String classAttendDate = videoInfoBean.getClassAttendDate();
        // Takes the text between the first "(" and the first ")" as a long timestamp, e.g.
        // "x(12345)y" gives 12345; the string must contain both, in that order.
        int openIndex = classAttendDate.indexOf("(");
        int closeIndex = classAttendDate.indexOf(")");
        String timestamp = classAttendDate.substring(openIndex + 1, closeIndex);
        String serviceStart = CalendarUtils.getyyyyMdstrByRecont(context, Long.valueOf(timestamp));
        // The integer division by 60 below drops the remainder, e.g. a difference of 1530 shows
        // 25.
        int duration = videoInfoBean.getSessionEndDate() - videoInfoBean.getSessionStartDate();

        // Config is read on each bind. When words are shown, the title is the duration, the
        // cap_center_minute text and the session type name; otherwise it is the session type name
        // only.
        AppConfigData.JsonResultBean appConfigData = AppConfigUtils.getConfig();
        if (appConfigData.getIsShowWords()) {
            holder.tv_title.setText(duration / 60 + context.getString(R.string.cap_center_minute) + session_t);
        } else {
            holder.tv_title.setText(session_t);
        }
        //动态设置时间
        holder.tv_time.setText(serviceStart + "  " + videoInfoBean.getClassStartTime() + "-" + videoInfoBean.getClassEndTime());
        holder.tv_introduction.setText(videoInfoBean.getTitle());
        //设置上课状态
        holder.tv_attend.setText(videoInfoBean.getAttend() == 1 ? context.getString(R.string.center_lession_state_msg) : context.getString(R.string.center_lession_state_msg_no));

    }

    @Override
    public int getItemCount() {
        return arrlist.size();
    }

    //创建viewHolder
    public static class RecentCurriculumHolder extends RecyclerView.ViewHolder {
        private final TextView tv_title;
        private final TextView tv_time;
        private final TextView tv_introduction;
        private final TextView tv_attend;

        public RecentCurriculumHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title_recent);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time_recent);
            tv_introduction = (TextView) itemView.findViewById(R.id.tv_introduction_recent);
            tv_attend = (TextView) itemView.findViewById(R.id.tv_attend_recent);

        }
    }

    //点击事件
    public interface OnItemClickListener {
        void onItemClick(int post);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are ignored; the Integer cast relies on onBindViewHolder
        // having set the tag.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick((Integer) v.getTag());
        }
    }
}
