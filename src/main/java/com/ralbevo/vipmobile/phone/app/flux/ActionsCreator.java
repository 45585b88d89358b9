/*
 * Base class that gives subclasses a shared Dispatcher, a log tag, and a list of weak references
 * to the Retrofit calls they pass to addRequest. cancel works through the RetrofitManager
 * singleton, not through that list.
 */
package com.ralbevo.vipmobile.phone.app.flux;

import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ActionsCreator {
    // set to the subclass name in the constructor
    protected String TAG = ActionsCreator.class.getSimpleName();
    // weak references to the issued requests
    protected List<WeakReference<Call<?>>> requests = new ArrayList<WeakReference<Call<?>>>();

    protected final Dispatcher dispatcher;

    protected ActionsCreator(Dispatcher dispatcher) {
        // Replaces the field initializer's value, so each subclass logs under its own simple class
        // name.
        TAG = this.getClass().getSimpleName();
        this.dispatcher = dispatcher;
    }

    /**
     * A weak reference lets a finished call be garbage-collected while the list still holds its
     * entry. Cleared entries are not removed here.
     */
    protected void addRequest(Call<?> call) {
        WeakReference<Call<?>> weakReference = new WeakReference<Call<?>>(call);
        requests.add(weakReference);
    }

    // cancel http
    public void cancel() {
        RetrofitManager.getInstance().cancelCall();
    }
}
