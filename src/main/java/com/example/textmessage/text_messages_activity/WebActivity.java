package com.example.textmessage.text_messages_activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_util.Constant;

/**
 * Shows a page under its title. SettingsActivity sends the extras "url" and "title";
 * PrimiumFragment sends only "type": 1 privacy policy, 2 terms.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        TextView txtTitle = findViewById(R.id.txtTitle);
        ImageView btnBack = findViewById(R.id.btnBack);
        WebView webView = findViewById(R.id.webView);

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            url = Constant.PRIVACY_URL;
            title = getString(R.string.pref_privacy_policy);
        } else if (type == 2) {
            url = Constant.TERMS_URL;
            title = getString(R.string.pref_terms);
        }

        txtTitle.setText(title);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Keeps links inside this WebView rather than handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
