/*
 * Shows picked articles in a RecyclerView from HomeData.DataItem entries supplied by setList. Each
 * row shows picUri as a background image, title1 as the category text and title2 as the
 * introduction. A click on a row goes to an optional listener with the row's current position, and
 * both titles are logged at debug level on each bind.
 */
package com.ralbevo.vipmobile.phone.app.business.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.HomeData;
import com.ralbevo.vipmobile.phone.app.utils.ImageUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.List;

public class MainHandpickArticleAdapter extends RecyclerView.Adapter<MainHandpickArticleAdapter.HandpickArticleHolder> {
    public static final String TAG = MainHandpickArticleAdapter.class.getSimpleName();
    /**
     * Null until setList is called; the adapter keeps the caller's list itself rather than a copy.
     */
    private List<HomeData.DataItem> listData;
    private Context context;

    public MainHandpickArticleAdapter(Context context) {
        this.context = context;
    }


    /**
     * Only swaps the reference; nothing here notifies RecyclerView, so the change shows on the
     * next refresh.
     */
    public void setList(List<HomeData.DataItem> article) {
        this.listData = article;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public HandpickArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HandpickArticleHolder(LayoutInflater.from(context).inflate(R.layout.item_main_handpick_article, parent, false));
    }

    @Override
    public void onBindViewHolder(final HandpickArticleHolder holder, int position) {
        // listData needs no null check here because getItemCount returns zero when it is null, so
        // no bind happens. A null entry in the list skips all binding for that row.
        if (listData.get(position) != null) {
            HomeData.DataItem data = listData.get(position);
            ImageUtils.loadImageView(holder.sdv_handpick_article_bg, data.getPicUri());
            LogUtils.d(TAG,"data.getTitle1():"+data.getTitle1());
            LogUtils.d(TAG,"data.getTitle2():"+data.getTitle2());
            holder.tv_main_handpick_article_category.setText(data.getTitle1());
            holder.tv_main_handpick_article_introduce.setText(data.getTitle2());

            // The listener must be set before the bind for the row to get a click handler.
            // getLayoutPosition reads the position at click time, not the bound position.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }


        }
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    /**
     * A non-static inner class that caches the row's views once per holder, so binds avoid
     * repeated findViewById lookups.
     */
    public class HandpickArticleHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView sdv_handpick_article_bg;
        private final TextView tv_main_handpick_article_category;
        private final ImageView iv_handpick_article_collection;
        private final TextView tv_main_handpick_article_introduce;

        public HandpickArticleHolder(View itemView) {
            super(itemView);
            sdv_handpick_article_bg = (SimpleDraweeView) itemView.findViewById(R.id.sdv_handpick_article_bg);
            tv_main_handpick_article_category = (TextView) itemView.findViewById(R.id.tv_main_handpick_article_category);
            iv_handpick_article_collection = (ImageView) itemView.findViewById(R.id.iv_handpick_article_collection);
            tv_main_handpick_article_introduce = (TextView) itemView.findViewById(R.id.tv_main_handpick_article_introduce);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
