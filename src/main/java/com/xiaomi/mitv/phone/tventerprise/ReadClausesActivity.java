/*
 * Shows one web page under a title bar, with both the URL and the title passed in as intent extras
 * by start. onCreate finds the title bar and the WebView, wires the left button to finish, and
 * enables JavaScript and DOM storage. loadData needs both views already assigned because it fills
 * them from the intent. ImmersionBar then colours the system bars white with dark content and
 * adjusts them around the title bar.
 */
package com.xiaomi.mitv.phone.tventerprise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public class ReadClausesActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_TITLE_NAME = "extra_title_name";

    TitleView titleView;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_clauses);
        titleView = findViewById(R.id.title_bar);
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        webView = findViewById(R.id.webView);

        //设置支持js
        webView.getSettings().setJavaScriptEnabled(true);

        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);

        //设置自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);

        loadData();

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .titleBar(titleView)
                .init();
    }


    /**
     * This is the only place the extras are written, so loadData reads exactly these two keys. The
     * caller's context starts the activity directly.
     */
    public static void start(Context context, String url, String titleName) {
        Intent intent = new Intent(context, ReadClausesActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE_NAME, titleName);
        context.startActivity(intent);
    }

    private void loadData() {
        // A missing extra comes back as null, because getStringExtra has no default.
        String url = getIntent().getStringExtra(EXTRA_URL);
        String titleName = getIntent().getStringExtra(EXTRA_TITLE_NAME);
        titleView.setTitle(titleName);

        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
