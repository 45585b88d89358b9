/*
 * Base fragment for MVP screens. Like the activity version, it switches off the flux hooks. When
 * the host is a BaseMVPActivity, it passes error display and the no-argument loading dialog on to
 * that activity. The cancelable loading dialog and dismissal use the fragment's own wait dialog.
 */
package com.ralbevo.vipmobile.phone.app.ui.base.mvp;

import android.content.Context;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.fragment.BaseFragment;

import java.util.ArrayList;

public class BaseMVPFragment extends BaseFragment implements IBaseMVPView{
	@Override
	public final ArrayList<Store> initFlux() {
		return null;
	}

	/**
	 * Left empty here; subclasses override it to load their data.
	 */
	@Override
	protected void lazyLoad() {

	}

	@Override
	protected final void addCreator(ActionsCreator actionsCreator) {

	}

	/**
	 * Set in onAttach only when the host is a BaseMVPActivity; otherwise it stays null and the
	 * forwarded calls do nothing.
	 */
	protected BaseMVPActivity baseMVPActivity=null;

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if(context instanceof BaseMVPActivity){
			baseMVPActivity=(BaseMVPActivity)context;
		}
	}

	@Override
	public void showLoadingDialog() {
		if (baseMVPActivity != null) {
			baseMVPActivity.showLoadingDialog();
		}
	}

	@Override
	public void showErrorCode(Entry.Status status) {
		if (baseMVPActivity != null) {
			baseMVPActivity.showErrorCode(status);
		}
	}

	@Override
	public void showDefaultError() {
		if (baseMVPActivity != null) {
			baseMVPActivity.showDefaultError();
		}
	}

	/**
	* 显示加载对话框
	*/
	@Override
	public void showLoadingDialog(boolean cancelable) {
		// Uses the fragment's own wait dialog with empty text rather than the host activity's.
		this.showWaitDialog("", cancelable);
	}

	@Override
	public void dismissLoadingDialog() {
		this.dismiss();
	}
}
