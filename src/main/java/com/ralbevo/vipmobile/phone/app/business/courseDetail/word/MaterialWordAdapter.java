/*
 * Binds WordData.DataBean rows, each with a name, a description, a speaker icon and an add/remove
 * icon, into a RecyclerView. The add icon reports through OnItemClickListener: onAdd when the
 * word's sn is 0, onRemove otherwise. The caller does the network work. The speaker plays the
 * word's mp3 through one MediaPlayerWidget shared by all rows. OnCompletionListener remembers the
 * highlighted icon and resets it when playback ends or another row starts. Each bind also passes
 * the row's mp3 to Mp3DownLoader, and destory releases the player.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail.word;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.data.WordData;
import com.ralbevo.vipmobile.phone.app.ui.widget.wordPlayer.MediaPlayerWidget;
import com.ralbevo.vipmobile.phone.app.ui.widget.wordPlayer.Mp3DownLoader;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class MaterialWordAdapter extends RecyclerView.Adapter<MaterialWordAdapter.MaterialWordViewHolder> {

    /**
     * Assigned by setWords and read in place; the adapter keeps the caller's list rather than a
     * copy, so changes to that list appear after a notify call.
     */
    private List<WordData.DataBean> words;
    private OnItemClickListener onItemClickListener;
    private static final String TAG = MaterialWordAdapter.class.getSimpleName();
    /**
     * Created on the first successful speaker tap and then shared by every row.
     */
    private MediaPlayerWidget mediaPlayerWidget;
    /**
     * Listener for the row whose speaker is currently highlighted; it is replaced on each start
     * that returns 19.
     */
    private OnCompletionListener playingListener;
    /**
     * Taken from the parent in onCreateViewHolder and passed to OnCompletionListener for its error
     * toast.
     */
    private Context context;

    /**
     * 点击回调
     */
    public interface OnItemClickListener {

        void onAdd(WordData.DataBean data);

        void onRemove(WordData.DataBean data);
    }

    public MaterialWordAdapter() {
    }

    @Override
    public MaterialWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.i(TAG, " onCreateViewHolder ");
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_material_word, parent, false);
        context = parent.getContext();
        return new MaterialWordViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MaterialWordViewHolder holder, int position) {

        LogUtils.i(TAG, " onBindViewHolder ");

        WordData.DataBean dataBean = words.get(position);
        if (dataBean != null) {

            // Only rows after the first show the divider.
            if (position == 0) {
                holder.viewSpilt.setVisibility(View.GONE);
            } else {
                holder.viewSpilt.setVisibility(View.VISIBLE);
            }

            AppConfigData.JsonResultBean appConfigData = AppConfigUtils.getConfig();

            if (appConfigData.getIsShowWords()) {
                holder.imgAdd.setVisibility(View.VISIBLE);
            } else {
                holder.imgAdd.setVisibility(View.GONE);
            }

            // A nonzero sn counts as already added and shows word_over; sn 0 shows word_add.
            if (dataBean != null && dataBean.getSn() != 0) {
                holder.imgAdd.setImageResource(R.drawable.word_over);
            } else {
                holder.imgAdd.setImageResource(R.drawable.word_add);
            }


            holder.txtName.setText(dataBean.getName());
            holder.texDesc.setText(dataBean.getDesc());

            // Rows are recycled, so the click handlers read the bound word from the view tag
            // instead of capturing the position.
            holder.imgAudio.setTag(dataBean);
            holder.imgAudio.setImageResource(R.drawable.speaker);
            holder.imgAdd.setTag(dataBean);

            holder.imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WordData.DataBean dataword = (WordData.DataBean) v.getTag();
                    if (onItemClickListener != null) {
                        // Same sn rule as the icon: 0 adds and anything else removes. Nothing
                        // happens if no listener has been set.
                        if (dataword.getSn() == 0) {
                            onItemClickListener.onAdd(dataword);
                        } else {
                            onItemClickListener.onRemove(dataword);
                        }

                    }
                }
            });

            holder.imgAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WordData.DataBean dataword = (WordData.DataBean) v.getTag();
                    // Playback also waits for a registered click listener; without one, the
                    // speaker does nothing.
                    if (onItemClickListener != null) {
                        if (mediaPlayerWidget == null) {
                            mediaPlayerWidget = new MediaPlayerWidget();
                        }
                        // Icons switch only when start returns 19. The previously highlighted icon
                        // is reset through its listener, this icon turns red, and a new listener
                        // tracks it.
                        if (mediaPlayerWidget.start(dataword.getMp3()) == 19) {
                            if (playingListener != null) {
                                playingListener.onCompletion();
                            }
                            ((ImageView) v).setImageResource(R.drawable.red_speaker);
                            playingListener = new OnCompletionListener((ImageView) v, context);
                            mediaPlayerWidget.setOnCompletionListener(playingListener);
                        }

                    }
                }
            });

            // Runs on every bind, including the rebinds after notifyDataSetChanged.
            Mp3DownLoader.download(dataBean.getMp3());
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows move.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so the adapter can be attached before setWords is called.
        return words == null ? 0 : words.size();
    }

    public void setWords(List<WordData.DataBean> words) {
        this.words = words;
    }

    /**
     * 播报完的回调
     */
    public static class OnCompletionListener implements MediaPlayerWidget.OnMp3PlayListener {
        /**
         * Weak, so a pending completion does not keep a recycled or detached row view from being
         * collected.
         */
        public WeakReference<ImageView> imageViewWeakReference;
        private Context context;

        public OnCompletionListener(ImageView imageView, Context context) {
            this.imageViewWeakReference = new WeakReference<ImageView>(imageView);
            this.context = context;
        }

        @Override
        public void onCompletion() {
            // The view may already be collected; in that case nothing is reset.
            ImageView imageView = imageViewWeakReference.get();
            if (imageView != null) {
                imageView.setImageResource(R.drawable.speaker);
                imageView.setClickable(true);
            }
        }

        @Override
        public void onPlayDuration(int currentPosition, int duration) {

        }

        @Override
        public void onError() {
            // Uses the context captured at holder creation.
            Toast.makeText(context, context.getString(R.string.net_error_play), Toast.LENGTH_SHORT).show();
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * ViewHolder
     */
    public static class MaterialWordViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgAudio;
        private TextView txtName;
        private TextView texDesc;
        private ImageView imgAdd;
        private View viewSpilt;

        public MaterialWordViewHolder(View itemView) {
            super(itemView);
            imgAudio = (ImageView) itemView.findViewById(R.id.imgSound);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            texDesc = (TextView) itemView.findViewById(R.id.txtDesc);
            imgAdd = (ImageView) itemView.findViewById(R.id.imgAdd);
            viewSpilt = itemView.findViewById(R.id.viewSpilt);
        }
    }

    /**
     * Does nothing if no word has been played yet, because the player is only created on a speaker
     * tap.
     */
    public void destory() {
        if (mediaPlayerWidget != null) {
            mediaPlayerWidget.destory();
        }
    }

}
