/*
 * Keeps fixed pieces of Compose UI as values on an object, so each is created once and the same
 * lambda is reused wherever it is passed. Each value has the receiver scope its caller needs:
 * LazyItemScope for list rows, AnimatedVisibilityScope for the banner, and RowScope for button
 * content. None takes parameters, so their text and sizes never change. The list rows are the
 * paging footer, with a spinner and a load-more label, the end-of-history label, and a plain gap.
 * The secondary text uses TextSecondary from the theme at 12 sp.
 */
package app.chat2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.TextSecondary

/** 聊天界面中复用的 Composable lambda */
object ComposableLambdas {

    /** 加载更多 */
    val LOAD_MORE_ITEM: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier =  Modifier.Companion.fillMaxWidth().padding(vertical = 8.dp),
            horizontalArrangement =  Arrangement.Center,
            verticalAlignment =  Alignment.Companion.CenterVertically
        ) {
            // A 14 dp spinner with a 2 dp stroke, sized to sit on one line with the 12 sp label.
            CircularProgressIndicator(modifier = Modifier.Companion.size(14.dp), strokeWidth = 2.dp)
            Spacer(modifier = Modifier.Companion.width(8.dp))
            Text("加载更多", color = TextSecondary, fontSize = 12.sp)
        }
    }

    /** 到顶了 */
    val AT_TOP_ITEM: @Composable LazyItemScope.() -> Unit = {
        Text(
            "已经到顶啦",
            Modifier.Companion.fillMaxWidth().padding(vertical = 8.dp),
            color = TextSecondary,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }

    /** AnimatedVisibility 中的横幅内容 */
    val ANIMATED_CONTENT: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(
            horizontalAlignment =  Alignment.Companion.CenterHorizontally
        ) {
            ConversationListBanner()
            // Leaves 12 dp between the banner and the content below it.
            Spacer(modifier = Modifier.Companion.size(12.dp))
        }
    }

    /** 间隔 */
    val SPACER_ITEM: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.Companion.size(20.dp))
    }

    /** 清空按钮 */
    val CLEAR_BUTTON: @Composable RowScope.() -> Unit = {
        Text("清空")
    }

    /** 取消按钮 */
    val CANCEL_BUTTON: @Composable RowScope.() -> Unit = {
        Text("取消")
    }
}
