/*
 * Renders one fixed piece of Compose UI per instance. Each companion constant holds a distinct
 * integer index, and invoke branches on that index to emit a text label, spacer, title bar,
 * surface or snackbar. Callers pass an instance wherever a composable taking one argument is
 * expected. Only index 0 uses that argument, as the snackbar data to show. Several indices emit
 * identical content, and an index without its own branch falls through to a plain "重试" text.
 */
package app.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.g
import androidx.compose.foundation.layout.m
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.HollowTitleBar
import app.theme.CancelText
import app.theme.ClearText
import app.theme.ConfirmText
import app.theme.Primary
import app.theme.SnackbarBackground
import app.theme.SnackbarContent
import widgets.FriendSearchHeader

// Shared composable bodies (button labels, list items, snackbar) of several screens, picked by index.
internal class ComposeLambda2 private constructor(private val index: Int) {
    /**
     * Must run inside a composition because every branch emits composables. The index is fixed at
     * construction, so an instance always draws the same content.
     */
    @Composable
    operator fun invoke(receiver: Any?) {
        // Branch order has no effect because each index appears in at most one branch. Index 29
        // has no branch and reaches else.
        when (index) {
            19 -> HollowTitleBar(title = "洞主")
            // The inner content comes from GroupManageSingletons.surfaceContent, so this branch
            // sets only the full-width modifier and the color.
            20 -> Surface(
                modifier = Modifier.fillMaxWidth(),
                color = Color.c,
                content = GroupManageSingletons.surfaceContent
            )
            // This is the only branch that reads receiver. The cast throws ClassCastException when
            // the argument is not a SnackbarData, null included.
            0 -> Snackbar(
                snackbarData = receiver as SnackbarData,
                containerColor = SnackbarBackground,
                contentColor = SnackbarContent,
                dismissActionContentColor = Primary
            )
            7 -> Text(text = "重试", color = Primary)
            23 -> Text(text = "取消", color = CancelText)
            28 -> Text(text = "返回", fontSize = 14.sp)
            27 -> Text(text = "保存到相册",
                modifier = Modifier.padding(vertical = 4.dp),
                color = Color.c,
                fontSize = 15.sp,
                fontWeight = FontWeight.g)
            // Indices 17 and 21 use the same modifier call with 8.dp and 20.dp, so those two gaps
            // differ only in size.
            17 -> Spacer(modifier = Modifier.g(8.dp))
            16 -> Text(text = "清空",
                color = ClearText,
                fontSize = 12.sp)
            15 -> Text(text = "全选",
                color = Primary,
                fontSize = 12.sp)
            13 -> Text(text = "取消", color = CancelText)
            11 -> Text(text = "取消", color = CancelText)
            // Indices 8, 9, 11 and 13 emit the same label with CancelText. Changing one branch
            // leaves the other three as they are.
            9 -> Text(text = "取消", color = CancelText)
            26 -> Text(text = "取消")
            21 -> Spacer(modifier = Modifier.g(20.dp))
            18 -> Text(text = "重试", fontSize = 12.sp)
            // Indices 5, 7 and 14 emit the same Primary-colored label, kept as separate branches.
            5 -> Text(text = "重试", color = Primary)
            // Emits two sibling composables in order, header then spacer, so their arrangement
            // depends on the layout the caller wraps around this call.
            6 -> {
                FriendSearchHeader()
                Spacer(modifier = Modifier.m(8.dp))
            }
            24 -> Text(text = "重试")
            25 -> Text(text = "重试搜索", fontSize = 12.sp)
            14 -> Text(text = "重试", color = Primary)
            8 -> Text(text = "取消", color = CancelText)
            12 -> Text(text = "关闭", color = Primary)
            4 -> Text(text = "拒绝")
            3 -> Text(text = "加入")
            10 -> Text(text = "确认", color = ConfirmText)
            22 -> Text(text = "确定", color = ConfirmText)
            // Indices 1 and 2 share the same typography style and differ only in text.
            2 -> Text(text = "不同意并退出", style = MaterialTheme.typography.i)
            1 -> Text(text = "同意并继续", style = MaterialTheme.typography.i)
            else -> Text(text = "重试")
        }
    }
    /**
     * The constructor is private, so these 30 constants are the only instances. Each one maps a
     * screen-specific name to one index from 0 to 29.
     */
    companion object {
        public val appNavHostContent: ComposeLambda2 = ComposeLambda2(0)
        public val appNavHostAgreeButton: ComposeLambda2 = ComposeLambda2(1)
        public val appNavHostDisagreeButton: ComposeLambda2 = ComposeLambda2(2)
        public val appNavHostJoinButton: ComposeLambda2 = ComposeLambda2(3)
        public val appNavHostRejectButton: ComposeLambda2 = ComposeLambda2(4)
        public val friendRequestRetryButton: ComposeLambda2 = ComposeLambda2(5)
        public val friendSearchSpacer: ComposeLambda2 = ComposeLambda2(6)
        public val groupDetailRetryButton: ComposeLambda2 = ComposeLambda2(7)
        public val groupDetailCancelButtonA: ComposeLambda2 = ComposeLambda2(8)
        public val groupDetailCancelButtonB: ComposeLambda2 = ComposeLambda2(9)
        public val groupDetailConfirmButton: ComposeLambda2 = ComposeLambda2(10)
        public val groupDetailCancelButtonC: ComposeLambda2 = ComposeLambda2(11)
        public val groupDetailCloseButton: ComposeLambda2 = ComposeLambda2(12)
        public val groupDetailCancelButtonD: ComposeLambda2 = ComposeLambda2(13)
        public val groupInviteRetryButton: ComposeLambda2 = ComposeLambda2(14)
        public val groupInviteSelectAllButton: ComposeLambda2 = ComposeLambda2(15)
        public val groupInviteClearButton: ComposeLambda2 = ComposeLambda2(16)
        public val groupInviteSpacer: ComposeLambda2 = ComposeLambda2(17)
        public val groupManageRetryButton: ComposeLambda2 = ComposeLambda2(18)
        public val groupManageOwnerLabel: ComposeLambda2 = ComposeLambda2(19)
        public val groupManageDivider: ComposeLambda2 = ComposeLambda2(20)
        public val groupManageSpacer: ComposeLambda2 = ComposeLambda2(21)
        public val groupManageConfirmButton: ComposeLambda2 = ComposeLambda2(22)
        public val groupManageCancelButton: ComposeLambda2 = ComposeLambda2(23)
        public val groupMembersRetryButton: ComposeLambda2 = ComposeLambda2(24)
        public val groupMembersRetrySearchButton: ComposeLambda2 = ComposeLambda2(25)
        public val groupMembersCancelButton: ComposeLambda2 = ComposeLambda2(26)
        public val groupQrSaveButton: ComposeLambda2 = ComposeLambda2(27)
        public val backButtonContent: ComposeLambda2 = ComposeLambda2(28)
        /**
         * No branch matches 29, so this constant renders the else text "重试" with no color or size
         * set.
         */
        public val groupRulesRetryButton: ComposeLambda2 = ComposeLambda2(29)
    }
}
