/*
 * Shows a list of reservation results in a RecyclerView, one row per result, with its start time
 * and session type plus either a failure message or the points used. Group titles and underlines
 * follow flags carried on each result. Whether the user counts as power session is read once, when
 * the adapter is built, and applies to every row it binds.
 */
package com.ralbevo.vipmobile.phone.app.business.scheduled;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.ReserveResultData;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.util.List;

public class SubscribeResultAdapter extends RecyclerView.Adapter<SubscribeResultAdapter.ViewHolder> {
    private List<ReserveResultData.ReserveResult> mList;
    /**
     * True when the user is power session or unlimited; on successful rows it hides the points
     * line.
     */
    private Boolean isPowerSession = false;


    public SubscribeResultAdapter(List<ReserveResultData.ReserveResult> list) {
        this.mList = list;
        // Read only here, so a later change in the user's status is not seen until a new adapter
        // is made.
        isPowerSession = UserUtils.isPowerSession() || UserUtils.isUnLimit();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 填充ItemView的布局
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_result, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReserveResultData.ReserveResult reserveResult = mList.get(position);
        //设置ViewHolder对应的预约结果
        holder.reserveResult = reserveResult;
        // GONE rather than INVISIBLE, so rows without a group title take no space for it.
        holder.tv_group.setVisibility(reserveResult.isShowGroupTitle() ? View.VISIBLE : View.GONE);
        holder.tv_group.setText(reserveResult.getGroupTitle());
        //设置上课日期
        String startTime = CalendarUtils.getMMddHHmmstr(reserveResult.getStartTime());
        holder.tv_session_time.setText(startTime);
        //设置课程类型
        holder.tv_session_type.setText(reserveResult.getSessionValue());
        // The message is shown only for failed results and the points only for successful ones. So
        // a successful row for a power-session user shows neither.
        holder.tv_describe.setVisibility(reserveResult.getIsSuccess() ? View.GONE : View.VISIBLE);
        holder.tv_describe.setText(reserveResult.getCustomMsgLocal());
        holder.tv_session_count.setVisibility(reserveResult.getIsSuccess() && !isPowerSession ? View.VISIBLE : View.GONE);
        // The text is set even while the view is hidden. The format string is filled with the
        // result's used points.
        holder.tv_session_count.setText(String.format(holder.tv_session_count.getContext().getString(R.string.cap_dialog_msg_subscribe_result_counts), reserveResult.getUsePoints()));
        // INVISIBLE keeps the line's space, so a row has the same height whether or not its
        // underline is drawn.
        holder.v_line.setVisibility(reserveResult.getIsShowGroupUnderline() ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public int getItemCount() {
        // The list is held by reference, so if the caller changes it, the adapter must then be
        // notified.
        return mList.size();
    }

    public static final String ACTION_REMOVE_SELECTED_CLASS = "ACTION_REMOVE_SELECTED_CLASS";

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView tv_session_time;
        public TextView tv_session_type;
        public TextView tv_describe;
        public TextView tv_session_count;
        public TextView tv_group;
        public View v_line;
        /**
         * Set in onBindViewHolder, so the holder always keeps the result it last showed.
         */
        public ReserveResultData.ReserveResult reserveResult;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            tv_session_time = (TextView) root.findViewById(R.id.tv_session_time);
            tv_session_type = (TextView) root.findViewById(R.id.tv_session_type);
            tv_describe = (TextView) root.findViewById(R.id.tv_describe);
            tv_session_count = (TextView) root.findViewById(R.id.tv_session_count);
            tv_group = (TextView) root.findViewById(R.id.tv_group);
            v_line = root.findViewById(R.id.v_line);
        }

    }

}
