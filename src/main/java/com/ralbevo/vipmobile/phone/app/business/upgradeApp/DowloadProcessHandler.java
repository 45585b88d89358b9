/*
 * Polls the system DownloadManager for one download's progress and reports a percentage to a
 * listener on the main thread. The caller starts polling by sending one QUERY message. Each QUERY
 * reads the downloaded and total byte counts for the id, reports the percentage, and re-sends
 * itself after 100 ms until the percentage reaches 95. The manager and listener are held weakly. A
 * collected manager ends polling, because no new message is queued, while a collected listener
 * only suppresses reports.
 */
package com.ralbevo.vipmobile.phone.app.business.upgradeApp;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Message handler ask for QUERY
 */
public class DowloadProcessHandler extends Handler {

    /**
     * Generate TAG
     */
    private static final String TAG = DowloadProcessHandler.class.getSimpleName();

    /**
     * 查询进度状态
     */
    public static final int QUERY = 0x333;

    /**
     * 进度监听回调
     */
    private WeakReference<DownLoadProcessListener> listenerReference;

    /**
     * 下载的id
     */
    private long downloadId;

    /**
     * 下载文件名称
     */
    private String fileName;

    /**
     * 下載管理器
     */
    private WeakReference<DownloadManager> downloadManagerReference;

    /**
     * Built once in the constructor, filtered to this download id, and reused on every poll.
     */
    private DownloadManager.Query query;

    /**
     * 下载的文件
     */
    private File downFile;

    /**
     * 初始化
     *
     * @param downloadManager 下载管理类
     * @param downloadId      下载id
     * @param fileName        下载文件路径
     * @param listener        监听
     */
    public DowloadProcessHandler(DownloadManager downloadManager, long downloadId, String fileName, DownLoadProcessListener listener) {
        super(Looper.getMainLooper());
        this.downloadManagerReference = new WeakReference<>(downloadManager);
        this.query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        this.downloadId = downloadId;
        this.fileName = fileName;
        this.listenerReference = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case QUERY:
                if (downloadManagerReference.get() != null) {
                    DownloadManager downloadManager = downloadManagerReference.get();
                    Cursor cursor = downloadManager.query(query);
                    // Both byte counts are read before the cursor is closed; the finally block
                    // closes it even if reading a column throws.
                    if (cursor != null && cursor.moveToFirst()) {
                        if (downFile == null) {
                            downFile = new File(this.fileName);
                        }
                        long downSize;
                        long fileTotalSize;
                        try {
                            downSize = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            fileTotalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        } finally {
                            if (!cursor.isClosed()) {
                                cursor.close();
                            }
                        }

                        LogUtils.i(TAG, " downloaded size: " + downSize);
                        LogUtils.i(TAG, " total size: " + fileTotalSize);

                        // A total of 0 would make the division fail, so that case reports 100 and
                        // stops polling instead.
                        if (fileTotalSize != 0) {
                            // Multiplying before dividing keeps integer precision. For example,
                            // 3,000,000 of 10,000,000 bytes gives 300,000,000 / 10,000,000 = 30.
                            // Long arithmetic keeps the product from overflowing for realistic
                            // file sizes.
                            int percentage = (int) (100 * downSize / fileTotalSize);
                            LogUtils.i(TAG, " downloaded size percent: " + percentage);
                            if (listenerReference.get() != null) {
                                listenerReference.get().onChange(percentage);
                            }

                            // Below 95, a fresh QUERY is queued 100 ms later. At 95 or more, any
                            // pending QUERY is removed, so the last value reported can be anywhere
                            // from 95 upward rather than exactly 100.
                            if (percentage < 95) {
                                Message message = new Message();
                                message.what = QUERY;
                                sendMessageDelayed(message, 100);
                            } else {
                                removeMessages(QUERY);
                            }
                        } else {
                            if (listenerReference.get() != null) {
                                listenerReference.get().onChange(100);
                            }
                            removeMessages(QUERY);
                        }
                    } else if (cursor != null) {
                        cursor.close();
                    }
                }
                break;
        }
    }

    /**
     * Receives the computed percentage on the main thread, or 100 when the total size is 0.
     */
    public interface DownLoadProcessListener {
        void onChange(int percent);
    }
}
