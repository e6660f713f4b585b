// invalidApplier, FillElement and LayoutWeightElement are internal to Compose.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.chat2

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import collections.Lists
import com.obmevio.kxmysc.android.R
import core.Alignments
import core.ModifierMaterializer
import core.UiModifier
import drawing.Decorations
import effects.ModifierEffects
import graphics.BrushFactory
import graphics.BrushSpec
import graphics.ColorValue
import graphics.PackedColor
import graphics.RasterImage
import app.state.DispatchLambda
import material.ButtonStyles
import material.IconComposables
import material.TextComposables
import measure.ScaleModes
import node.NodeSetters
import outlined.ComposeOutlines
import app.range.ClampUtils
import resources.PainterLoader
import screens.ChatMessage
import app.profile.ContextAction
import screens.GroupMember
import app.profile.GroupMemberUi
import screens.NavHostSingletons
import app.profile.ProfileAboutScreen
import app.profile.ProfileSysNoticeDetailUiState
import screens.ReportFormState
import app.profile.RtcCallViewModel
import app.profile.SelectorLambda
import screens.TimeFormatter
import app.profile.ValueProvider
import shapes.CornerShapes
import stack.Arrangements
import stack.BoxPolicies
import stack.ColumnPolicies
import stack.Spacers
import strings.StringUtils
import textstyle.TextAlignValue
import app.theme.AppColors
import typography.TextWeight
import uikit.Dividers
import uikit.UiKit

/**
 * Composable bodies of several screens; [variant] picks the body and [captured] is the value it works on.
 */
