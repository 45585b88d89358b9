/*
 * Decides how a BaseActivity reaches its camera feature. If every permission in the camera group
 * is already held, it calls showCamera directly. If the library says a rationale should be shown,
 * it gives the activity a request object whose proceed or cancel carries the flow on. Otherwise it
 * asks the system for the whole group under request code 0. The request object holds the activity
 * only weakly, so a callback that arrives after the activity is gone does nothing.
 */
package com.ralbevo.vipmobile.phone.app.ui.base;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class BaseActivityPermissionsDispatcher {
	/**
	 * The four permissions are checked and requested as one group, so showCamera runs only when
	 * the library finds all of them granted.
	 */
	private static final String[] PERMISSION_SHOWCAMERA = new String[]{
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA};

	private BaseActivityPermissionsDispatcher() {
	}

	public static void showCameraWithCheck(BaseActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
			target.showCamera();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
			// The activity shows its own explanation first and later calls proceed or cancel on
			// this object to continue.
			target.showRationaleForCamera(new ShowCameraPermissionRequest(target));
		} else {
			ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
		}
	}

	private static final int REQUEST_SHOWCAMERA = 0;

	/**
	 * Every request code, REQUEST_SHOWCAMERA included, reaches the default branch, so no result
	 * reported here calls back into the target.
	 */
	static void onRequestPermissionsResult(BaseActivity target, int requestCode, int[] grantResults) {
		switch (requestCode) {
			default:
				break;
		}
	}

	/**
	 * Handed to showRationaleForCamera; proceed repeats the system request and cancel reports
	 * denial.
	 */
	private static final class ShowCameraPermissionRequest implements PermissionRequest {

		private final WeakReference<BaseActivity> weakTarget;

		private ShowCameraPermissionRequest(BaseActivity target) {
			this.weakTarget = new WeakReference<>(target);
		}

		@Override
		public void proceed() {
			BaseActivity target = weakTarget.get();
			// A collected activity means the screen is gone, so the request is dropped silently.
			if (target == null) return;
			ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
		}

		@Override
		public void cancel() {
			BaseActivity target = weakTarget.get();
			if (target == null) return;
			target.onCameraDenied();
		}

	}

	private static final int REQUEST_SHOWCONTACTS = 1;

	private static final String[] PERMISSION_SHOWCONTACTS = new String[]{
			Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

}
