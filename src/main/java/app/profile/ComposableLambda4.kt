/*
 * Renders one of thirty small pieces of Compose content, chosen by the fixed index each instance
 * holds: button labels, list-end footers, a loading row and an empty-feed message. The companion
 * object holds one prebuilt instance for each index from 0 to 29. When invoke runs, the when on
 * index picks a branch and emits its content into the current composition. Branches 22 and 24 to
 * 28 hand off to private extension helpers and cast the scope argument to LazyItemScope or
 * RowScope, so those instances need a matching scope.
 */
package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.groupsearch.sectionLabel
import app.theme.AppColors

// Content lambdas shared by several screens (buttons, list footers); `index` selects which one runs.
class ComposableLambda4(val index: Int) : ComposeCallback {
    /**
     * Dispatches on index to emit that branch's content, then returns Unit for every index.
     * Because index is a val set at construction, a given instance draws the same branch on every
     * call; for example, instance13 always emits the 14.sp back label.
     */
    @Composable
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        when (index) {
            0 -> {
                // Emits the section label and then 8.dp of vertical space, so whatever follows
                // this block starts 8.dp lower.
                sectionLabel()
                Spacer(modifier = Modifier.height(8.dp))
            }
            1 -> {
                Text(text = "关闭")
            }
            2 -> {
                Text(text = "我准备好做梦了")
            }
            3 -> {
                Text(text = "返回")
            }
            4 -> {
                // Index 4 emits exactly what index 3 does. They stay separate instances, so
                // editing one branch leaves callers of the other unchanged.
                Text(text = "返回")
            }
            5 -> {
                Text(text = "重试", color = AppColors.primary, fontSize = 13.sp)
            }
            6 -> {
                Text(text = "保存", fontSize = 15.sp, fontWeight = FontWeight.h)
            }
            7 -> {
                // List-end footer: fillMaxWidth stretches the Box across the available width, so
                // Alignment.f positions the hint text within that full width, with 12.dp of
                // padding above and below.
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                    contentAlignment = Alignment.f,
                ) {
                    Text(
                        text = "已是全部树洞",
                        color = AppColors.textHint,
                        fontSize = 11.sp,
                    )
                }
            }
            8 -> {
                Text(text = "重试", color = AppColors.primary)
            }
            9 -> {
                Text(text = "重试")
            }
            10 -> {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                    contentAlignment = Alignment.f,
                ) {
                    Text(
                        text = "已是全部倾听伙伴",
                        color = AppColors.textHint,
                        fontSize = 11.sp,
                    )
                }
            }
            11 -> {
                Text(text = "重试", color = AppColors.primary)
            }
            12 -> {
                Text(text = "重试")
            }
            13 -> {
                Text(text = "返回", fontSize = 14.sp)
            }
            14 -> {
                Text(text = "重试")
            }
            15 -> {
                Text(text = "关闭", color = Color.c)
            }
            16 -> {
                Text(text = "重试")
            }
            17 -> {
                Text(text = "重试", color = AppColors.primary)
            }
            18 -> {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                    contentAlignment = Alignment.f,
                ) {
                    Text(text = "加载中...", color = AppColors.textHint, fontSize = 11.sp)
                }
            }
            // Same footer layout as index 7, but with 16.dp vertical padding instead of 12.dp,
            // which makes this row 8.dp taller in total.
            19 -> {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    contentAlignment = Alignment.f,
                ) {
                    Text(
                        text = "到底啦",
                        color = AppColors.textHint,
                        fontSize = 11.sp,
                    )
                }
            }
            20 -> {
                Text(text = "返回", fontSize = 14.sp)
            }
            21 -> {
                Text(text = "重试", color = AppColors.primary)
            }
            // The cast throws if scope is null or is not a LazyItemScope, so instance22 may only
            // be invoked with a lazy item scope as its first argument.
            22 -> (scope as LazyItemScope).renderAllNoticesLoadedItem()
            23 -> {
                Text(text = "完成", fontSize = 16.sp, fontWeight = FontWeight.h)
            }
            // Indices 24, 25, 27 and 28 cast scope to RowScope the same way; a mismatched scope
            // fails at the cast before anything is drawn.
            24 -> (scope as RowScope).renderCloseButton()
            25 -> (scope as RowScope).renderRetryButton()
            26 -> (scope as LazyItemScope).renderEmptyFeedItem()
            27 -> (scope as RowScope).renderSquareCloseButton()
            28 -> (scope as RowScope).renderCancelButton()
            else -> {
                // Reached by index 29 and by any index outside 0 to 28. For example, instance29
                // has no branch of its own and draws the same primary-coloured retry label as
                // index 8.
                Text(text = "重试", color = AppColors.primary)
            }
        }
        return Unit
    }

    /**
     * Notices footer: unlike the inline footers, its padding is uneven, 12.dp on top and 24.dp
     * below, and it adds 0.4.sp letter spacing to the hint text.
     */
    @Composable
    private fun LazyItemScope.renderAllNoticesLoadedItem() {
        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 24.dp),
            contentAlignment = Alignment.f,
        ) {
            Text(
                text = "已是全部通知",
                color = AppColors.textHint,
                fontSize = 11.sp,
                letterSpacing = 0.4.sp,
            )
        }
    }

    /**
     * Draws the same Text as index 15 and as renderSquareCloseButton; its RowScope receiver only
     * limits where it can be called.
     */
    @Composable
    private fun RowScope.renderCloseButton() {
        Text(text = "关闭", color = Color.c)
    }

    @Composable
    private fun RowScope.renderRetryButton() {
        Text(text = "重试")
    }

    @Composable
    private fun LazyItemScope.renderEmptyFeedItem() {
        // fillParentMaxWidth exists only on LazyItemScope, which is why this helper extends it.
        // The Box spans the width of the lazy list's parent, so the message is positioned across
        // the whole list rather than a narrower item.
        Box(modifier = Modifier.fillParentMaxWidth(), contentAlignment = Alignment.f) {
            Text(text = "林间空地还很安静，来分享第一条吧 🌿", color = AppColors.textHint)
        }
    }

    @Composable
    private fun RowScope.renderSquareCloseButton() {
        Text(text = "关闭", color = Color.c)
    }

    /**
     * The only row helper that sets both a colour from AppColors and a 16.sp size; the other three
     * keep the default text size.
     */
    @Composable
    private fun RowScope.renderCancelButton() {
        Text(text = "取消", color = AppColors.textSecondary, fontSize = 16.sp)
    }

    companion object {
        @JvmField val instance0: ComposableLambda4 = ComposableLambda4(0)
        @JvmField val instance1: ComposableLambda4 = ComposableLambda4(1)
        @JvmField val instance2: ComposableLambda4 = ComposableLambda4(2)
        @JvmField val instance3: ComposableLambda4 = ComposableLambda4(3)
        @JvmField val instance4: ComposableLambda4 = ComposableLambda4(4)
        @JvmField val instance5: ComposableLambda4 = ComposableLambda4(5)
        @JvmField val instance6: ComposableLambda4 = ComposableLambda4(6)
        @JvmField val instance7: ComposableLambda4 = ComposableLambda4(7)
        @JvmField val instance8: ComposableLambda4 = ComposableLambda4(8)
        @JvmField val instance9: ComposableLambda4 = ComposableLambda4(9)
        @JvmField val instance10: ComposableLambda4 = ComposableLambda4(10)
        @JvmField val instance11: ComposableLambda4 = ComposableLambda4(11)
        @JvmField val instance12: ComposableLambda4 = ComposableLambda4(12)
        @JvmField val instance13: ComposableLambda4 = ComposableLambda4(13)
        @JvmField val instance14: ComposableLambda4 = ComposableLambda4(14)
        @JvmField val instance15: ComposableLambda4 = ComposableLambda4(15)
        @JvmField val instance16: ComposableLambda4 = ComposableLambda4(16)
        @JvmField val instance17: ComposableLambda4 = ComposableLambda4(17)
        @JvmField val instance18: ComposableLambda4 = ComposableLambda4(18)
        @JvmField val instance19: ComposableLambda4 = ComposableLambda4(19)
        @JvmField val instance20: ComposableLambda4 = ComposableLambda4(20)
        @JvmField val instance21: ComposableLambda4 = ComposableLambda4(21)
        @JvmField val instance22: ComposableLambda4 = ComposableLambda4(22)
        @JvmField val instance23: ComposableLambda4 = ComposableLambda4(23)
        @JvmField val instance24: ComposableLambda4 = ComposableLambda4(24)
        @JvmField val instance25: ComposableLambda4 = ComposableLambda4(25)
        @JvmField val instance26: ComposableLambda4 = ComposableLambda4(26)
        @JvmField val instance27: ComposableLambda4 = ComposableLambda4(27)
        @JvmField val instance28: ComposableLambda4 = ComposableLambda4(28)
        /**
         * Index 29 has no matching branch in invoke, so this instance always renders the else
         * content.
         */
        @JvmField val instance29: ComposableLambda4 = ComposableLambda4(29)
    }
}
