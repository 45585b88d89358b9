/*
 * Presenter hooks matching screen start, resume, destroy and back-click events.
 */
package com.ralbevo.vipmobile.phone.app.ui.base.mvp;

public interface BasePresenterInterface {
	void onStart();

	void onBackClick();

	void onResume();

	void onDestroy();
}
