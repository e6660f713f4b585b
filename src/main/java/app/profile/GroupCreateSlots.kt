/*
 * Supplies composable content for one of five slots, picked by the index given at construction.
 * Indexes 0 to 3 each receive a field's inner content as p1. Each of them emits its placeholder
 * only while the matching state string is empty, then hands inner to
 * ColorUtils.invokeAndCheckTrace. Any other index never reads p1 and emits the button label, which
 * changes while state.loading is true. Each branch wraps its work in Compose trace events, and
 * each conditional placeholder sits in a replace group keyed by its own constant.
 */
package app.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import app.theme.AppColors

// Placeholders for the group form fields and the submit button label, chosen by index.
class GroupCreateSlots(
    val state: GroupCreateUiState,
    val index: Int
) : (Any?, Composer, Int) -> Unit {
    /**
     * For indexes 0 to 3, p1 must be a (Composer, Int) -> Unit, or the cast throws
     * ClassCastException; changed carries the Compose change flags for p1.
     */
    override fun invoke(p1: Any?, composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val inner = p1 as (Composer, Int) -> Unit
                // When the caller left p1's change bits unset, they are filled in with 4 if the
                // composer reports inner as a new instance, or 2 if it is the same one; for
                // example, changed = 0 with an unchanged lambda gives s = 2.
                val s = if ((changed and 6) == 0) changed or (if (composer.changedInstance(inner)) 4 else 2) else changed
                // The slot is skipped, keeping its earlier output, only when s masked with 19
                // equals 18 and the composer is skipping; s = 18 skips, while s = 2 masks to 2 and
                // composes.
                if ((s and 19) == 18 && composer.skipping) composer.skipToGroupEnd()
                else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -148692740, s, -1,
                            "com.obmevio.kxmysc.android.ui.GroupCreateScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupCreateScreen.kt:290)"
                        )
                    }

                    // The replace group lets the placeholder appear or vanish between
                    // recompositions without shifting the slots that follow it.
                    composer.startReplaceGroup(-2059737286)
                    // The placeholder is emitted only while the name is still empty; once the user
                    // types, this call is left out.
                    if (state.name.isEmpty()) {
                        U.t3_2.b(
                            "请输入树洞名称",
                            androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f),
                            AppColors.hint, 0L, null, null, null, 0L, null, R0.w_2(R0.w_2.g), 0L, 0, false, 0, 0,
                            null, null, composer, 54, 0, 130552
                        )
                    }
                    composer.endReplaceGroup()
                    // inner receives only bits 1 to 3 of s (mask 14), and traceEventEnd runs only
                    // when the helper returns true.
                    if (ColorUtils.invokeAndCheckTrace(composer, (s and 14), inner)) ComposerKt.traceEventEnd()
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val inner = p1 as (Composer, Int) -> Unit
                val s = if ((changed and 6) == 0) changed or (if (composer.changedInstance(inner)) 4 else 2) else changed
                if ((s and 19) == 18 && composer.skipping) composer.skipToGroupEnd()
                else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1895710531, s, -1,
                            "com.obmevio.kxmysc.android.ui.GroupCreateScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupCreateScreen.kt:303)"
                        )
                    }

                    composer.startReplaceGroup(-2059714202)
                    // The group name serves as the placeholder for this field
                    if (state.remarkGroupName.isEmpty()) {
                        // The flag value 48, unlike 54 in the other branches, leaves the text
                        // argument's bits clear, because state.name is not a constant; an empty
                        // name therefore means this call is skipped, not that it shows blank text.
                        U.t3_2.b(
                            state.name,
                            androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f),
                            AppColors.hint, 0L, null, null, null, 0L, null, R0.w_2(R0.w_2.g), 0L, 0, false, 0, 0,
                            null, null, composer, 48, 0, 130552
                        )
                    }
                    composer.endReplaceGroup()
                    if (ColorUtils.invokeAndCheckTrace(composer, (s and 14), inner)) ComposerKt.traceEventEnd()
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val inner = p1 as (Composer, Int) -> Unit
                val s = if ((changed and 6) == 0) changed or (if (composer.changedInstance(inner)) 4 else 2) else changed
                if ((s and 19) == 18 && composer.skipping) composer.skipToGroupEnd()
                else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            652238974, s, -1,
                            "com.obmevio.kxmysc.android.ui.GroupCreateScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupCreateScreen.kt:316)"
                        )
                    }

                    composer.startReplaceGroup(-2059690593)
                    // The nickname placeholder follows the same rule: it is emitted only while
                    // state.remarkNickName is empty.
                    if (state.remarkNickName.isEmpty()) {
                        U.t3_2.b(
                            "昵称",
                            androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f),
                            AppColors.hint, 0L, null, null, null, 0L, null, R0.w_2(R0.w_2.g), 0L, 0, false, 0, 0,
                            null, null, composer, 54, 0, 130552
                        )
                    }
                    composer.endReplaceGroup()
                    if (ColorUtils.invokeAndCheckTrace(composer, (s and 14), inner)) ComposerKt.traceEventEnd()
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val inner = p1 as (Composer, Int) -> Unit
                val s = if ((changed and 6) == 0) changed or (if (composer.changedInstance(inner)) 4 else 2) else changed
                if ((s and 19) == 18 && composer.skipping) composer.skipToGroupEnd()
                else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1094778817, s, -1,
                            "com.obmevio.kxmysc.android.ui.GroupCreateScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupCreateScreen.kt:358)"
                        )
                    }

                    composer.startReplaceGroup(-2059620612)
                    // The notice placeholder is emitted only while state.notice is empty.
                    if (state.notice.isEmpty()) {
                        U.t3_2.b(
                            "请输入树洞公告",
                            androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f),
                            AppColors.hint, 0L, null, null, null, 0L, null, R0.w_2(R0.w_2.g), 0L, 0, false, 0, 0,
                            null, null, composer, 54, 0, 130552
                        )
                    }
                    composer.endReplaceGroup()
                    if (ColorUtils.invokeAndCheckTrace(composer, (s and 14), inner)) ComposerKt.traceEventEnd()
                }
            }
            else -> {
                // Every other index, negatives included, lands here and uses changed directly,
                // because no flags for p1 are computed; it skips only when changed masked with 17
                // equals 16 and the composer is skipping.
                if ((changed and 17) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            522115260, changed, -1,
                            "com.obmevio.kxmysc.android.ui.GroupCreateScreen.<anonymous>.<anonymous> (GroupCreateScreen.kt:380)"
                        )
                    }

                    // The label depends only on state.loading, so it shows the in-progress text
                    // for as long as loading is true and the submit text otherwise.
                    val label = if (state.loading) "创建中..." else "提交"
                    val fontSize = S0.f_2.C(16)
                    U.t3_2.b(
                        label, null, 0L, fontSize, null, L0.S.i, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 199680, 0, 131030
                    )
                    // This branch has no replace group and no inner call, so the end event depends
                    // only on isTraceInProgress.
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                }
            }
        }
    }
}
