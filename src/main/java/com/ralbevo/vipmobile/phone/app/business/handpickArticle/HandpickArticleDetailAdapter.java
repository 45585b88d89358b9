/*
 * Shows article rows in a RecyclerView, each with a background image and two lines of text taken
 * from one list entry. The owner supplies the list through setList and must then call
 * notifyDataSetChanged itself, since setList only swaps the reference. Row taps are forwarded to
 * an OnItemClickListener with the row's position at tap time. The listener has to be registered
 * before rows are bound for those rows to receive taps.
 */
package com.ralbevo.vipmobile.phone.app.business.handpickArticle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.HandpickArticleListData;
import com.ralbevo.vipmobile.phone.app.utils.ImageUtils;

import java.util.List;

public class HandpickArticleDetailAdapter extends RecyclerView.Adapter<HandpickArticleDetailAdapter.HandpickArticleHolder> {

    private Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Held by reference as passed to setList, so another holder of the same list can change what
     * this adapter shows.
     */
    private List<HandpickArticleListData.Data.JsonResult> listData;

    public HandpickArticleDetailAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public HandpickArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new HandpickArticleHolder(LayoutInflater.from(context).inflate(R.layout.item_handpick_article, parent, false));
    }

    @Override
    public void onBindViewHolder(final HandpickArticleHolder holder, int position) {
        // A null entry is skipped: no image, text or click handler is set for that row.
        if (listData.get(position) != null) {
            HandpickArticleListData.Data.JsonResult data = listData.get(position);
            ImageUtils.loadImageView(holder.sdv_handpick_article_bg , data.getPicUri());
            holder.tv_handpick_article_tile.setText(data.getTitle1());
            holder.tv_handpick_article_detail.setText(data.getTitle2());

            // The handler is attached only if a listener already exists, so rows bound before
            // setOnItemClickListener get no handler until they are bound again.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not captured at bind time, so
                        // a row that moved after binding still reports where it sits now.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which lets the adapter be attached before any data
        // arrives.
        return listData == null ? 0 : listData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class HandpickArticleHolder extends RecyclerView.ViewHolder {

        private final SimpleDraweeView sdv_handpick_article_bg;
        private final TextView tv_handpick_article_tile;
        private final TextView tv_handpick_article_detail;

        public HandpickArticleHolder(View itemView) {
            super(itemView);
            sdv_handpick_article_bg = itemView.findViewById(R.id.sdv_handpick_article_bg);
            tv_handpick_article_tile = itemView.findViewById(R.id.tv_handpick_article_tile);
            tv_handpick_article_detail = itemView.findViewById(R.id.tv_handpick_article_detail);

        }
    }

    /**
     * Only replaces the reference; nothing is redrawn until the caller notifies the adapter.
     */
    public void setList(List<HandpickArticleListData.Data.JsonResult> listData) {
        this.listData = listData;
    }
}
