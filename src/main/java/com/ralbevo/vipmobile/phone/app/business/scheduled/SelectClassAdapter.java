/*
 * Shows the classes a user has picked as a RecyclerView list, with a remove icon on each row.
 * Every ViewHolder is created with the adapter as its selection listener. A tap on the remove icon
 * tags the row's class with an Intent for ACTION_REMOVE_SELECTED_CLASS and reports it as
 * deselected, and the adapter forwards that to the listener set through setSelectionListener, if
 * one is set.
 */
package com.ralbevo.vipmobile.phone.app.business.scheduled;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.able.Selectable;
import com.ralbevo.vipmobile.phone.app.able.SelectionListener;
import com.ralbevo.vipmobile.phone.app.data.SubscribeClassInfoData;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;

import java.util.List;

public class SelectClassAdapter extends RecyclerView.Adapter<SelectClassAdapter.ViewHolder>
        implements SelectionListener<SubscribeClassInfoData.SubscribeClassInfo> {

    /**
     * The caller's list is kept, not copied, so changes to it show up in getItemCount and in
     * binding once the adapter is notified.
     */
    private List<SubscribeClassInfoData.SubscribeClassInfo> mList;
    private SelectionListener<SubscribeClassInfoData.SubscribeClassInfo> mSelectionListener;

    public final static String ACTION_REMOVE_SELECTED_CLASS = "ACTION_REMOVE_SELECTED_CLASS";

    public SelectClassAdapter(List<SubscribeClassInfoData.SubscribeClassInfo> list) {
        mList = list;
    }

    @Override
    public SelectClassAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_class, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // Wires each holder back to this adapter, so remove taps pass through onSelectionChanged
        // here rather than reaching the outer listener directly.
        vh.setSelectionListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubscribeClassInfoData.SubscribeClassInfo classInfo = mList.get(position);
        // The bound item is stored on the holder because recycled holders are rebound; the click
        // handler reports whatever class was bound last.
        holder.classInfo = classInfo;

        // Special sessions show the class detail's local title, and every other session shows the
        // generic schedule session string.
        holder.tv_title.setText(SessionUtils.isSpecialSession(classInfo) ? classInfo.getClassDetail().getTitleLocal() : holder.root.getContext().getString(R.string.cap_schedule_session));


        holder.tv_session_time.setText(CalendarUtils.getHHmmDateFormat(classInfo.getStartTime()));
        holder.tv_level.setText(classInfo.getClassDetail().getLevel());
        holder.tv_session_type.setText(classInfo.getSessionValue());

        // The group label appears only for rows with a non-empty group date name and is GONE
        // otherwise, so it takes no space.
        if (!TextUtils.isEmpty(classInfo.getGroupDateName())) {
            holder.tv_group.setVisibility(View.VISIBLE);
            holder.tv_group.setText(classInfo.getGroupDateName());
        } else {
            holder.tv_group.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the divider's space, so rows keep the same height whether or not the
        // underline is drawn.
        holder.v_line.setVisibility(classInfo.getIsShowGroupUnderline() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onSelectionChanged(SubscribeClassInfoData.SubscribeClassInfo item, boolean newChangeIsSelected) {
        // With no outer listener set, remove taps are dropped.
        if (mSelectionListener != null)
            mSelectionListener.onSelectionChanged(item, newChangeIsSelected);
    }

    public void setSelectionListener(SelectionListener<SubscribeClassInfoData.SubscribeClassInfo> l) {
        mSelectionListener = l;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, Selectable<SubscribeClassInfoData.SubscribeClassInfo> {
        /**
         * Set on each bind; null until the first bind.
         */
        public SubscribeClassInfoData.SubscribeClassInfo classInfo;

        private SelectionListener<SubscribeClassInfoData.SubscribeClassInfo> mSelectionListener;
        public View root;
        public ImageView iv_remove;
        public TextView tv_session_time;
        public TextView tv_level;
        public TextView tv_title;
        public TextView tv_session_type;
        public TextView tv_group;
        public View v_line;


        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            iv_remove = (ImageView) root.findViewById(R.id.iv_remove);
            tv_session_time = (TextView) root.findViewById(R.id.tv_session_time);
            tv_level = (TextView) root.findViewById(R.id.tv_level);
            tv_title = (TextView) root.findViewById(R.id.tv_title);
            tv_session_type = (TextView) root.findViewById(R.id.tv_session_type);
            tv_group = (TextView) root.findViewById(R.id.tv_group);
            v_line = root.findViewById(R.id.v_line);

            iv_remove.setOnClickListener(this);

        }

        @Override
        public void setXSelected(boolean isSelected) {

        }

        @Override
        public void setSelectable(boolean selectable) {

        }

        @Override
        public void setSelectionListener(SelectionListener<SubscribeClassInfoData.SubscribeClassInfo> l) {
            mSelectionListener = l;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The Intent is set only when a listener exists, and the class is reported with
                // false, marking a removal rather than a selection.
                case R.id.iv_remove:
                    if (mSelectionListener != null) {
                        classInfo.setIntent(new Intent(ACTION_REMOVE_SELECTED_CLASS));
                        mSelectionListener.onSelectionChanged(classInfo, false);
                    }
                    break;
            }
        }
    }
}
