/*
 * Shares one Function3 among four composable lambdas chosen by kind. Kinds 0 and 1 wrap an inner
 * composable in a layout node and draw a hint text while query is empty. Kind 2 and any other kind
 * render only query as text. Arguments arrive untyped: p1 is the inner composable (read only by
 * kinds 0 and 1), p2 the Composer and p3 the changed bits as a Number. Each branch casts these,
 * may skip when its mask shows nothing changed, and returns Unit.
 */
package app.profile

import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import composeutil.ComposeNodeHelpers
import app.theme.AppColors

/** decorationBox lambdas (SeekSearchBar / GroupSeekSearchBar) and button label content
 *  (InterviewCoachRoute / MeetingSummaryRoute), selected by [kind]. */
class SearchBarContent(
    val query: String,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any kind other than 0, 1 or 2 takes the else branch, which draws the same text as kind 2
        // under a different trace key.
        when (this.kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val inner = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                // Bits under mask 6 record whether inner changed. changedInstance compares by
                // instance, so a newly allocated lambda yields 4. For example, intValue=0 with the
                // same inner gives key=2.
                val key = if ((intValue and 6) == 0) {
                    intValue or (if (composer.changedInstance(inner)) 4 else 2)
                } else {
                    intValue
                }
                // Mask 19 covers inner's bits, bit 0 and bit 16, and 18 requires "unchanged" plus
                // bit 16. With key=2 the test gives 2, not 18, so this branch composes.
                if ((key and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(
                        -1491356012,
                        key,
                        -1,
                        "com.obmevio.kxmysc.android.ui.SeekSearchBar.<anonymous>.<anonymous> (FriendSearchScreen.kt:332)"
                    )
                    // Same node sequence as the other layout nodes: read the key hash and local
                    // map, open a reusable node, create or reuse it, then set policy, locals, hash
                    // and modifier.
                    val boxPolicy = z.r_2.e(Y.c_2.e, false)
                    val currentCompositeKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier = Y.u_2.d(composer, Modifier)
                    // factory is used only when inserting; on recomposition the existing node is
                    // reused.
                    val factory = x0.k_2.b
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val m: Composer = Updater.constructor_impl(composer)
                    Updater.set_impl_2(m, boxPolicy, x0.k_2.f)
                    Updater.set_impl_2(m, currentCompositionLocalMap, x0.k_2.e)
                    val setKeyHash = x0.k_2.g
                    // The hash is written only on insert or when it differs from the stored value.
                    if (m.inserting || m.rememberedValue() != currentCompositeKeyHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(
                            currentCompositeKeyHash, m, currentCompositeKeyHash, setKeyHash
                        )
                    }
                    Updater.set_impl_2(m, modifier, x0.k_2.d)
                    // A replace group lets the hint appear and disappear with the query without
                    // moving the inner content's slots.
                    composer.startReplaceGroup(-757266463)
                    // Only a zero-length query shows the hint; a query of spaces hides it.
                    if (query.length == 0) {
                        U.t3_2.b(
                            "搜索好友昵称 / ID", null, AppColors.textHint, S0.f_2.C(14), null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0,
                            131058
                        )
                    }
                    composer.endReplaceGroup()
                    // key and 14 forwards only inner's own change bits. For example, key=6 passes
                    // 6 and key=18 passes 2.
                    inner.invoke(composer, key and 14)
                    // Closes the node opened for this kind; inner's content stays inside it.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return Unit
            }
            // Matches kind 0 except for the hint text, the group and trace keys, and key being
            // built with a var.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val inner = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                var key = intValue
                if ((intValue and 6) == 0) {
                    key = intValue or (if (composer.changedInstance(inner)) 4 else 2)
                }
                // Same skip rule as kind 0: mask 19 must equal 18 and the composer must allow
                // skipping.
                if ((key and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(
                        -1703752688,
                        key,
                        -1,
                        "com.obmevio.kxmysc.android.ui.GroupSeekSearchBar.<anonymous>.<anonymous> (GroupSearchScreen.kt:305)"
                    )
                    val boxPolicy = z.r_2.e(Y.c_2.e, false)
                    val currentCompositeKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier = Y.u_2.d(composer, Modifier)
                    val factory = x0.k_2.b
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val m: Composer = Updater.constructor_impl(composer)
                    Updater.set_impl_2(m, boxPolicy, x0.k_2.f)
                    Updater.set_impl_2(m, currentCompositionLocalMap, x0.k_2.e)
                    val setKeyHash = x0.k_2.g
                    if (m.inserting || m.rememberedValue() != currentCompositeKeyHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(
                            currentCompositeKeyHash, m, currentCompositeKeyHash, setKeyHash
                        )
                    }
                    Updater.set_impl_2(m, modifier, x0.k_2.d)
                    composer.startReplaceGroup(-1894591201)
                    // Shows the group-search hint only while the query is empty.
                    if (query.length == 0) {
                        U.t3_2.b(
                            "输入群号精确搜索", null, AppColors.textHint, S0.f_2.C(14),
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0,
                            131058
                        )
                    }
                    composer.endReplaceGroup()
                    // Forwards inner's bits the same way as kind 0; key and 14 drops bit 16 and
                    // bit 0.
                    inner.invoke(composer, key and 14)
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return Unit
            }
            // Kind 2 never reads p1; query is the button label, and only the composer and the
            // change bits are used.
            2 -> {
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                // No parameter bits are derived here, only bit 0 (force) and bit 16. For example,
                // intValue=16 with skipping true skips, and intValue=17 always composes.
                if ((intValue and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(
                        742362375,
                        intValue,
                        -1,
                        "com.obmevio.kxmysc.android.ui.InterviewCoachRoute.<anonymous>.<anonymous>.<anonymous> (GuideToolScreens.kt:808)"
                    )
                    // Passes 0L as the color, unlike the hint texts, which pass AppColors values.
                    U.t3_2.b(
                        query, null, 0L, S0.f_2.C(15), null, L0.S.i, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199680, 0, 131030
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return Unit
            }
            else -> {
                // Fallback for every other kind: same casts, skip rule and text call as kind 2.
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                // Uses the same mask 17 and value 16 as kind 2, so both label kinds skip under the
                // same conditions.
                if ((intValue and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(
                        -449431975,
                        intValue,
                        -1,
                        "com.obmevio.kxmysc.android.ui.MeetingSummaryRoute.<anonymous>.<anonymous>.<anonymous> (GuideToolScreens.kt:559)"
                    )
                    U.t3_2.b(
                        query, null, 0L, S0.f_2.C(15), null, L0.S.i, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199680, 0, 131030
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                // Returns Unit in both the skipped and composed cases, so every branch gives the
                // caller the same result.
                return Unit
            }
        }
    }
}
