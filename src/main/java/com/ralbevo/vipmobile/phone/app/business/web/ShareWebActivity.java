/*
 * Hosts a CustomWebView for a page described by an ITransferType read from the launch intent, with
 * a title bar holding back and share buttons and a progress bar. On every resume it asks
 * EGLCreator for a share link. EGLStore then raises an EGLChangeEvent, and actionEGLShareUrl
 * caches the link in eglShareUrl. The share button prefers that link over the page URL, appends
 * sharemode and language query parameters, and opens OnekeyShare. The activity also answers the
 * web view's file-chooser requests, share requests from the page, audio play and pause for
 * year-review pages, and refreshes user data when the page reports DCGS success.
 */
package com.ralbevo.vipmobile.phone.app.business.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selmelia.business.module.base.IModelCallBack;
import com.selmelia.business.module.login.UserDataUtils;
import com.selmelia.sessionroomlibrary.base.LogUtil;
import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.able.ITransferType;
import com.ralbevo.vipmobile.phone.app.data.EGLShareUrlData;
import com.ralbevo.vipmobile.phone.app.data.TutorChatWebViewData;
import com.ralbevo.vipmobile.phone.app.data.YearReviewData;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.webView.CustomWebView;
import com.ralbevo.vipmobile.phone.app.ui.widget.webView.CustomWebViewProgress;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.ShareUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import onekeyshare.OnekeyShare;

import org.greenrobot.eventbus.Subscribe;

