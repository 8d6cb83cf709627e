/*
 * Shows a URL in a full-screen WebView. The static starters put the URL, title and orientation
 * flag into intent extras, and onCreate reads them back to fix the orientation, set the title and
 * load the page.
 */
package com.jalnoren.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnoren.utils.BBLogUtil;

/** A web page (agreements, the refund page, web ads) in landscape or portrait. */
public class CommonWebViewActivity extends Activity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_VERTICAL = "vertical";

    /**
     * Passes no title and vertical=false, so the page opens in sensor landscape under the
     * activity's default title.
     */
    public static void toLandscapeActivity(Activity activity, String url) {
        start(activity, url, null, false);
    }

    public static void start(Activity activity, String url, String title, boolean vertical) {
        // A null caller starts nothing and reports no error.
        if (activity == null) return;
        activity.startActivity(new Intent(activity, CommonWebViewActivity.class)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_VERTICAL, vertical));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra counts as false, which means landscape.
        setRequestedOrientation(intent.getBooleanExtra(EXTRA_VERTICAL, false)
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        if (intent.getStringExtra(EXTRA_TITLE) != null) setTitle(intent.getStringExtra(EXTRA_TITLE));
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps link clicks loading inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = intent.getStringExtra(EXTRA_URL);
        BBLogUtil.webView("open " + url);
        // A null URL loads about:blank, so the activity shows an empty page rather than failing.
        webView.loadUrl(url == null ? "about:blank" : url);
    }
}
