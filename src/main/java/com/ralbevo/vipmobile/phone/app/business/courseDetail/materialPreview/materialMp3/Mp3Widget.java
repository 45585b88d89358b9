/*
 * An mp3 bar for one page of course material. It holds the full item list, shows only the current
 * page's items in a popup list, and plays the chosen one through MediaPlayerWidget. changePage
 * finds nothing until setData has supplied the list; it filters by page, refills the popup,
 * releases the player and resets the display. Tapping the expand area opens the popup under the
 * bar, choosing a row starts playback, and progress callbacks then update the time text and
 * progress bar.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail.materialPreview.materialMp3;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralbevo.androidcore.utils.TraceLog;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.MaterialMp3Data;

import com.ralbevo.vipmobile.phone.app.ui.widget.wordPlayer.MediaPlayerWidget;

import java.util.ArrayList;
import java.util.List;

public class Mp3Widget extends LinearLayout {

    private Mp3PopupListView mp3PopupListWidget;
    private List<MaterialMp3Data.MaterialMp3Item> data;
    private TextView txtName, txtTime, txtCount;
    private MediaPlayerWidget mediaPlayerWidget;
    private PopupWindow popupWindow;
    private ProgressBar progressBar;
    private View layExpand;

    public Mp3Widget(Context context) {
        super(context);
        initUI();
    }

    public Mp3Widget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public Mp3Widget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    /**
     * Releases the player through MediaPlayerWidget.destory; the popup is not dismissed here.
     */
    public void destory() {
        if (mediaPlayerWidget != null)
            mediaPlayerWidget.destory();
    }

    private void initUI() {
        TraceLog.i();

        LayoutInflater.from(getContext()).inflate(R.layout.material_mp3_widget, this);
        txtName = (TextView) findViewById(R.id.txtName);
        txtTime = (TextView) findViewById(R.id.txtTime);
        layExpand = findViewById(R.id.layExpand);
        txtCount = (TextView) findViewById(R.id.txtCount);
        mp3PopupListWidget = new Mp3PopupListView(getContext());
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mp3PopupListWidget.setOnPlayItemListener(onPlayItemListener);
        // The popup spans the full screen width, takes its height from a dimension resource, is
        // focusable, and closes on outside touches.
        popupWindow = new PopupWindow(mp3PopupListWidget, getResources().getDisplayMetrics().widthPixels, getResources().getDimensionPixelOffset(R.dimen.mp3_popup_height), true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        mediaPlayerWidget = new MediaPlayerWidget();
        layExpand.setOnClickListener(onExpandClickListener);

    }

    public void dismissPopwindows(){
        if (popupWindow != null){
            popupWindow.dismiss();
        }
    }
    /**
     * For example, with items on pages 1, 2 and 1, changePage(1) fills the popup with two rows and
     * shows "2". A page with no items hides the bar with INVISIBLE, which keeps its layout space.
     */
    public void changePage(int page) {
        TraceLog.i(String.valueOf(page));

        List<MaterialMp3Data.MaterialMp3Item> entitys = findDataByPage(page);

        mp3PopupListWidget.setData(entitys);
        txtCount.setText(String.valueOf(entitys.size()));
        // Any current audio is released, so after a page change the name and time are empty and
        // the progress is zero.
        mediaPlayerWidget.release();
        setMp3Status(false);
        progressBar.setProgress(0);

        if (entitys.size() == 0) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
        txtName.setText("");
        txtTime.setText("");
    }

    public void setData(List<MaterialMp3Data.MaterialMp3Item> data) {
        TraceLog.i();
        this.data = data;
    }


    /**
     * Always returns a new list, which is empty when no data has been set, so callers can call
     * size on it directly.
     */
    private List<MaterialMp3Data.MaterialMp3Item> findDataByPage(int page) {
        TraceLog.i(String.valueOf(page));
        List<MaterialMp3Data.MaterialMp3Item> entitys = new ArrayList<>();
        if (data != null) {
            for (MaterialMp3Data.MaterialMp3Item mp3Entity : data) {
                if (page == mp3Entity.getPage()) {
                    entitys.add(mp3Entity);
                }
            }
        }
        return entitys;
    }

    private OnClickListener onExpandClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            TraceLog.i();
            // The popup opens only when the current page has items; otherwise the tap is only
            // logged.
            if (mp3PopupListWidget.getData() != null && mp3PopupListWidget.getData().size() != 0) {
                setMp3Status(true);
                Mp3Widget.this.requestLayout();
                Handler handler = new Handler();
                // The popup is shown 400 ms after the tap, below this bar. Its dismiss listener
                // hides the name and time again unless audio is still playing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mp3_list_popup));
                        popupWindow.showAsDropDown(Mp3Widget.this);
                        popupWindow.update();
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                TraceLog.i();
                                if (!mediaPlayerWidget.isPlaying()){
                                    setMp3Status(false);
                                }
                            }
                        });
                    }
                }, 400L);
            } else {
                TraceLog.i(" mp3 list sie is 0");
            }
        }
    };

    private void setMp3Status(boolean isShow) {
        TraceLog.i(String.valueOf(isShow));
        if (isShow) {
            txtName.setVisibility(VISIBLE);
            txtTime.setVisibility(VISIBLE);
        } else {
            txtName.setVisibility(INVISIBLE);
            txtTime.setVisibility(INVISIBLE);
        }
    }

    /**
     * The popup list calls this when a row is tapped. It shows the file name, starts the item's
     * page URL, and then registers this widget for progress and completion callbacks.
     */
    private OnPlayItemListener onPlayItemListener = new OnPlayItemListener() {
        @Override
        public void onPlay(MaterialMp3Data.MaterialMp3Item entity) {
            TraceLog.i();
            txtName.setText(entity.getFileName());
            mediaPlayerWidget.start(entity.getPageUrl());
            TraceLog.i(entity.getPageUrl());
            mediaPlayerWidget.setOnCompletionListener(onMp3PlayListener);
        }
    };

    private MediaPlayerWidget.OnMp3PlayListener onMp3PlayListener = new MediaPlayerWidget.OnMp3PlayListener() {
        @Override
        public void onPlayDuration(int timeCurrent, int timeTotal) {
            TraceLog.i("currentPosition = " + String.valueOf(timeCurrent) + " duration= " + String.valueOf(timeTotal));
            txtTime.setText(TimeHelper.convertSecToTime(timeCurrent));
            // The bar's maximum is reset only when the reported total differs from it; then the
            // current value becomes the progress.
            if (progressBar.getMax() != timeTotal)
                progressBar.setMax(timeTotal);
            progressBar.setProgress(timeCurrent);
        }

        @Override
        public void onCompletion() {
            TraceLog.i();
            // On completion, name, time and progress are cleared only when the popup is closed and
            // nothing is playing.
            if (!popupWindow.isShowing()&&!mediaPlayerWidget.isPlaying()) {
                setMp3Status(false);
                progressBar.setProgress(0);
            }
        }

        @Override
        public void onError() {

        }
    };

}
