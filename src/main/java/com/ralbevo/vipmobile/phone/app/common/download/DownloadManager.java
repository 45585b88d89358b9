/*
 * Fetches files with OkHttp on a background pool and reports each step to the task's listener.
 * init must run before addDownloadTask, because that method reads the config for the id, the file
 * name and the save path, and it needs the pool. addDownloadTask records the task in activeTasks
 * and queues download. download streams the body into the temp file and sends start, progress,
 * success or failure through post. At the end it removes the id from activeTasks, so the same task
 * can be added again.
 */
package com.ralbevo.vipmobile.phone.app.common.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralbevo.vipmobile.phone.app.common.download.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads tasks over HTTP on a pool of getMaxDownloadThread() threads. Each file is written to
 * "name.tmp" first and renamed when complete, so a file found at the task's path is whole. A task
 * whose id is already queued or running is not added again. Listener calls arrive on the main
 * thread.
 */
public class DownloadManager {

    private static final String TAG = DownloadManager.class.getSimpleName();
    /**
     * Progress is posted about once per 64 KiB. With a 200 KiB body and reads that each fill the 8
     * KiB buffer, updates go out at 64, 128, 192 and 200 KiB; the last is sent because done equals
     * total.
     */
    private static final long UPDATE_STEP = 64 * 1024;
    private static DownloadManager instance;

    /**
     * A concurrent map, because pool threads remove entries while the caller's thread adds them.
     */
    private final Map<String, DownloadTask> activeTasks = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private DownloadConfig config;
    private ExecutorService executor;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * May be called again; the newest config is used, the thread pool is made on the first call.
     */
    public synchronized void init(DownloadConfig config) {
        this.config = config;
        if (executor == null) {
            // Math.max keeps a thread count of 0 or less from making newFixedThreadPool throw. A
            // later config with another count does not resize a pool that already exists.
            executor = Executors.newFixedThreadPool(Math.max(1, config.getMaxDownloadThread()));
        }
    }

    public DownloadConfig getConfig() {
        return config;
    }

    public synchronized void addDownloadTask(final DownloadTask task) {
        // The id is the key of activeTasks, so it must be set before putIfAbsent. Two tasks that
        // get the same id collapse into the first one.
        task.setId(config.getDownloadTaskIDCreator().createId(task));
        if (activeTasks.putIfAbsent(task.getId(), task) != null) {
            return;
        }
        // With no name given, the file name is derived from the url by FileUtil.
        String name = task.getName() != null ? task.getName() : FileUtil.getFileNameByUrl(task.getUrl());
        // The path is set before the task is queued, so download and the listener both see it.
        task.setFilePath(new File(config.getDownloadSavePath(), name).getPath());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        });
    }

    private void download(final DownloadTask task) {
        File target = new File(task.getFilePath());
        File temp = new File(target.getPath() + ".tmp");
        post(task, new ListenerCall() {
            public void call(DownloadListener l) {
                l.onDownloadStart(task);
            }
        });
        try {
            File dir = target.getParentFile();
            // A missing parent directory is created, and an existing one passes. If creation
            // fails, the IOException ends the download as a failure.
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            Request request = new Request.Builder().url(task.getUrl()).build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + task.getUrl());
                }
                // contentLength is -1 when the server gives no length. In that case done never
                // equals total, updates come only from the step test, and listeners receive -1 as
                // total.
                final long total = body.contentLength();
                long done = 0;
                long reported = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // The done == total test makes sure the final bytes are reported even when
                        // they fall short of a full step.
                        if (done - reported >= UPDATE_STEP || done == total) {
                            reported = done;
                            // done is copied into a final local because the posted runnable runs
                            // later on the main thread while done keeps growing.
                            final long size = done;
                            post(task, new ListenerCall() {
                                public void call(DownloadListener l) {
                                    l.onDownloadUpdated(task, size, total);
                                }
                            });
                        }
                    }
                }
            }
            // The rename happens only after both streams are closed by the inner try. A failed
            // rename counts as a failed download.
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
            post(task, new ListenerCall() {
                public void call(DownloadListener l) {
                    l.onDownloadSuccessed(task);
                }
            });
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "download failed: " + task.getUrl(), e);
            // Only the partial temp file is deleted; the target path is left as it was.
            temp.delete();
            post(task, new ListenerCall() {
                public void call(DownloadListener l) {
                    l.onDownloadFailed(task);
                }
            });
        } finally {
            // The finally block runs on every outcome, so the id is freed after success or
            // failure.
            activeTasks.remove(task.getId());
        }
    }

    private void post(DownloadTask task, final ListenerCall call) {
        // The listener is read at posting time. A task without one downloads with no callbacks.
        final DownloadListener listener = task.getListener();
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    call.call(listener);
                }
            });
        }
    }

    /**
     * One listener callback wrapped for the main-thread handler, so post treats start, progress,
     * success and failure alike.
     */
    private interface ListenerCall {
        void call(DownloadListener listener);
    }
}
