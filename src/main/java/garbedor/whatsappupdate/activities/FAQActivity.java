/*
 * Loads the page at AppConfig.FAQ_LINK into a WebView that is built in code, not from a layout,
 * and that fills the whole activity.
 */
package garbedor.whatsappupdate.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import garbedor.whatsappupdate.common.AppConfig;

/**
 * Shows the FAQ page in a WebView.
 */
public class FAQActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(AppConfig.FAQ_LINK);
    }
}
