/*
 * Shows a single web page taken from the KEY_WEB_PAGE_DATA intent extra, with its title on a
 * TopNavigationBar and a progress bar that follows loading. onCreate reads the extra, then loads
 * the URL and sets the title. The system back key and the bar's back button both step back through
 * the web view's history first and finish the activity only when there is no history left.
 */
package com.ralbevo.vipmobile.phone.app.business.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.able.ITransferType;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.TopNavigationBar;
import com.ralbevo.vipmobile.phone.app.ui.widget.webView.CustomWebView;
import com.ralbevo.vipmobile.phone.app.ui.widget.webView.CustomWebViewProgress;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.ArrayList;

public class WebActivity extends BaseActivity {
    private static final String TAG = WebActivity.class.getSimpleName();
    protected CustomWebView customWebView;
    protected TopNavigationBar topNavigationBar;
    private ITransferType transferType;
    protected CustomWebViewProgress progress;

    @Override
    public ArrayList<Store> initFlux() {
        // Returning null registers no flux stores, since this page dispatches no actions.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        topNavigationBar=(TopNavigationBar)findViewById(R.id.topNavigationBar);
        customWebView=(CustomWebView)findViewById(R.id.webview);
        progress=(CustomWebViewProgress)findViewById(R.id.processbar);
        customWebView.setProcessChangeListener(processChangeListener);
        topNavigationBar.setBackOnClickListener(onBackClickListener);
        // pauseIntent must run first, because loadUrl and setTitle both read transferType.
        pauseIntent();
        loadUrl();
        setTitle();
    }

    @Override
    public void onBackPressed() {
        // Back moves within the web history while possible. For example, after following two
        // links, two presses go back to the first page and a third finishes the activity.
        if (customWebView.canGoBack()) {
            customWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (customWebView != null) {
            // The web view is blanked, its history cleared, and then detached from its parent
            // before destroy(). Nulling the field stops any later use.
            customWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            customWebView.clearHistory();

            ((ViewGroup) customWebView.getParent()).removeView(customWebView);
            customWebView.destroy();
            customWebView = null;
        }
        super.onDestroy();
    }





    protected void loadUrl() {
        LogUtils.i(TAG, "loadUrl");
        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            LogUtils.i(TAG, "getUrl url = " ,url);
            customWebView.loadUrl(url);
        }
    }

    private void setTitle() {
        topNavigationBar.setTitleText(getPageTitle());
    }

    /**
     * Same logic as onBackPressed, so the bar's back arrow behaves like the system back key.
     */
    private View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           if(customWebView.canGoBack()){
               customWebView.goBack();
           }else{
               finish();
           }
        }
    };

    /**
     * Only KEY_WEB_PAGE_DATA is read, so without it transferType stays null, the title is "" and
     * no page loads.
     */
    private void pauseIntent() {
        if (getIntent().hasExtra("KEY_WEB_PAGE_DATA")) {
            transferType = (ITransferType) getIntent().getSerializableExtra("KEY_WEB_PAGE_DATA");
        }
    }

    protected String getPageTitle() {
        return transferType != null ? transferType.getTitle1() : "";
    }

    /**
     * Returns "" when data or its URL is missing, so loadUrl skips loading.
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
     * Mirrors load progress on the bar. A value of 100 hides it after 200 ms, and any other value
     * makes it visible again.
     */
    private CustomWebView.ProcessChangeListener processChangeListener = new CustomWebView.ProcessChangeListener() {
        @Override
        public void onChange(final int prcent) {
            if(progress!=null){
                LogUtils.i(TAG," onChange prcent = " ,String.valueOf(prcent));
                progress.setProgress(prcent);
                if(prcent==100){
                    progress.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progress.setVisibility(View.GONE);
                        }
                    },200);
                }else{
                    progress.setVisibility(View.VISIBLE);
                }
            }
        }
    };
}
