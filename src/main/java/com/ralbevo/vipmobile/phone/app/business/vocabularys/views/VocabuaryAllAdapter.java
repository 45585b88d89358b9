/*
 * Shows the full word list in a RecyclerView, with a letter header above the first word of each
 * group, a checkbox in edit mode and a button that plays the word's audio. setData supplies the
 * list and a letter-to-position map, which fast scrolling reads through getMapIndex. Selection is
 * stored on each DataBean, and changes are reported through OnItemClickListener. One
 * MediaPlayerWidget, created on first play, serves all rows. The row that is playing is tracked by
 * its completion listener, so its icon can be reset when another row starts.
 */
package com.ralbevo.vipmobile.phone.app.business.vocabularys.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.WordData;
import com.ralbevo.vipmobile.phone.app.ui.widget.fastScrollRecyclerView.FastScrollRecyclerViewInterface;
import com.ralbevo.vipmobile.phone.app.ui.widget.wordPlayer.MediaPlayerWidget;
import com.ralbevo.vipmobile.phone.app.ui.widget.wordPlayer.Mp3DownLoader;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class VocabuaryAllAdapter extends RecyclerView.Adapter<VocabuaryAllAdapter.VocabuaryViewHolder>
        implements FastScrollRecyclerViewInterface {

    private static final String TAG = VocabuaryRecentAdapter.class.getSimpleName();

    private List<WordData.DataBean> dataBeanList;

    /**
     * Letter-to-first-position map for fast scrolling; it is the same instance the caller passed
     * in, not a copy.
     */
    public HashMap<String, Integer> mMapIndex;

    private MediaPlayerWidget mediaPlayerWidget;
    /**
     * Completion listener of the row that last started playing; calling it resets that row's icon.
     */
    private OnCompletionListener playingListener;

    private OnItemClickListener onItemClickListener;

    /**
     * Captured on each onCreateViewHolder call and passed to completion listeners for their error
     * toast.
     */
    private Context context;

    /**
     * Writes the new check state onto the bean tagged on the checkbox. When no item listener is
     * set, nothing is recorded on the bean.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (onItemClickListener != null) {
                WordData.DataBean dataBean = (WordData.DataBean) buttonView.getTag();
                dataBean.setSelected(isChecked);
                onItemClickListener.onSelectedChange();
            }
        }
    };
    /**
     * A long press asks the host to enter edit mode, marks the pressed row selected and reports
     * the change. It returns false, so the press is not reported as consumed.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            WordData.DataBean dataBean = (WordData.DataBean) v.getTag();

            if (onItemClickListener != null) {
                onItemClickListener.onSetEditMode();
            }

            if (dataBean != null) {
                dataBean.setSelected(true);
            }

            if (onItemClickListener != null) {
                onItemClickListener.onSelectedChange();
            }

            return false;
        }
    };

    /**
     * Does not notify the adapter; the caller must trigger a refresh after passing new data.
     */
    public void setData(List<WordData.DataBean> dataBeanList, HashMap<String, Integer> mapIndex) {
        this.dataBeanList = dataBeanList;
        mMapIndex = mapIndex;
    }

    public List<WordData.DataBean> getData() {
        return dataBeanList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public VocabuaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vocabuary_all, parent, false);
        return new VocabuaryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VocabuaryViewHolder holder, int position) {
        LogUtils.i(TAG, " onBindViewHolder position = " + position);
        WordData.DataBean dataBean = dataBeanList.get(position);
        if (dataBean != null) {

            // The first row always shows a header. Later rows show one only when the previous
            // row's first char is non-empty and different. For example, previous "A" and current
            // "B" shows header "B" and hides the divider; if the previous first char is empty, no
            // header is shown.
            if (position == 0) {
                holder.viewSpilt.setVisibility(View.GONE);
                holder.layGroup.setVisibility(View.VISIBLE);
                holder.txtGroupName.setText(dataBean.getFirstChar());
            } else {
                holder.viewSpilt.setVisibility(View.VISIBLE);

                WordData.DataBean preDataBean = dataBeanList.get(position - 1);
                if (preDataBean != null && !TextUtils.isEmpty(preDataBean.getFirstChar()) && !preDataBean.getFirstChar().equals(dataBean.getFirstChar())) {
                    holder.layGroup.setVisibility(View.VISIBLE);
                    holder.viewSpilt.setVisibility(View.GONE);
                    holder.txtGroupName.setText(dataBean.getFirstChar());
                } else {
                    holder.layGroup.setVisibility(View.GONE);
                    holder.viewSpilt.setVisibility(View.VISIBLE);
                }
            }

            holder.txtName.setText(dataBean.getName());
            holder.texDesc.setText(dataBean.getDesc());

            holder.imgAudio.setTag(dataBean);
            holder.imgAudio.setImageResource(R.drawable.speaker);
            // The listener is cleared first so that setChecked during binding does not write to
            // the bean or call onSelectedChange for a recycled view.
            holder.checkBox.setOnCheckedChangeListener(null);

            if (dataBean.isEditMode()) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(dataBean.isSelected());
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            holder.checkBox.setTag(dataBean);
            holder.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);

            // A new click listener is made on each bind; it reads the bean from the view's tag
            // rather than from the bound position.
            holder.imgAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    WordData.DataBean dataWord = (WordData.DataBean) v.getTag();

                    if (mediaPlayerWidget == null) {
                        mediaPlayerWidget = new MediaPlayerWidget();
                    }

                    // start() returns 19 when playback begins
                    if (mediaPlayerWidget.start(dataWord.getMp3()) == 19) {
                        // The previous row's completion resets its icon before this row turns red,
                        // so only the latest row shows as playing on the shared player.
                        if (playingListener != null) {
                            playingListener.onCompletion();
                        }
                        ((ImageView) v).setImageResource(R.drawable.red_speaker);
                        playingListener = new OnCompletionListener((ImageView) v, context);
                        mediaPlayerWidget.setOnCompletionListener(playingListener);
                    }
                }
            });

            holder.layItem.setOnLongClickListener(onLongClickListener);
            holder.layItem.setTag(dataBean);

            // Every bind passes the row's mp3 to Mp3DownLoader.download, so each row that scrolls
            // into view triggers a call.
            Mp3DownLoader.download(dataBean.getMp3());
        }
    }

    @Override
    public int getItemCount() {
        // With no data set yet, the list shows zero rows.
        return (dataBeanList == null) ? 0 : dataBeanList.size();
    }

    @Override
    public HashMap<String, Integer> getMapIndex() {
        return mMapIndex;
    }

    public static class VocabuaryViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgAudio;
        private TextView txtName;
        private TextView texDesc;
        private View viewSpilt;
        private CheckBox checkBox;
        private View layGroup;
        private TextView txtGroupName;
        private View layItem;

        public VocabuaryViewHolder(View itemView) {
            super(itemView);
            imgAudio = (ImageView) itemView.findViewById(R.id.imgSound);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            texDesc = (TextView) itemView.findViewById(R.id.txtDesc);
            viewSpilt = itemView.findViewById(R.id.viewSpilt);
            checkBox = (CheckBox) itemView.findViewById(R.id.cbSelected);
            layGroup = itemView.findViewById(R.id.layGroup);
            txtGroupName = (TextView) itemView.findViewById(R.id.txtGroupName);
            layItem = itemView.findViewById(R.id.layItem);
        }
    }

    /**
     * Holds the speaker icon through a WeakReference, so a finished playback does not keep a
     * recycled or detached row view alive; the context is held strongly.
     */
    public static class OnCompletionListener implements MediaPlayerWidget.OnMp3PlayListener {

        private Context context;
        public WeakReference<ImageView> imageViewWeakReference;

        public OnCompletionListener(ImageView imageView, Context context) {
            this.context = context;
            imageViewWeakReference = new WeakReference<>(imageView);
        }

        @Override
        public void onCompletion() {
            LogUtils.i(TAG, " onCompletion ");

            // If the icon view has already been collected, completion does nothing.
            ImageView imageView = imageViewWeakReference.get();
            if (imageView != null) {
                imageView.setImageResource(R.drawable.speaker);
                imageView.setClickable(true);
            }
        }

        @Override
        public void onPlayDuration(int current, int duration) {
        }

        @Override
        public void onError() {
            // Shows a network play error using the context captured when the holder was created.
            Toast.makeText(context, context.getString(R.string.net_error_play), Toast.LENGTH_SHORT).show();
        }
    }
}
