package app.profile

import androidx.compose.runtime.Composable
import app.ui.component.ConfirmDialog

/** 发现新版本弹窗；强制更新时无「稍后再说」，点外部不关闭。 */
@Composable
fun UpdateDialog(
    title: String,
    text: String,
    confirmText: String,
    dismissText: String,
    showDismiss: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    dismissOnOutsideClick: Boolean
) = ConfirmDialog(title, text, confirmText, dismissText, showDismiss, onConfirm, onDismiss, dismissOnOutsideClick)
