package app.profile

import androidx.compose.runtime.Composable
import app.ui.component.GroveTopBar

/** 个人页二级页面的顶栏。 */
@Composable
fun TopBar(title: String, onBack: () -> Unit) = GroveTopBar(title = title, onBack = onBack)
