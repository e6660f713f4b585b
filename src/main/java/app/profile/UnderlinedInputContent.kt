/*
 * Emits one layout node whose modifier takes full width, the width value passed to c_2.i, and
 * padding of 14 and 10. Inside it, a call receives value, label, enabled, a text style from
 * AppColors.inputText at size 14, and a brush from AppColors.primary. The hint follows only while
 * value is empty.
 */
package app.profile

import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import app.theme.AppColors

class UnderlinedInputContent(
    val width: Float,
    val value: String,
    val label: (String) -> Unit,
    val enabled: Boolean,
    val hint: String
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, i: Int) {
        // i masked with 3 equal to 2 with a skipping composer keeps the previous content; i = 3
        // has bit 0 set and always composes.
        if ((i and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    273311939, i, -1,
                    "com.obmevio.kxmysc.android.ui.UnderlinedInput.<anonymous> (ProfileDressUpScreen.kt:240)"
                )
            }

            val modifier = Y.s_2.Companion
            val sized = androidx.compose.foundation.layout.c_2.i(
                androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), width, 0.0f, 2
            )
            val padded = androidx.compose.foundation.layout.a_2.m(sized, 14, 10)
            val alignment = Y.c_2.e
            val measurePolicy = z.r_2.e(alignment, false)
            // The key hash, the local map and the materialized modifier are gathered before
            // startReusableNode and written into the node below.
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val materialized = Y.u_2.d(composer, padded)
            val nodeFactory = x0.k_2.b
            if (composer.applier !is Applier<*>) ComposablesKt.invalidApplier()
            composer.startReusableNode()
            // A fresh node is created only while inserting; on recomposition the existing node is
            // reused, and the setters that follow update it in place.
            if (composer.inserting) composer.createNode(nodeFactory)
            else composer.useNode()
            val updater = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater, measurePolicy, x0.k_2.f)
            Updater.set_impl_2(updater, localMap, x0.k_2.e)
            val setHash = x0.k_2.g
            // The composite key hash is written only on first insertion or when the remembered
            // value differs, so an unchanged hash costs no write.
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                HashUtils.applyCompositeKeyHash(compositeKeyHash, updater, compositeKeyHash, setHash)
            }
            Updater.set_impl_2(updater, materialized, x0.k_2.d)
            val textStyle = G0.d0_2(
                AppColors.inputText, S0.f_2.C(14), null, null, null, null, null, 0L, null, null, null, 0L,
                null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777212, null
            )
            val cursorBrush = f0.D0_2(AppColors.primary, null)
            val fieldModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            H.k_2.a(
                value, label, fieldModifier, false, false, textStyle, null, null, enabled, 0, 0, null, null, null,
                cursorBrush, null, composer, 384, 0, 48856
            )
            // This group brackets only the conditional hint, so the hint appearing or disappearing
            // leaves the field's slots untouched.
            composer.startReplaceGroup(255766167)
            // Hint text is drawn over the field while it is empty
            if (value.isEmpty()) {
                U.t3_2.b(
                    hint, null, AppColors.hint, S0.f_2.C(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 3072, 0, 131058
                )
            }
            // traceEventEnd runs only when HashUtils.endNodeAndCheckTrace returns true.
            if (HashUtils.endNodeAndCheckTrace(composer)) ComposerKt.traceEventEnd()
        }
    }
}
