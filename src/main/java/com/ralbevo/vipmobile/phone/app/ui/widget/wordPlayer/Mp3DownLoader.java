/*
 * Configures the shared DownloadManager to save into a "download" folder under Env.ROOT_DIR with
 * up to three download threads. It queues audio URLs that have no local copy and maps each URL to
 * a local file named after its part from the last slash on. download and getFileFromLoacal read
 * the save path from the manager config that init sets.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.wordPlayer;

import android.text.TextUtils;

import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.common.download.DownloadConfig;
import com.ralbevo.vipmobile.phone.app.common.download.DownloadManager;
import com.ralbevo.vipmobile.phone.app.common.download.DownloadTask;
import com.ralbevo.vipmobile.phone.app.common.download.Env;
import com.ralbevo.vipmobile.phone.app.common.download.IDCreator;

import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.io.File;

/**
 * ! 音频下载器.
 */
public class Mp3DownLoader {

    private static final String TAG = Mp3DownLoader.class.getSimpleName();

    public static void init() {
        //初始化downloader
        DownloadManager downloadMgr = DownloadManager.getInstance();
        DownloadConfig.Builder builder
                = new DownloadConfig.Builder(MobileApplication.getInstance());

        String downloadPath = Env.ROOT_DIR + File.separator + "download";
        File downloadFile = new File(downloadPath);

        // mkdirs is tried only when the folder is not already a directory; a failure is logged and
        // init goes on with that path.
        if (!downloadFile.isDirectory() && !downloadFile.mkdirs()) {
            LogUtils.e(TAG, " init cannot create download folder downloadPath = ", downloadPath);
        }

        builder.setDownloadSavePath(downloadPath);
        builder.setMaxDownloadThread(3);
        builder.setDownloadTaskIDCreator(new IDCreator());


        downloadMgr.init(builder.build());
    }

    public static void download(String url) {

        // All spaces are removed, not encoded, so "a b.mp3" becomes "ab.mp3".
        url = url.replace(" ", "").trim();

        // an empty url has no file name to look up locally
        String path = TextUtils.isEmpty(url) ? "" : getFileFromLoacal(url);
        boolean isHave = false;

        // An existing local copy means nothing is queued.
        if (!TextUtils.isEmpty(path)) {//本地存在
            isHave = true;
            LogUtils.i(TAG, " download has file");
        }

        if (!isHave) {//不存在
            if (TextUtils.isEmpty(url)) {
                LogUtils.w(TAG, " download  url is empty");
            } else {
                DownloadTask downloadTask = new DownloadTask();
                downloadTask.setUrl(url);
                downloadTask.setName(getFileName(url));
                DownloadManager.getInstance().addDownloadTask(downloadTask);
            }
        }

    }

    /**
     * @return 存在 返回可以播放的路径
     */
    public static String getFileFromLoacal(String url) {
        DownloadManager downloadMgr = DownloadManager.getInstance();
        // getFileName keeps the leading slash, so a save path ".../download" and url
        // "a/b/word.mp3" give ".../download/word.mp3".
        String path = downloadMgr.getConfig().getDownloadSavePath() + getFileName(url);
        boolean isHave = false;
        File file = new File(path);
        if (file.exists()) {
            LogUtils.i(TAG, " getFileFromLoacal full path name = ", path);
            isHave = true;
        }
        return isHave ? path : "";
    }


    private static String getFileName(String url) {
        // Keeps everything from the last '/' on, the slash included; a url with no '/' makes
        // lastIndexOf return -1, and substring then throws.
        return url.substring(url.lastIndexOf("/"), url.length()).replace(" ", "").trim();
    }
}
