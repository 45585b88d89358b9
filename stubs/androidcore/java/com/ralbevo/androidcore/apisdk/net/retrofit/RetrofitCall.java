// Stand-in for the maker's core library (com.ralbevo.androidcore): a retrofit2.Call that the
// RetrofitManager keeps track of until it ends, so that cancelCall can stop it.
package com.ralbevo.androidcore.apisdk.net.retrofit;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitCall<T> implements Call<T> {
    private final Call<T> delegate;
    private final RetrofitManager manager;

    RetrofitCall(Call<T> delegate, RetrofitManager manager) {
        this.delegate = delegate;
        this.manager = manager;
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        manager.track(this);
        delegate.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                manager.untrack(RetrofitCall.this);
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                manager.untrack(RetrofitCall.this);
                callback.onFailure(call, t);
            }
        });
    }

    @Override
    public Response<T> execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Call<T> clone() {
        return new RetrofitCall<>(delegate.clone(), manager);
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
