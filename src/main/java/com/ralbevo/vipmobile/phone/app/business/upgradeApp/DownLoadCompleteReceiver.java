/*
 * Forwards a DownloadManager completion broadcast to a listener, but only when the broadcast's
 * download id equals the id set through setDownloadId. The listener is kept in a weak reference,
 * and if it has been collected, a matching broadcast is ignored.
 */
package com.ralbevo.vipmobile.phone.app.business.upgradeApp;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralbevo.androidcore.utils.TraceLog;

import java.lang.ref.WeakReference;

/**
 * 监听下载完毕的广播接收
 */
public class DownLoadCompleteReceiver extends BroadcastReceiver {
    /**
     * Generate TAG
     */
    private static final String TAG = DownLoadCompleteReceiver.class.getSimpleName();

    /**
     * Stays 0 until setDownloadId is called. A broadcast without the id extra yields -1, which
     * never equals an id set here.
     */
    private long downloadId;


    public interface DownloadListener {
        void downloadComplete(Context context, long downloadId);
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListenerWeakReference = new WeakReference<>(downloadListener);
    }

    public WeakReference<DownloadListener> downloadListenerWeakReference;

    @Override
    public void onReceive(Context context, Intent intent) {
        TraceLog.i(" onReceive ");
        long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        String action = intent.getAction();
        // Both checks must pass: the id must match this receiver's download and the action must be
        // the completion broadcast. Other downloads' completions are therefore ignored.
        if (completeDownloadId == downloadId && action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            TraceLog.i(" onReceive download finish downloadId = " + String.valueOf(downloadId));
            if (downloadListenerWeakReference.get() != null) {
                downloadListenerWeakReference.get().downloadComplete(context, downloadId);
            }
        }
    }

}
