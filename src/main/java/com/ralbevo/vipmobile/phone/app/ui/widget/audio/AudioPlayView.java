/*
 * Renders a voice-message play button: an icon with a small progress spinner laid over it, aligned
 * right for the user's own messages and left for received ones. playAudio marks the message as
 * wanting playback, then either hands an existing local file to the shared AudioUtils player or
 * downloads the audio through FileLoader first. During a download the spinner replaces the icon.
 * The callbacks restore the icon and, on success, record the file path and play only if the
 * message still wants playback.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.audio;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ralbevo.vipmobile.phone.R;

import java.io.File;

public class AudioPlayView extends RelativeLayout {

    private ImageView mIvPlayView;
    private ProgressBar mProgressBar;
    private Message mData;
    private AnimationDrawable mAnimationDrawable;

    public AudioPlayView(Context context) {
        super(context);
        initView();
    }

    public AudioPlayView(Context context, AttributeSet set) {
        super(context, set);
        initView();
    }

    private void initView() {
        mIvPlayView = new ImageView(getContext());
        mProgressBar = new ProgressBar(getContext());
        // The size is in raw pixels, not dp, and the spinner is centred vertically so it sits over
        // the icon.
        LayoutParams lp = new LayoutParams(36, 36);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        mProgressBar.setLayoutParams(lp);
        mProgressBar.setVisibility(INVISIBLE);
        // The spinner is added after the icon, so it draws on top when both are visible.
        addView(mIvPlayView, 0);
        addView(mProgressBar, 1);
    }

    /**
     * Keeps the message and picks the side and icon from its ownership flag; startAudio makes the
     * same icon choice without touching gravity.
     */
    public void setData(Message data) {
        mData = data;
        if (data.getIsOwn()) {
            setGravity(Gravity.RIGHT);
            mIvPlayView.setImageDrawable(getResources().getDrawable(
                    R.drawable.word_play_red));
        } else {
            setGravity(Gravity.LEFT);
            mIvPlayView.setImageDrawable(getResources().getDrawable(
                    R.drawable.word_play_gray));
        }
    }


    //设置播放图标
    public void startAudio(Message object) {
        if (object.getIsOwn()) {//发出去
            mIvPlayView.setImageResource(R.drawable.word_play_red);
        } else {//接收
            mIvPlayView.setImageResource(R.drawable.word_play_gray);
        }
    }

    //播放语音
    public void playAudio(Message message) {
        message.setPlayAudio(true);//播放语音
        // If a path is set but its file no longer exists, nothing plays and no download starts.
        if (!TextUtils.isEmpty(message.getLocalPath())) {//本地存在文件
            File file = new File(message.getLocalPath());
            if (file != null && file.exists()) {//存在
                AudioUtils.getInstance().playAutoVoice(message);//播放
            }
        } else {//不存在则下载
            loadAudioResource(message);
        }
    }

    private void loadAudioResource(final Message message) {
        mProgressBar.setVisibility(VISIBLE);
        mIvPlayView.setVisibility(INVISIBLE);
        FileLoader.downLoadFile(message.getResouceUrl(), new FileLoader.DownLoadFileListener() {

            @Override
            public void onDownLoadFailed(File file) {
                // A failed download drops the pending-play request and brings the icon back.
                message.setPlayAudio(false);
                mProgressBar.setVisibility(INVISIBLE);
                mIvPlayView.setVisibility(VISIBLE);
            }

            @Override
            public void onDownLoadCompleted(File file) {
                if (file != null) {
                    mProgressBar.setVisibility(INVISIBLE);
                    mIvPlayView.setVisibility(VISIBLE);
                    message.setLocalPath(file.getAbsolutePath());
                    // Plays only if the request set in playAudio is still active. The path is
                    // copied into amrPath because AudioUtils.playAutoVoice reads its source from
                    // amrPath.
                    if (message.isPlayAudio()) {
                        message.setAmrPath(message.getLocalPath());
                        AudioUtils.getInstance().playAutoVoice(message);//播放
                    }
                }
            }
        });
    }
}
