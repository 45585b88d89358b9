/*
 * Immutable download settings that DownloadManager reads. Builder starts from defaults: the
 * context's cache directory, one thread and an MD5DownloadTaskIDCreator. The setters replace those
 * defaults, and build copies the values into final fields.
 */
package com.ralbevo.vipmobile.phone.app.common.download;

import android.content.Context;

/**
 * Where downloads are saved, how many run at once and how tasks are identified.
 */
public class DownloadConfig {

    private final Context context;
    private final String downloadSavePath;
    private final int maxDownloadThread;
    private final DownloadTaskIDCreator downloadTaskIDCreator;

    private DownloadConfig(Builder builder) {
        context = builder.context;
        downloadSavePath = builder.downloadSavePath;
        maxDownloadThread = builder.maxDownloadThread;
        downloadTaskIDCreator = builder.downloadTaskIDCreator;
    }

    public Context getContext() {
        return context;
    }

    public String getDownloadSavePath() {
        return downloadSavePath;
    }

    public int getMaxDownloadThread() {
        return maxDownloadThread;
    }

    public DownloadTaskIDCreator getDownloadTaskIDCreator() {
        return downloadTaskIDCreator;
    }

    public static class Builder {
        private final Context context;
        private String downloadSavePath;
        /**
         * One thread unless it is set. DownloadManager still raises a value below 1 to 1 when it
         * makes its pool.
         */
        private int maxDownloadThread = 1;
        /**
         * DownloadManager sets each task's id with whatever creator the config holds, so replacing
         * this changes which tasks count as the same download.
         */
        private DownloadTaskIDCreator downloadTaskIDCreator = new MD5DownloadTaskIDCreator();

        public Builder(Context context) {
            // The application context is kept when there is one, so a config held by the
            // long-lived manager does not hold on to the Context passed in. The default save path
            // is read from that same context.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.downloadSavePath = this.context.getCacheDir().getPath();
        }

        public Builder setDownloadSavePath(String downloadSavePath) {
            this.downloadSavePath = downloadSavePath;
            return this;
        }

        public Builder setMaxDownloadThread(int maxDownloadThread) {
            this.maxDownloadThread = maxDownloadThread;
            return this;
        }

        public Builder setDownloadTaskIDCreator(DownloadTaskIDCreator downloadTaskIDCreator) {
            this.downloadTaskIDCreator = downloadTaskIDCreator;
            return this;
        }

        /**
         * Values are copied at this point, so setter calls on the builder after build do not
         * change a config already built.
         */
        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
