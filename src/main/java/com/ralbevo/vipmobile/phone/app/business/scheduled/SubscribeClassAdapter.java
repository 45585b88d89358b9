/*
 * Shows a list of class sessions in a RecyclerView and tracks which of them the user has picked
 * for booking. Each row is bound from mList by position. A tap in a row goes through
 * ViewHolder.onClick, which stamps the item with an action Intent and calls the adapter's
 * onSelectionChanged. That method either forwards a detail request or, for sessions that can be
 * subscribed, updates the base selection and the start-time-sorted allSelectedItems before
 * forwarding to the outside listener. After a reservation, removeAllSelectClass or
 * subscribedSelectClass set session statuses directly on the shared mList entries, clear selection
 * flags and redraw.
 */
package com.ralbevo.vipmobile.phone.app.business.scheduled;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.able.SelectionListener;
import com.ralbevo.vipmobile.phone.app.data.ReserveResultData;
import com.ralbevo.vipmobile.phone.app.data.SubscribeClassInfoData;
import com.ralbevo.vipmobile.phone.app.data.comparator.ComparatorSubscribeClassInfoForStartTime;
import com.ralbevo.vipmobile.phone.app.ui.adapter.MultiSelectAdapter;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.ImageUtils;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SubscribeClassAdapter extends MultiSelectAdapter<SubscribeClassInfoData.SubscribeClassInfo, SubscribeClassAdapter.ViewHolder> implements
    SelectionListener<SubscribeClassInfoData.SubscribeClassInfo> {
    /**
     * Action values written onto an item's Intent before onSelectionChanged runs; that method
     * branches on them and ignores any other action.
     */
    public final static String ACTION_SESSION_DETAIL = "ACTION_SESSION_DETAIL";
    public final static String ACTION_SESSION_SELECT = "ACTION_SESSION_SELECT";
    /**
     * Kept by reference from the constructor; binding reads it by position, and the reservation
     * methods change flags and statuses on its elements in place, so the caller's list sees those
     * changes.
     */
    private List<SubscribeClassInfoData.SubscribeClassInfo> mList;
    private SelectionListener<SubscribeClassInfoData.SubscribeClassInfo> mSelectionListener;
    /**
     * Selected sessions, re-sorted by start time after every select or deselect; membership here,
     * not the item's multi-select flag, decides whether a row's checkbox is drawn checked.
     */
    private List<SubscribeClassInfoData.SubscribeClassInfo> allSelectedItems = new ArrayList<>();

    public SubscribeClassAdapter(List<SubscribeClassInfoData.SubscribeClassInfo> list) {
        this.mList = list;
    }

    /**
     * Returns the live list rather than a copy, so later selection changes show through to the
     * caller.
     */
    public List<SubscribeClassInfoData.SubscribeClassInfo> getSelectSessionList() {
        return allSelectedItems;
    }

    /**
     * When isSubscribe is true and resultData is not null, each selected item is checked against
     * each list entry and each result whose start time and session type match and whose isSuccess
     * is true. Example: selected A and B at 10:00 both subscribable, result for 10:00 same type
     * succeeded: A gets status 2, B gets 4, an entry at 11:00 is untouched. With isSubscribe false
     * or resultData null only the clearing below runs.
     */
    public void removeAllSelectClass(boolean isSubscribe, List<ReserveResultData.ReserveResult> resultData) {
        //if success subscribe.
        if (isSubscribe) {
            for (SubscribeClassInfoData.SubscribeClassInfo item : allSelectedItems) {
                for (SubscribeClassInfoData.SubscribeClassInfo classInfo : mList) {
                    if (resultData != null) {
                        for (ReserveResultData.ReserveResult resultItem : resultData) {
                            //only successfully reserved sessions change status.
                            if ((item.getStartTime() == resultItem.getStartTime()) && item.getSessionType() == resultItem.getSessionType() && resultItem.getIsSuccess()) {
                                if (item.equals(classInfo)) {
                                    classInfo.setSessionStatus(2);
                                } else if (item.getStartTime() == classInfo.getStartTime() && SessionUtils.isCanSubscribeSession(classInfo)) {
                                    classInfo.setSessionStatus(4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs whatever isSubscribe is, so every row leaves multi-select mode.
        for (SubscribeClassInfoData.SubscribeClassInfo classInfo : mList) {
            classInfo.setIsMultiSelect(false);

        }

        allSelectedItems.clear();
        // Both the local list and the base class selection are emptied before the redraw, so no
        // row is drawn checked afterwards.
        super.removeAllSelect();
        notifyDataSetChanged();
    }

    /**
     * Deselects one item through the adapter's own dispatch, so it leaves allSelectedItems and the
     * outside listener is told; that only happens when isCanSubscribeSession(item) holds,
     * otherwise only the flag and Intent change.
     */
    public void removeSelectClass(SubscribeClassInfoData.SubscribeClassInfo item) {
        item.setIntent(new Intent(ACTION_SESSION_SELECT));
        item.setIsMultiSelect(false);
        this.onSelectionChanged(item, false);
    }

    /**
     * Handles one reservation result; a null item does nothing.
     */
    public void subscribedSelectClass(SubscribeClassInfoData.SubscribeClassInfo item, ReserveResultData.ReserveResult resultData) {
        if (item != null) {
            // drop other selected sessions at the same start time and mark this one subscribed
            if (allSelectedItems.size() != 0) {
                // Iterator.remove is used so entries can be dropped while iterating without a
                // ConcurrentModificationException.
                Iterator<SubscribeClassInfoData.SubscribeClassInfo> iterator = allSelectedItems.iterator();
                while (iterator.hasNext()) {
                    SubscribeClassInfoData.SubscribeClassInfo selectItem = iterator.next();
                    // These other same-time selections are removed directly, without a setSelected
                    // call on the base class or a listener callback.
                    if (!selectItem.equals(item) && selectItem.getStartTime() == item.getStartTime()) {
                        iterator.remove();
                    }
                }
            }
            item.setIntent(new Intent(ACTION_SESSION_SELECT));
            item.setIsMultiSelect(false);
            // Runs before any status is changed, so the isCanSubscribeSession check inside
            // onSelectionChanged sees the item's earlier status.
            this.onSelectionChanged(item, false);
            // Unlike removeAllSelectClass, session type is not compared and other same-time
            // entries are not checked for subscribability. Example: item at 09:00 succeeded: the
            // equal entry gets 2 and every other 09:00 entry gets 4. On failure only multi-select
            // flags are cleared.
            for (SubscribeClassInfoData.SubscribeClassInfo classInfo : mList) {
                if (!classInfo.equals(item) && classInfo.getStartTime() == item.getStartTime()) {
                    classInfo.setIsMultiSelect(false);
                    if (resultData.getIsSuccess()) {
                        classInfo.setSessionStatus(4);
                    }
                } else if (classInfo.equals(item)) {
                    classInfo.setIsMultiSelect(false);
                    if (resultData.getIsSuccess()) {
                        classInfo.setSessionStatus(2);
                    }
                }
            }
            // item gets status 2 here only when resultData.getIsSuccess() returns true.
            if (resultData.getIsSuccess()) {
                // Also set on the passed object itself, which matters when it is equal to, but not
                // the same instance as, the mList entry.
                item.setSessionStatus(2);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_session_info, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // The adapter is the listener of every holder, so all row clicks pass through
        // onSelectionChanged below.
        vh.setSelectionListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SubscribeClassInfoData.SubscribeClassInfo classInfo = mList.get(position);
        // Stored so onClick can act on whichever session the recycled row currently shows.
        holder.classInfo = classInfo;
        SubscribeClassInfoData.ClassDetail classDetail = classInfo.getClassDetail();
        if (classDetail != null) {
            holder.tv_title.setText(classInfo.getClassDetail().getTitleLocal());
            holder.tv_title_en.setText(classInfo.getClassDetail().getTitleEN());
            holder.tv_level.setText(SessionUtils.formatSubcribeClassLevel(classInfo.getClassDetail().getLevel()));
            ImageUtils.loadImageView(holder.iv_avatar, classInfo.getClassDetail().getConsultantImage());
            holder.tv_teacher_name.setText(classInfo.getClassDetail().getConsultant());
        } else {
            holder.tv_title.setText("");
            holder.tv_title_en.setText("");
            holder.tv_level.setText("");
            holder.tv_teacher_name.setText("");
        }
        // The resource string takes start and end times. Session type 35 shows its start as
        // month-day plus time through getMMddHHmmstr; every other type shows only HH:mm. The end
        // is always HH:mm.
        holder.tv_session_time.setText(
            String.format(holder.tv_session_time.getContext().getString(R.string.cap_subscribe_class_time),
                (classInfo.getSessionType() == 35) ? CalendarUtils.getMMddHHmmstr(holder.tv_session_time.getContext(), classInfo.getStartTime()) :
                    CalendarUtils.getHHmmDateFormat(classInfo.getStartTime()),
                CalendarUtils.getHHmmDateFormat(classInfo.getEndTime())));
        // The label is shown only when a detail exists and its isDuplicate is set.
        holder.tv_toeic_attended.setVisibility((classDetail != null && classDetail.isDuplicate) ? View.VISIBLE : View.GONE);

        // Subscribable rows get a checkbox reflecting membership in allSelectedItems, active
        // colours and a fully opaque avatar. Other rows get a disabled checkbox, grey text and an
        // avatar alpha of 128 out of 255.
        if (SessionUtils.isCanSubscribeSession(classInfo)) {
            holder.iv_select.setImageResource((contains(classInfo) != -1) ? R.drawable.icon_checkbox_selected : R.drawable.icon_checkbox_no_selected);
            holder.tv_session_time.setTextColor(0xff000000);
            holder.tv_level.setTextColor(holder.root.getResources().getColor(R.color.ralbevo_sub_text_04));
            holder.tv_session_status.setTextColor(holder.root.getResources().getColor(R.color.ralbevo_sub_text_04));
            holder.tv_title_en.setTextColor(0xff000000);
            holder.tv_title.setTextColor(0xff000000);
            holder.tv_teacher_name.setTextColor(holder.root.getResources().getColor(R.color.lessons_text_dark_gray));
            holder.tv_toeic_attended.setTextColor(holder.root.getResources().getColor(R.color.lessons_sub_date_def));
            holder.iv_avatar.setAlpha(255);
        } else {
            holder.iv_select.setImageResource(R.drawable.icon_checkbox_disabled);
            holder.tv_session_time.setTextColor(holder.root.getResources().getColor(R.color.lessons_sub_disabled));
            holder.tv_level.setTextColor(holder.root.getResources().getColor(R.color.lessons_sub_disabled));
            holder.tv_session_status.setTextColor(holder.root.getResources().getColor(R.color.lessons_sub_disabled));
            holder.tv_title_en.setTextColor(holder.root.getResources().getColor(R.color.lessons_sub_disabled));
            holder.tv_title.setTextColor(holder.root.getResources().getColor(R.color.lessons_sub_disabled));
            holder.tv_teacher_name.setTextColor(holder.root.getResources().getColor(R.color.lessons_sub_disabled));
            holder.tv_toeic_attended.setTextColor(holder.root.getResources().getColor(R.color.lessons_sub_disabled));
            holder.iv_avatar.setAlpha(128);
        }

        // The checks run in order and the first match wins: subscribable leaves the status blank,
        // then conflict, already subscribed and not opened each get their own text, and anything
        // else is blank.
        if (SessionUtils.isCanSubscribeSession(classInfo)) {
            holder.tv_session_status.setText("");
        } else if (SessionUtils.isCanConflictSession(classInfo)) {
            holder.tv_session_status.setText(holder.root.getContext().getString(R.string.cap_subscribe_class_scheduling_conflict));
        } else if (SessionUtils.isSubscribed(classInfo)) {
            holder.tv_session_status.setText(holder.root.getContext().getString(R.string.cap_subscribe_class_already));
        } else if (SessionUtils.isNotOpened(classInfo)) {
            holder.tv_session_status.setText(holder.root.getContext().getString(R.string.cap_subscribe_class_not_opened));
        } else {
            holder.tv_session_status.setText("");
        }

        // The level and the special-session block appear only for special sessions.
        if (SessionUtils.isSpecialSession(classInfo)) {
            holder.tv_level.setVisibility(View.VISIBLE);
            holder.ll_special_session.setVisibility(View.VISIBLE);
        } else {
            holder.tv_level.setVisibility(View.GONE);
            holder.ll_special_session.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public SubscribeClassInfoData.SubscribeClassInfo getMultiSelectItem(int position) {
        return mList.get(position);
    }

    /**
     * A detail action is forwarded to the outside listener whatever the session's state. A select
     * action is ignored entirely unless the session can be subscribed.
     */
    @Override
    public void onSelectionChanged(SubscribeClassInfoData.SubscribeClassInfo item, boolean selected) {
        String action = item.getIntent().getAction();
        if (action.equals(ACTION_SESSION_DETAIL)) {
            if (mSelectionListener != null) {
                mSelectionListener.onSelectionChanged(item, selected);
            }
        } else if (action.equals(ACTION_SESSION_SELECT)) {
            //if can subscribe click the execute select.
            if (SessionUtils.isCanSubscribeSession(item)) {
                notifyDataSetChanged();
                super.setSelected(item, selected);
                //if selected, add selection list
                if (selected) {
                    // The contains check keeps an item from being added twice.
                    if (contains(item) == -1) {
                        allSelectedItems.add(item);
                    }
                } else {
                    // remove selection list
                    int removeIndex = contains(item);
                    if (removeIndex != -1) {
                        allSelectedItems.remove(removeIndex);
                    }
                }
                // Sorting after each change keeps getSelectSessionList ordered by start time.
                Collections.sort(allSelectedItems, new ComparatorSubscribeClassInfoForStartTime());
                if (mSelectionListener != null) {
                    mSelectionListener.onSelectionChanged(item, selected);
                }
            }
        }
    }

    /**
     * Linear search by equals: it returns the index of the match or -1, and callers use the result
     * both as a membership test and as the removal index.
     */
    private int contains(SubscribeClassInfoData.SubscribeClassInfo item) {
        for (int i = 0; i < allSelectedItems.size(); i++) {
            if (allSelectedItems.get(i).equals(item)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setSelectionListener(SelectionListener mListener) {
        this.mSelectionListener = mListener;
    }

    /**
     * Caches the row's views and turns taps into onSelectionChanged calls on the listener the
     * adapter sets.
     */
    public static class ViewHolder extends
        MultiSelectAdapter.MultiSelectViewHolder<SubscribeClassInfoData.SubscribeClassInfo> implements View.OnClickListener {
        public View root;
        public View ll_special_session;
        public TextView tv_session_time;
        public TextView tv_level;
        public TextView tv_session_status;
        public ImageView iv_avatar;
        public TextView tv_teacher_name;
        public TextView tv_title;
        public TextView tv_title_en;
        public ImageView iv_select;
        public ImageView iv_detail;
        public TextView tv_toeic_attended;
        public SubscribeClassInfoData.SubscribeClassInfo classInfo;
        private SelectionListener<SubscribeClassInfoData.SubscribeClassInfo> mSelectionListener;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.ll_special_session = root.findViewById(R.id.ll_special_session);
            this.tv_session_time = (TextView) root.findViewById(R.id.tv_session_time);
            this.tv_level = (TextView) root.findViewById(R.id.tv_level);
            this.tv_session_status = (TextView) root.findViewById(R.id.tv_session_status);
            this.iv_avatar = (ImageView) root.findViewById(R.id.iv_avatar);
            this.tv_teacher_name = (TextView) root.findViewById(R.id.tv_teacher_name);
            this.tv_title = (TextView) root.findViewById(R.id.tv_title);
            this.tv_title_en = (TextView) root.findViewById(R.id.tv_title_en);
            this.iv_select = (ImageView) root.findViewById(R.id.iv_select);
            this.iv_detail = (ImageView) root.findViewById(R.id.iv_detail);
            this.tv_toeic_attended = (TextView) root.findViewById(R.id.tv_toeic_attended);
            // The checkbox and the whole row share this listener; onClick tells them apart by view
            // id.
            iv_select.setOnClickListener(this);
            root.setOnClickListener(this);
        }

        @Override
        public void setXSelected(boolean selected) {

        }

        @Override
        public void setSelectable(boolean selectable) {

        }

        @Override
        public void setSelectionListener(SelectionListener<SubscribeClassInfoData.SubscribeClassInfo> mListener) {
            this.mSelectionListener = mListener;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_select:
                    //toggle the selection and call the selection listener.
                    if (mSelectionListener != null) {
                        // The flag is toggled here before the adapter checks whether the session
                        // can be subscribed, and the new value is reported as the selected state.
                        classInfo.setIsMultiSelect(!classInfo.getIsMultiSelect());
                        classInfo.setIntent(new Intent(ACTION_SESSION_SELECT));
                        mSelectionListener.onSelectionChanged(classInfo, classInfo.getIsMultiSelect());
                    }
                    break;
                default:
                    //if special session, call the detail listener.
                    if (mSelectionListener != null && SessionUtils.isSpecialSession(classInfo)) {
                        classInfo.setIntent(new Intent(ACTION_SESSION_DETAIL));
                        mSelectionListener.onSelectionChanged(classInfo, true);
                    }
                    break;
            }
        }
    }
}
