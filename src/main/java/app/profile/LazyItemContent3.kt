/*
 * Renders one row of a share-target lazy list: a clickable row node holding an avatar node, a
 * weighted column with the title and type label, and a status text that appears only while sending
 * is true. The click handler is a remembered FriendItemClickLambda, rebuilt only when onItemClick
 * or the item changes. Each layout node follows the same runtime sequence: startReusableNode,
 * create or reuse, set the measure policy, local map, key hash and modifier through Updater, then
 * endNode in nesting order.
 */
package app.profile

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import composeutil.ComposeNodeHelpers
import app.theme.AppColors

/** Lazy list items{} content lambda: one clickable share target row. */
class LazyItemContent3(
    val items: List<ShareTargetUi>,
    val sending: Boolean,
    val onItemClick: (ShareTargetUi) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override operator fun invoke(itemScope: LazyItemScope, intValue: Int, composer: Composer, changed: Int) {
        var i: Int = changed
        // Builds the dirty mask i. Bits under mask 6 track itemScope and bits under mask 48 track
        // the index. When the caller left them unset, 4 or 32 marks a changed input and 2 or 16
        // marks an unchanged one.
        if ((changed and 6) == 0) {
            i = changed or (if (composer.changed(itemScope)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            i = i or (if (composer.changed(intValue)) 32 else 16)
        }
        // Skips only when both inputs report unchanged, bit 128 is set, bit 0 is clear and the
        // composer allows skipping. For example, changed=0 with both inputs unchanged gives i=18,
        // and 18 and 147 is 18, not 146, so the item still composes.
        if ((i and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(
            -632812321,
            i,
            -1,
            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
        )
        // intValue is the index into items; an index outside the list throws before any group is
        // opened.
        val item = items[intValue]
        // Outer replace group wrapping the whole row; it is closed by the last endReplaceGroup
        // before tracing ends.
        composer.startReplaceGroup(2049295970)
        var modifier: Modifier = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
        composer.startReplaceGroup(-488079960)
        // Both inputs go through composer.changed, so a new callback or a different item replaces
        // the stored lambda. Composer.Empty marks the first composition, when nothing has been
        // stored yet.
        val clickChanged = composer.changed(onItemClick) or composer.changed(item)
        var remembered = composer.rememberedValue()
        if (clickChanged || remembered === Composer.Empty) {
            remembered = FriendItemClickLambda(onItemClick, item, 1)
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val friendItemClickLambda = remembered as () -> Unit
        composer.endReplaceGroup()
        // !sending is passed together with the click lambda, so the click modifier is rebuilt
        // whenever the sending flag flips.
        modifier = androidx.compose.foundation.a_2.f(modifier, !sending, null, friendItemClickLambda, 6)
        // The value 10 is used twice: as the second padding argument of the row and as the
        // column's leading padding.
        val spacing = 10f
        val rowModifier = androidx.compose.foundation.layout.a_2.m(modifier, 8f, spacing)

        // Row node
        val rowPolicy = z.G0_2.a(z.m_2.a, Y.c_2.l, composer, 48)
        // The key hash and local map are read before the node opens, so they describe this
        // position in the composition.
        val currentCompositeKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val modifier2 = Y.u_2.d(composer, rowModifier)
        val factory = x0.k_2.b
        // Aborts composition through invalidApplier if the composer has no Applier to attach nodes
        // to.
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        // inserting is true on first composition, when a node is created from factory; otherwise
        // the existing node at this slot is reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val m: Composer = Updater.constructor_impl(composer)
        val setMeasurePolicy = x0.k_2.f
        Updater.set_impl_2(m, rowPolicy, setMeasurePolicy)
        val setLocalMap = x0.k_2.e
        Updater.set_impl_2(m, currentCompositionLocalMap, setLocalMap)
        val setKeyHash = x0.k_2.g
        // The key hash is written only on insert or when the stored value differs, so an unchanged
        // node gets no redundant update.
        if (m.inserting || m.rememberedValue() != currentCompositeKeyHash) {
            ComposeNodeHelpers.setCompositeKeyHash(currentCompositeKeyHash, m, currentCompositeKeyHash, setKeyHash)
        }
        val setModifier = x0.k_2.d
        Updater.set_impl_2(m, modifier2, setModifier)

        // Avatar box with the first character of the title
        val avatarModifier = androidx.compose.foundation.a_2.b(
            b4.b_2.j(androidx.compose.foundation.layout.c_2.m(Modifier, 34f), G.f_2.a),
            AppColors.avatarBackground,
            f0.t0_2.a
        )
        // The avatar node reuses the row's factory and setters; only its policy and modifier
        // differ.
        val boxPolicy = z.r_2.e(Y.c_2.f, false)
        val boxKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val boxLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val boxModifier = Y.u_2.d(composer, avatarModifier)
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // initNode bundles the constructor_impl call and the measure-policy and local-map sets
        // that the row node does by hand.
        val boxComposer: Composer =
            ComposeNodeHelpers.initNode(composer, boxPolicy, setMeasurePolicy, boxLocalMap, setLocalMap)
        if (boxComposer.inserting || boxComposer.rememberedValue() != boxKeyHash) {
            ComposeNodeHelpers.setCompositeKeyHash(boxKeyHash, boxComposer, boxKeyHash, setKeyHash)
        }
        Updater.set_impl_2(boxComposer, boxModifier, setModifier)
        U.t3_2.b(
            A5.D_2.Z(1, item.title), null, AppColors.onAvatar, S0.f_2.C(14), null, L0.S.h, null, 0L, null, null,
            0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026
        )
        // Closes the avatar node only; the row stays open, so the column that follows becomes its
        // next child.
        composer.endNode()

        // Title / type column
        val paddedModifier = androidx.compose.foundation.layout.a_2.p(Modifier, spacing, 0.0f, 0.0f, 0.0f, 14)
        // Same weight check as Modifier.weight. With the constant 1.0f it never throws here.
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight ${1.0f}; must be greater than zero")
        }
        // LayoutWeightElement takes weight 1 with fill set to true, so the column takes the row
        // space left after the avatar and status text.
        val columnModifier = paddedModifier.then(
            LayoutWeightElement(
                n4.n_2.c(1.0f, Float.MAX_VALUE),
                true
            )
        )
        val columnPolicy = z.y_2.a(z.m_2.c, Y.c_2.n, composer, 0)
        val columnKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val columnLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val columnMaterialized = Y.u_2.d(composer, columnModifier)
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val columnComposer: Composer =
            ComposeNodeHelpers.initColumnNode(composer, columnPolicy, setMeasurePolicy, columnLocalMap, setLocalMap)
        if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
            ComposeNodeHelpers.setCompositeKeyHash(columnKeyHash, columnComposer, columnKeyHash, setKeyHash)
        }
        Updater.set_impl_2(columnComposer, columnMaterialized, setModifier)
        U.t3_2.b(
            item.title, null, AppColors.textPrimary, S0.f_2.C(14), null, L0.S.g, null, 0L, null, null,
            0L, R0.O.b, false, 1, 0, null, null, composer, 199680, 3120, 120786
        )
        val color = AppColors.textSecondary
        U.t3_2.b(
            item.typeLabel, null, color, S0.f_2.C(11), null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058
        )
        // Closes the column, returning to the row so the status text is placed after it.
        composer.endNode()
        // The status text has its own replace group, so adding or removing it when sending flips
        // does not shift the slots of the surrounding nodes.
        composer.startReplaceGroup(-1785096096)
        if (sending) {
            U.t3_2.b(
                "发送中", null, color, S0.f_2.C(11), null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058
            )
        }
        composer.endReplaceGroup()
        // Closes the row node; the endReplaceGroup that follows closes the outer item group.
        composer.endNode()
        composer.endReplaceGroup()
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
    }
}
