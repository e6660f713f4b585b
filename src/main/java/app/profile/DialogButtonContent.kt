/*
 * Supplies a composable body, chosen by kind, that the composer calls with its change bits. Every
 * branch follows the same order: it either skips to the end of the group, or opens a trace section
 * when tracing is on, passes fixed labels to U.t3_2.b, and then closes the trace. The loading flag
 * only picks between two label strings, and because it is a val, showing the other label needs a
 * new instance.
 */
package app.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.theme.AppColors

class DialogButtonContent(
    private val loading: Boolean,
    private val kind: Int
) : Function3<Any, Composer, Int, Unit> {
    override operator fun invoke(
        receiver: Any,
        composer: Composer,
        changed: Int
    ) {
        // Kinds 0, 1 and 2 each have a branch, and any other value, including a negative one,
        // takes the last branch.
        when (kind) {
            0 -> {
                // Traced skip test: changed = 0x10 gives (0x10 and 0x11) = 16, so the body is
                // skipped whenever the composer is skipping. changed = 0x11 gives 17, which is not
                // 16, so the body is always drawn.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // The start and the end each check tracing on their own, so a start is paired
                    // with an end only if tracing stays on for the whole call.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1901845678,
                            changed,
                            -1,
                            "com.obmevio.kxmysc.android.ui.JoinDialog.<anonymous>.<anonymous> (GroupDetailScreen.kt:1702)"
                        )
                    }
                    // While loading, the label reads 提交中… (submitting); otherwise it reads 确认申请
                    // (confirm application).
                    U.t3_2.b(if (loading) "提交中…" else "确认申请", null, AppColors.Accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                    if (isTraceInProgress()) traceEventEnd()
                } else composer.skipToGroupEnd()
            }
            1 -> {
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -914488203,
                            changed,
                            -1,
                            "com.obmevio.kxmysc.android.ui.RedeemDialog.<anonymous>.<anonymous> (GroupDetailScreen.kt:1746)"
                        )
                    }
                    U.t3_2.b(if (loading) "兑换中…" else "确定兑换", null, AppColors.Accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                    if (isTraceInProgress()) traceEventEnd()
                } else composer.skipToGroupEnd()
            }
            2 -> {
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1644687975,
                            changed,
                            -1,
                            "com.obmevio.kxmysc.android.ui.GroupMembersScreen.<anonymous>.<anonymous>.<anonymous> (GroupMembersScreen.kt:635)"
                        )
                    }
                    // This branch passes 0L where kinds 0 and 1 pass AppColors.Accent, and it also
                    // ends with a different final argument.
                    U.t3_2.b(if (loading) "处理中..." else "移除成员", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                    if (isTraceInProgress()) traceEventEnd()
                } else composer.skipToGroupEnd()
            }
            else -> {
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -303721305,
                            changed,
                            -1,
                            "com.obmevio.kxmysc.android.ui.PolicyDocumentRoute.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PolicyDocumentScreen.kt:46)"
                        )
                    }
                    // Here loading does not select a busy label. It selects between the privacy
                    // policy title and the user service agreement title, and a second call follows
                    // with a fixed line of update and effective text.
                    U.t3_2.b(if (loading) "示例隐私政策" else "示例用户服务协议", null, AppColors.TextPrimary, S0.f_2.C(20), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    U.t3_2.b("更新日期：2026年04月27日  生效日期：2026年04月27日", androidx.compose.foundation.layout.a_2.p(Y.s_2.Companion, 0.0f, 6f, 0.0f, 12f, 5), AppColors.TextSecondary, S0.f_2.C(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 131056)
                    if (isTraceInProgress()) traceEventEnd()
                } else composer.skipToGroupEnd()
            }
        }
    }
}
