/*
 * A RecyclerView adapter that shows free-lecture categories as a banner image with local and
 * English titles, and forwards row taps to an OnItemClickListener. The list arrives through
 * setList and is held by reference, not copied. Callers must notify the adapter themselves after
 * changing it.
 */
package com.ralbevo.vipmobile.phone.app.business.freeLecture;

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

/**
 * 类描述：免费讲堂分类适配器
 */
public class FreeLectureAdapter extends RecyclerView.Adapter<FreeLectureAdapter.FreeLectureHolder>{

    private Context context;
    /**
     * Null until setList is called; getItemCount then reports zero rows.
     */
    private List<FreeVideoCategoryData.CategoryInfo> freeVideoCategoryList;
    private OnItemClickListener mOnItemClickLitener;

    public FreeLectureAdapter(Context context){
        this.context = context;
    }

    /**
     * Must be set before rows bind, because onBindViewHolder attaches click handlers only when a
     * listener exists.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickLitener = onItemClickListener;
    }

    @Override
    public FreeLectureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        return new FreeLectureHolder(LayoutInflater.from(context).inflate(R.layout.item_free_lecture_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final FreeLectureHolder holder, int position) {
        if (freeVideoCategoryList != null){
            FreeVideoCategoryData.CategoryInfo categoryInfo = freeVideoCategoryList.get(position);
            ImageUtils.loadImageView(holder.iv_free_lecture_category_bg, categoryInfo.getBannerUrl());
            holder.tv_free_lecture_category_title_local.setText(categoryInfo.getTitleLocal());
            holder.tv_free_lecture_category_title_en.setText(categoryInfo.getTitleEN());

            if (mOnItemClickLitener != null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's current layout position at click time, so a row that
                        // moved after binding still reports where it is now.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView, pos);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return freeVideoCategoryList == null ? 0 : freeVideoCategoryList.size();
    }

    public void setList(List<FreeVideoCategoryData.CategoryInfo> freeVideoCategoryData){
        // Stores the caller's list as is and triggers no redraw.
        this.freeVideoCategoryList = freeVideoCategoryData;
    }

    /**
     * Caches the three child views of one category row so binding avoids repeated lookups.
     */
    static class FreeLectureHolder extends RecyclerView.ViewHolder{
        private final SimpleDraweeView iv_free_lecture_category_bg;
        private final TextView tv_free_lecture_category_title_local;
        private final TextView tv_free_lecture_category_title_en;

        public FreeLectureHolder(View itemView){
            super(itemView);
            iv_free_lecture_category_bg = (SimpleDraweeView) itemView.findViewById(R.id.iv_free_lecture_category_bg);
            tv_free_lecture_category_title_local = (TextView) itemView.findViewById(R.id.tv_free_lecture_category_title_local);
            tv_free_lecture_category_title_en = (TextView) itemView.findViewById(R.id.tv_free_lecture_category_title_En);
        }
    }

    /**
     * Receives the tapped row's view and its layout position.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
