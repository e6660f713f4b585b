/*
 * Renders a fixed set of small composable fragments, each chosen by an integer index given at
 * construction. The companion creates one shared instance per index. Calling an instance runs
 * invoke, which branches on that index to emit a label, a placeholder block, an icon, a progress
 * row or a tappable-looking row. The two vector icons are built from path commands on first
 * composition and stored in IconCache, so later compositions reuse them instead of rebuilding.
 */
package app.chat2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import app.formatting.PlaceholderRow
import app.formatting.Placeholders
import app.icons.IconCache
import app.theme.AppColors

/**
 * Wraps only an index, so an instance can be passed where a composable lambda is expected and
 * called with no arguments; the index never changes after construction.
 */
internal class ChatScreenLambdas(
    private val index: Int,
) {

    @Composable
    operator fun invoke() {
        // Indices 0 through 9 each have a branch; any other value, including the 10 used by
        // clearInboxLabel or a negative, falls to the else branch.
        when (index) {
            0 -> Text(
                text = "移除置顶",
            )
            1 -> Text(
                text = "将在当前群聊的所有成员中移除此置顶消息，确认移除？",
            )
            // Only forwards a count of 6 and a 56.dp height; the layout itself comes from
            // Placeholders.
            2 -> Placeholders(6, 56.dp)
            3 -> PlaceholderRow(2, 56.dp)
            4 -> Box(contentAlignment = Alignment.Center) {
                // Filled.Add, built on first use and cached
                val addIcon = IconCache.labelTextStyle ?: run {
                    // The 24.dp default size matches the 24-unit viewport, so one path unit maps
                    // to one dp before the Icon below rescales it.
                    val builder = ImageVector.Builder(
                        name = "Filled.Add",
                        defaultWidth = 24.dp,
                        defaultHeight = 24.dp,
                        viewportWidth = 24.0f,
                        viewportHeight = 24.0f,
                        autoMirror = false,
                    )
                    val pathBuilder = PathBuilder()
                    // Traces a plus sign with 2-unit-thick arms: from (19,13) left to (13,13),
                    // down to (13,19), left to (11,19), up to (11,13), left to (5,13), up to
                    // (5,11), right to (11,11), up to (11,5), right to (13,5), down to (13,11),
                    // right to (19,11), then down to the start.
                    pathBuilder.moveTo(19.0f, 13.0f)
                    pathBuilder.horizontalLineToRelative(-6.0f)
                    pathBuilder.verticalLineToRelative(6.0f)
                    pathBuilder.horizontalLineToRelative(-2.0f)
                    pathBuilder.verticalLineToRelative(-6.0f)
                    pathBuilder.horizontalLineTo(5.0f)
                    pathBuilder.verticalLineToRelative(-2.0f)
                    pathBuilder.horizontalLineToRelative(6.0f)
                    pathBuilder.verticalLineTo(5.0f)
                    pathBuilder.horizontalLineToRelative(2.0f)
                    pathBuilder.verticalLineToRelative(6.0f)
                    pathBuilder.horizontalLineToRelative(6.0f)
                    pathBuilder.verticalLineToRelative(2.0f)
                    pathBuilder.close()
                    builder.addPath(
                        pathData = pathBuilder.nodes,
                        pathFillType = PathFillType.NonZero,
                        fill = SolidColor(Color.Black),
                        strokeLineJoin = StrokeJoin.Bevel,
                    )
                    // also stores the built vector and still returns it, so the first composition
                    // draws the same object that later ones read from the cache.
                    builder.build().also { IconCache.labelTextStyle = it }
                }
                // At 18.dp the 24-unit path is scaled by 0.75, and the tint replaces the black
                // fill set on the path.
                Icon(
                    imageVector = addIcon,
                    contentDescription = "添加",
                    modifier = Modifier.size(18.dp),
                    tint = AppColors.accent,
                )
            }
            5 -> Row(
                modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // No progress value is passed, so the spinner is indeterminate; the 8.dp Spacer
                // separates it from the secondary-colored label.
                CircularProgressIndicator(
                    modifier = Modifier.size(14.dp),
                    color = AppColors.accent,
                    strokeWidth = 2.dp,
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = "消息接收中...",
                    color = AppColors.textSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            6 -> Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // AutoMirrored.Filled.Send, built on first use and cached
                val sendIcon = IconCache.defaultStyle ?: run {
                    // autoMirror is true, so this icon is flipped horizontally in right-to-left
                    // layouts, unlike the plus icon above.
                    val builder = ImageVector.Builder(
                        name = "AutoMirrored.Filled.Send",
                        defaultWidth = 24.dp,
                        defaultHeight = 24.dp,
                        viewportWidth = 24.0f,
                        viewportHeight = 24.0f,
                        autoMirror = true,
                    )
                    val pathBuilder = PathBuilder()
                    // Outlines an arrow: (2.01,21) to the tip at (23,12), back to (2.01,3), down
                    // to (2,10), in to (17,12) and out to (2,14), then closes to the start.
                    pathBuilder.moveTo(2.01f, 21.0f)
                    pathBuilder.lineTo(23.0f, 12.0f)
                    pathBuilder.lineTo(2.01f, 3.0f)
                    pathBuilder.lineTo(2.0f, 10.0f)
                    pathBuilder.lineToRelative(15.0f, 2.0f)
                    pathBuilder.lineToRelative(-15.0f, 2.0f)
                    pathBuilder.close()
                    builder.addPath(
                        pathData = pathBuilder.nodes,
                        pathFillType = PathFillType.NonZero,
                        fill = SolidColor(Color.Black),
                        strokeLineJoin = StrokeJoin.Bevel,
                    )
                    builder.build().also { IconCache.defaultStyle = it }
                }
                // The description repeats the visible label text, and the Row's 5.dp spacing keeps
                // the 14.dp icon apart from it.
                Icon(
                    imageVector = sendIcon,
                    contentDescription = "呼唤风声",
                    modifier = Modifier.size(14.dp),
                    tint = AppColors.accent,
                )
                Text(
                    text = "呼唤风声",
                    color = AppColors.accent,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            7 -> Text(
                text = "搜索好友",
            )
            8 -> Text(
                text = "搜索群",
            )
            9 -> Text(
                text = "创建树洞",
            )
            else -> Text(
                text = "清空信箱",
                color = AppColors.danger,
            )
        }
    }

    /**
     * Each val is built once when the companion is initialized and shared by all callers; only the
     * index decides which branch runs, not the property name.
     */
    internal companion object {
        val removeTopLabel = ChatScreenLambdas(0)
        val removeTopConfirmText = ChatScreenLambdas(1)
        val spacerSmall = ChatScreenLambdas(2)
        val spacerLarge = ChatScreenLambdas(3)
        val addIconButton = ChatScreenLambdas(4)
        val receivingText = ChatScreenLambdas(5)
        val callWindButton = ChatScreenLambdas(6)
        val searchFriendLabel = ChatScreenLambdas(7)
        val searchGroupLabel = ChatScreenLambdas(8)
        val createTreeHoleLabel = ChatScreenLambdas(9)
        /**
         * Index 10 has no branch of its own, so it reaches the else case and shows its label in
         * the danger color.
         */
        val clearInboxLabel = ChatScreenLambdas(10)
    }
}
