/*
 * Checks the app config for an upgrade and, if the user accepts, downloads and installs a new APK
 * through the system DownloadManager. checkUpgrade reads the upgrade state: "1" shows an optional
 * confirm dialog, and "2" shows a one-button mandatory dialog. downloadApk enqueues the download
 * and registers a DownLoadCompleteReceiver on the application. For the mandatory path it also
 * starts DowloadProcessHandler polling, which feeds a ProgressDialog. When the download completes,
 * the receiver's listener checks its status and either installs it or resets. A non-zero
 * downloadId marks a queued download with a registered receiver, and destory uses it to decide
 * whether to unregister.
 */
package com.ralbevo.vipmobile.phone.app.business.upgradeApp;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.ralbevo.androidcore.utils.TraceLog;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.business.logo.LogoActivity;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 檢查升級類
 */
public class UpgradeAppManager {

    /**
     * Generate TAG
     */
    private static final String TAG = UpgradeAppManager.class.getSimpleName();
    /**
     * apk名稱
     */
    private static final String FILE_NAME = "ralbevo";

    /**
     * apk後綴
     */
    private static final String FILE_END = ".apk";

    /**
     * 下載id
     */
    private long downloadId = 0L;

    /**
     * 進度對話框
     */
    private ProgressDialog progressDialog;

    /**
     * 監聽下載進度
     */
    private DowloadProcessHandler dowloadProcessHandler;

    /**
     * 下载管理器
     */
    private DownloadManager downloadManager;

    /**
     * 下载完毕的广播
     */
    private DownLoadCompleteReceiver downLoadCompleteReceiver;

    /**
     * 上下文引用
     */
    private WeakReference<Context> contextWeakReference;

    /**
     * 完整名稱
     */
    private String fullName;