class ScreenLambda(
    private val captured: Any?,
    private val variant: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Runs the composable body chosen by `variant`, with `p1` as the current Composer and `p2` as
     * the changed-flags number. The cast of each argument throws ClassCastException if the caller
     * passes anything else. Every branch follows the same frame: skip check, optional trace start,
     * emitted UI, then the matching trace end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Copies the property into a local once, so each branch casts the same reference to the
        // type that branch expects.
        val captured = this.captured
        // Each value from 0 to 8 has its own branch. Every other Int, negative ones included,
        // falls to the `else` branch that shows the report summary.
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                // The body is skipped only when the low two flag bits equal 2 and the composer
                // says it may skip. In that case skipToGroupEnd keeps the UI from the last
                // composition and emits nothing new. With any other flag value, for example 0 or
                // 3, the body is always composed.
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // traceEventStart and traceEventEnd are both guarded by the same
                    // isTraceInProgress check, so in practice a started trace section is ended in
                    // the same pass.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1947250824, flags, -1,
                            "com.obmevio.kxmysc.android.feature.chat.ui.ConversationListScreen.<anonymous>.<anonymous> (ConversationListScreen.kt:403)",
                        )
                    }
                    // The message joins fixed text with `captured` cast to a List. Only its size
                    // is used, so a list of 3 items puts 3 into the sentence. A captured value
                    // that is not a List throws here.
                    TextComposables.text(
                        "确定要清空当前 " + (captured as List<*>).size + " 个会话吗？此操作仅在本地隐藏列表，不会删除聊天记录。",
                        null, AppColors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131066,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -487627960, flags, -1,
                            "com.obmevio.kxmysc.android.ui.AppNavHost.<anonymous>.<anonymous> (AppNavHost.kt:862)",
                        )
                    }
                    // The replace group wraps only the remember slot. It must be closed by
                    // endReplaceGroup before the button is emitted, or the slot table would be
                    // unbalanced.
                    composer.startReplaceGroup(1726989588)
                    val rtcCallViewModel = captured as RtcCallViewModel
                    // changedInstance compares by identity, so a new RtcCallViewModel object
                    // yields true even if it equals the old one.
                    val changedInstance = composer.changedInstance(rtcCallViewModel)
                    var remembered = composer.rememberedValue()
                    // A fresh bound reference to acceptPrivacy is stored on first composition,
                    // when the slot holds Composer.Empty, or when the view model instance changes.
                    // Otherwise the stored one is reused, so the button gets the same callback
                    // object across recompositions.
                    if (changedInstance || remembered === Composer.Empty) {
                        val acceptPrivacy = rtcCallViewModel::acceptPrivacy
                        composer.updateRememberedValue(acceptPrivacy)
                        remembered = acceptPrivacy
                    }
                    val onAccept = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // Button colors come from the accent color. The resulting style is passed to
                    // UiKit.button together with the shared accept label.
                    val colors = ButtonStyles.colorsFor(AppColors.accent, composer, 0)
                    UiKit.button(
                        onAccept, null, false, null, colors, null, null, null, null, NavHostSingletons.acceptLabel,
                        composer, 805306368, 494,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            2 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -61073462, flags, -1,
                            "com.obmevio.kxmysc.android.ui.AppNavHost.<anonymous>.<anonymous> (AppNavHost.kt:870)",
                        )
                    }
                    // The remember pattern here matches the accept button, but it is keyed on the
                    // Context instance. A new Context leads to a new ContextAction.
                    composer.startReplaceGroup(1727001764)
                    val context = captured as Context
                    val changedInstance = composer.changedInstance(context)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered === Composer.Empty) {
                        // ContextAction is built with the context and the selector 0, then used as
                        // the decline callback. It is cast to `() -> Unit` when read back.
                        remembered = ContextAction(context, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onDecline = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The decline button uses a fixed ARGB color instead of a theme color.
                    val colors = ButtonStyles.colorsFor(ColorValue.fromArgb(4288327346L), composer, 48)
                    UiKit.button(
                        onDecline, null, false, null, colors, null, null, null, null, NavHostSingletons.declineLabel,
                        composer, 805306368, 494,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            3 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1082730778, flags, -1,
                            "com.obmevio.kxmysc.android.ui.LabeledCard.<anonymous>.<anonymous> (FriendApplyScreen.kt:472)",
                        )
                    }
                    // `padded` comes from a_2.m with 18 and 14 applied to the empty modifier. It
                    // becomes the modifier of the column node emitted below.
                    val padded = androidx.compose.foundation.layout.a_2.m(UiModifier.Companion, 18f, 14f)
                    val columnPolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composer, 0)
                    // The composite key hash and the composition-local map are read before the
                    // node starts. They describe the position of the column in the composition.
                    val keyHash = composer.compositeKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ModifierMaterializer.materialize(composer, padded)
                    // NodeSetters.factory is used to create the layout node only when the composer
                    // is inserting.
                    val factory = NodeSetters.factory
                    // The applier check runs before any node is started, so a wrong applier is
                    // reported before the tree is touched.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    // startReusableNode must be matched by endNode after the children are
                    // composed. On first composition a node is created with the factory; on later
                    // passes useNode reuses the existing one.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The setters run in this order: policy, then locals, then key hash, then
                    // modifier. Updater.set writes a value only when it differs from the stored
                    // one.
                    val updater = Updater<Any?>(composer)
                    updater.set(columnPolicy, NodeSetters.setPolicy)
                    updater.set(localMap, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is applied only when inserting or when the remembered hash
                    // differs, so an unchanged position costs no write on recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    // After the modifier is set, `captured` is invoked as a composable with flags
                    // 0. Whatever it emits becomes the children of this column.
                    updater.set(materialized, NodeSetters.setModifier)
                    (captured as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    // endNode closes the column only after the captured content has run, so that
                    // content stays inside the column.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            4 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1043609867, flags, -1,
                            "com.obmevio.kxmysc.android.ui.GroupManageScreen.<anonymous> (GroupManageScreen.kt:372)",
                        )
                    }
                    // The member's name is placed between quotes inside a fixed confirmation
                    // sentence. `captured` must be a GroupMember.
                    TextComposables.text(
                        "确定将'" + (captured as GroupMember).name + "'从管理员列表中移除吗",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            5 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1802680006, flags, -1,
                            "com.obmevio.kxmysc.android.ui.GroupMembersScreen.<anonymous> (GroupMembersScreen.kt:623)",
                        )
                    }
                    // The member name is followed by a newline and a fixed second line, so the
                    // dialog text always spans at least two lines.
                    TextComposables.text(
                        (captured as GroupMemberUi).name + "\n可执行成员管理操作",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            6 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1924126122, flags, -1,
                            "com.obmevio.kxmysc.android.ui.WarmHollowRoute.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GuideToolScreens.kt:1030)",
                        )
                    }
                    // `captured` must be a ChatMessage. Its text is drawn, and its role picks the
                    // color.
                    val chatMessage = captured as ChatMessage
                    val str = chatMessage.text
                    val color: Long
                    // The role is compared with exact, case-sensitive String equality. "user"
                    // gives white text, while "User", "assistant" or any other value gives the
                    // fixed ARGB color.
                    if (chatMessage.role == "user") {
                        color = PackedColor.white
                    } else {
                        color = ColorValue.fromArgb(4284103194L)
                    }
                    // The line height is set to sp(22) and passed in the text's line-height slot.
                    // The modifier comes from a_2.l with 12.
                    val lineHeight = UiKit.sp(22)
                    TextComposables.text(
                        str, androidx.compose.foundation.layout.a_2.l(UiModifier.Companion, 12f), color, 0L, null, null,
                        null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null,
                        composer, 48, 6, 130040,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            7 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            840420997, flags, -1,
                            "com.obmevio.kxmysc.android.ui.HeroCard.<anonymous> (ProfileAboutScreen.kt:191)",
                        )
                    }
                    // Builds a centered column that holds, in order: the icon box, a 16 spacer,
                    // the title, an 8 spacer, the subtitle, a 14 spacer and the about actions. The
                    // column node opened here is closed by the last endNode in this branch.
                    val modifierCompanion = UiModifier.Companion
                    // `fullWidth` comes from c_2.e with 1.0. a_2.m with 24 and 28 is applied on
                    // top of it to give the column modifier.
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                    val padded = androidx.compose.foundation.layout.a_2.m(fullWidth, 24f, 28f)
                    val centerHorizontally = Alignments.centerHorizontally
                    val columnPolicy = ColumnPolicies.column(Arrangements.top, centerHorizontally, composer, 48)
                    val keyHash = composer.compositeKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ModifierMaterializer.materialize(composer, padded)
                    val factory = NodeSetters.factory
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<Any?>(composer)
                    // The setters are held in locals because the nested icon box reuses the same
                    // policy, locals, key-hash and modifier setters.
                    val setPolicy = NodeSetters.setPolicy
                    updater.set(columnPolicy, setPolicy)
                    val setLocals = NodeSetters.setLocals
                    updater.set(localMap, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    updater.set(materialized, setModifier)

                    // Icon box: shadow, clip, gradient background and border
                    val iconBoxSize = androidx.compose.foundation.layout.c_2.m(modifierCompanion, 92f)
                    // `spacing` is 8 and is used twice: as the shadow value here and later as the
                    // height of the spacer between title and subtitle.
                    val spacing = 8f
                    val cornerRadius = 22f
                    // The same 22 corner radius is used for the shadow shape, the clip and the
                    // border, so all three follow one outline.
                    val shadowShape = CornerShapes.rounded(cornerRadius)
                    // The same fixed color is passed as both shadow colors, once as a literal and
                    // once through `spotColor`.
                    val spotColor = ColorValue.fromInt(608865719)
                    val shadowed = ModifierEffects.clip(
                        ModifierEffects.shadow(iconBoxSize, spacing, shadowShape, ColorValue.fromInt(608865719), spotColor, 4),
                        CornerShapes.rounded(cornerRadius),
                    )
                    val brushCompanion = BrushSpec.Companion
                    // A two-slot array holds the gradient's colors in order, index 0 first and
                    // index 1 second. Lists.of turns it into the color list for
                    // BrushFactory.linear.
                    val gradientColors = arrayOfNulls<PackedColor>(2)
                    val topColor = ColorValue.fromArgb(4294310911L)
                    gradientColors[0] = PackedColor(topColor)
                    val bottomColor = ColorValue.fromArgb(4293850875L)
                    gradientColors[1] = PackedColor(bottomColor)
                    // The decorations are nested in a fixed order: size, then shadow, then clip,
                    // then gradient background via a_2.a, then a 1-wide border. A change to this
                    // order changes what each step applies to.
                    val iconBox = Decorations.border(
                        androidx.compose.foundation.a_2.a(
                            shadowed,
                            BrushFactory.linear(brushCompanion, Lists.of(gradientColors), 0L, 0L, 14),
                            null,
                            6,
                        ),
                        1f,
                        ColorValue.fromArgb(3355443199L),
                        CornerShapes.rounded(cornerRadius),
                    )
                    // The box centers its content. `false` is passed as the second argument of
                    // BoxPolicies.box.
                    val boxPolicy = BoxPolicies.box(Alignments.center, false)
                    val boxKeyHash = composer.compositeKeyHash
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val boxMaterialized = ModifierMaterializer.materialize(composer, iconBox)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    // A second reusable node is started inside the column for the icon box. It
                    // uses the same factory and is closed by its own endNode before the spacer.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // ComposeOutlines.initNode applies the box policy and locals with the shared
                    // setters. The composer it returns is then used for the key hash and modifier
                    // of the box.
                    val boxComposer = ComposeOutlines.initNode(composer, boxPolicy, setPolicy, boxLocalMap, setLocals)
                    if (boxComposer.inserting || boxComposer.rememberedValue() != boxKeyHash) {
                        ComposeOutlines.applyKeyHash(boxKeyHash, boxComposer, boxKeyHash, setKeyHash)
                    }
                    Updater<Any?>(boxComposer).set(boxMaterialized, setModifier)
                    // `captured` may be null. A RasterImage shows the given image at c_2.m 56;
                    // null shows the bundled logo painter, tinted, at the same 56.
                    val appIcon = captured as RasterImage?
                    if (appIcon != null) {
                        // The two branches use different replace-group keys. Switching between
                        // image and logo therefore replaces the group's slots instead of matching
                        // one branch's slots against the other's.
                        composer.startReplaceGroup(-2088622957)
                        val iconSize = androidx.compose.foundation.layout.c_2.m(modifierCompanion, 56f)
                        Decorations.image(appIcon, "应用图标", iconSize, ScaleModes.iconScale, composer, 25008, 232)
                        composer.endReplaceGroup()
                    } else {
                        // No icon given: fall back to the bundled logo
                        composer.startReplaceGroup(-2088338408)
                        val logo = PainterLoader.painter(R.drawable.ic_grove_logo, composer, 0)
                        val tint = ColorValue.fromArgb(4283076023L)
                        IconComposables.icon(
                            logo, null, androidx.compose.foundation.layout.c_2.m(modifierCompanion, 56f), tint,
                            composer, 3504,
                        )
                        composer.endReplaceGroup()
                    }
                    // This endNode closes the icon box. The column stays open for the text and
                    // spacers that follow.
                    composer.endNode()

                    Spacers.spacer(androidx.compose.foundation.layout.c_2.g(modifierCompanion, 16f), composer, 6)
                    val titleColor = AppColors.textPrimary
                    val titleSize = UiKit.sp(22)
                    // The title is fixed text with the primary text color, sp(22), the title
                    // weight and a letter spacing of spOf(1.6).
                    TextComposables.text(
                        "趣开心", null, titleColor, titleSize, null, TextWeight.titleWeight, null, UiKit.spOf(1.6), null,
                        null, 0L, 0, false, 0, 0, null, null,
                        composer, 12782598, 0, 130898,
                    )
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.g(modifierCompanion, spacing), composer, 6)
                    val subtitleColor = AppColors.textSecondary
                    val subtitleSize = UiKit.sp(13)
                    val centerAlign = TextAlignValue.center
                    // The subtitle is centered through TextAlignValue, with sp(13) size and sp(20)
                    // line height.
                    TextComposables.text(
                        "打工人的 AI 吐槽百宝箱", null, subtitleColor, subtitleSize, null, null, null, 0L, null,
                        TextAlignValue(centerAlign), UiKit.sp(20), 0, false, 0, 0, null, null,
                        composer, 3078, 6, 129522,
                    )
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.g(modifierCompanion, 14f), composer, 6)
                    // ValueProvider(1) is remembered without a key. It is created once, on the
                    // first composition of this slot, and reused for as long as the slot lives.
                    composer.startReplaceGroup(1946442003)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = ValueProvider(1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onAction = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The remembered callback is handed to aboutActions. Whatever it emits lands
                    // inside the column, which is closed by the endNode right after.
                    ProfileAboutScreen.aboutActions(onAction, composer, 54)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            8 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1699989223, flags, -1,
                            "com.obmevio.kxmysc.android.ui.ProfileSysNoticeDetailScreen.<anonymous>.<anonymous>.<anonymous> (ProfileSysNoticeDetailScreen.kt:190)",
                        )
                    }
                    // Builds a column with the notice title, an optional time line, a divider, and
                    // a weighted area that is filled by a_2.a with a remembered factory and update
                    // function.
                    val modifierCompanion = UiModifier.Companion
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    modifierCompanion.then(fillMaxSize)
                    // The column modifier is `fillMaxSize` from c_2.c with a_2.l 14 applied to it.
                    val padded = androidx.compose.foundation.layout.a_2.l(fillMaxSize, 14f)
                    val columnPolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compositeKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ModifierMaterializer.materialize(composer, padded)
                    val factory = NodeSetters.factory
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<Any?>(composer)
                    updater.set(columnPolicy, NodeSetters.setPolicy)
                    updater.set(localMap, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    updater.set(materialized, NodeSetters.setModifier)
                    // `captured` must be a ProfileSysNoticeDetailUiState. Its title and timestamp
                    // are read directly, and the whole state object keys the update callback.
                    val notice = captured as ProfileSysNoticeDetailUiState
                    // The title uses the primary color, sp(17) and sp(24) line height.
                    TextComposables.text(
                        notice.title, null, AppColors.textPrimary, UiKit.sp(17), null, null, null, 0L, null, null,
                        UiKit.sp(24), 0, false, 0, 0, null, null,
                        composer, 3072, 6, 130034,
                    )
                    // The replace group always opens and closes, whether or not the time line is
                    // drawn. That keeps the slots after it at the same place when the timestamp
                    // switches between present and absent.
                    composer.startReplaceGroup(2038514689)
                    val timestamp = notice.timestamp
                    // The time line is shown only for a known timestamp
                    if (timestamp > 0L) {
                        val time = TimeFormatter.format(timestamp)
                        val timeColor = AppColors.textTertiary
                        val timeSize = UiKit.sp(11)
                        TextComposables.text(
                            time, androidx.compose.foundation.layout.a_2.p(modifierCompanion, 0.0f, 5f, 0.0f, 0.0f, 13),
                            timeColor, timeSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 3120, 0, 131056,
                        )
                    }
                    composer.endReplaceGroup()
                    val topGap = 10f
                    // The divider sits 10 below the preceding text, using the shared `topGap`. Its
                    // color is the divider color at alpha 0.5.
                    Dividers.divider(
                        androidx.compose.foundation.layout.a_2.p(modifierCompanion, 0.0f, topGap, 0.0f, 0.0f, 13), 0.0f,
                        PackedColor.withAlpha(AppColors.divider, 0.5f), composer, 6, 2,
                    )
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // The weighted modifier chains a LayoutWeightElement onto `fullWidth`, with
                    // fill true and weight 1.0 passed through ClampUtils.atMost. a_2.p then adds
                    // the same 10 `topGap`.
                    val weighted = androidx.compose.foundation.layout.a_2.p(
                        fullWidth.then(LayoutWeightElement(ClampUtils.atMost(1.0f, Float.MAX_VALUE), true)),
                        0.0f, topGap, 0.0f, 0.0f, 13,
                    )
                    composer.startReplaceGroup(2038542074)
                    // SelectorLambda(18) is remembered without a key, so the same factory object
                    // is passed on every recomposition.
                    var remembered = composer.rememberedValue()
                    val companion = Composer.Companion
                    if (remembered === companion.Empty) {
                        remembered = SelectorLambda(18)
                        composer.updateRememberedValue(remembered)
                    }
                    val viewFactory = remembered as (Any?) -> Any?
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(2038557512)
                    // The update lambda is rebuilt only when `changed` reports a different notice,
                    // or on first composition. DispatchLambda then holds the current notice and
                    // the selector 10.
                    val changed = composer.changed(notice)
                    var rememberedUpdate = composer.rememberedValue()
                    if (changed || rememberedUpdate === companion.Empty) {
                        rememberedUpdate = DispatchLambda(notice, 10)
                        composer.updateRememberedValue(rememberedUpdate)
                    }
                    val viewUpdate = rememberedUpdate as (Any?) -> Any?
                    composer.endReplaceGroup()
                    // The factory, the weighted modifier and the update lambda are passed to
                    // a_2.a. It is composed as the last child before endNode closes the column.
                    androidx.compose.ui.viewinterop.a_2.a(viewFactory, weighted, viewUpdate, composer, 6)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1201613462, flags, -1,
                            "com.obmevio.kxmysc.android.ui.ReportInitiateForm.<anonymous>.<anonymous>.<anonymous> (ReportInitiateScreen.kt:475)",
                        )
                    }
                    // `captured` must be a ReportFormState. Only its summary is shown.
                    val summary = (captured as ReportFormState).summary
                    // When StringUtils.isBlank reports the summary blank, a fixed placeholder
                    // sentence is shown instead. Otherwise the summary text itself is shown.
                    val shown = if (StringUtils.isBlank(summary)) "（信息缺失，请返回重试）" else summary
                    val color = AppColors.textPrimary
                    val fontSize = UiKit.sp(15)
                    val weight = TextWeight.emphasisWeight
                    // The text uses the modifier from a_2.m with 16 and 14, the primary color,
                    // sp(15) and the emphasis weight.
                    TextComposables.text(
                        shown, androidx.compose.foundation.layout.a_2.m(UiModifier.Companion, 16f, 14f), color, fontSize,
                        null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 199728, 0, 131024,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        // The result is always Unit. The UI is produced only as side effects on the composer,
        // whichever branch ran or was skipped.
        return Unit
    }
}
