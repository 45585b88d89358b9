/*
 * Turns a dialog fragment into a full-screen page whose content slides in and out, closing either
 * by backing out or by returning a result. setMainContentView stores the content view, loads the
 * exit animation and starts the entry one. The back key and background taps run the exit
 * animation, and its end calls onDismissAction, which posts the close so it happens after the
 * animation callback returns. isReturnResult, set by each dismiss call, decides whether the
 * listener gets onResult or onBackClick. While an animation plays, isAnimationRunning makes new
 * back presses and background taps do nothing.
 */
package com.ralbevo.vipmobile.phone.app.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.AnimRes;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.ui.fragment.BaseFragment;

public class BaseFullScreenFragment extends BaseFragment {
	/**
	 * Optional; when null the fragment still closes, it just notifies no one.
	 */
	private TGCallbackListener mListener;

	public TGCallbackListener getListener() {
		return mListener;
	}

	public void setTGCallbackListener(TGCallbackListener listener) {
		this.mListener = listener;
	}

	/**
	 * Starts true and controls both whether back closes the page and whether the background view
	 * is clickable.
	 */
	private boolean cancelable = true;
	/**
	 * Kept until the posted close runs; a plain dismiss clears it so a back-close never hands on
	 * an old object.
	 */
	private Object mResultObject;

	private int animationIn;
	private int animationOut;
	/**
	 * Written by every dismiss call and read later inside the posted runnable, so the most recent
	 * call decides which listener method fires.
	 */
	private boolean isReturnResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.DialogFragmentStyle);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after super so the dialog exists; MATCH_PARENT on both axes makes the window fill
		// the screen.
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// Applies the stored flag again, so a background view set before this point gets the
		// matching clickability.
		setDialogCancelable(cancelable);
		setDialogBackKeyListener(getDialog());
		// setStatusBarColor exists only from API 21, so older devices keep their status bar
		// colour.
		if (Build.VERSION.SDK_INT >= 21) {
			getDialog().getWindow().setStatusBarColor(Color.BLACK);
			getActivity().getWindow().setStatusBarColor(Color.BLACK);
		}
	}


	private View backgroundView;

	/**
	 * setOnClickListener makes the view clickable; setDialogCancelable, also called from
	 * onActivityCreated, then applies the cancelable flag to it.
	 */
	public void setBackgroundView(View view) {
		view.setOnClickListener(new BackgroundViewClickListener());
		backgroundView = view;
	}

	private class BackgroundViewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (!isAnimationRunning) {
				dismissDialogFragmentAnimation();
			}
		}
	}

	/**
	 * Back path: the listener hears onBackClick first, then the fragment is dismissed.
	 */
	private void backgroundClickAction() {
		if (mListener != null)
			mListener.onBackClick(BaseFullScreenFragment.this);

		dismissAllowingStateLoss();
	}

	/**
	 * Closes with isReturnResult true, so once the exit animation ends the listener receives this
	 * object through onResult.
	 */
	public void callbackResult(Object object) {
		mResultObject = object;
		dismissDialogFragmentAnimation(true);
	}

	/**
	 * Result path dismisses first and then calls onResult with the stored object.
	 */
	private void callBackResult() {
		dismissAllowingStateLoss();

		if (mListener != null)
			mListener.onResult(this, mResultObject);
	}

	public void setMainContentView(View view) {
		// Defaults are a right-to-left slide in, a left-to-right slide out, and cancelable.
		setMainContentView(view, R.anim.slide_in_right_to_left, R.anim.slide_out_left_to_right, true);
	}

	private View mainContentView;
	private Animation animationDismiss;

	/**
	 * Needs the fragment attached, because getActivity supplies the context for loading both
	 * animations.
	 */
	public void setMainContentView(View contentView, @AnimRes int anim, @AnimRes int dimiss, boolean cancelable) {

		mainContentView = contentView;
		animationIn = anim;
		animationOut = dimiss;
		setDialogCancelable(cancelable);

		// An id of 0 skips loading, so animationDismiss stays unset and closing goes straight to
		// onDismissAction.
		if (animationOut > 0) {
			animationDismiss = AnimationUtils.loadAnimation(getActivity(), animationOut);
			animationDismiss.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					isAnimationRunning = true;
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The close is posted before the flag drops; the page is already on its way
					// out.
					onDismissAction();

					isAnimationRunning = false;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}

		startDialogFragmentAnimation();
	}

	public void setDialogCancelable(boolean cancelable) {
		this.cancelable = cancelable;

		if (backgroundView != null) {
			backgroundView.setClickable(this.cancelable);
		}
	}

	private void setDialogBackKeyListener(Dialog dialog) {
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				boolean ret = false;

				// Only the key-up event is consumed, so the dialog's own back handling never
				// cancels it. A back press during an animation, or while not cancelable, is
				// swallowed.
				if (KeyEvent.KEYCODE_BACK == keyCode && KeyEvent.ACTION_UP == event.getAction()) {
					ret = true;

					if (cancelable && !isAnimationRunning) {
						dismissDialogFragmentAnimation();
					}
				}

				return ret;
			}
		});
	}

	private boolean isAnimationRunning = false;

	private void startDialogFragmentAnimation() {
		if (animationIn > 0) {
			final Animation animationStart = AnimationUtils.loadAnimation(getActivity(), animationIn);
			animationStart.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					isAnimationRunning = true;
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					isAnimationRunning = false;

					onStartAnimationDone();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			// setAnimation does not start at once; the animation starts when the view is next
			// drawn.
			mainContentView.setAnimation(animationStart);
		}
	}

	/**
	 * Subclass hook, called only when an entry animation was set and has finished.
	 */
	protected void onStartAnimationDone() {

	}

	public boolean isAnimationRunning() {
		return isAnimationRunning;
	}

	@Override
	public boolean isCancelable() {
		return cancelable;
	}

	public void dismissDialogFragmentAnimation() {

		mResultObject = null;

		dismissDialogFragmentAnimation(false);
	}

	public void dismissDialogFragmentAnimation(boolean isReturnResult) {
		this.isReturnResult = isReturnResult;

		// The exit animation is only played if it exists and has not started. Otherwise the close
		// action is posted at once.
		if (animationDismiss != null && !animationDismiss.hasStarted()) {
			mainContentView.startAnimation(animationDismiss);
		} else {
			onDismissAction();
		}
	}

	private void onDismissAction() {
		// The Handler is bound to the calling thread's looper. Posting delays dismissal and
		// listener calls until the current callback, such as onAnimationEnd, has returned.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (isReturnResult) {
					callBackResult();
				} else {
					backgroundClickAction();
				}
			}
		});
	}

	/**
	 * Receives the two ways the page can close: a back or background close, or a returned result.
	 */
	public interface TGCallbackListener {
		void onBackClick(BaseFullScreenFragment dialogFragment);

		void onResult(BaseFullScreenFragment dialogFragment, Object object);
	}
}
