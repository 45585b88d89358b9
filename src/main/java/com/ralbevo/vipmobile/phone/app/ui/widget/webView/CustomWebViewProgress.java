/*
 * A progress bar that simulates the early part of loading. When the network is available at
 * construction, it ticks itself up to a ceiling, 80 on Wi-Fi and 85 otherwise, every 20 ms.
 * External setProgress calls are dropped until they exceed that ceiling, so a caller's real
 * progress appears only once it passes the simulated part.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.webView;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.utils.NetworkUtils;

/**
 * ! webView进度条.
 */

public class CustomWebViewProgress extends ProgressBar {

    private static final int PASS_PROGRESS_WIFI = 80;
    private static final int PASS_PROGRESS_SLOW = 85;
    private static final long DURING_WHEN_SLOW = 1500;
    private static final long DURING_WHEN_WIFI = 1000;
    private static final long TIME_FREQUENCY = 20;

    private Handler handler = new Handler();
    private boolean isWifi = false;
    private Context mContext;

    public CustomWebViewProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before init(), which reads it to query the network; the two shorter
        // constructors reach init through this call.
        mContext = context;
        init();
    }

    public CustomWebViewProgress(Context context) {
        this(context, null);
        mContext = context;
    }

    public CustomWebViewProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    private void init() {

        boolean isHaveWifi = NetworkUtils.checkNetAvailable(mContext);
        // With no network available, nothing ticks and the default progress drawable stays in
        // place.
        if (isHaveWifi) {
            isWifi = NetworkUtils.isWifi(mContext);
            // First tick comes 300 ms after construction; each later tick reposts itself.
            handler.postDelayed(progressRunnable, 300);

            this.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_gradient_ralbevo_main));
        }
    }

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {

            final int passPro;
            final long during;

            if (isWifi) {
                passPro = PASS_PROGRESS_WIFI;
            } else {
                passPro = PASS_PROGRESS_SLOW;
            }

            if (isWifi) {
                during = DURING_WHEN_WIFI;
            } else {
                during = DURING_WHEN_SLOW;
            }

            // Wi-Fi: 1000/20 = 50 ticks, and the integer step 80/50 = 1, so reaching 80 takes 80
            // ticks, about 1.6 s; otherwise 1500/20 = 75 and 85/75 = 1, giving 85 ticks, about 1.7
            // s.
            long times = during / TIME_FREQUENCY;

            // The loop ends for good once the bar is hidden or hits the ceiling; nothing in this
            // class reposts it.
            if (isShown() && getProgress() < passPro) {
                int me = (int) (getProgress() + passPro / times);
                if (me > passPro) {
                    // Calls super directly to get past the filtering override, which rejects any
                    // value at or below the ceiling.
                    CustomWebViewProgress.super.setProgress(passPro);
                } else {
                    CustomWebViewProgress.super.setProgress(me);
                }
                handler.postDelayed(progressRunnable, TIME_FREQUENCY);
            }
        }
    };

    @Override
    public synchronized void setProgress(int progress) {
        // Only values strictly above the ceiling pass: on Wi-Fi, 80 is dropped and 81 is applied.
        if ((isWifi && (progress > PASS_PROGRESS_WIFI))
                || (!isWifi && progress > PASS_PROGRESS_SLOW)) {
            super.setProgress(progress);
        }
    }

}
