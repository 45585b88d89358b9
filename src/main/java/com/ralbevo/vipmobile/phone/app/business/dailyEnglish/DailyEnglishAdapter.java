/*
 * Binds daily English entries to rows inflated from item_daily_english, one row per list element.
 * setList keeps the caller's list by reference and the adapter never notifies itself, so the owner
 * must call notifyDataSetChanged after setting or changing the list. Each bound row gets a click
 * handler that reports the row's current layout position to the registered listener.
 */
package com.ralbevo.vipmobile.phone.app.business.dailyEnglish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.DailyEnglishData;
import com.ralbevo.vipmobile.phone.app.utils.ImageUtils;

import java.util.List;

public class DailyEnglishAdapter extends RecyclerView.Adapter<DailyEnglishAdapter.DailyEnglishHolder> {
    private Context context;
    private List<DailyEnglishData.Data.JsonResult> dailyEnglishList;
    /**
     * Optional; while it is null no click handlers are attached at bind time, so it must be set
     * before rows are bound.
     */
    private OnItemClickListener mOnItemClickListener;

    public DailyEnglishAdapter(Context context) {
        this.context = context;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public DailyEnglishAdapter.DailyEnglishHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's XML layout params while
        // leaving RecyclerView to add the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_daily_english, parent, false);
        DailyEnglishHolder dailyEnglishHolder = new DailyEnglishHolder(view);
        return dailyEnglishHolder;
    }

    @Override
    public void onBindViewHolder(final DailyEnglishAdapter.DailyEnglishHolder holder, int position) {
        // With a null list getItemCount is 0, so this branch normally holds whenever binding runs.
        if (dailyEnglishList != null) {
            DailyEnglishData.Data.JsonResult dailyEnglishJsonData = dailyEnglishList.get(position);
            ImageUtils.loadImageView(holder.sdv_daily_english_bg, dailyEnglishJsonData.getPicUri());
            ImageUtils.loadImageView(holder.sdv_daily_english_bg, dailyEnglishJsonData.getPicUri());
            // The active date is shown as the text received, without formatting.
            holder.tv_daily_english_time.setText(dailyEnglishJsonData.getActiveDate());
            holder.tv_daily_english_content.setText(dailyEnglishJsonData.getTitle1());
            holder.tv_daily_english_author.setText(dailyEnglishJsonData.getTitle2());
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not captured at bind time,
                        // so it stays correct if rows have shifted since binding.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setList supplies a non-null list.
        return dailyEnglishList == null ? 0 : dailyEnglishList.size();
    }

    /**
     * Keeps the caller's list itself; later changes to it show only after a notify call.
     */
    public void setList(List<DailyEnglishData.Data.JsonResult> dailyEnglishList) {
        this.dailyEnglishList = dailyEnglishList;
    }

    /**
     * 每日一句列表项的ViewHolder
     */
    class DailyEnglishHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdv_daily_english_bg;
        private TextView tv_daily_english_time;
        private ImageView iv_daily_english_collection;
        private TextView tv_daily_english_content;
        private TextView tv_daily_english_author;

        public DailyEnglishHolder(View itemView) {
            super(itemView);
            sdv_daily_english_bg = (SimpleDraweeView) itemView.findViewById(R.id.sdv_daily_english_bg);
            tv_daily_english_time = (TextView) itemView.findViewById(R.id.tv_daily_english_time);
            iv_daily_english_collection = (ImageView) itemView.findViewById(R.id.iv_daily_english_collection);
            tv_daily_english_content = (TextView) itemView.findViewById(R.id.tv_daily_english_content);
            tv_daily_english_author = (TextView) itemView.findViewById(R.id.tv_daily_english_author);
        }
    }

    /**
     * Gets the clicked row view and its layout position in the adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
