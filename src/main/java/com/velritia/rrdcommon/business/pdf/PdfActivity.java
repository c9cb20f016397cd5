/*
 * The web view loads the URL itself, so the document is fetched and rendered there with no
 * download by this activity; the toolbar only gets a back button and the agreement title.
 */
package com.velritia.rrdcommon.business.pdf;

import android.webkit.WebView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;

/**
 * Shows the document at the "fileUrl" extra in a web view.
 */
public class PdfActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("协议");
        ((WebView) findViewById(R.id.webview)).loadUrl(getIntent().getStringExtra("fileUrl"));
    }
}
