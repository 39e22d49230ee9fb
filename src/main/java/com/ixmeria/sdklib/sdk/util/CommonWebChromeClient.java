/*
 * Replaces the WebView's JavaScript alert with an AlertDialog on the given Activity, with title
 * and button text taken from string resources looked up by name.
 */
package com.ixmeria.sdklib.sdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * web view dialog for webchromeclient
 */
public class CommonWebChromeClient extends WebChromeClient {

    Activity act = null;

    public CommonWebChromeClient(Activity act) {
        this.act = act;
    }

    /**
     * Returning true tells the WebView the alert is handled here; the page's script stays blocked
     * until result.confirm() is called.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle(ActivityHelper.getString(ActivityHelper.getStringResId("niuString_hint_progress_tishi")));
        builder.setMessage(message);
        builder.setPositiveButton(ActivityHelper.getString(ActivityHelper.getStringResId("niuString_btn_confirm")),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
        // Not cancelable, so the dialog closes only through the button, which calls confirm().
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }
}
