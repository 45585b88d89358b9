/*
 * Resolves a URL to a local file in the background and reports the result to a listener. A
 * lock-guarded singleton holds a main-looper Handler. Each downLoadFile call starts a new task on
 * MyAsyncTask's thread pool. The task waits on TaskCache for the file at the path derived from the
 * URL and returns that file only if it then exists.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.audio;

import android.os.Handler;
import android.os.Looper;

import com.ralbevo.vipmobile.phone.R;

import java.io.File;

public class Mp3FileDownloader {

    private static Mp3FileDownloader instance;
    private Handler handler;
    private static final Object lock = new Object();
    private int defaultPictureResId;

    private Mp3FileDownloader(Handler handler) {
        super();
        this.handler = handler;
        defaultPictureResId = R.mipmap.ic_launcher;
    }

    public static Mp3FileDownloader getInstance() {
        // The lock ensures that concurrent first calls create only one instance.
        synchronized (lock) {
            if (instance == null) {
                instance = new Mp3FileDownloader(new Handler(Looper.getMainLooper()));
            }
        }
        return instance;
    }


    public MyAsyncTask downLoadFile(final String url, final FileLoader.DownLoadFileListener listener) {
        final FileManager.FileLocationMethod method = FileManager.FileLocationMethod.avatar_large;
        new MyAsyncTask<Void, File, File>() {
            protected File doInBackground(Void... params) {
                File file = null;
                // 对后面的path进行处理,
                boolean downloadPic = TaskCache.waitForPictureDownload(FileManager.getFilePathFromUrl(url), method);
                if (downloadPic) {
                    file = new File(FileManager.getFilePathFromUrl(url));
                    if (file.exists()){
                        return file;
                    }
                }
                return null;

            }
            @Override
            protected void onPostExecute(File file) {
                super.onPostExecute(file);
                if(listener != null){
                    // The failure callback always receives null. On success the listener runs
                    // before saveToMp3Dir, and with no listener neither call happens.
                    if(file == null){
                        listener.onDownLoadFailed(file);
                    }else{
                        listener.onDownLoadCompleted(file);
                        FileManager.saveToMp3Dir(FileManager.getSDPath());
                    }
                }
            }
        }.executeOnExecutor(MyAsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // The task is not returned, so callers receive null.
        return null;
    }
}
