/*
 * Renders one of several composable bodies, chosen by caseId, with mute holding the state object
 * that branch reads and p2/p3 holding the Composer and change flags. Each branch first decides
 * from the flags and group.skipping whether to skip its group. When tracing is active, it wraps
 * its work between traceEventStart and traceEventEnd. Branches 0–6 emit a single text, and
 * branches 4 and 5 place it inside a layout node they emit themselves. Branch 7 composes a
 * placeholder plus the lambda given in p1, and the default branch draws orbs and clouds scaled to
 * the bounds read from p1. Each branch casts mute to its own type, so caseId and mute must match
 * or the cast throws.
 */
package app.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.state.ColorScope
import app.state.ColorSpaceKind
import app.state.ColorUtils
import app.state.ComposeUiNodeFactories
import app.state.ComposedModifierHelper
import app.state.HashUtils
import app.state.LazyProperties
import app.ui.component.TextComposables
import app.ui.groupsearch.GroupSearchScreenKt

// Content lambdas of several screens; caseId selects which body runs.
class ContentLambda(
    val mute: Any?,
    val caseId: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Returns Unit on every path. Only branch 7 and the default branch read p1.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val group = p2 as Composer
        // changed is a var because branch 7 and the default branch add bits for p1 before their
        // skip test.
        var changed = (p3 as Number).toInt()
        when (caseId) {
            0 -> {
                // Skips only when bit 0 is clear, bit 4 is set and the composer allows skipping.
                // For example, changed = 16 can skip, while 17 or 0 always recomposes.
                if ((changed and 0x11) == 16 && group.skipping) {
                    group.skipToGroupEnd()
                } else {
                    // Trace calls come in pairs: the matching traceEventEnd at the end of the
                    // branch sits behind the same isTraceInProgress check.
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1039736398, changed, -1, "com.obmevio.kxmysc.android.ui.GroupDetailScreen.<anonymous>.<anonymous> (GroupDetailScreen.kt:966)")
                    // Owners get the dissolve label and other members the leave label, both in the
                    // danger color.
                    TextComposables.Text(
                        if ((mute as GroupUiState).isOwner) "解散" else "退出",
                        null, AppColors.danger, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        group, 0, 0, 131066
                    )
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                }
            }

            1 -> {
                if ((changed and 0x11) == 16 && group.skipping) {
                    group.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-675259464, changed, -1, "com.obmevio.kxmysc.android.ui.GroupInviteScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupInviteScreen.kt:400)")
                    val chatListState = mute as ChatListState
                    // inviting takes priority over the count. Otherwise a positive
                    // countInvitable() is wrapped into the label by ColorUtils.wrapCount, and zero
                    // falls back to the plain invite label.
                    val text = if (chatListState.inviting) {
                        "邀请中..."
                    } else {
                        if (chatListState.countInvitable() > 0) {
                            ColorUtils.wrapCount(chatListState.countInvitable(), "邀请(", ")")
                        } else {
                            "邀请"
                        }
                    }
                    val fontSize = ColorScope.textSize(15)
                    TextComposables.Text(
                        text, null, 0L, fontSize, null, FontWeight.g, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, group, 199680, 0, 131030
                    )
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                }
            }

            2 -> {
                if ((changed and 0x11) == 16 && group.skipping) {
                    group.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1517566400, changed, -1, "com.obmevio.kxmysc.android.ui.GroupManageScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupManageScreen.kt:324)")
                    // The title is built by plain concatenation, so a three-element admin list
                    // gives 管理员(3). mute must be a List here.
                    GroupSearchScreenKt.hollowTitleBar(group, 0, "管理员(" + (mute as List<*>).size + ")")
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                }
            }

            3 -> {
                if ((changed and 0x11) == 16 && group.skipping) {
                    group.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1469730846, changed, -1, "com.obmevio.kxmysc.android.ui.GroupMembersScreen.<anonymous>.<anonymous>.<anonymous> (GroupMembersScreen.kt:630)")
                    // The label flips on isMuted: a muted member offers the unmute action, and any
                    // other member offers the mute action.
                    TextComposables.Text(
                        if ((mute as GroupMemberUi).isMuted) "解除禁言" else "设为禁言",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        group, 0, 0, 131070
                    )
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                }
            }

            4 -> {
                if ((changed and 0x11) == 16 && group.skipping) {
                    group.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(333701167, changed, -1, "com.obmevio.kxmysc.android.ui.ProfileHollowReviewScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileHollowReviewScreen.kt:246)")
                    val modifier = androidx.compose.foundation.layout.c_2.e(Modifier.Companion, 1.0f)
                        .padding(vertical = 10.dp)
                    val scopeBox = z.r_2.e(Alignment.f, false)
                    // The key hash, composition locals and materialized modifier are read before
                    // the node is started, while the composer is still positioned in the parent
                    // group.
                    val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(group, 0)
                    val currentCompositionLocalMap = group.currentCompositionLocalMap
                    val materialized = ComposedModifierHelper.materialize(group, modifier)
                    val factory = ComposeUiNodeFactories.Constructor
                    // In the Compose runtime, invalidApplier throws, so no node is emitted when
                    // the applier check fails.
                    if (group.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    // startReusableNode must be balanced by the endNode below. createNode builds
                    // the node on first insertion, and useNode reuses the existing one on
                    // recomposition.
                    group.startReusableNode()
                    if (group.inserting) {
                        group.createNode(factory)
                    } else {
                        group.useNode()
                    }
                    val composer = Updater.constructor_impl(group)
                    // Measure policy, resolved locals, key hash and modifier are all written into
                    // the node before its child text is composed.
                    Updater.set_impl_2(composer, scopeBox, ComposeUiNodeFactories.SetMeasurePolicy)
                    Updater.set_impl_2(composer, currentCompositionLocalMap, ComposeUiNodeFactories.SetResolvedCompositionLocals)
                    val setter = ComposeUiNodeFactories.SetCompositeKeyHash
                    val inserting = composer.inserting
                    // The hash is written when inserting or when the remembered value differs. A
                    // recomposition with an unchanged hash skips the write.
                    if (!(!inserting && composer.rememberedValue() == compositeKeyHash)) {
                        HashUtils.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setter)
                    }
                    Updater.set_impl_2(composer, materialized, ComposeUiNodeFactories.SetModifier)
                    val buttonState = mute as ButtonState
                    TextComposables.Text(
                        when {
                            // loading wins over noMore. When neither is set, the text is empty but
                            // the padded node is still emitted.
                            buttonState.loading -> "加载中..."
                            buttonState.noMore -> "没有更多了"
                            else -> ""
                        },
                        null, AppColors.hint, ColorScope.textSize(12), null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, group, 3072, 0, 131058
                    )
                    // Closes the node opened by startReusableNode, and the text above becomes its
                    // only child.
                    group.endNode()
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                }
            }

            5 -> {
                if ((changed and 0x11) == 16 && group.skipping) {
                    group.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(2018522163, changed, -1, "com.obmevio.kxmysc.android.ui.ProfileMySquarePostsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileMySquarePostsScreen.kt:281)")
                    // Uses the same node-emitting sequence as branch 4; only the choice of text
                    // differs.
                    val modifier2 = androidx.compose.foundation.layout.c_2.e(Modifier.Companion, 1.0f)
                        .padding(vertical = 10.dp)
                    val scopeBox2 = z.r_2.e(Alignment.f, false)
                    val compositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(group, 0)
                    val currentCompositionLocalMap2 = group.currentCompositionLocalMap
                    val materialized2 = ComposedModifierHelper.materialize(group, modifier2)
                    val factory2 = ComposeUiNodeFactories.Constructor
                    if (group.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    group.startReusableNode()
                    if (group.inserting) {
                        group.createNode(factory2)
                    } else {
                        group.useNode()
                    }
                    val composer2 = Updater.constructor_impl(group)
                    Updater.set_impl_2(composer2, scopeBox2, ComposeUiNodeFactories.SetMeasurePolicy)
                    Updater.set_impl_2(composer2, currentCompositionLocalMap2, ComposeUiNodeFactories.SetResolvedCompositionLocals)
                    val setter2 = ComposeUiNodeFactories.SetCompositeKeyHash
                    val inserting2 = composer2.inserting
                    if (!(!inserting2 && composer2.rememberedValue() == compositeKeyHash2)) {
                        HashUtils.updateCompositeKeyHash(compositeKeyHash2, composer2, compositeKeyHash2, setter2)
                    }
                    Updater.set_impl_2(composer2, materialized2, ComposeUiNodeFactories.SetModifier)
                    val mySquareState = mute as MySquareUiState
                    TextComposables.Text(
                        when {
                            mySquareState.loading -> "加载中..."
                            // The no-more text needs hasMore false and a non-empty posts list.
                            // With loading=false, hasMore=false and no posts, an empty string is
                            // shown.
                            !mySquareState.hasMore && !mySquareState.posts.isEmpty() -> "没有更多了"
                            else -> ""
                        },
                        null, AppColors.hint, ColorScope.textSize(12), null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, group, 3072, 0, 131058
                    )
                    group.endNode()
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                }
            }

            6 -> {
                if ((changed and 0x11) == 16 && group.skipping) {
                    group.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-390728478, changed, -1, "com.obmevio.kxmysc.android.ui.ProfileReportHistoryScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileReportHistoryScreen.kt:277)")
                    // Shows the error from mute in the danger color at size 12, padded 2.dp
                    // horizontally and 4.dp vertically.
                    TextComposables.Text(
                        (mute as ProfileReportHistoryUiState).error,
                        androidx.compose.foundation.layout.c_2.e(Modifier.Companion, 1.0f)
                            .padding(horizontal = 2.dp, vertical = 4.dp),
                        AppColors.danger, ColorScope.textSize(12), null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, group, 3072, 0, 131056
                    )
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                }
            }

            7 -> {
                // Record whether the inner text field lambda changed since the last composition.
                if ((changed and 6) == 0) {
                    // p1 is compared by instance only when neither bit 1 nor bit 2 is already set;
                    // 4 marks it changed and 2 unchanged.
                    changed = changed or if (group.changedInstance(p1)) 4 else 2
                }
                // Skipping needs bits 1 and 4 set and bit 0 clear. Example: 16 with the same
                // lambda becomes 18, 18 and 0x13 is 18, so the group skips.
                if ((changed and 0x13) == 18 && group.skipping) {
                    group.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1752972708, changed, -1, "com.obmevio.kxmysc.android.ui.SquarePostCreateScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SquarePostCreateScreen.kt:283)")
                    // The replace group wraps the conditional placeholder, so the slot layout
                    // stays aligned when content switches between empty and non-empty.
                    group.startReplaceGroup(1955017628)
                    // The placeholder appears only while content is empty, and the first character
                    // typed removes it.
                    if ((mute as SquarePostCreateUiState).content.length == 0) {
                        TextComposables.Text(
                            "今天有什么想说的？吐槽、分享、求助都可以...",
                            null, AppColors.placeholder, ColorScope.textSize(15), null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, group, 3078, 0, 131058
                        )
                    }
                    group.endReplaceGroup()
                    // p1 is called with bits 1–3 of changed (mask 14). Its Boolean result, not a
                    // fresh isTraceInProgress check, decides whether the trace is closed.
                    @Suppress("UNCHECKED_CAST")
                    if (ColorUtils.invokeAndCheckTrace(group, changed and 14, p1 as (Composer, Int) -> Unit)) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }

            else -> {
                if ((changed and 6) == 0) {
                    // Unlike branch 7, p1 is compared with changed, which uses equality, not
                    // changedInstance.
                    changed = changed or if (group.changed(p1)) 4 else 2
                }
                if ((changed and 0x13) == 18 && group.skipping) {
                    group.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1569707194, changed, -1, "com.obmevio.kxmysc.android.core.designsystem.component.GroveClouds.<anonymous> (GroveClouds.kt:51)")
                    // p1 must be a z.x_2. Its b member supplies the bounded flags and max sizes,
                    // and its a member is the receiver for toDp.
                    val scope = p1 as z.x_2
                    val density = scope.b
                    val isSpSize = density.hasBoundedWidth
                    val canvas = scope.a
                    // Unbounded constraints fall back to an infinite size.
                    val horizontalFactor = if (isSpSize) {
                        // Bounded width converts pixels to Dp; for example, 1080 px at density 2.7
                        // gives 400.dp.
                        with(canvas) { density.maxWidth.toDp() }
                    } else {
                        Dp.Infinity
                    }
                    val isSpHeight = density.hasBoundedHeight
                    val verticalFactor = if (isSpHeight) {
                        with(canvas) { density.maxHeight.toDp() }
                    } else {
                        Dp.Infinity
                    }
                    // Orb offsets are fractions of the size. At 400.dp by 800.dp, the first orb
                    // gets -80.dp and -120.dp. With unbounded sizes, the offsets become infinite.
                    LazyProperties.glowOrb(
                        260.dp, Color(1504233694),
                        -horizontalFactor * 0.2f, -verticalFactor * 0.15f, 18000, 30.dp, 0.12f, 28.dp, -16.dp, 0, group, 920346678
                    )
                    LazyProperties.glowOrb(
                        220.dp, Color(2364207864L),
                        horizontalFactor * 0.65f, -verticalFactor * 0.1f, 22000, 35.dp, 0.08f, -22.dp, 18.dp, -8000, group, 920346678
                    )
                    LazyProperties.glowOrb(
                        300.dp, Color(1204279782),
                        horizontalFactor * 0.15f, verticalFactor * 0.75f, 20000, 40.dp, 0.15f, -32.dp, -11.dp, -12000, group, 920346678
                    )
                    // The replace group isolates the first cloud set, which is drawn for every
                    // kind except Ambient.
                    group.startReplaceGroup(1916531970)
                    if (mute as ColorSpaceKind != ColorSpaceKind.Ambient) {
                        LazyProperties.cloud(
                            60.dp, 24.dp,
                            horizontalFactor * 0.64f, verticalFactor * 0.72f, 0.55f, 30000, -28.dp, -7.dp, -14000, group, 115040310
                        )
                        LazyProperties.cloud(
                            75.dp, 30.dp,
                            horizontalFactor * 0.74f, verticalFactor * 0.5f, 0.4f, 34000, 44.dp, 6.dp, -8000, group, 115040310
                        )
                        LazyProperties.cloud(
                            65.dp, 26.dp,
                            horizontalFactor * 0.12f, verticalFactor * 0.64f, 0.35f, 42000, -28.dp, -7.dp, -20000, group, 115040310
                        )
                    }
                    group.endReplaceGroup()
                    // The second set needs Full, so Full draws six clouds, Ambient draws none and
                    // any other kind draws three.
                    if (mute as ColorSpaceKind == ColorSpaceKind.Full) {
                        LazyProperties.cloud(
                            110.dp, 44.dp,
                            horizontalFactor * 0.62f, verticalFactor * 0.16f, 0.9f, 26000, -38.dp, -5.dp, 0, group, 115040310
                        )
                        LazyProperties.cloud(
                            80.dp, 32.dp,
                            horizontalFactor * 0.04f, verticalFactor * 0.38f, 0.75f, 38000, 44.dp, 6.dp, -10000, group, 115040310
                        )
                        LazyProperties.cloud(
                            40.dp, 16.dp,
                            horizontalFactor * 0.36f, verticalFactor * 0.06f, 0.4f, 50000, -38.dp, -5.dp, -25000, group, 115040310
                        )
                    }
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                }
            }
        }
        return Unit
    }

}
