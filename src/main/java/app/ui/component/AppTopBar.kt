package app.ui.component

import androidx.compose.runtime.Composable

/** 二级页面的顶栏（与 GroveTopBar 同样式）。 */
@Composable
fun AppTopBar(title: String, showBack: Boolean = true, onBack: () -> Unit) {
    GroveTopBar(title = title, onBack = onBack, showBack = showBack)
}