public class ShareWebActivity extends BaseActivity implements View.OnClickListener,
        CustomWebView.OnWebShareClickListener,
        CustomWebView.OnDCGSSuccessListener {
    private static final String TAG = ShareWebActivity.class.getSimpleName();
    protected CustomWebView customWebView;
    /**
     * Image file name handed to ShareUtils.shareImageAndText when a WHAT_SHARE_IMAGE message is
     * handled.
     */
    private final String FILE_NAME = "ralbevo_web_share.png";


    private TextView tv_handpick_article_detail_title;
    private ImageView iv_handpick_article_detail_back;
    private ImageView iv_handpick_article_detail_share;
    private final int WHAT_SHARE_IMAGE = 0;
    protected CustomWebViewProgress progress;
    private EGLStore eglStore;
    private EGLCreator eglCreator;
    /**
     * Null before the first store event and "" after a failed request. onClick treats both as
     * empty and falls back to the page URL.
     */
    private String eglShareUrl;
    public AudioManager mAudioManager;

    /**
     * Stays null when neither intent extra is present. getPageTitle and getUrl handle that, but
     * onResume and onClick dereference it directly.
     */
    private ITransferType transferType;


    /**
     * On a WHAT_SHARE_IMAGE message this shares the image file plus the share content with the
     * decorated page URL. Returning false lets the message continue to the Handler's own
     * handleMessage.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_SHARE_IMAGE) {
                // getUrl never returns null, only "", so the URL check passes. An empty URL would
                // become just "?sharemode=1&lng=...".
                if (transferType.getShareTitle() != null && transferType.getShareContent() != null && getUrl() != null) {
                    String url = getUrl();
                    if(url.contains("?")){
                        url = SettingUtils.isCN(ShareWebActivity.this) ? url + "&sharemode=1&lng=zh-cn" : url + "&sharemode=1&lng=ja";
                    }else{
                        url = SettingUtils.isCN(ShareWebActivity.this) ? url + "?sharemode=1&lng=zh-cn": url + "?sharemode=1&lng=ja";
                    }
                    ShareUtils.shareImageAndText(ShareWebActivity.this, transferType.getShareTitle(), FILE_NAME, transferType.getShareContent() + url);
                }
            }
            return false;
        }
    });

    /**
     * Mirrors web load progress on the bar. A value of 100 hides it 200 ms later, and any other
     * value shows it again. For example, 30 keeps it visible, and 100 schedules the hide.
     */
    private CustomWebView.ProcessChangeListener processChangeListener = new CustomWebView.ProcessChangeListener() {
        @Override
        public void onChange(final int prcent) {
            if (progress != null) {
                LogUtils.i(TAG, " onChange prcent = ", String.valueOf(prcent));
                progress.setProgress(prcent);
                if (prcent == 100) {
                    progress.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progress.setVisibility(View.GONE);
                        }
                    }, 200);
                } else {
                    progress.setVisibility(View.VISIBLE);
                }
            }
        }
    };


    @Override
    public ArrayList<Store> initFlux() {
        // The creator gets the activity's dispatcher and the store is returned for registration,
        // so "action_egl" actions from eglCreator reach eglStore. onResume relies on eglCreator
        // being set here.
        ArrayList<Store> stores = new ArrayList<>();
        eglCreator=new EGLCreator(getDispatcher());
        eglStore=new EGLStore();
        stores.add(eglStore);
        addCreator(eglCreator);
        return stores;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_web);
        iv_handpick_article_detail_back=(ImageView) findViewById(R.id.iv_handpick_article_detail_back);
        tv_handpick_article_detail_title=(TextView)findViewById(R.id.tv_handpick_article_detail_title);
        iv_handpick_article_detail_share=(ImageView)findViewById(R.id.iv_handpick_article_detail_share);
        customWebView= (CustomWebView) findViewById(R.id.webview);
        progress=(CustomWebViewProgress)findViewById(R.id.processbar);
        // Listeners are attached before loadUrl so the first page load already reports progress
        // and chooser or share requests.
        customWebView.setProcessChangeListener(processChangeListener);
        customWebView.setOnImageChooserListener(onImageChooserListener);
        customWebView.setOnWebShareClickListener(this);
        customWebView.setOnDCGSSuccessListener(this);
        iv_handpick_article_detail_back.setOnClickListener(this);
        iv_handpick_article_detail_share.setOnClickListener(this);
        mAudioManager= (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // pauseIntent must run before loadUrl and setTitle, since both read transferType through
        // getUrl and getPageTitle.
        pauseIntent();
        loadUrl();
        setTitle();
        settingChange();
    }

    /**
     * Outside the CN setting the share button is hidden. This combines with setTitle and
     * pauseIntent, each of which can also hide it.
     */
    private void settingChange(){
        if(!SettingUtils.isCN(this)){
            if(iv_handpick_article_detail_share!=null){
                iv_handpick_article_detail_share.setVisibility(View.GONE);
            }
        }
    }

    protected void loadUrl() {
        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            LogUtils.i(TAG, "url = " + url);
            customWebView.loadUrl(url);
        }
    }

    private void setTitle() {
        tv_handpick_article_detail_title.setText(getPageTitle());
        // The share button is hidden when the page title equals either of the two DCGS title
        // strings.
        if(getString(R.string.cap_man_test_dcgs).equals(getPageTitle())||
                getString(R.string.cap_center_dcgs).equals(getPageTitle())){
            iv_handpick_article_detail_share.setVisibility(View.GONE);
        }
    }


    private void pauseIntent() {
        // KEY_WEB_PAGE_DATA takes precedence when both extras are present.
        if (getIntent().hasExtra("KEY_WEB_PAGE_DATA")) {
            transferType = (ITransferType) getIntent().getSerializableExtra("KEY_WEB_PAGE_DATA");
        } else if (getIntent().hasExtra("KEY_ARTICLE_DATA")) { // an article from TransferUtils (target 2)
            transferType = (ITransferType) getIntent().getSerializableExtra("KEY_ARTICLE_DATA");
        }
        // Chat web pages get no share action: the button is hidden and its click listener removed.
        if(transferType instanceof TutorChatWebViewData){
            iv_handpick_article_detail_share.setVisibility(View.GONE);
            iv_handpick_article_detail_share.setOnClickListener(null);
        }
    }





    protected String getPageTitle() {
        return transferType != null ? transferType.getTitle1() : "";
    }

    /**
     * Returns "" rather than null when there is no transfer data or its URL is empty, so loadUrl
     * skips loading.
     */
    protected String getUrl() {
        LogUtils.i(TAG, "getUrl");
        String temUrl = "";
        if (transferType != null && !TextUtils.isEmpty(transferType.getUrl())) {
            temUrl = transferType.getUrl();
        }
        return temUrl;
    }


    /**
     * EventBus subscriber for the store's change event. It caches the returned link, or "" when
     * the store still holds no data.
     */
    @Subscribe
    public void actionEGLShareUrl(EGLStore.EGLChangeEvent eglChangeEvent){
        LogUtils.i(TAG,"actionEGLShareUrl");
        if (EGLStore.EGLChangeEvent.EGL_SHARE_URL_EVENT_STATUS.equals(eglChangeEvent.status)) {
            EGLShareUrlData eglShareUrlData=eglStore.getEGLData();
            if(eglShareUrlData!=null){
                eglShareUrl=eglShareUrlData.getData();
            }else{
                eglShareUrl="";
            }
            LogUtils.i(TAG,"actionEGLShareUrl eglShareUrl ",eglShareUrl);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == iv_handpick_article_detail_back) {
            finish();
        } else if (v == iv_handpick_article_detail_share) {
            // Sharing needs a non-empty share picture URI plus a non-null title and content. If
            // any is missing, the click does nothing.
            if (!TextUtils.isEmpty(transferType.getSharePicUri())){
                if ((transferType.getShareTitle() != null && transferType.getShareContent() != null && getUrl() != null)) {
                    String url;
                    String title = transferType.getShareTitle();
                    String shareContent = transferType.getShareContent();
                    LogUtils.d(TAG,"getShareTitle:"+transferType.getShareTitle()+"  getShareContent:"+transferType.getShareContent()+"  getUrl"+getUrl());
                    // The link fetched in onResume wins. Until it arrives, or after a failure, the
                    // page URL is used, then decorated exactly as in the handler.
                    if (!TextUtils.isEmpty(eglShareUrl)) {
                        url = eglShareUrl;
                    } else {
                        url = getUrl();
                    }
                    LogUtil.d(TAG, "url = " + url);
                    if (url.contains("?")) {
                        url = SettingUtils.isCN(this) ? url + "&sharemode=1&lng=zh-cn" : url + "&sharemode=1&lng=ja";
                    } else {
                        url = SettingUtils.isCN(this) ? url + "?sharemode=1&lng=zh-cn" : url + "?sharemode=1&lng=ja";
                    }
                    share(title, shareContent, transferType.getSharePicUri(), url, "");
                }
            }
        }
    }

    /**
     * Sets the same URL as both the title link and the target. type "0" presets Wechat and "1"
     * presets WechatMoments. An empty or other value presets no platform.
     */
    private void share(String title, String text, String imgUrl, String url, String type) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(text);
        oks.setImageUrl(imgUrl);
        oks.setUrl(url);
        if (!TextUtils.isEmpty(type)) {
            if ("0".equals(type)) {
                oks.setPlatform(Wechat.NAME);
            } else if ("1".equals(type)) {
                oks.setPlatform(WechatMoments.NAME);
            }
        }
        oks.show(this);
    }

    /**
     * Writes the bitmap as a PNG at the root of external storage, replacing any file of the same
     * name. PNG is lossless, so the quality value 90 has no effect. Errors are only printed.
     */
    public static void saveBitmap(Bitmap bm, String picName) {
        File f = new File(Environment.getExternalStorageDirectory(), picName);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //下载图片的方法，带监听
    public static void downLoadImage(Uri uri, final String filename, final Context context) {

        // Fresco fetches and decodes the image. The subscriber runs on the calling thread's
        // executor and saves any non-null bitmap under filename, and failures are ignored.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = imagePipeline.fetchDecodedImage(imageRequest, context);
        try {
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(Bitmap bitmap) {
                    if (bitmap != null) {
                        saveBitmap(bitmap, filename);
                    }
                }

                @Override
                public void onFailureImpl(DataSource dataSource) {
                }
            }, CallerThreadExecutor.getInstance());
        } finally {
            // The data source is closed here only if it has already finished. A fetch still in
            // progress stays open so the subscriber can still get its result.
            if (dataSource.isFinished()) {
                dataSource.close();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Year-review pages have their audio resumed by clicking the page's play button through
        // JavaScript. onPause clicks the off button.
        if (transferType instanceof YearReviewData.ActivityDetail){
            customWebView.loadUrl("javascript:$('.btn_audio_play').click()");
        }

        // The share link is re-requested on every resume, with the current share title and page
        // URL. transferType must be non-null here.
        eglCreator.getEGLShareUrl(this,transferType.getShareTitle(),getUrl());
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (transferType instanceof YearReviewData.ActivityDetail){
            customWebView.loadUrl("javascript:$('.btn_audio_off').click()");
        }
    }

    @Override
    protected void onDestroy() {
        if (customWebView != null) {
            // The web view is blanked, its history cleared, and then detached from its parent
            // before destroy(). The field is nulled so later null checks skip it. super.onDestroy
            // runs last.
            customWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            customWebView.clearHistory();

            ((ViewGroup) customWebView.getParent()).removeView(customWebView);
            customWebView.destroy();
            customWebView = null;
        }
        super.onDestroy();
    }

    /**
     * CustomWebView calls this when a page file input needs an image.
     */
    private final CustomWebView.OnImageChooserListener onImageChooserListener = new CustomWebView.OnImageChooserListener() {
        @Override
        public void openImageChooserActivity() {
            openImageChooser();
        }
    };

    /**
     * 跳转到相册
     */
    private void openImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Request code 10000 ties this chooser to the branch in onActivityResult.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10000);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser result is handled, and only while the web view has a pending upload
        // callback.
        if (requestCode == 10000 && (customWebView.uploadMessage != null || customWebView.uploadMessageAboveL != null)) {
            // A cancelled or empty result delivers null, which still completes the pending
            // callback.
            Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
            // The multi-URI callback takes priority. Each callback is cleared after it receives a
            // value, so the next file input starts fresh.
            if (customWebView.uploadMessageAboveL != null)
                onActivityResultAboveL(requestCode, resultCode, data);
            else if (customWebView.uploadMessage != null) {
                customWebView.uploadMessage.onReceiveValue(result);
                customWebView.uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 10000 || customWebView.uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        // Any result other than RESULT_OK delivers a null array.
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-selection gives one URI per ClipData item. For example, three picked
                // images give an array of three.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When a single data string is present, it replaces any ClipData array with a
                // one-element array.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        customWebView.uploadMessageAboveL.onReceiveValue(results);
        customWebView.uploadMessageAboveL = null;
    }

    @Override
    public void onShareClick(String title, String text, String imgUrl, String url, String type) {
        share(title, text, imgUrl, url, type);
    }

    @Override
    public void onDCGSSuccess() {
        // Refreshes the stored user info after DCGS success. Both callbacks are empty, so the
        // outcome is not acted on.
        UserDataUtils.Companion.updateUserInfo(new IModelCallBack() {
            @Override
            public void onSuccessful() {

            }

            @Override
            public void onFail(Entry.Status status) {

            }
        });
    }
}
