/*
 * Draws one of eleven small text bodies around the stored text, chosen by caseIndex. invoke
 * receives the composer and the change flags as untyped arguments and casts them at the top of
 * each branch. Each branch skips its group when the flags and the composer allow it. Otherwise it
 * opens a trace section if tracing is on, passes its text and style values to U.t3_2.b, and closes
 * the trace. Branches 0 and 6 also open layout nodes by hand: they set the measure policy,
 * composition locals, key hash and modifier before the children and end each node afterwards.
 */
package app.chat2

import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import app.compose.ComposeHelpers
import app.text.StringUtils
import app.theme.AppColors
import app.util.HashUtils

/**
 * text is the string every branch works from. Branches 9 and else wrap it in a prompt sentence,
 * and branch 5 swaps a blank value for a dash. caseIndex is a val, so a given instance always
 * draws the same body on every call.
 */
class ScreenContentLambda2(
    val text: String,
    val caseIndex: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * o must be a Composer and o1 a Number holding the change flags. Any other types make the
     * casts at the top of the chosen branch throw ClassCastException before anything is emitted.
     */
    override fun invoke(
        o: Any?,
        o1: Any?,
    ) {
        // Indexes 0 through 9 each have their own branch. Any other value, such as 10 or -1, runs
        // the final else branch.
        when (caseIndex) {
            0 -> {
                val composer = o as Composer
                val intValue = (o1 as Number).toInt()
                // Only the low two bits of the flags are tested. For flags 6, 6 and 3 gives 2, so
                // if the composer is also skipping, the whole group is skipped. For flags 7 the
                // result is 3, and the body is drawn even while skipping.
                if ((intValue and 3) == 2 && composer.skipping) {
                    // Skipping keeps whatever the group emitted last time. The trace start and end
                    // calls are both bypassed, so they stay paired.
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // The key number and the label identify this section in trace output; the
                        // label names MutedInputBar. The start call runs only while a trace is in
                        // progress and is closed by the end call at the bottom of this branch.
                        ComposerKt.traceEventStart(
                            1308989885,
                            intValue,
                            -1,
                            "com.example.chatapp.android.feature.chat.ui.MutedInputBar.<anonymous> (ChatDetailScreen.kt:1659)",
                        )
                    }
                    // modifier is the starting value that every modifier in this branch is chained
                    // from. It is reused for the outer node, the row and the warning sign.
                    val modifier = Y.s_2.Companion
                    val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val arrangement = z.m_2.c
                    // columnPolicy is computed from arrangement and Y.c_2.n together with the
                    // composer. It becomes the measure policy of the outer node, while the inner
                    // row gets its own rowPolicy.
                    val columnPolicy = z.y_2.a(arrangement, Y.c_2.n, composer, 0)
                    // The composite key hash and the local map are read before the node is opened,
                    // because the updates below store these values on that node.
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    // Y.u_2.d combines the composer with fillWidth. Its result, not fillWidth
                    // itself, is what gets written to the node's modifier slot.
                    val materialized = Y.u_2.d(composer, fillWidth)
                    // The same nodeFactory is used for both the outer node and the inner row node
                    // in this branch.
                    val nodeFactory = x0.k_2.b
                    // The applier type is checked before any node is started, so node operations
                    // never run on a composer whose applier fails the Applier check.
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    // This startReusableNode opens the outer node. The second endNode near the end
                    // of the branch closes it, after the inner row node has closed, which makes
                    // the row one of its children.
                    composer.startReusableNode()
                    // While inserting, which happens the first time this group is composed, a new
                    // node is created from nodeFactory. Later passes reuse the existing node, and
                    // only the updates below change it.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // composer1 is the Updater over the same composer. The writes below run in the
                    // order measure policy, locals, key hash, modifier.
                    val composer1 = Updater.constructor_impl(composer)
                    val setMeasurePolicy = x0.k_2.f
                    // Each write pairs a value with a setter from x0.k_2. setMeasurePolicy,
                    // setLocals, setKeyHash and setModifier are kept in locals because the inner
                    // row node needs them again.
                    Updater.set_impl_2(composer1, columnPolicy, setMeasurePolicy)
                    val setLocals = x0.k_2.e
                    Updater.set_impl_2(composer1, currentCompositionLocalMap, setLocals)
                    val setKeyHash = x0.k_2.g
                    // The key hash is written only while inserting or when the remembered value
                    // differs from the current hash. For example, a remembered 42 with a current
                    // hash of 42 skips the write, while a current hash of 43 calls
                    // HashUtils.setKeyHash.
                    if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                        HashUtils.setKeyHash(currentCompositeKeyHash, composer1, currentCompositeKeyHash, setKeyHash)
                    }
                    val setModifier = x0.k_2.d
                    Updater.set_impl_2(composer1, materialized, setModifier)
                    // S0.c_2.g receives null, 0.5f, AppColors.divider, the composer, 48 and 1. It
                    // is emitted inside the outer node ahead of the row, so it comes first among
                    // the node's children.
                    S0.c_2.g(
                        null,
                        0.5f,
                        AppColors.divider,
                        composer,
                        48,
                        1,
                    )
                    // The innermost call runs first: c_2.e with factor 1.0f, as for fillWidth. Its
                    // result goes to c_2.i with 54f, 0.0f and 2, and that result goes to a_2.m
                    // with 16f and 14f.
                    val rowModifier =
                        androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.c_2.i(
                                androidx.compose.foundation.layout.c_2.e(
                                    modifier,
                                    1.0f,
                                ),
                                54f,
                                0.0f,
                                2,
                            ),
                            16f,
                            14f,
                        )
                    val rowAlignment = Y.c_2.l
                    // rowPolicy is built from z.m_2.e, rowAlignment, the composer and 54. It
                    // replaces columnPolicy as the measure policy of the inner node.
                    val rowPolicy =
                        z.G0_2.a(
                            z.m_2.e,
                            rowAlignment,
                            composer,
                            54,
                        )
                    // A fresh hash and local map are read for the inner node. The values read
                    // earlier belong to the outer node's position and may not match this one.
                    val currentCompositeKeyHash1 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                    val rowMaterialized = Y.u_2.d(composer, rowModifier)
                    // The inner row node repeats the outer node's opening steps: the applier
                    // check, startReusableNode, and creation or reuse with the shared nodeFactory.
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // applyNodeProperties receives rowPolicy with setMeasurePolicy and the new
                    // local map with setLocals. Its result, composer2, carries the remaining
                    // key-hash and modifier writes for this node.
                    val composer2 =
                        ComposeHelpers.applyNodeProperties(
                            composer,
                            rowPolicy,
                            setMeasurePolicy,
                            currentCompositionLocalMap1,
                            setLocals,
                        )
                    // This uses the same insert-or-changed test as the outer node, but against the
                    // inner node's own hash.
                    if (composer2.inserting || composer2.rememberedValue() != currentCompositeKeyHash1) {
                        HashUtils.setKeyHash(currentCompositeKeyHash1, composer2, currentCompositeKeyHash1, setKeyHash)
                    }
                    Updater.set_impl_2(composer2, rowMaterialized, setModifier)
                    // iconSize and textColor are read once. textColor serves both the sign and the
                    // text, so the two always share AppColors.textTertiary.
                    val iconSize = S0.f_2.C(13)
                    val textColor = AppColors.textTertiary
                    // The row's first child is the fixed sign ⚠. Its modifier comes from
                    // a_2.p(modifier, 0.0f, 0.0f, 6f, 0.0f, 11), and it is drawn in textColor at
                    // iconSize.
                    U.t3_2.b(
                        "⚠",
                        androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 0.0f, 6f, 0.0f, 11),
                        textColor,
                        iconSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3126,
                        0,
                        131056,
                    )
                    val textSize = S0.f_2.C(13)
                    val overflow = R0.O.b
                    val alignValue = R0.w_2.d
                    val textAlign = R0.w_2(alignValue)
                    // The stored text follows the sign in the same row, with textSize, textAlign
                    // and overflow. It passes 2 in the slot where most calls in this file pass 0.
                    U.t3_2.b(
                        text,
                        null,
                        textColor,
                        textSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        textAlign,
                        0L,
                        overflow,
                        false,
                        2,
                        0,
                        null,
                        null,
                        composer,
                        3072,
                        3120,
                        120306,
                    )
                    // The first endNode closes the row and the second closes the outer node.
                    // Together they balance the two startReusableNode calls, so removing or
                    // reordering either call breaks the node nesting.
                    composer.endNode()
                    composer.endNode()
                    // This end call is guarded by ComposeHelpers.isTracing(composer) and closes
                    // the section opened at the top of this branch.
                    if (ComposeHelpers.isTracing(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            // Branch 1 draws only the text, in AppColors.textPrimary. It passes no modifier and 0L
            // in the slot where other branches pass a size from S0.f_2.C; its trace label names
            // AppNavHost.
            1 -> {
                val composer = o as Composer
                val intValue = (o1 as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            619794818,
                            intValue,
                            -1,
                            "com.example.chatapp.android.ui.AppNavHost.<anonymous>.<anonymous>.<anonymous> (AppNavHost.kt:885)",
                        )
                    }
                    val textColor = AppColors.textPrimary
                    // Apart from text and textColor, every argument is a null, zero or false
                    // value. The final numbers also differ from the other branches, which pass
                    // more values.
                    U.t3_2.b(
                        text,
                        null,
                        textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131066,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            // Branches 2, 3 and 8 have the same body and differ only in their trace key and label.
            // Each draws the text with color f0.D_2.c, size S0.f_2.C(13) and modifier
            // a_2.m(modifier, 16f, 10f).
            2 -> {
                val composer = o as Composer
                val intValue = (o1 as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -791749667,
                            intValue,
                            -1,
                            "com.example.chatapp.android.ui.FriendRemarkScreen.<anonymous>.<anonymous>.<anonymous> (FriendRemarkScreen.kt:413)",
                        )
                    }
                    val textColor = f0.D_2.c
                    val fontSize = S0.f_2.C(13)
                    val modifier = Y.s_2.Companion
                    // padded is a_2.m applied to the starting modifier with 16f and 10f, and it is
                    // the only modifier given to the text.
                    val padded =
                        androidx.compose.foundation.layout.a_2.m(
                            modifier,
                            16f,
                            10f,
                        )
                    U.t3_2.b(
                        text,
                        padded,
                        textColor,
                        fontSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3504,
                        0,
                        131056,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            // This body repeats branch 2, with an InlineToast trace label. A style change made in
            // any one of branches 2, 3 and 8 does not reach the other two.
            3 -> {
                val composer = o as Composer
                val intValue = (o1 as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -730523409,
                            intValue,
                            -1,
                            "com.example.chatapp.android.ui.InlineToast.<anonymous> (GroupDetailScreen.kt:1774)",
                        )
                    }
                    val textColor = f0.D_2.c
                    val fontSize = S0.f_2.C(13)
                    val modifier = Y.s_2.Companion
                    val padded =
                        androidx.compose.foundation.layout.a_2.m(
                            modifier,
                            16f,
                            10f,
                        )
                    U.t3_2.b(
                        text,
                        padded,
                        textColor,
                        fontSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3504,
                        0,
                        131056,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            // Branch 4 uses smaller padding of 14f and 8f, AppColors.textSecondary and size 13. It
            // also passes fontWeight L0.S.h in the sixth slot, which every other branch leaves
            // null.
            4 -> {
                val composer = o as Composer
                val intValue = (o1 as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1298485760,
                            intValue,
                            -1,
                            "com.example.chatapp.android.ui.HighEqRoute.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GuideToolScreens.kt:345)",
                        )
                    }
                    val modifier = Y.s_2.Companion
                    val padded =
                        androidx.compose.foundation.layout.a_2.m(
                            modifier,
                            14f,
                            8f,
                        )
                    val textColor = AppColors.textSecondary
                    val fontSize = S0.f_2.C(13)
                    val fontWeight = L0.S.h
                    U.t3_2.b(
                        text,
                        padded,
                        textColor,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        199728,
                        0,
                        131024,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            // Branch 5 fills the width using c_2.e with 1.0f, draws at size 14 in
            // AppColors.textTertiary, and aligns by R0.w_2.g.
            5 -> {
                val composer = o as Composer
                val intValue = (o1 as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1399630588,
                            intValue,
                            -1,
                            "com.example.chatapp.android.ui.PersonalReadOnlyRow.<anonymous> (ProfilePersonalScreen.kt:425)",
                        )
                    }
                    // When StringUtils.isBlank reports the text as blank, a dash is shown instead.
                    // For example, "   " displays —, while "Ann" displays Ann.
                    val display = if (StringUtils.isBlank(text)) "—" else text
                    val textColor = AppColors.textTertiary
                    val fontSize = S0.f_2.C(14)
                    val alignValue = R0.w_2.g
                    U.t3_2.b(
                        display,
                        androidx.compose.foundation.layout.c_2.e(
                            Y.s_2.Companion,
                            1.0f,
                        ),
                        textColor,
                        fontSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        R0.w_2(alignValue),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3120,
                        0,
                        130544,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            // Branch 6 wraps the text in one hand-built node. Its measure policy comes from
            // z.r_2.e(alignment, false), and its modifier slot gets Y.u_2.d applied to fillMax.
            6 -> {
                val composer = o as Composer
                val intValue = (o1 as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -222687215,
                            intValue,
                            -1,
                            "com.example.chatapp.android.ui.PreferenceSwitchRow.<anonymous>.<anonymous>.<anonymous> (ProfilePreferencesScreen.kt:343)",
                        )
                    }
                    val alignment = Y.c_2.f
                    val modifier = Y.s_2.Companion
                    val fillMax = androidx.compose.foundation.layout.c_2.c
                    modifier.then(fillMax)
                    val boxPolicy = z.r_2.e(alignment, false)
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = Y.u_2.d(composer, fillMax)
                    val nodeFactory = x0.k_2.b
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    // This startReusableNode is closed by the single endNode after the text, so
                    // the text is the node's only child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    // The setters are read directly from x0.k_2 here instead of locals. The write
                    // order of policy, locals, hash and modifier matches branch 0.
                    Updater.set_impl_2(
                        composer1,
                        boxPolicy,
                        x0.k_2.f,
                    )
                    Updater.set_impl_2(
                        composer1,
                        currentCompositionLocalMap,
                        x0.k_2.e,
                    )
                    val setKeyHash = x0.k_2.g
                    // The key hash is written only while inserting or when the remembered value
                    // differs. If the hash has not changed on a later pass, it is left as it was.
                    if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                        HashUtils.setKeyHash(currentCompositeKeyHash, composer1, currentCompositeKeyHash, setKeyHash)
                    }
                    Updater.set_impl_2(
                        composer1,
                        materialized,
                        x0.k_2.d,
                    )
                    val fontSize = S0.f_2.C(15)
                    // The text is drawn at size 15 and passes 0L as its color argument, unlike the
                    // other branches, which pass a color from AppColors or f0.D_2.
                    U.t3_2.b(
                        text,
                        null,
                        0L,
                        fontSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3072,
                        0,
                        131062,
                    )
                    // This endNode closes the box opened above. Without it, the start and end
                    // calls would be unbalanced.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            // Branch 7 uses the smallest text in the file: size S0.f_2.C(11) with lineHeight
            // S0.f_2.C(16) in the eleventh slot, padding of 9f and 7f, and
            // AppColors.textSecondary.
            7 -> {
                val composer = o as Composer
                val intValue = (o1 as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1191086526,
                            intValue,
                            -1,
                            "com.example.chatapp.android.ui.ReportHistoryRow.<anonymous>.<anonymous> (ProfileReportHistoryScreen.kt:462)",
                        )
                    }
                    val textColor = AppColors.textSecondary
                    val fontSize = S0.f_2.C(11)
                    val lineHeight = S0.f_2.C(16)
                    val modifier = Y.s_2.Companion
                    val padded =
                        androidx.compose.foundation.layout.a_2.m(
                            modifier,
                            9f,
                            7f,
                        )
                    U.t3_2.b(
                        text,
                        padded,
                        textColor,
                        fontSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        lineHeight,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3120,
                        6,
                        130032,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            8 -> {
                val composer = o as Composer
                val intValue = (o1 as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -717635973,
                            intValue,
                            -1,
                            "com.example.chatapp.android.ui.InlineToast.<anonymous> (UserDetailScreen.kt:1171)",
                        )
                    }
                    val textColor = f0.D_2.c
                    val fontSize = S0.f_2.C(13)
                    val modifier = Y.s_2.Companion
                    val padded =
                        androidx.compose.foundation.layout.a_2.m(
                            modifier,
                            16f,
                            10f,
                        )
                    U.t3_2.b(
                        text,
                        padded,
                        textColor,
                        fontSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3504,
                        0,
                        131056,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            // Branch 9 builds a confirmation sentence around the text, asking whether to delete
            // the chat history with that name. For text Ann it shows 确认删除与'Ann'的聊天记录吗？.
            9 -> {
                val composer = o as Composer
                val intValue = (o1 as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            769781669,
                            intValue,
                            -1,
                            "com.example.chatapp.android.ui.UserDetailScreen.<anonymous> (UserDetailScreen.kt:839)",
                        )
                    }
                    // The text is embedded by string interpolation, so quotes or other characters
                    // in text appear in the sentence exactly as given.
                    U.t3_2.b(
                        "确认删除与'$text'的聊天记录吗？",
                        null,
                        AppColors.textSecondary,
                        S0.f_2.C(14),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3072,
                        0,
                        131058,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            else -> {
                // The fallback branch builds a prompt saying the user will no longer receive the
                // other party's messages and asks whether to add the named person to the
                // blacklist. It shares branch 9's color, size and final numbers.
                val composer = o as Composer
                val intValue = (o1 as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1645659004,
                            intValue,
                            -1,
                            "com.example.chatapp.android.ui.UserDetailScreen.<anonymous> (UserDetailScreen.kt:867)",
                        )
                    }
                    U.t3_2.b(
                        "您将不再收到对方的消息，确认将'$text'加入黑名单吗？",
                        null,
                        AppColors.textSecondary,
                        S0.f_2.C(14),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3072,
                        0,
                        131058,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
        }
    }
}
