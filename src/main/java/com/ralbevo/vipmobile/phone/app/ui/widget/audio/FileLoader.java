/*
 * Offers a static download entry point that passes the work to the Mp3FileDownloader singleton,
 * plus the callback interface that reports a failure or a completed file.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.audio;

import java.io.File;

public class FileLoader {

    /**
     * 下载文件接口
     */
    public static MyAsyncTask downLoadFile(String url, DownLoadFileListener listener) {
        return Mp3FileDownloader.getInstance().downLoadFile(url, listener);
    }

    public interface DownLoadFileListener {
        /**
         * 下载失败
         *
         * @param f
         */
        void onDownLoadFailed(File f);

        /**
         * 下载完成
         *
         * @param f
         */
        void onDownLoadCompleted(File f);
    }
}
