package com.ralbevo.vipmobile.phone.app.ui.widget.audio;

import android.os.AsyncTask;

/**
 * The app's background task type: an AsyncTask (doInBackground on a worker, onPostExecute on the
 * main thread), run on THREAD_POOL_EXECUTOR by the callers.
 */
public abstract class MyAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
