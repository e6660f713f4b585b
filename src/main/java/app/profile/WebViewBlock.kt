package app.profile

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState

class WebViewBlock(
    private val url: String,
    private val loadingState: MutableState<Boolean>,
    private val mode: Int
) : (Any?) -> Any? {
    // Mode 0 creates the WebView; any other mode reloads it when its url differs
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                // A wrong argument type throws ClassCastException.
                val context = arg as Context
                return WebView(context).apply {
                    // Pages need JavaScript and DOM storage.
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = LoadStateWebViewClient(loadingState)
                    loadUrl(this@WebViewBlock.url)
                }
            }
            else -> {
                val webView = arg as WebView
                // Comparing with the originally requested url avoids a reload on every update, also
                // after a redirect. The spinner is turned on just before a new load.
                if (webView.originalUrl != url) {
                    loadingState.value = true
                    webView.loadUrl(url)
                }
                return Unit
            }
        }
    }
}
