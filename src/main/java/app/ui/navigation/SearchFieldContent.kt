/*
 * Supplies a text-field decoration callback that may emit a placeholder and then always calls the
 * inner field lambda with the same composer, unless the body is skipped. The variant, fixed at
 * construction, selects one of four branches. Variants 0 and 2, and any value not matched, wrap
 * the placeholder and inner field in a layout node that is created or reused. Variant 1 opens no
 * node itself and hands inner to a helper. Every branch first records whether inner changed in the
 * dirty flags and may then skip its whole body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.navigation

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.theme.AppColors

// Decoration for a text field: draws the placeholder text while no text is entered, then the inner field.
class SearchFieldContent(val text: String, val placeholder: String, val variant: Int) :
    ((Composer, Int) -> Unit, Composer, Int) -> Unit {
    /**
     * Chooses one of two fixed placeholder strings: one when variant is 3 and the other for every
     * other variant. The variant itself is kept, so variant 3 still runs the else branch of
     * invoke.
     */
    constructor(text: String, variant: Int) : this(text, if (variant == 3) "\u641C\u7D22\u6635\u79F0" else "\u641C\u7D22\u6811\u6D1E\u540D\u79F0", variant)

    override fun invoke(inner: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                var dirty = changed
                // When the caller left bits 0x6 at zero, the composer is asked whether inner is a
                // new instance, and the result sets 0x4 if it is and 0x2 if not.
                if (dirty and 0x6 == 0) dirty = dirty or if (composer.changedInstance(inner)) 0x4 else 0x2
                // The body is skipped only when the masked bits equal 0x12 and the composer allows
                // skipping. For example, changed = 0x10 with the same inner gives dirty 0x12 and
                // may skip, while changed = 0 gives 0x2 and runs the body.
                if (dirty and 0x13 == 0x12 && composer.skipping) composer.skipToGroupEnd()
                else {
                    // Trace start and end are each called only while tracing is in progress.
                    if (isTraceInProgress()) traceEventStart(1638927046, dirty, -1, "com.example.app.android.feature.auth.AuthFieldPill.<anonymous>.<anonymous>.<anonymous> (AuthSharedUi.kt:178)")
                    val modifier = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
                    val measurePolicy = z.r_2.e(Y.c_2.e, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = Y.u_2.d(composer, modifier)
                    val factory = ComposeUiNode.Constructor
                    // invalidApplier is called when the applier check fails, before any node work
                    // is done.
                    if (composer.applier !is Applier<*>) invalidApplier()
                    composer.startReusableNode()
                    // A node is created only while the composer is inserting and is reused on
                    // recomposition. startReusableNode must come first so that it pairs with the
                    // endNode call below.
                    if (composer.inserting) composer.createNode(factory) else composer.useNode()
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only when inserting or when it differs
                    // from the remembered value, so an unchanged hash is not rewritten on each
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        s.a_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    updater.set(materialized, ComposeUiNode.SetModifier)
                    // The replace group wraps the conditional placeholder so composition stays
                    // aligned whether the placeholder is emitted or not. Its start must be matched
                    // by the endReplaceGroup below.
                    composer.startReplaceGroup(-665454197)
                    // The placeholder appears only for a zero-length text, so even a single space
                    // hides it.
                    if (text.length == 0) {
                        U.t3_2.b(placeholder, null, AppColors.placeholderText, AuthFieldStyle.placeholderFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    }
                    composer.endReplaceGroup()
                    // inner receives only its own bits (dirty and 0xe) and runs inside the node,
                    // before endNode closes it.
                    inner(composer, dirty and 0xe)
                    composer.endNode()
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            1 -> {
                var dirty = changed
                if (dirty and 0x6 == 0) dirty = dirty or if (composer.changedInstance(inner)) 0x4 else 0x2
                if (dirty and 0x13 == 0x12 && composer.skipping) composer.skipToGroupEnd()
                else {
                    if (isTraceInProgress()) traceEventStart(1668313681, dirty, -1, "com.example.app.android.ui.GroveLinedInputCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GuideToolScreens.kt:1394)")
                    composer.startReplaceGroup(-12516584)
                    // Unlike the other branches, the condition here is the result of
                    // A5.B_2.y(text) rather than a length check, and the call uses the muted
                    // placeholder colour with S0.f_2.C(13).
                    if (A5.B_2.y(text)) {
                        U.t3_2.b(placeholder, null, AppColors.mutedPlaceholderText, S0.f_2.C(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    }
                    composer.endReplaceGroup()
                    // No node is opened here. inner and its masked bits go to B.b_2.A, and
                    // traceEventEnd runs only when that call returns true.
                    if (B.b_2.A(composer, dirty and 0xe, inner)) traceEventEnd()
                }
            }
            2 -> {
                var dirty = changed
                if (dirty and 0x6 == 0) dirty = dirty or if (composer.changedInstance(inner)) 0x4 else 0x2
                if (dirty and 0x13 == 0x12 && composer.skipping) composer.skipToGroupEnd()
                else {
                    if (isTraceInProgress()) traceEventStart(-782799683, dirty, -1, "com.example.app.android.ui.SearchBar.<anonymous>.<anonymous> (ProfileHollowListScreen.kt:247)")
                    // The node steps are the same as in variant 0, but this branch uses Y.c_2.b
                    // and the plain Modifier instead of the modifier built from c_2.e(Modifier,
                    // 1.0f).
                    val measurePolicy = z.r_2.e(Y.c_2.b, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = Y.u_2.d(composer, Modifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(factory) else composer.useNode()
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        s.a_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    updater.set(materialized, ComposeUiNode.SetModifier)
                    composer.startReplaceGroup(1082615280)
                    if (text.length == 0) {
                        U.t3_2.b(placeholder, null, AppColors.placeholderText, S0.f_2.C(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    }
                    composer.endReplaceGroup()
                    inner(composer, dirty and 0xe)
                    composer.endNode()
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            else -> {
                var dirty = changed
                if (dirty and 0x6 == 0) dirty = dirty or if (composer.changedInstance(inner)) 0x4 else 0x2
                if (dirty and 0x13 == 0x12 && composer.skipping) composer.skipToGroupEnd()
                else {
                    if (isTraceInProgress()) traceEventStart(-132453332, dirty, -1, "com.example.app.android.ui.ListenerSearchBar.<anonymous>.<anonymous> (ProfileListenerListScreen.kt:339)")
                    // This branch matches variant 2 except for its group and trace keys. It also
                    // serves variant 3 and every value not listed above.
                    val measurePolicy = z.r_2.e(Y.c_2.b, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = Y.u_2.d(composer, Modifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(factory) else composer.useNode()
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        s.a_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    updater.set(materialized, ComposeUiNode.SetModifier)
                    composer.startReplaceGroup(1371427484)
                    if (text.length == 0) {
                        U.t3_2.b(placeholder, null, AppColors.placeholderText, S0.f_2.C(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    }
                    composer.endReplaceGroup()
                    inner(composer, dirty and 0xe)
                    composer.endNode()
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
        }
    }
}
