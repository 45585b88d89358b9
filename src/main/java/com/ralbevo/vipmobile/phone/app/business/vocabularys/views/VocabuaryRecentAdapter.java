/*
 * Binds a list of WordData.DataBean entries to rows that show a name, a description, a speaker
 * icon and a checkbox. Edit mode and selection are read from each bean when a row is bound. The
 * checkbox and long-press handlers write them back to the bean and then notify the
 * OnItemClickListener so its owner can recount. Tapping a speaker plays that bean's mp3 through
 * one lazily created MediaPlayerWidget shared by all rows, and playingListener remembers the row
 * whose icon is red so it can be reset when another row starts. Every bind also passes the row's
 * mp3 to Mp3DownLoader.download.
 */
package com.ralbevo.vipmobile.phone.app.business.vocabularys.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.ralbevo.vipmobile.phone.app.ui.widget.wordPlayer.MediaPlayerWidget;
import com.ralbevo.vipmobile.phone.app.ui.widget.wordPlayer.Mp3DownLoader;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class VocabuaryRecentAdapter extends  RecyclerView.Adapter<VocabuaryRecentAdapter.VocabuaryViewHolder>{
    private static final String TAG = VocabuaryRecentAdapter.class.getSimpleName();
    /**
     * Taken from the parent in onCreateViewHolder and later given to completion listeners for
     * error toasts. It is null until the first holder is created.
     */
    private Context context;

    private List<WordData.DataBean> dataBeanList;
    private OnItemClickListener onItemClickListener;

    private MediaPlayerWidget mediaPlayerWidget;
    /**
     * Listener of the row whose icon was last turned red; it is replaced on each successful start.
     */
    private OnCompletionListener playingListener;

    /**
     * Stores the list reference without notifying, so callers must call notifyDataSetChanged
     * themselves.
     */
    public void setData(List<WordData.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    public List<WordData.DataBean> getData() {
        return  dataBeanList;
    }

    @Override
    public VocabuaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vocabuary, parent, false);
        return new VocabuaryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VocabuaryViewHolder holder, int position) {
        LogUtils.i(TAG, " onBindViewHolder position = " + position);
        WordData.DataBean dataBean = dataBeanList.get(position);
        // A null entry leaves the recycled holder showing whatever it was last bound to.
        if (dataBean != null) {
            // The divider is hidden only above the first row.
            if (position == 0)
                holder.viewSpilt.setVisibility(View.GONE);
            else
                holder.viewSpilt.setVisibility(View.VISIBLE);

            holder.txtName.setText(dataBean.getName());
            holder.texDesc.setText(dataBean.getDesc());
            holder.imgAudio.setTag(dataBean);
            holder.imgAudio.setImageResource(R.drawable.speaker);

            // Detaching the listener first matters. The checkbox tag still holds the bean from the
            // previous bind, so calling setChecked with the old listener attached would rewrite
            // that bean's selection and start a recount.
            holder.checkBox.setOnCheckedChangeListener(null);

            // Outside edit mode the checked state is not reset, only hidden.
            if (dataBean.isEditMode()) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(dataBean.isSelected());
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            holder.checkBox.setTag(dataBean);
            holder.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);

            // A new click listener is created on each bind. It reads the bean from the view tag
            // instead of capturing it.
            holder.imgAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WordData.DataBean dataWord = (WordData.DataBean) v.getTag();
                    if (mediaPlayerWidget == null) {
                        mediaPlayerWidget = new MediaPlayerWidget();
                    }
                    int result = mediaPlayerWidget.start(dataWord.getMp3());
                    // The icon and the completion listener change only when start returns 19; any
                    // other result leaves both as they were.
                    if (result == 19) {
                        // Calling the previous listener's onCompletion resets the earlier row's
                        // icon before this row's icon turns red.
                        if (playingListener != null) {
                            playingListener.onCompletion();
                        }
                        ImageView imageView= (ImageView) v;
                        imageView.setImageResource(R.drawable.red_speaker);
                        playingListener = new OnCompletionListener(imageView, context);
                        mediaPlayerWidget.setOnCompletionListener(playingListener);
                    }
                }
            });

            holder.itemView.setOnLongClickListener(onLongClickListener);
            holder.itemView.setTag(dataBean);

            // Runs on every bind, so scrolling back to a row requests the same mp3 again.
            Mp3DownLoader.download(dataBean.getMp3());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    public static class VocabuaryViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgAudio;
        private TextView txtName;
        private TextView texDesc;
        private View viewSpilt;
        private CheckBox checkBox;
        public VocabuaryViewHolder(View itemView) {
            super(itemView);

            imgAudio = (ImageView) itemView.findViewById(R.id.imgSound);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            texDesc = (TextView) itemView.findViewById(R.id.txtDesc);
            viewSpilt = itemView.findViewById(R.id.viewSpilt);
            checkBox = (CheckBox) itemView.findViewById(R.id.cbSelected);
        }
    }

    /**
     * Without an item listener, the checkbox toggles on screen but the bean's selection stays
     * unchanged.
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
     * Asks for edit mode first, then marks the pressed bean selected, then starts the recount.
     * Returning false leaves the long press unconsumed.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            WordData.DataBean dataBean = (WordData.DataBean) v.getTag();

            if (onItemClickListener != null)
                onItemClickListener.onSetEditMode();

            if (dataBean != null)
                dataBean.setSelected(true);

            if (onItemClickListener != null)
                onItemClickListener.onSelectedChange();

            return false;
        }
    };

    /**
     * Holds the icon through a weak reference, so the player keeping this listener does not keep a
     * recycled or detached row's view alive.
     */
    public static class OnCompletionListener implements MediaPlayerWidget.OnMp3PlayListener {
        public WeakReference<ImageView> imageViewWeakReference;
        private Context context;
        public OnCompletionListener(ImageView imageView, Context context) {
            this.context = context;
            imageViewWeakReference = new WeakReference<ImageView>(imageView);
        }

        @Override
        public void onCompletion() {
            LogUtils.i(TAG, " onCompletion ");
            ImageView imageView = imageViewWeakReference.get();
            // Once the view has been collected, completion does nothing.
            if (imageView != null) {
                imageView.setImageResource(R.drawable.speaker);
                imageView.setClickable(true);
            }
        }

        @Override
        public void onError() {
            Toast.makeText(context, context.getString(R.string.net_error_play), Toast.LENGTH_SHORT).show();
        }

        /**
         * Playback progress is ignored.
         */
        @Override
        public void onPlayDuration(int currentPosition, int duration) {

        }
    }
}
