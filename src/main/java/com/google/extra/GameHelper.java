package com.google.extra;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebView;

/**
 * The plug-in's helper: shows web pages in dialogs on the activity given to init.
 */
public class GameHelper {
    private static final GameHelper instance = new GameHelper();
    private static final String USER_AGREEMENT_URL = "https://privacy.example/permission/cn_user_agreement.html";
    private Context mContext;

    private GameHelper() {
    }

    public static GameHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * third is appended to url.
     */
    public void openDialogWebView(String url, String title, String third) {
        WebView webView = new WebView(mContext);
        webView.loadUrl(url + third);
        new AlertDialog.Builder(mContext).setTitle(title).setView(webView).show();
    }

    public void openUserAgreement() {
        openDialogWebView(USER_AGREEMENT_URL, "《用户协议》", "");
    }
}
