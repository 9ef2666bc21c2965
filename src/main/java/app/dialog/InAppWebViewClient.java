/*
 * Keeps every link navigation inside the same WebView by loading the requested URL there and
 * reporting the navigation as handled.
 */
package app.dialog;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class InAppWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (view != null) {
            view.loadUrl(String.valueOf(request != null ? request.getUrl() : null));
        }
        return true;
    }
}
