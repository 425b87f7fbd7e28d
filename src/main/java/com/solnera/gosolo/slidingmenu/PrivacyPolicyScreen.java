/*
 * Activity that shows a bundled privacy policy HTML page in a WebView under a toolbar with a back
 * image. onCreate inflates the layout, binds the toolbar and web view fields through ButterKnife,
 * then sets up the header and loads the page. Binding has to come before the other two steps,
 * since both use the bound fields.
 */
package com.solnera.gosolo.slidingmenu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomToolbar;

public class PrivacyPolicyScreen extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_screen);
        ButterKnife.bind(this);
        initHeader();
        setWebView();
    }

    private void initHeader() {

        // Only the first image slot gets an icon, and below only that slot gets a listener; the
        // title goes into the fifth text slot.
        customToolbar.initHeaderImages(R.drawable.back_icon_selector,null,null,null,null);
        customToolbar.initHeaderText(null,null,null,null, getString(R.string.privacy_policy_text));
        customToolbar.setHeaderImageListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     onBackPressed();
                                                 }
                                             },
                null,null,null,null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {
        // The page is read from the app's assets folder.
        webView.loadUrl("file:///android_asset/privacy_policy.html");
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewLeft:
                onBackPressed();
                break;
        }
    }
}
