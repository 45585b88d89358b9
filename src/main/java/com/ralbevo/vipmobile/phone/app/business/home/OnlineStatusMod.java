/*
 * Drives a floating online-status view on the home screen. Scrolling the SimpleSwipeRefreshLayout
 * makes the view visible, and each scroll stop restarts a 5-second countdown; when it finishes,
 * the view fades out over one second and is then hidden. setData switches the background between
 * the active and normal icons based on an unread count, and tapping the view resets the icon and
 * opens the tutor chat. onDestroy detaches the scroll callback, stops the timer and animation, and
 * drops the view references.
 */
package com.ralbevo.vipmobile.phone.app.business.home;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.UnReadMsgCountData;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.SimpleSwipeRefreshLayout;

public class OnlineStatusMod {
    /**
     * In milliseconds, and used as both the countdown length and its tick interval, so the hide
     * happens once per restart.
     */
    public static final int ONLINE_GONE_TIME_LIMIT = 5000;
    private TextView tv_online_status;
    private SimpleSwipeRefreshLayout srl_home;
    private OnlineStatusCountDownTimer mCountDownTimer;

    /**
     * srl_home is used without a null check and must be non-null. A null textView is tolerated,
     * since every later use checks it.
     */
    public OnlineStatusMod(TextView textView, SimpleSwipeRefreshLayout srl_home) {
        this.tv_online_status = textView;
        this.srl_home = srl_home;
        mCountDownTimer = new OnlineStatusCountDownTimer(ONLINE_GONE_TIME_LIMIT, ONLINE_GONE_TIME_LIMIT, tv_online_status);
        srl_home.setOnScrollMove(onScrollMove);
        if (tv_online_status != null) {
            tv_online_status.setOnClickListener(onClickListener);
        }
    }

    public void onDestroy() {
        if (srl_home != null) {
            srl_home.setOnScrollMove(null);
            srl_home = null;
        }

        if (mCountDownTimer != null) {
            mCountDownTimer.cancelTask();
            mCountDownTimer = null;
        }

        if (tv_online_status != null) {
            tv_online_status.setAnimation(null);
        }
        // After this, every public entry point and callback finds a null field and does nothing.
        tv_online_status = null;
    }


    // Shows the status view while scrolling and restarts the hide countdown when scrolling stops
    private final SimpleSwipeRefreshLayout.OnScrollMove onScrollMove = new SimpleSwipeRefreshLayout.OnScrollMove() {
        @Override
        public void scrollMove() {
            if (tv_online_status != null) {
                if (tv_online_status.getVisibility() != View.VISIBLE) {
                    tv_online_status.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void scrollStop() {
            // Cancelling first throws away the running countdown, so hiding comes 5 s after the
            // last stop: a stop at 0 s starts the fade at 5 s, and the view is gone at 6 s.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancelTask();
                mCountDownTimer.onStart();
            }
        }
    };

    public void setData(UnReadMsgCountData data) {
        if (data != null && tv_online_status != null) {
            // A count above zero forces the view visible with the active icon. Zero or less only
            // sets the normal icon and leaves visibility as it is.
            if (data.Data > 0) {
                tv_online_status.setVisibility(View.VISIBLE);
                tv_online_status.setBackgroundResource(R.drawable.icon_online_active);
            } else {
                tv_online_status.setBackgroundResource(R.drawable.icon_online_normal);
            }
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openTutorChat();
        }
    };

    private void openTutorChat() {
        if (tv_online_status != null) {
            // The icon goes back to normal on tap, before any new count arrives through setData.
            tv_online_status.setBackgroundResource(R.drawable.icon_online_normal);
            MainActivity.openTutorChat(tv_online_status.getContext());
        }
    }

    public interface IUnReadMsgCount {
        void getUnReadMsg(UnReadMsgCountData unReadMsgCountData);
    }

    // Fades out and hides the view once the countdown finishes
    private static class OnlineStatusCountDownTimer extends CountDownTimer {
        private Animation animation;
        private View view;
        /**
         * Ensures the fade animation is attached to the view only on the first start; later starts
         * reuse it.
         */
        private Boolean isFirst = true;

        public OnlineStatusCountDownTimer(long millisInFuture, long countDownInterval, View view) {
            super(millisInFuture, countDownInterval);
            this.view = view;
            animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(1000);
            animation.setAnimationListener(animationListener);
        }

        public void cancelTask() {
            if (animation != null) {
                animation.cancel();
            }
            cancel();
        }

        /**
         * Not a CountDownTimer override: callers use it in place of start so that the first run
         * attaches the animation before counting.
         */
        public void onStart() {
            if (isFirst) {
                isFirst = false;
                if (view != null) {
                    view.setAnimation(animation);
                }
            }
            super.start();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (view != null) {
                view.startAnimation(animation);
            }
        }

        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

    }
}
