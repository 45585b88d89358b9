/*
 * Defines a background task that returns false if it was cancelled before running. Otherwise it
 * removes itself from TaskCache's download tasks and returns true. The url field starts empty, and
 * getUrl returns it unchanged.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.audio;

public class DownloadWorker extends
        MyAsyncTask<String, Integer, Boolean> {

    private FileManager.FileLocationMethod method;
    private String url = "";

    public String getUrl() {
        return url;
    }

    public DownloadWorker(FileManager.FileLocationMethod method) {
        this.method = method;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        if (this.isCancelled()) {
            return false;
        }
        TaskCache.removeDownloadTask(this);
        return true;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }
}
