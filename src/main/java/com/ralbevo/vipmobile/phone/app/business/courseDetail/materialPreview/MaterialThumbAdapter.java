/*
 * Shows a scrollable strip of material thumbnails and marks one position, focusedItem, as
 * selected. The selection moves in three ways: a tap on a thumbnail, the up and down keys sent to
 * the attached RecyclerView, or a call to setSelectedItem. Each move redraws both the old and the
 * new position, so the highlight drawn in onBindViewHolder follows the selection. Only a tap
 * reports the new index to onChangeCurrentListener; key moves and setSelectedItem do not.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail.materialPreview;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.MaterialData;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.lang.ref.WeakReference;

public class MaterialThumbAdapter extends RecyclerView.Adapter<MaterialThumbAdapter.MaterialViewHolder> {
    private static final String TAG = MaterialThumbAdapter.class.getSimpleName();

    /**
     * Index of the highlighted thumbnail. It starts at 0, and onBindViewHolder reads it to choose
     * each item's background.
     */
    private int focusedItem = 0;
    private Context mContext;
    /**
     * setSelectedItem uses this to scroll. The constructor sets it first, and
     * onAttachedToRecyclerView replaces it with the RecyclerView passed there.
     */
    private RecyclerView recyclerView;
    private MaterialData.DataBean materialData;
    private onChangeCurrentListener onChangeCurrentListener;

    public void setOnChangeCurrentListener(MaterialThumbAdapter.onChangeCurrentListener onChangeCurrentListener) {
        this.onChangeCurrentListener = onChangeCurrentListener;
    }

    /**
     * Receives the new selected index after a thumbnail is tapped.
     */
    public interface onChangeCurrentListener {
        void onChangeCurrentItem(int index);
    }

    public static class MaterialViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView simpleDraweeView;
        private TextView txtIndex;
        /**
         * The holder reaches its adapter through a weak reference; if the adapter is no longer
         * reachable, a tap does nothing.
         */
        private WeakReference<MaterialThumbAdapter> materialThumbAdapterWeakReference;

        public MaterialViewHolder(MaterialThumbAdapter materialThumbAdapter, View itemView, SimpleDraweeView iv, TextView textView) {
            super(itemView);
            materialThumbAdapterWeakReference = new WeakReference<>(materialThumbAdapter);
            simpleDraweeView = iv;
            txtIndex = textView;

            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != materialThumbAdapterWeakReference.get()) {
                        MaterialThumbAdapter materialThumbAdapter = materialThumbAdapterWeakReference.get();
                        // The old position is redrawn first so it loses its highlight. Then the
                        // tapped layout position becomes selected and is redrawn with the
                        // highlight.
                        materialThumbAdapter.notifyItemChanged(materialThumbAdapter.focusedItem);
                        materialThumbAdapter.focusedItem = getLayoutPosition();
                        materialThumbAdapter.notifyItemChanged(materialThumbAdapter.focusedItem);

                        if (materialThumbAdapter.onChangeCurrentListener != null)
                            materialThumbAdapter.onChangeCurrentListener.onChangeCurrentItem(materialThumbAdapter.focusedItem);
                    }
                }
            });
        }

    }

    public MaterialThumbAdapter(RecyclerView recyclerView, Context context, MaterialData.DataBean materialData) {
        LogUtils.i(TAG, "MaterialThumbAdapter");
        this.materialData = materialData;
        mContext = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        LogUtils.i(TAG, "onAttachedToRecyclerView");
        this.recyclerView = recyclerView;
        // Only key-down events are handled. Up and down keys try to shift the selection by one.
        // Returning false leaves any other key, or a move past either end, to default handling.
        recyclerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return tryMoveSelection(lm, 1);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    return tryMoveSelection(lm, -1);
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Unlike tryMoveSelection, this does not range-check the index before storing it and scrolling
     * to it.
     */
    public void setSelectedItem(int index) {
        notifyItemChanged(focusedItem);
        focusedItem = index;
        notifyItemChanged(focusedItem);
        recyclerView.getLayoutManager().scrollToPosition(focusedItem);
    }


    /**
     * Moves focusedItem by direction only if the result stays within 0..getItemCount()-1. For
     * example, with 5 items and focusedItem 4, a down key gives 5, which fails the bound, so
     * nothing changes and the method returns false.
     */
    private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction) {
        int tryFocusItem = focusedItem + direction;

        // If still within valid bounds, move the selection, notify to redraw, and scroll
        if (tryFocusItem >= 0 && tryFocusItem < getItemCount()) {
            notifyItemChanged(focusedItem);
            focusedItem = tryFocusItem;
            notifyItemChanged(focusedItem);
            lm.scrollToPosition(focusedItem);
            return true;
        }
        return false;
    }

    @Override
    public MaterialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.i(TAG, "onCreateViewHolder");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_thumb, parent, false);
        SimpleDraweeView iv = (SimpleDraweeView) v.findViewById(R.id.img_material_thumb);
        // Each thumbnail shows a progress bar while its image loads.
        ProgressBarDrawable progressBarDrawable = new ProgressBarDrawable();
        iv.getHierarchy().setProgressBarImage(progressBarDrawable);
        TextView textView = (TextView) v.findViewById(R.id.txt_index);
        MaterialViewHolder materialViewHolder = new MaterialViewHolder(this, v, iv, textView);
        return materialViewHolder;
    }

    @Override
    public void onBindViewHolder(MaterialViewHolder holder, int position) {
        LogUtils.i(TAG, "onBindViewHolder");

        // Binding is skipped when there is no data, no URL list, or the position is at or past
        // getMaterialNum.
        if (holder.simpleDraweeView == null
                || materialData == null
                || materialData.getMaterialUrl() == null
                || materialData.getMaterialNum() <= position) {
            return;
        }

        String url = materialData.getMaterialUrl().get(position);
        // An empty URL leaves the image view as it is.
        if (!TextUtils.isEmpty(url)) {
            holder.simpleDraweeView.setImageURI(Uri.parse(url));
            LogUtils.i(TAG, "onBindViewHolder setImageURI", url);
        }
        // The selected position gets the selection drawable; every other position gets a
        // transparent background.
        if (focusedItem == position) {
            holder.simpleDraweeView.setBackground(mContext.getResources().getDrawable(R.drawable.material_seleced_status));
        } else {
            holder.simpleDraweeView.setBackgroundColor(0);
        }

        // The index label is one-based, so position 0 shows "1".
        if (holder.txtIndex != null)
            holder.txtIndex.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        LogUtils.i(TAG, "getItemCount");
        // The count comes from getMaterialNum, not from the size of the URL list. It is 0 when no
        // data is set.
        return materialData == null ? 0 : materialData.getMaterialNum();
    }
}
