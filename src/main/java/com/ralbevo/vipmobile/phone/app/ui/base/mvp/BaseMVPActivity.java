/*
 * Base activity for MVP screens. It switches off the flux store and creator hooks inherited from
 * BaseActivity and fills in the shared view callbacks. Those cover error statuses, a default error
 * dialog and a loading dialog built on the inherited wait dialog.
 */
package com.ralbevo.vipmobile.phone.app.ui.base.mvp;

import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.statuscode.ErrorCodeStore;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;

import java.util.ArrayList;

public class BaseMVPActivity extends BaseActivity implements IBaseMVPView {
	/**
	 * Final and returning null, so no MVP subclass can register flux stores.
	 */
	@Override
	protected final ArrayList<Store> initFlux() {
		return null;
	}

	@Override
	protected final void addCreator(ActionsCreator actionsCreator) {

	}

	/** The presenter reports a failed call here (showErrorCode(Entry.Status)), so it is not shown twice. */
	@Override
	public void onErrorCodeEvent(ErrorCodeStore.ErrorCodeStoreChangeEvent event) {
	}

	@Override
	public void showErrorCode(Entry.Status status) {
		// A missing status falls back to the generic error dialog.
		if (status == null) {
			showDefaultError();
		}else if (status.getCode() == 100013) {
			LoginActivity.Const.navigateLoginActivity(this);
		} else {
			// Every other code goes to the int overload, which takes the numeric code.
			showErrorCode(status.getCode());
		}
	}

	@Override
	public void showDefaultError() {
		// The message comes from the code_normal string resource. The dialog's only button
		// dismisses it.
		String msg=String.format(getString(R.string.code_normal));
		DialogUtils.showConfirmDialog(this, msg, null, new DialogUtils.OnClickDialogListener() {
			@Override
			public void onClick(@NonNull DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void showLoadingDialog() {
		// Not cancelable unless the caller asks for it.
		showLoadingDialog(false);
	}

	@Override
	public void showLoadingDialog(boolean cancelable) {
		super.showWaitDialog("", cancelable);
	}

	@Override
	public void dismissLoadingDialog() {
		this.dismiss();
	}
}
