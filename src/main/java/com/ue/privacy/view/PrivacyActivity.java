/*
 * Shows one HTML page from the app's assets in a WebView, chosen by the "html_file_name" intent
 * extra. onCreate picks a layout, wires the back button to PrivacyBackListener and builds the
 * WebView in code inside web_view_container. It then reads the asset through readAssetFile and
 * readStream, puts in the app name and loads the text. onDestroy detaches and destroys that
 * WebView.
 */
package com.ue.privacy.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.eltavel.game.AppInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class PrivacyActivity extends Activity {

    private final String language = "zh-CN";
    private final String privacyPolicyFile = "privacy_policy.html";
    private final String userAgreementFile = "user_agreement.html";
    private String htmlFileName = "";

    private static final String TAG = "PrivacyActivity";
    private WebView webView;
    private FrameLayout webContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty extra finishes the activity at once, before any layout or WebView
        // exists.
        htmlFileName = getIntent().getStringExtra("html_file_name");

        if(TextUtils.isEmpty(htmlFileName)){
            finish();
            return;
        }

        // Any file name other than the two known ones uses the privacy policy layout. Each layout
        // used must contain btn_act_back and web_view_container, since both lookups are used
        // without a null check.
        if (privacyPolicyFile.equals(htmlFileName)) {
            setContentView(com.ue.hipermission.R.layout.ue_activity_privacy_policy);
        } else if (userAgreementFile.equals(htmlFileName)){
            setContentView(com.ue.hipermission.R.layout.ue_activity_terms);
        }else{
            setContentView(com.ue.hipermission.R.layout.ue_activity_privacy_policy);        }


        findViewById(com.ue.hipermission.R.id.btn_act_back).setOnClickListener(new PrivacyBackListener(this));

        webContainer = findViewById(com.ue.hipermission.R.id.web_view_container);
        // Built in code with the application context and added to the container, which onDestroy
        // empties before calling destroy().
        webView =  new WebView(getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        //限制在当前触发这个事件的WebView去执行新的网页
        webView.setWebViewClient(new WebViewClient());
        webContainer.addView(webView);



        AppInfo.init(this);
        // Every occurrence of the app-name placeholder is replaced, so an app named Foo gives
        // 《Foo》. A failed asset read returns an empty string, and an empty page is loaded.
        String htmlContent = readAssetFile(this.htmlFileName)
                .replace("《应用名称》", "《" + AppInfo.getAppName(this) + "》");

        if(privacyPolicyFile.equals(htmlFileName) ){
            htmlContent = htmlContent.replace("邮箱(邮箱地址)",privacyPolicyFile.equals(htmlFileName) ?"邮箱privacy@company.example": "平台" );
        }

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The null base URL and the UTF-8 encoding match the text built above from the UTF-8 asset
        // read.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
    }

    private String readAssetFile(String fileName) {
        try (InputStream is = getAssets().open(fileName)) {
            return readStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads line by line and appends a newline after each line, including the last, so line
     * endings become uniform: "a" and "b" separated by CRLF come back as "a\nb\n".
     */
    private static String readStream(InputStream is) {
        InputStreamReader input = null;
        try {
            input = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(input);
        StringBuilder buffer = new StringBuilder("");
        String str;
        try {
            while ((str = reader.readLine()) != null) {
                buffer.append(str).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its container before destroy(); none is built without a
        // file name.
        if (webView != null) {
            webContainer.removeAllViews();
            webView.destroy();
        }
    }

}