    /**
     * 檢查是否有可升級的信息
     *
     * @param context 顯示對話框的上下文
     */
    public void checkUpgrade(Context context) {
        // The context is held weakly so this manager does not keep the activity alive. The dialog
        // callbacks and showProcessDialog read it later.
        contextWeakReference = new WeakReference<>(context);
        LogUtils.i(TAG, " checkUpgrade ");
        // 获取APP設定
        final AppConfigData.JsonResultBean appConfig = AppConfigUtils.getConfig();
        LogUtils.i(TAG, " checkUpgrade need upgrade state = " + appConfig.getUpgradeState());
        // state 1 提示但可以通过
        if ("1".equals(appConfig.getUpgradeState())) {
            DialogUtils.showConfirmDialog(context
                    , context.getString(R.string.upgrade_msg_tip)
                    , context.getString(R.string.upgrade_yes)
                    , context.getString(R.string.upgrade_no),
                    new DialogUtils.OnClickDialogListener() {
                        @Override
                        public void onClick(@NonNull DialogInterface dialog, int button) {
                            // Only button 0 starts a download. Whichever button is pressed, a
                            // LogoActivity caller then continues to login and the dialog is
                            // dismissed, so the optional upgrade does not stop startup.
                            if (button == 0) {
                                downloadApk(appConfig.getUpgradeURL(), false);
                            }

                            if (contextWeakReference.get() instanceof LogoActivity) {
                                ((LogoActivity) contextWeakReference.get()).navigationLogin();
                            }
                            dialog.dismiss();
                        }
                    });
        } else if ("2".equals(appConfig.getUpgradeState())) {
            // state 2 强制升级
            DialogUtils.showNormalConfirmDialog(
                    context,
                    context.getString(R.string.upgrade_msg_compel_tip),
                    context.getString(R.string.upgrade_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The mandatory path passes true, so progress is polled and shown.
                            // This listener neither dismisses the dialog nor navigates anywhere.
                            downloadApk(appConfig.getUpgradeURL(), true);
                        }
                    });
        }
    }

    /**
     * 是否能真正去進行更新
     *
     * @return 升級狀態為1或2時為true
     */
    public boolean isCanUpdate() {
        // 获取APP設定
        final AppConfigData.JsonResultBean appConfig = AppConfigUtils.getConfig();
        // Any other state, including null, returns false.
        return "1".equals(appConfig.getUpgradeState())
                || "2".equals(appConfig.getUpgradeState());
    }


    /**
     * 釋放所有資源
     */
    public void destory() {
        LogUtils.i(TAG, " destory ");
        // The receiver is registered only after enqueue sets a non-zero id. installApk and the
        // failed-completion branch unregister it and reset the id to 0, so this check stops a
        // second unregister.
        if (downloadId != 0L) {
            MobileApplication.getApplication().unregisterReceiver(downLoadCompleteReceiver);
        }

        if (dowloadProcessHandler != null) {
            // Removes queued polls so the handler stops reporting after release.
            dowloadProcessHandler.removeMessages(DowloadProcessHandler.QUERY);
        }
    }

    /**
     * 显示下载的进度框
     *
     * @param value 0-100%
     */
    private void showProcessDialog(int value) {
        if (contextWeakReference.get() != null) {
            // The dialog is created on the first progress report and reused afterwards. Its
            // maximum of 100 matches the percentage scale.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(contextWeakReference.get());
                progressDialog.setMax(100);
                progressDialog.setCancelable(true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setTitle(contextWeakReference.get().getString(R.string.upgrade_desc));
                progressDialog.show();
            }
            progressDialog.setProgress(value);
            // At 95 or above, the dialog closes and queued polls are removed, matching the
            // handler's own 95 cut-off.
            if (progressDialog.isShowing() && value >= 95) {
                progressDialog.dismiss();
                if (dowloadProcessHandler != null) {
                    dowloadProcessHandler.removeMessages(DowloadProcessHandler.QUERY);
                }
            }
        }
    }

    /**
     * 下载apk
     *
     * @param apkPath       apk的下载地址
     * @param isShowProcess 是否显示下载进度
     */
    private void downloadApk(String apkPath, boolean isShowProcess) {
        LogUtils.i(TAG, " downloadApk ");
        // A non-zero id means a download is already queued, so repeated calls do not enqueue a
        // second one or register a second receiver.
        if (downloadId != 0L) {
            LogUtils.i(TAG, " DownloadApk has downloading ");
            return;
        }
        try {
            // The application context is used so the download, the receiver and the later install
            // do not depend on the activity that started them.
            downloadManager = (DownloadManager) MobileApplication.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkPath));
            // 下载时在通知栏显示对应的内容
            request.setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            Context context = MobileApplication.getApplication();
            // 设置下载的描述、标题及文件的保存位置
            request.setDescription(context.getString(R.string.upgrade_desc));
            request.setTitle(context.getString(R.string.upgrade_title));
            // The current time in the name gives each download its own file, for example "ralbevo"
            // followed by the milliseconds and then ".apk".
            String fileName = FILE_NAME + System.currentTimeMillis() + FILE_END;
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

            // The returned id filters the progress query and the completion broadcast, so it has
            // to exist before the receiver and handler are set up.
            downloadId = downloadManager.enqueue(request);

            // 注册广播接收者，监听下载状态
            downLoadCompleteReceiver = new DownLoadCompleteReceiver();
            // The listener and id are set before registration, so a broadcast that arrives right
            // after registerReceiver can already be matched and forwarded.
            downLoadCompleteReceiver.setDownloadListener(downloadListener);
            downLoadCompleteReceiver.setDownloadId(downloadId);
            MobileApplication.getApplication().registerReceiver(downLoadCompleteReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            LogUtils.i(TAG, " downloadApk doing downloadId ", String.valueOf(downloadId));

            // Rebuilds the same path given to the request. It is used for polling and as the
            // fallback when the completed download reports no local file name.
            fullName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    + File.separator + fileName;
            TraceLog.i(fullName);

            if (isShowProcess) {
                // Progress polling runs only for the mandatory upgrade; the optional path relies
                // on the notification shown by DownloadManager.
                dowloadProcessHandler = new DowloadProcessHandler(downloadManager, downloadId, fullName, downLoadProcessListener);
                Message msg = new Message();
                msg.what = DowloadProcessHandler.QUERY;
                dowloadProcessHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            // Any failure during setup is printed and swallowed, so the caller sees no error.
            e.printStackTrace();
        }
    }

    /**
     * 下载进度监听器
     */
    private DowloadProcessHandler.DownLoadProcessListener downLoadProcessListener = new DowloadProcessHandler.DownLoadProcessListener() {
        // DowloadProcessHandler calls this on the main thread, and each percentage is passed
        // straight to the progress dialog.
        @Override
        public void onChange(int percent) {
            TraceLog.i(String.valueOf(percent));
            showProcessDialog(percent);
        }
    };

    /**
     * 下载完毕的监听
     */
    private DownLoadCompleteReceiver.DownloadListener downloadListener = new DownLoadCompleteReceiver.DownloadListener() {
        // Runs when the receiver sees this download's completion. It queries the download's
        // status. On success it installs from the reported local file, or from fullName if that is
        // empty. Otherwise it unregisters the receiver and clears the id so a later call can
        // download again.
        @Override
        public void downloadComplete(Context context, long downloadId) {
            TraceLog.i(" downloadComplete downloadId = " + downloadId);
            // downloadManager is only assigned in downloadApk, so null means this instance never
            // started a download.
            if (downloadManager != null) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = null;
                try {
                    cursor = downloadManager.query(query);
                    if (cursor != null && cursor.moveToFirst()
                            && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        String filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                        TraceLog.i(" downloadComplete filePath = %s", filePath);
                        // 安装apk文件
                        if (TextUtils.isEmpty(filePath)) {
                            // The fallback path is the one built in downloadApk for the same
                            // destination.
                            filePath = fullName;
                            TraceLog.i(" downloadComplete get from fullname filePath = %s", filePath);
                        }
                        installApk(context, filePath);
                    } else {
                        // As after an install, so the upgrade can be downloaded again.
                        MobileApplication.getApplication().unregisterReceiver(downLoadCompleteReceiver);
                        // Resetting the id also stops destory from unregistering the
                        // already-removed receiver.
                        UpgradeAppManager.this.downloadId = 0L;
                    }
                } catch (Exception ex) {
                    // Errors are printed only; the finally block still closes the cursor.
                    ex.printStackTrace();
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        }
    };


    /**
     * 安装apk
     *
     * @param filePath apk的完整路径
     * @param context  启动安装界面的上下文
     */
    private void installApk(Context context, String filePath) {
        TraceLog.i("installApk filePath %s", filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
        // NEW_TASK is required because the context may be the receiver's context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // After the installer is launched, the receiver is removed and the id cleared, so a later
        // downloadApk can run and destory skips unregistering.
        MobileApplication.getApplication().unregisterReceiver(downLoadCompleteReceiver);
        downloadId = 0L;
    }

}
