/*
 * Shows one system notice. On entry the page loads its detail into a ChatHistoryViewModel, then
 * draws the send time, an optional link button and the body inside a WebView. A second effect
 * watches the load result. When loading has ended with a non-blank external link, it sets
 * externalOpened in the view-model state before handing the title and link to onOpenLink.
 * noticeHtml wraps the body in a fixed mobile page whose CSS scales images to the screen width.
 */
package app.profile

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppColors
import kotlinx.coroutines.flow.update

/** 富文本通知正文的页面（正文为空时显示「暂无内容」）。 */
private fun noticeHtml(body: String) = """
<!DOCTYPE html>
<html>
<head>
<meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0"/>
<meta charset="utf-8"/>
<style>
  body { margin: 0; padding: 0; font-size: 14px; line-height: 1.7; color: #2c3e42; word-break: break-word; font-family: sans-serif; }
  img { max-width: 100%; height: auto; }
  a { color: #4A8DB7; }
</style>
</head>
<body>${body.ifBlank { "<p>暂无内容</p>" }}</body>
</html>
""".trimIndent()

/**
 * 系统通知详情（profile/sys-notice/detail/{id}/{title}/{sendTime}）：GET /message/system/content
 * 后显示富文本；通知带外链时以 (标题, 链接) 打开 policy 网页（MultiActionHandler 1），只自动打开一次。
 */
@Composable
fun profileDetailRoute(id: Long, title: String, sendTime: Long, onBack: () -> Unit, onOpenLink: (String, String) -> Unit) {
    val viewModel: ChatHistoryViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    // The effect is keyed on all three route arguments, so a different notice cancels the running
    // load and starts a new one.
    LaunchedEffect(id, title, sendTime) { launchSystemNoticeDetailLoad(viewModel, id, title, sendTime) }
    // The effect restarts when loading or the link changes. externalOpened is read but is not a
    // key, so once it is set it blocks later auto-opens even when this effect runs again.
    LaunchedEffect(state.externLink, state.loading) {
        if (!state.loading && state.externLink.isNotBlank() && !state.externalOpened) {
            viewModel.mutableState.update { it.copy(externalOpened = true) }
            onOpenLink(state.title, state.externLink)
        }
    }
    ProfileRoutePage(title = state.title, onBack = onBack) {
        // The content below is drawn only when ProfileRouteStatus returns false. The empty flag is
        // passed as false, so a blank body reaches noticeHtml's placeholder instead of an empty
        // state.
        if (!ProfileRouteStatus(state.loading, state.error, false, "", onRetry = { launchSystemNoticeDetailLoad(viewModel, id, title, sendTime) })) {
            Text(formatTimeStamp(state.sendTime), color = AppColors.textHint, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            if (state.externLink.isNotBlank()) {
                TextButton(onClick = { onOpenLink(state.title, state.externLink) }, modifier = Modifier.padding(horizontal = 8.dp)) { Text("打开链接") }
            }
            val html = noticeHtml(state.richHtml)
            // update runs on every recomposition. The view's tag keeps the last loaded HTML, so
            // loadDataWithBaseURL runs only when the text actually changes and the page is not
            // reloaded on each recomposition.
            AndroidView(
                factory = { context -> WebView(context) },
                update = { webView -> if (webView.tag != html) { webView.tag = html; webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null) } },
                modifier = Modifier.fillMaxWidth().fillMaxSize().padding(horizontal = 16.dp)
            )
        }
    }
}
