package com.ralbevo.vipmobile.phone.app.ui.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.statuscode.ErrorCodeStore;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.AutoUIStore;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.flux.UIChangeEvent;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

/**
 * Base of the app's screens: registers the screen's stores, AutoUIStore and ErrorCodeStore on the
 * dispatcher while the screen is in front, and shows the loading, failure and error-code states
 * they emit. Code 100013 goes back to login.
 */
public class BaseActivity extends AppCompatActivity implements IDialog {

    private final List<Store> stores = new ArrayList<>();
    private final List<ActionsCreator> creators = new ArrayList<>();
    private final ErrorCodeStore errorCodeStore = new ErrorCodeStore();
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stores.add(new AutoUIStore());
        stores.add(errorCodeStore);
        ArrayList<Store> screenStores = initFlux();
        if (screenStores != null) {
            stores.addAll(screenStores);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (Store store : stores) {
            getDispatcher().register(store);
            store.register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (Store store : stores) {
            getDispatcher().unregister(store);
            store.unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        for (ActionsCreator creator : creators) {
            creator.cancel();
        }
        dismiss();
        super.onDestroy();
    }

    /**
     * The screen's own stores; null when it has none.
     */
    protected ArrayList<Store> initFlux() {
        return null;
    }

    protected void addCreator(ActionsCreator actionsCreator) {
        creators.add(actionsCreator);
    }

    public Dispatcher getDispatcher() {
        return Dispatcher.get();
    }

    @Subscribe
    public void onUIChangeEvent(UIChangeEvent event) {
        switch (event.status) {
            case UIChangeEvent.EVENT_UI_LOADING:
                showProgress();
                break;
            case UIChangeEvent.EVENT_UI_LOADING_NO_CANCEL:
                showProgress(false);
                break;
            case UIChangeEvent.EVENT_UI_FAILURE:
                dismiss();
                showErrorCode(0);
                break;
            case ErrorCodeStore.ErrorCodeStoreChangeEvent.EVENT_NEED_LOGIN:
                dismiss();
                LoginActivity.Const.navigateLoginActivity(this);
                break;
            case ErrorCodeStore.ErrorCodeStoreChangeEvent.EVENT_UI_SHOW_ERROR:
                dismiss();
                showErrorCode(((BaseStoreChangeEvent) event).data.getCode());
                break;
            default:
                dismiss();
        }
    }

    @Subscribe
    public void onErrorCodeEvent(ErrorCodeStore.ErrorCodeStoreChangeEvent event) {
        // ErrorCodeStore keeps the code itself; its events carry none.
        if (ErrorCodeStore.ErrorCodeStoreChangeEvent.EVENT_UI_SHOW_ERROR.equals(event.status)) {
            dismiss();
            showErrorCode(errorCodeStore.getErrorCode());
        } else {
            onUIChangeEvent(new UIChangeEvent(event.status));
        }
    }

    public void showProgress() {
        showProgress(true);
    }

    public void showProgress(boolean cancelable) {
        showWaitDialog(getString(R.string.loading), cancelable);
    }

    @Override
    public void showWaitDialog(String text, Boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable == null || cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public boolean dialogIsShow() {
        return progressDialog != null && progressDialog.isShowing();
    }

    @Override
    public void dismiss() {
        if (dialogIsShow()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public Dialog getDialog() {
        return progressDialog;
    }

    /**
     * Shows a server code in the app's error message; 0 (no code) shows the general one.
     */
    public void showErrorCode(int code) {
        String msg = code == 0 ? getString(R.string.code_normal) : String.format(getString(R.string.code_default), code);
        DialogUtils.showConfirmDialog(this, msg, null, null);
    }

    public void doErrorHandle(com.tutortool.base.StatusCode statusCode) {
        if (statusCode != null && statusCode.code == 100013) {
            LoginActivity.Const.navigateLoginActivity(this);
        } else {
            showErrorCode(statusCode == null ? 0 : statusCode.code);
        }
    }

    public AlertDialog showAlertDialog(int logo, String title, String msg, String ok, View.OnClickListener onClickListener) {
        return DialogUtils.returnConfirmDialog(this, msg, ok, onClickListener);
    }

    public void showCamera() {
    }

    public void showRationaleForCamera(PermissionRequest request) {
        request.proceed();
    }

    public void onCameraDenied() {
    }
}
