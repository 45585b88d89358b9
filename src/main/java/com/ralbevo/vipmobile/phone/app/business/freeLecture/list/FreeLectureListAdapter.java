/*
 * Binds a list of free-lecture videos to RecyclerView rows that show a thumbnail, a title and the
 * consultant name, and forwards row taps to one listener. The list arrives through setList and is
 * kept by reference. Callers call notifyDataSetChanged themselves, as the list screen does.
 * getItemCount reports zero while the list is null.
 */
package com.ralbevo.vipmobile.phone.app.business.freeLecture.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.FreeVideoListData;
import com.ralbevo.vipmobile.phone.app.utils.ImageUtils;

import java.util.List;

/**
 * FreeLectureListAdapter
 */
public class FreeLectureListAdapter extends RecyclerView.Adapter<FreeLectureListAdapter.FreeLectureHolder> {

    private Context context;
    private OnItemClickListener mOnItemClickLitener;
    /**
     * Assigned straight from setList, so the adapter and the caller share the same list object.
     */
    private List<FreeVideoListData.Videos> freeVideoCategoryList;

    /**
     * OnItemClick
     */
    public interface OnItemClickListener {
        /**
         * onItemClick
         *
         * @param view     view
         * @param position position
         */
        void onItemClick(View view, int position);
    }

    /**
     * Has to be set before rows are bound. onBindViewHolder attaches click handlers only when a
     * listener exists, so rows bound earlier stay unclickable until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickLitener = onItemClickListener;
    }

    /**
     * The context is used to inflate rows and to check the locale setting while binding.
     */
    public FreeLectureListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public FreeLectureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FreeLectureHolder holder = new FreeLectureHolder(LayoutInflater.from(context)
            .inflate(R.layout.item_free_lecture_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final FreeLectureHolder holder, int position) {
        // Guards the bind when no list has been set yet; getItemCount already returns 0 in that
        // case.
        if (null == freeVideoCategoryList) {
            return;
        }
        final FreeVideoListData.Videos categoryInfo = freeVideoCategoryList.get(position);

        ImageUtils.loadImageView(holder.iv_free_lecture_list, categoryInfo.getThumbnail());
        // When SettingUtils.isCN reports true the local title is shown; otherwise the English
        // title is shown.
        if (SettingUtils.isCN(context))
            holder.tv_free_lecture_list_title_local.setText(categoryInfo.getTitleLocal());
        else
            holder.tv_free_lecture_list_title_local.setText(categoryInfo.getTitleEN());
        holder.tv_free_lecture_list_author.setText(categoryInfo.getConsultName());
        if (mOnItemClickLitener != null) {
            // A new click handler is set on every bind. getLayoutPosition() is read at click time
            // instead of capturing position, so a tap reports the row's current place even after
            // items shift.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return freeVideoCategoryList == null ? 0 : freeVideoCategoryList.size();
    }

    public void setList(List<FreeVideoListData.Videos> freeVideoCategoryData) {

        this.freeVideoCategoryList = freeVideoCategoryData;
    }


    /**
     * Looks up the three child views once for each inflated row, so binding does not search the
     * view tree again.
     */
    static class FreeLectureHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView iv_free_lecture_list;
        private final TextView tv_free_lecture_list_title_local;
        private final TextView tv_free_lecture_list_author;

        public FreeLectureHolder(View itemView) {
            super(itemView);
            iv_free_lecture_list = (SimpleDraweeView) itemView.findViewById(R.id.iv_free_lecture_list);
            tv_free_lecture_list_title_local = (TextView) itemView.findViewById(R.id.tv_free_lecture_list_title_local);
            tv_free_lecture_list_author = (TextView) itemView.findViewById(R.id.tv_free_lecture_list_author);
        }
    }
}
