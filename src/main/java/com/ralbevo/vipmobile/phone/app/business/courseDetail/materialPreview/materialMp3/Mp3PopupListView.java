/*
 * A vertical list of Mp3ItemView rows built from a list of mp3 items. setData discards the
 * previous rows and creates one row per item, each wired to an inner listener. When a row is
 * tapped, the inner listener forwards the item to the listener set from outside. It then resets
 * every row whose item does not equal the tapped one to the idle look.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail.materialPreview.materialMp3;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ralbevo.androidcore.utils.TraceLog;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.MaterialMp3Data;

import java.util.List;

public class Mp3PopupListView extends LinearLayout {
    private LinearLayout layoutList;
    private OnPlayItemListener mOnPlayItemListener;
    private List<MaterialMp3Data.MaterialMp3Item> entities;

    public Mp3PopupListView(Context context) {
        super(context);
        initUI();
    }

    public Mp3PopupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public Mp3PopupListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        TraceLog.i();
        LayoutInflater.from(getContext()).inflate(R.layout.material_mp3_list, this);
        layoutList = (LinearLayout) findViewById(R.id.layoutList);
    }

    public void setData(List<MaterialMp3Data.MaterialMp3Item> entities) {
        TraceLog.i();
        this.entities = entities;
        // Old rows are removed before building, so a null or empty list leaves the popup empty
        // while getData returns that same list.
        layoutList.removeAllViews();
        if (entities != null) {
            for (MaterialMp3Data.MaterialMp3Item entity : entities) {
                TraceLog.i();
                Mp3ItemView mp3ItemView = new Mp3ItemView(getContext());
                mp3ItemView.setMp3Data(entity);
                // Each row gets the inner listener rather than the outer one.
                mp3ItemView.setOnPlayItemListener(onPlayItemListener);
                LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                layoutList.addView(mp3ItemView, layoutParams);
            }
        }
    }

    public List<MaterialMp3Data.MaterialMp3Item> getData() {
        return entities;
    }


    /**
     * Because rows hold this inner listener, setOnPlayItemListener can change the outer listener
     * without the rows being rebuilt.
     */
    private OnPlayItemListener onPlayItemListener = new OnPlayItemListener() {
        @Override
        public void onPlay(MaterialMp3Data.MaterialMp3Item entity) {
            TraceLog.i();
            if (mOnPlayItemListener != null) {
                mOnPlayItemListener.onPlay(entity);
            }
            int count = layoutList.getChildCount();

            for (int i = 0; i < count; i++) {
                Mp3ItemView mp3ItemView = ((Mp3ItemView) layoutList.getChildAt(i));
                // The comparison uses the item's equals, so a row whose item equals the tapped one
                // is not reset. The tapped row sets its own playing look after this call returns.
                if (!entity.equals(mp3ItemView.getMp3Data())) {
                    mp3ItemView.setStatus(false);
                }
            }

        }
    };

    public void setOnPlayItemListener(OnPlayItemListener onPlayItemListener) {
        TraceLog.i();
        mOnPlayItemListener = onPlayItemListener;
    }
}
