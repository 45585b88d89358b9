/*
 * A WebView set up for the app's pages and wired to callbacks on the screen that hosts it. init,
 * run by every constructor, turns on JavaScript and DOM storage. It sends url loads through
 * WebActivityParse and progress and file-chooser requests through ChromeClient, and it exposes
 * JsBridge under JS_INTERFACE_NAME. Each listener is optional and is read only when its event
 * fires, so a setter may be called after a page has started loading. A file chooser leaves the
 * WebView's callback in uploadMessage or uploadMessageAboveL, where the screen picks it up to hand
 * back the chosen image.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.webView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralbevo.vipmobile.phone.app.business.web.WebActivityParse;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;

/**
 * The app's WebView: JavaScript and DOM storage on, links open in the view itself (the app's own
 * links, which WebActivityParse knows, open their screen instead), load progress
 * goes to a ProcessChangeListener, and a page's file input asks the OnImageChooserListener to pick
 * an image (the screen answers through uploadMessage / uploadMessageAboveL). Pages reach the app
 * through the "android" JavaScript object: share(title, text, imgUrl, url, type) and dcgsSuccess().
 */
public class CustomWebView extends WebView {

    /**
     * Pages call the bridge as android.share(...) or android.dcgsSuccess().
     */
    public static final String JS_INTERFACE_NAME = "android";

    /**
     * Holds the single-Uri callback from openFileChooser until the screen answers;
     * uploadMessageAboveL does the same for the Uri[] callback of onShowFileChooser.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * JavaScript bridge calls arrive on a WebView background thread rather than the UI thread, so
     * JsBridge posts them here, and listeners may touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProcessChangeListener processChangeListener;
    private OnImageChooserListener onImageChooserListener;
    private OnWebShareClickListener onWebShareClickListener;
    private OnDCGSSuccessListener onDCGSSuccessListener;

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With a wide viewport and overview mode, a page is laid out at its own viewport width and
        // zoomed out to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // true means WebActivityParse took the url over. false lets this view load it
                // itself, which is also the result whenever the view's context is not a
                // BaseActivity.
                return getContext() instanceof BaseActivity && WebActivityParse.parseUrl((BaseActivity) getContext(), url);
            }
        });
        setWebChromeClient(new ChromeClient());
        addJavascriptInterface(new JsBridge(), JS_INTERFACE_NAME);
    }

    public void setProcessChangeListener(ProcessChangeListener processChangeListener) {
        this.processChangeListener = processChangeListener;
    }

    public void setOnImageChooserListener(OnImageChooserListener onImageChooserListener) {
        this.onImageChooserListener = onImageChooserListener;
    }

    public void setOnWebShareClickListener(OnWebShareClickListener onWebShareClickListener) {
        this.onWebShareClickListener = onWebShareClickListener;
    }

    public void setOnDCGSSuccessListener(OnDCGSSuccessListener onDCGSSuccessListener) {
        this.onDCGSSuccessListener = onDCGSSuccessListener;
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress runs from 0 to 100 for the current load.
            if (processChangeListener != null) {
                processChangeListener.onChange(newProgress);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (onImageChooserListener == null) {
                // Returning false makes the WebView cancel the chooser itself, so no callback is
                // left waiting.
                return false;
            }
            // Returning true below obliges the app to call this callback later, with the picked
            // Uris or with null.
            uploadMessageAboveL = filePathCallback;
            onImageChooserListener.openImageChooserActivity();
            return true;
        }

        /**
         * The file chooser callback of WebViews before Android 5.0.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            // Older WebViews find this method by its signature, which is why it carries no
            // @Override; the callback is stored even when no listener is set.
            uploadMessage = valueCallback;
            if (onImageChooserListener != null) {
                onImageChooserListener.openImageChooserActivity();
            }
        }
    }

    private class JsBridge {
        @JavascriptInterface
        public void share(final String title, final String text, final String imgUrl, final String url, final String type) {
            // The five strings are captured as finals and handed over unchanged once the post runs
            // on the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read on the main thread when the post runs, not when the
                    // page made the call.
                    if (onWebShareClickListener != null) {
                        onWebShareClickListener.onShareClick(title, text, imgUrl, url, type);
                    }
                }
            });
        }

        @JavascriptInterface
        public void dcgsSuccess() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onDCGSSuccessListener != null) {
                        onDCGSSuccessListener.onDCGSSuccess();
                    }
                }
            });
        }
    }

    /**
     * Receives each load-progress value that ChromeClient reports.
     */
    public interface ProcessChangeListener {
        void onChange(int prcent);
    }

    /**
     * Called when a page asks for a file; the implementer opens an image picker and answers
     * through uploadMessage or uploadMessageAboveL.
     */
    public interface OnImageChooserListener {
        void openImageChooserActivity();
    }

    public interface OnWebShareClickListener {
        /**
         * type "0" shares to WeChat friends, "1" to Moments, anything else lets the user choose.
         */
        void onShareClick(String title, String text, String imgUrl, String url, String type);
    }

    public interface OnDCGSSuccessListener {
        void onDCGSSuccess();
    }
}
