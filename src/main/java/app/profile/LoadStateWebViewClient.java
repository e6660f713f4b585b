/*
 * WebViewClient that sets the shared loading state to false once a page finishes and leaves every
 * URL for the WebView to load itself.
 */
package app.profile;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;

public final class LoadStateWebViewClient extends WebViewClient {
    public final MutableState loading;

    public LoadStateWebViewClient(MutableState mutableState) {
        this.loading = mutableState;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.loading.setValue(false);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load the request rather than handing it to the app.
        return false;
    }
}
