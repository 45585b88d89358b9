package com.ralbevo.vipmobile.phone.app.ui.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.DialogFragment;

import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.base.IDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's fragments (a DialogFragment, so that full-screen dialogs share it). Like
 * BaseActivity it registers its stores on the dispatcher while it is resumed; lazyLoad runs when
 * the fragment is shown to the user after its view exists.
 */
public class BaseFragment extends DialogFragment implements IDialog {

    private final List<Store> stores = new ArrayList<>();
    private final List<ActionsCreator> creators = new ArrayList<>();
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Store> screenStores = initFlux();
        if (screenStores != null) {
            stores.addAll(screenStores);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (Store store : stores) {
            getDispatcher().register(store);
            store.register(this);
        }
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (Store store : stores) {
            getDispatcher().unregister(store);
            store.unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        for (ActionsCreator creator : creators) {
            creator.cancel();
        }
        dismiss();
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            lazyLoad();
        }
    }

    protected ArrayList<Store> initFlux() {
        return null;
    }

    protected void addCreator(ActionsCreator actionsCreator) {
        creators.add(actionsCreator);
    }

    public Dispatcher getDispatcher() {
        return Dispatcher.get();
    }

    /**
     * Loads the fragment's data once it is visible.
     */
    protected void lazyLoad() {
    }

    /**
     * Back pressed while this fragment is shown: true when it handled it.
     */
    public boolean onBackPressed() {
        return false;
    }

    public BaseActivity getBaseAppCompatActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void showWaitDialog(String text, Boolean cancelable) {
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable == null || cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Closes the wait dialog, and the host screen's, which shows the loading its creators dispatch
     * (a full-screen dialog closes itself with dismissAllowingStateLoss).
     */
    @Override
    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismiss();
        }
    }
}
