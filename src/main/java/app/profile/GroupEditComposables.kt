/*
 * Composable lambda body shared by several slots of the group edit screen, chosen by variant.
 * Variants 0 to 3 draw a hint over a text field when its value is empty, and any other variant
 * draws the submit button label. Each field variant takes the content lambda, the composer and the
 * changed bits from its three arguments, decides whether recomposition can be skipped, and wraps
 * the optional hint in a replace group. It then runs the field's inner content through
 * ComposeCalls.invokeInner. Every branch returns Unit, and all text comes from the
 * GroupEditUiState captured at construction.
 */
package app.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.compose.ComposeCalls
import app.theme.AppColors

class GroupEditComposables(
    val state: GroupEditUiState,
    val variant: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (variant) {
            0 -> {
                // p1 must be the field's inner content; an argument of the wrong type throws
                // ClassCastException at these casts.
                val content = p1 as (Composer, Int) -> Unit
                val composer = p2 as Composer
                val changed = p3 as Int
                var mask = changed
                // When the caller sets neither content bit (6), the composer compares the lambda
                // instance: 4 marks it changed and 2 marks it unchanged.
                if (changed and 6 == 0) mask = mask or (if (composer.changedInstance(content)) 4 else 2)
                // Skips only when bits 19 read 18: low bit clear, content unchanged (2) and bit 16
                // set. Example: changed 16 with the same lambda gives mask 18, so a skipping
                // composer jumps to the group end; changed 17 never matches and redraws.
                if (mask and 19 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(
                        -295146773,
                        mask,
                        -1,
                        "com.obmevio.kxmysc.android.ui.GroupEditScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupEditScreen.kt:356)"
                    )
                    // The replace group brackets the conditional Text, so the slot table stays
                    // balanced whether or not the hint is emitted.
                    composer.startReplaceGroup(-264800393)
                    // The name hint is shown only while the name is empty.
                    if (state.name.isEmpty()) {
                        Text(
                            "请输入树洞名称",
                            Modifier.fillMaxWidth(1f),
                            color = AppColors.Hint,
                            textAlign = TextAlign.g
                        )
                    }
                    composer.endReplaceGroup()
                    // Runs the inner text field content and reports whether tracing is active
                    if (ComposeCalls.invokeInner(composer, mask and 14, content)) traceEventEnd()
                }
                return Unit
            }

            // Remark group name slot: while no remark has been typed, the group's own name is
            // shown as the hint, kept to one line.
            1 -> {
                val content = p1 as (Composer, Int) -> Unit
                val composer = p2 as Composer
                val changed = p3 as Int
                var mask = changed
                if (changed and 6 == 0) mask = mask or (if (composer.changedInstance(content)) 4 else 2)
                if (mask and 19 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(
                        2057711468,
                        mask,
                        -1,
                        "com.obmevio.kxmysc.android.ui.GroupEditScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupEditScreen.kt:379)"
                    )
                    composer.startReplaceGroup(-264761767)
                    if (state.remarkGroupName.isEmpty()) {
                        Text(
                            state.name,
                            Modifier.fillMaxWidth(1f),
                            color = AppColors.Hint,
                            textAlign = TextAlign.g,
                            maxLines = 1
                        )
                    }
                    composer.endReplaceGroup()
                    // Masking with 14 passes only the content's change bits on to the inner call.
                    if (ComposeCalls.invokeInner(composer, mask and 14, content)) traceEventEnd()
                }
                return Unit
            }

            // Remark nickname slot: nickNamePlaceholder is the hint whenever remarkNickName is
            // empty.
            2 -> {
                val content = p1 as (Composer, Int) -> Unit
                val composer = p2 as Composer
                val changed = p3 as Int
                var mask = changed
                if (changed and 6 == 0) mask = mask or (if (composer.changedInstance(content)) 4 else 2)
                if (mask and 19 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(
                        115602413,
                        mask,
                        -1,
                        "com.obmevio.kxmysc.android.ui.GroupEditScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupEditScreen.kt:403)"
                    )
                    composer.startReplaceGroup(-264721049)
                    if (state.remarkNickName.isEmpty()) {
                        Text(
                            state.nickNamePlaceholder,
                            Modifier.fillMaxWidth(1f),
                            color = AppColors.Hint,
                            textAlign = TextAlign.g,
                            maxLines = 1
                        )
                    }
                    composer.endReplaceGroup()
                    if (ComposeCalls.invokeInner(composer, mask and 14, content)) traceEventEnd()
                }
                return Unit
            }

            3 -> {
                val content = p1 as (Composer, Int) -> Unit
                val composer = p2 as Composer
                val changed = p3 as Int
                var mask = changed
                if (changed and 6 == 0) mask = mask or (if (composer.changedInstance(content)) 4 else 2)
                if (mask and 19 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(
                        -1826506642,
                        mask,
                        -1,
                        "com.obmevio.kxmysc.android.ui.GroupEditScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupEditScreen.kt:431)"
                    )
                    composer.startReplaceGroup(-264671911)
                    if (state.notice.isEmpty()) {
                        // Only users for whom canManage() is true get the prompt text; others get
                        // an empty Text, so the field looks blank.
                        val placeholder: String = run {
                            if (state.canManage()) "请输入树洞公告" else ""
                        }
                        Text(
                            placeholder,
                            Modifier.fillMaxWidth(1f),
                            color = AppColors.Hint,
                            textAlign = TextAlign.g
                        )
                    }
                    composer.endReplaceGroup()
                    if (ComposeCalls.invokeInner(composer, mask and 14, content)) traceEventEnd()
                }
                return Unit
            }

            else -> {
                // The button-label slot takes no content, so p1 is ignored; every variant outside
                // 0 to 3 lands here.
                val composer = p2 as Composer
                val changed = p3 as Int
                // With no parameters, only bit 16 set and the low bit clear allow a skip; for
                // example, changed 16 skips and 17 does not.
                if (changed and 17 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(
                        -1166543240,
                        changed,
                        -1,
                        "com.obmevio.kxmysc.android.ui.GroupEditScreen.<anonymous>.<anonymous> (GroupEditScreen.kt:456)"
                    )
                    val buttonLabel: String = run {
                        // Uploading takes priority over saving: if both flags are true, the label
                        // reads the uploading text.
                        if (state.uploading) "上传中..." else if (state.saving) "提交中..." else "提交"
                    }
                    Text(
                        buttonLabel,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.i
                    )
                    // Unlike the field variants, the trace end is emitted here directly because
                    // there is no inner content call.
                    if (isTraceInProgress()) traceEventEnd()
                }
                return Unit
            }
        }
    }
}
