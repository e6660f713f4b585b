package app.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** 分区卡片：玻璃卡片内一列内容，卡片下留 bottomPadding。 */
@Composable
fun SectionCard(
    cornerRadius: Dp = 20.dp,
    bottomPadding: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    GroveGlassCard(modifier = Modifier.padding(bottom = bottomPadding), cornerRadius = cornerRadius) {
        Column(modifier = Modifier.padding(16.dp)) { content() }
    }
}
