/*
 * A single row of the mp3 list that shows a file name and a time. When tapped, it reports its item
 * through OnPlayItemListener and then switches itself to the playing look. The row stores its item
 * both in mp3Data and as the view's tag, and getMp3Data falls back to the tag when the field is
 * empty. The listener decides what happens to the other rows.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail.materialPreview.materialMp3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbevo.androidcore.utils.TraceLog;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.MaterialMp3Data;

/**
 * mp3列表项控件
 */
public class Mp3ItemView extends LinearLayout {
    private TextView txtTime, txtName;
    private ImageView imgPlay;
    private OnPlayItemListener onPlayItemListener;
    private MaterialMp3Data.MaterialMp3Item mp3Data;

    public Mp3ItemView(Context context) {
        super(context);
        initUI();
    }

    public Mp3ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public Mp3ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.material_mp3_item, this);
        txtName = (TextView) findViewById(R.id.txtName);
        txtTime = (TextView) findViewById(R.id.txtTime);
        imgPlay = (ImageView) findViewById(R.id.imgPlay);
        // The listener runs before the row marks itself as playing, so this row ends in the
        // playing look even if the listener reset row states.
        findViewById(R.id.layoutRoot).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayItemListener != null) {
                    onPlayItemListener.onPlay(getMp3Data());
                }
                setStatus(true);
            }
        });
    }

    /**
     * true switches both texts to the playing colour and the icon to the pressed image; false
     * restores white text and the normal icon.
     */
    public void setStatus(boolean isPlaying) {
        TraceLog.i();
        if (isPlaying) {
            txtName.setTextColor(getResources().getColor(R.color.material_mp3_text_playing));
            txtTime.setTextColor(getResources().getColor(R.color.material_mp3_text_playing));
            imgPlay.setImageResource(R.drawable.play_list_press);
        } else {
            txtName.setTextColor(getResources().getColor(R.color.white));
            txtTime.setTextColor(getResources().getColor(R.color.white));
            imgPlay.setImageResource(R.drawable.play_list);
        }
    }

    public void setMp3Data(MaterialMp3Data.MaterialMp3Item entity) {
        TraceLog.i();
        mp3Data = entity;
        // The tag copy lets getMp3Data recover the item if mp3Data is still null.
        setTag(entity);
        txtName.setText(entity.getFileName());
        txtTime.setText(entity.getTime());
    }

    public void setOnPlayItemListener(OnPlayItemListener onPlayItemListener) {
        this.onPlayItemListener = onPlayItemListener;
    }

    public MaterialMp3Data.MaterialMp3Item getMp3Data() {
        TraceLog.i();
        // The tag is used only when the field is empty and the tag holds an mp3 item; otherwise
        // the method returns the field, which may be null.
        if (mp3Data == null && getTag() instanceof MaterialMp3Data.MaterialMp3Item) {
            mp3Data = (MaterialMp3Data.MaterialMp3Item) getTag();
        }
        return mp3Data;
    }
}
