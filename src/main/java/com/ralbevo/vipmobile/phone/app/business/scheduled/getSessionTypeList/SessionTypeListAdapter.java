/*
 * RecyclerView adapter for class type entries. onBindViewHolder reads the entry at the row's
 * position and fills a holder whose four views were looked up once, when the row was inflated. The
 * list is shared with its owner by reference. Changes made to that same list object show after
 * notifyDataSetChanged, but if the owner swaps in a new list object, this adapter never sees it.
 */
package com.ralbevo.vipmobile.phone.app.business.scheduled.getSessionTypeList;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.SessionTypeInfoData;
import com.ralbevo.vipmobile.phone.app.utils.ImageUtils;

import java.util.List;

/**
 * One row per class type: its icon, name and two lines of description. The list is the screen's
 * own, refilled in place before notifyDataSetChanged.
 */
public class SessionTypeListAdapter extends RecyclerView.Adapter<SessionTypeListAdapter.ViewHolder> {

    /**
     * The caller's own list object, never copied, so getItemCount reads its current size each
     * time.
     */
    private List<SessionTypeInfoData.SessionTypeInfo> mList;

    public SessionTypeListAdapter(List<SessionTypeInfoData.SessionTypeInfo> list) {
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so layout params apply, but not attached (false), because
        // RecyclerView attaches rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_session_type_info, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SessionTypeInfoData.SessionTypeInfo info = mList.get(position);
        ImageUtils.loadImageView(holder.iv_icon, info.getIconUrl());
        holder.tv_name.setText(info.getName());
        holder.tv_description1.setText(info.getDescription1());
        holder.tv_description2.setText(info.getDescription2());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's views so that binding a recycled row skips findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_description1;
        TextView tv_description2;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_description1 = (TextView) itemView.findViewById(R.id.tv_description1);
            tv_description2 = (TextView) itemView.findViewById(R.id.tv_description2);
        }
    }
}
