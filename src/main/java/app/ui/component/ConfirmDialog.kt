package app.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * 确认弹窗（MistDialogContent 样式）。showDismiss 为 false 时只有确认按钮；
 * dismissOnOutsideClick 为 false 时点外部与返回键都不关闭。
 */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    confirmText: String = "确定",
    dismissText: String = "取消",
    showDismiss: Boolean = true,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    dismissOnOutsideClick: Boolean = true
) {
    Dialog(
        onDismissRequest = { if (dismissOnOutsideClick) onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = dismissOnOutsideClick,
            dismissOnClickOutside = dismissOnOutsideClick
        )
    ) {
        MistDialogContent(
            isCompact = false,
            title = title,
            message = message,
            showNegativeButton = showDismiss,
            negativeText = dismissText,
            onNegative = onDismiss,
            positiveText = confirmText,
            onPositive = onConfirm
        )
    }
}
