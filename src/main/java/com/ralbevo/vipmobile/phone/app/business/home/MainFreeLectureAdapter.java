/*
 * Binds a list of free-lecture categories to a RecyclerView, one item_main_free_lecture row per
 * category showing its icon through ImageUtils and its title. Row clicks go to an optional
 * OnItemClickListener along with the clicked position.
 */
package com.ralbevo.vipmobile.phone.app.business.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.FreeVideoCategoryData;
import com.ralbevo.vipmobile.phone.app.utils.ImageUtils;

import java.util.List;

public class MainFreeLectureAdapter extends RecyclerView.Adapter<MainFreeLectureAdapter.FreeLectureHolder> {

    private List<FreeVideoCategoryData.CategoryInfo> freeVideoCategoryList;
    private Context context;

    public MainFreeLectureAdapter(Context context) {
        this.context = context;
    }

    private OnItemClickListener mOnItemClickLitener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickLitener = onItemClickListener;
    }

    @Override
    public FreeLectureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but with attachToRoot false, so RecyclerView adds the row
        // itself while the row still gets the parent's layout params.
        return new FreeLectureHolder(LayoutInflater.from(context).inflate(R.layout.item_main_free_lecture, parent, false));
    }

    @Override
    public void onBindViewHolder(final FreeLectureHolder holder, int position) {
        if (freeVideoCategoryList != null) {
            FreeVideoCategoryData.CategoryInfo categoryInfo = freeVideoCategoryList.get(position);
            ImageUtils.loadImageView(holder.sdv_main_free_lecture, categoryInfo.getIconUrl());
            holder.tv_main_free_lecture_name.setText(categoryInfo.getTitle());


            // A click handler is only attached if a listener was set before this bind. The
            // position is read at click time with getLayoutPosition, so it stays correct after
            // items move.
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView, pos);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder is not called until setList
        // supplies data.
        return freeVideoCategoryList == null ? 0 : freeVideoCategoryList.size();
    }

    /**
     * Stores the caller's list reference without copying it and without calling
     * notifyDataSetChanged, so later changes to that list appear only after the adapter is told to
     * refresh.
     */
    public void setList(List<FreeVideoCategoryData.CategoryInfo> freeVideoCategoryData) {
        this.freeVideoCategoryList = freeVideoCategoryData;
    }


    static class FreeLectureHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView sdv_main_free_lecture;
        private final TextView tv_main_free_lecture_name;

        public FreeLectureHolder(View itemView) {
            super(itemView);
            sdv_main_free_lecture = (SimpleDraweeView) itemView.findViewById(R.id.sdv_main_free_lecture);
            tv_main_free_lecture_name = (TextView) itemView.findViewById(R.id.tv_main_free_lecture_name);
        }
    }

}
