/*
 * Renders one of two Compose screens from one two-argument function object. The kind field, fixed
 * by whichever constructor built the object, picks the branch in invoke. With kind 0, invoke
 * builds a column holding a title bar, a header with the search field, a body chosen from the
 * invite UI state's loading and invite values, and an optional bottom surface. With kind 1, it
 * builds a layered root holding a header, a welcome row, a message list with a typing row, an
 * input bar, a send effect for a pending message, and error and hint texts. Both branches read the
 * same eight untyped fields and cast them back, so what each field holds depends on kind.
 */
package app.profile

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import chat.MessageBubbleContent
import components.TopBars
import invite.GroupInviteParts
import nodes.ComposeNodes
import rows.RowNodes
import app.theme.AppColors

/**
 * Composable content shared by two screens:
 * kind 0 is the group invite screen, kind 1 is the warm hollow chat screen.
 */
class ScreenContentLambda4 : Function2<Any?, Any?, Any?> {
  /**
   * Set to 0 by the first constructor and to 1 by the second. invoke treats 0 as the invite branch
   * and any other value as the chat branch.
   */
  val kind: Int
  /**
   * The only field with a fixed type. Kind 0 passes it to TopBars.titleBar and kind 1 passes it to
   * GuideToolComponents.header, in both cases as the action callback.
   */
  val onAction: Function0<Unit>
  /**
   * This field and the next six are Any? because the two constructors store different types in
   * them. invoke casts each one back to the type its branch expects, so a field read under the
   * wrong kind fails with ClassCastException at the cast.
   */
  val viewModel: Any?
  val conversations: Any?
  val groups: Any?
  val contributionAction: Any?
  val onLeaveGroup: Any?
  val onSelect: Any?
  val state: Any?

  constructor(
    onAction: Function0<Unit>,
    viewModel: GroupInviteUiState,
    conversations: Function1<String, Unit>,
    groups: Function1<String, Unit>,
    contributionAction: Function0<Unit>,
    onLeaveGroup: Function0<Unit>,
    onSelect: Function0<Unit>,
    state: Function0<Unit>
  ) {
    // With kind 0, invoke reads viewModel as GroupInviteUiState, conversations and groups as
    // String callbacks, and contributionAction, onLeaveGroup, onSelect and state as no-argument
    // callbacks.
    kind = 0
    this.onAction = onAction
    this.viewModel = viewModel
    this.conversations = conversations
    this.groups = groups
    this.contributionAction = contributionAction
    this.onLeaveGroup = onLeaveGroup
    this.onSelect = onSelect
    this.state = state
  }

  /**
   * The runtime calls this with the Composer as p1 and the changed flags as p2. Both branches only
   * emit UI into that composer, so the return value is always Unit.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    val result = Unit
    when (kind) {
      0 -> {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // Under the Compose changed-flag convention, low bits equal to 2 mean no input changed. If
        // the composer is also skipping, the stored group is reused and nothing below runs.
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // The trace section opens only while a trace is in progress. It is closed at the end of
          // this branch, depending on the result of ComposeNodes.endLayoutAndCheckTrace.
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(563953006, changed, -1,
              "com.example.app.android.ui.GroupInviteScreen.<anonymous> (GroupInviteScreen.kt:338)")
          }
          val modifier = Y.s_2.Companion
          val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
          modifier.then(fillMaxSize)
          val top = z.m_2.c
          val columnPolicy = z.y_2.a(top, Y.c_2.n, composer, 0)
          // The key hash, the local map and the materialized modifier are read before the node
          // starts, because they describe the slot the node is about to occupy.
          val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
          val localMap = composer.currentCompositionLocalMap
          val materialized = Y.u_2.d(composer, fillMaxSize)
          val nodeFactory = x0.k_2.b
          // Emitting a node needs an Applier; without one, invalidApplier aborts composition
          // before any node is touched.
          if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
          }
          // A node is created only while inserting, which is the first composition of this slot.
          // On later passes the existing node is reused and the setters below update it in place.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          val composer1 = Updater.constructor_impl(composer)
          val setMeasurePolicy = x0.k_2.f
          // The measure policy, the composition-local map and the modifier are all written through
          // Updater onto the node just started.
          Updater.set_impl_2(composer1, columnPolicy, setMeasurePolicy)
          val setLocalMap = x0.k_2.e
          Updater.set_impl_2(composer1, localMap, setLocalMap)
          val setKeyHash = x0.k_2.g
          // The key hash is written only on first insertion or when the remembered value differs
          // from the current hash, so an unchanged node skips this write.
          if (composer1.inserting || composer1.rememberedValue() != keyHash) {
            ComposeNodes.updateKeyHash(keyHash, composer1, keyHash, setKeyHash)
          }
          val setModifier = x0.k_2.d
          Updater.set_impl_2(composer1, materialized, setModifier)
          // The title bar gets the literal title string and onAction. Because it is emitted first,
          // it comes before the header and body among the root column's children.
          TopBars.titleBar("\u9080\u8bf7", null, null, false, this.onAction, 0L, false, false, null, composer, 6, 494)
          // The header node's modifier chain uses AppColors.headerBackground. The search field
          // below is its only child.
          val headerBackground = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
            AppColors.headerBackground, f0.t0_2.a)
          val headerModifier = androidx.compose.foundation.layout.a_2.m(headerBackground, 15f, 8f)
          val topStart = Y.c_2.b
          val headerPolicy = z.r_2.e(topStart, false)
          val keyHash1 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
          val localMap1 = composer.currentCompositionLocalMap
          val materialized1 = Y.u_2.d(composer, headerModifier)
          if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
          }
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          // ComposeNodes.applyMeasurePolicy receives the policy, the local map and their setters,
          // and returns the composer that the key-hash and modifier updates then go through.
          val composer2 = ComposeNodes.applyMeasurePolicy(composer, headerPolicy, setMeasurePolicy, localMap1, setLocalMap)
          if (composer2.inserting || composer2.rememberedValue() != keyHash1) {
            ComposeNodes.updateKeyHash(keyHash1, composer2, keyHash1, setKeyHash)
          }
          Updater.set_impl_2(composer2, materialized1, setModifier)
          // The same cast state feeds the header, the body branches and the bottom-surface
          // condition. conversations is handed to searchField as its String callback, together
          // with uiState.input.
          val uiState = viewModel as GroupInviteUiState
          GroupInviteParts.searchField(uiState.input, conversations as Function1<String, Unit>, composer, 384)
          // Closes the header node, so the body node below becomes its sibling in the root column
          // rather than its child.
          composer.endNode()
          val bodyModifier = androidx.compose.foundation.layout.c_2.e(z.B_2.b(modifier, 1.0f), 1.0f)
          val bodyPolicy = z.r_2.e(topStart, false)
          val keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
          val localMap2 = composer.currentCompositionLocalMap
          val materialized2 = Y.u_2.d(composer, bodyModifier)
          if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
          }
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          val composer3 = ComposeNodes.applyMeasurePolicy(composer, bodyPolicy, setMeasurePolicy, localMap2, setLocalMap)
          if (composer3.inserting || composer3.rememberedValue() != keyHash2) {
            ComposeNodes.updateKeyHash(keyHash2, composer3, keyHash2, setKeyHash)
          }
          Updater.set_impl_2(composer3, materialized2, setModifier)
          // invite and loading are read once, so the body branch and the later bottom-surface test
          // see the same values within one composition.
          val invite = uiState.invite
          val loading = uiState.loading
          // Precedence is loading first, then a non-blank invite, then the form. For example,
          // loading=true with invite="x" still takes this branch, and the bottom surface is
          // hidden.
          if (loading) {
            // Each of the three branches has its own replace-group key, so switching branches
            // replaces the slot contents instead of matching one branch's groups against
            // another's.
            composer.startReplaceGroup(-24874153)
            val centerPolicy = z.r_2.e(Y.c_2.f, false)
            val keyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap3 = composer.currentCompositionLocalMap
            val materialized3 = Y.u_2.d(composer, fillMaxSize)
            if (composer.applier !is Applier<*>) {
              ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
              composer.createNode(nodeFactory)
            } else {
              composer.useNode()
            }
            val composer4 = ComposeNodes.applyMeasurePolicy(composer, centerPolicy, setMeasurePolicy, localMap3, setLocalMap)
            if (composer4.inserting || composer4.rememberedValue() != keyHash3) {
              ComposeNodes.updateKeyHash(keyHash3, composer4, keyHash3, setKeyHash)
            }
            Updater.set_impl_2(composer4, materialized3, setModifier)
            // The loading box has a single child, drawn with AppColors.primary.
            U.R1_2.b(null, AppColors.primary, 0.0f, 0L, 0, composer, 0, 29)
            composer.endNode()
            composer.endReplaceGroup()
          } else if (invite != null && !invite.isBlank()) {
            composer.startReplaceGroup(-24578413)
            val inviteModifier = androidx.compose.foundation.layout.a_2.l(fillMaxSize, 24f)
            val centerHorizontally = Y.c_2.o
            val invitePolicy = z.y_2.a(z.m_2.e, centerHorizontally, composer, 54)
            val keyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap3 = composer.currentCompositionLocalMap
            val materialized3 = Y.u_2.d(composer, inviteModifier)
            if (composer.applier !is Applier<*>) {
              ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
              composer.createNode(nodeFactory)
            } else {
              composer.useNode()
            }
            val composer4 = ComposeNodes.applyColumnPolicy(composer, invitePolicy, setMeasurePolicy, localMap3, setLocalMap)
            if (composer4.inserting || composer4.rememberedValue() != keyHash3) {
              ComposeNodes.updateKeyHash(keyHash3, composer4, keyHash3, setKeyHash)
            }
            Updater.set_impl_2(composer4, materialized3, setModifier)
            val textColor = AppColors.secondaryText
            // The invite text is drawn at size 14 in AppColors.secondaryText. A 12-sized spacer
            // follows, then a call that gets onSelect as its first argument and the shared
            // buttonContent lambda as its content.
            val fontSize = S0.f_2.C(14)
            U.t3_2.b(uiState.invite, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
              null, composer, 3072, 0, 131058)
            z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifier, 12f), composer, 6)
            val buttonContent: ComposableLambda = GroupInviteScreenSingletons.buttonContent
            S0.f_2.k(onSelect as Function0<Unit>, null, false, null, null, null, null, null, null, buttonContent, composer,
              805306368, 510)
            composer.endNode()
            composer.endReplaceGroup()
          } else {
            composer.startReplaceGroup(-23972859)
            // The form receives the whole state, groups as a String callback, and
            // contributionAction and onLeaveGroup as no-argument callbacks. It emits into the body
            // box without an extra node of its own here.
            GroupInviteParts.inviteForm(uiState, groups as Function1<String, Unit>, contributionAction as Function0<Unit>,
              onLeaveGroup as Function0<Unit>, composer, 0)
            composer.endReplaceGroup()
          }
          // Closes the body box. The optional bottom surface that follows is the root column's
          // last child.
          composer.endNode()
          composer.startReplaceGroup(1091000543)
          // The bottom bar only shows while the form is visible.
          if ((invite == null || invite.isBlank()) && !loading) {
            val surfaceColor = AppColors.surface
            val onSubmit = state as Function0<Unit>
            // state is cast to the submit callback and captured by SurfaceContentLambda with mode
            // 4. rememberComposableLambda keeps one lambda instance per key across recompositions
            // and updates what it captures.
            U.h3_2.a(null, null, surfaceColor, 0L, 0.0f, 0.0f, null,
              ComposableLambdaKt.rememberComposableLambda(-865324222, true, SurfaceContentLambda(4, uiState, onSubmit),
                composer, 54), composer, 12582912, 123)
          }
          // The boolean result decides whether the trace section opened at the start of this
          // branch is closed.
          if (ComposeNodes.endLayoutAndCheckTrace(composer)) {
            ComposerKt.traceEventEnd()
          }
        }
      }
      else -> {
        // The chat branch reads p1 and p2 exactly as kind 0 does and applies the same skip test.
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(99207745, changed, -1,
              "com.example.app.android.ui.WarmHollowRoute.<anonymous> (GuideToolScreens.kt:990)")
          }
          val modifier = Y.s_2.Companion
          val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
          // This root node fills the screen. The two glow nodes are emitted before the content
          // column, inside this root.
          val rootPolicy = z.r_2.e(Y.c_2.b, false)
          val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
          val localMap = composer.currentCompositionLocalMap
          val materialized = Y.u_2.d(composer, fillMaxSize)
          val nodeFactory = x0.k_2.b
          if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
          }
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          val composer1 = Updater.constructor_impl(composer)
          val setMeasurePolicy = x0.k_2.f
          // The root node's setup follows the same write order as the kind 0 root: measure policy,
          // local map, key hash, then modifier.
          Updater.set_impl_2(composer1, rootPolicy, setMeasurePolicy)
          val setLocalMap = x0.k_2.e
          Updater.set_impl_2(composer1, localMap, setLocalMap)
          val setKeyHash = x0.k_2.g
          if (composer1.inserting || composer1.rememberedValue() != keyHash) {
            ComposeNodes.updateKeyHash(keyHash, composer1, keyHash, setKeyHash)
          }
          val setModifier = x0.k_2.d
          Updater.set_impl_2(composer1, materialized, setModifier)
          // Two soft background glows behind the content.
          val glowSize = 220f
          val glowModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.m(modifier,
            glowSize), glowSize, 30f)
          val glowColor = f0.t0_2.c(584231554)
          val circle = G.f_2.a
          // Each glow is a childless node built from a modifier chain with the shared circle
          // shape. The second glow repeats the pattern with 180, -50 and 380 and its own color
          // constant.
          z.r_2.a(androidx.compose.foundation.a_2.b(glowModifier, glowColor, circle), composer, 0)
          z.r_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.m(modifier,
            180f), -50f, 380f), f0.t0_2.c(414485604), circle), composer, 0)
          // The content column is inset by GuideToolComponents.screenInsets and then given 16 and
          // 12. It holds the header, welcome row, message list, input bar and texts, in that
          // order.
          val contentModifier = androidx.compose.foundation.layout.a_2.m(GuideToolComponents.screenInsets(modifier), 16f, 12f)
          val top = z.m_2.c
          val start = Y.c_2.n
          val columnPolicy = z.y_2.a(top, start, composer, 0)
          val keyHash1 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
          val localMap1 = composer.currentCompositionLocalMap
          val materialized1 = Y.u_2.d(composer, contentModifier)
          if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
          }
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          val composer2 = ComposeNodes.applyColumnPolicy(composer, columnPolicy, setMeasurePolicy, localMap1, setLocalMap)
          if (composer2.inserting || composer2.rememberedValue() != keyHash1) {
            ComposeNodes.updateKeyHash(keyHash1, composer2, keyHash1, setKeyHash)
          }
          Updater.set_impl_2(composer2, materialized1, setModifier)
          // The header gets the literal title string and onAction, followed by a spacer built from
          // gap.
          GuideToolComponents.header("\u6e29\u67d4\u6811\u6d1e", this.onAction, composer, 6)
          // gap (6) and small (8) are reused across the welcome row, message rows, typing row and
          // input bar, so changing either one shifts all of those together.
          val gap = 6f
          z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifier, gap), composer, 6)
          val welcomeRowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
          // The welcome row spans the width with fraction 1.0. It holds the literal emoji string
          // and then a bubble whose width uses fraction 0.86.
          val welcomeRowPolicy = z.G0_2.a(z.m_2.a, Y.c_2.k, composer, 6)
          val keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
          val localMap2 = composer.currentCompositionLocalMap
          val materialized2 = Y.u_2.d(composer, welcomeRowModifier)
          if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
          }
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          val composer3 = RowNodes.applyRowPolicy(composer, welcomeRowPolicy, setMeasurePolicy, localMap2, setLocalMap)
          if (composer3.inserting || composer3.rememberedValue() != keyHash2) {
            ComposeNodes.updateKeyHash(keyHash2, composer3, keyHash2, setKeyHash)
          }
          Updater.set_impl_2(composer3, materialized2, setModifier)
          val emojiSize = S0.f_2.C(24)
          val small = 8f
          U.t3_2.b("\ud83e\udd89", androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, gap, small, 0.0f, 9),
            0L, emojiSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078,
            0, 131060)
          val welcomeColor = f0.D_2.b(f0.D_2.c, 0.78f)
          val welcomeRadius = 26f
          // welcomeShape is built from small followed by three 26s. The AI message bubble shape
          // and the typing bubble shape use the same argument pattern.
          val welcomeShape = G.f_2.b(small, welcomeRadius, welcomeRadius, welcomeRadius)
          val welcomeModifier = b4.b_2.j0(androidx.compose.foundation.layout.c_2.e(modifier, 0.86f), gap,
            G.f_2.a(welcomeRadius), 0L, 0L, 28)
          U.h3_2.a(welcomeModifier, welcomeShape, welcomeColor, 0L, 0.0f, 0.0f, null, WarmHollowSingletons.welcomeContent,
            composer, 12583296, 120)
          // Closes the welcome row before a 10-sized spacer and the message list.
          composer.endNode()
          z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifier, 10f), composer, 6)
          // In kind 1, contributionAction is not a callback: it is cast to u.K0_2 and folded into
          // the list column's modifier.
          val listModifier = t5.d_2.j0(z.B_2.b(modifier, 1.0f), contributionAction as u.K0_2)
          val listPolicy = z.y_2.a(z.m_2.g(small), start, composer, 6)
          val keyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
          val localMap3 = composer.currentCompositionLocalMap
          val materialized3 = Y.u_2.d(composer, listModifier)
          if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
          }
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          val composer4 = ComposeNodes.applyColumnPolicy(composer, listPolicy, setMeasurePolicy, localMap3, setLocalMap)
          if (composer4.inserting || composer4.rememberedValue() != keyHash3) {
            ComposeNodes.updateKeyHash(keyHash3, composer4, keyHash3, setKeyHash)
          }
          Updater.set_impl_2(composer4, materialized3, setModifier)
          composer.startReplaceGroup(764039847)
          // In kind 1, onLeaveGroup holds the chat message list. Iterating a SnapshotStateList
          // during composition subscribes this scope, so adding or removing messages recomposes
          // the list.
          val messages = onLeaveGroup as SnapshotStateList<ChatMessage>
          // No key is given per message, so each message row is matched to its slot by its
          // position in the loop.
          for (message in messages) {
            val itemModifier = Y.s_2.Companion
            val messageRowModifier = androidx.compose.foundation.layout.c_2.e(itemModifier, 1.0f)
            // User messages align to the end, others to the start.
            val arrangement = if (message.role == "user") z.m_2.b else z.m_2.a
            val messageRowPolicy = z.G0_2.a(arrangement, Y.c_2.m, composer, 48)
            val keyHash4 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap4 = composer.currentCompositionLocalMap
            val materialized4 = Y.u_2.d(composer, messageRowModifier)
            val itemNodeFactory = x0.k_2.b
            if (composer.applier !is Applier<*>) {
              ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
              composer.createNode(itemNodeFactory)
            } else {
              composer.useNode()
            }
            val composer5 = Updater.constructor_impl(composer)
            Updater.set_impl_2(composer5, messageRowPolicy, x0.k_2.f)
            Updater.set_impl_2(composer5, localMap4, x0.k_2.e)
            val setItemKeyHash = x0.k_2.g
            if (composer5.inserting || composer5.rememberedValue() != keyHash4) {
              ComposeNodes.updateKeyHash(keyHash4, composer5, keyHash4, setItemKeyHash)
            }
            Updater.set_impl_2(composer5, materialized4, x0.k_2.d)
            composer.startReplaceGroup(883065217)
            val role = message.role
            // Only role "ai" gets the avatar emoji. A role that is neither "user" nor "ai" gets no
            // avatar but still gets the non-user color and shape.
            if (role == "ai") {
              val avatarSize = S0.f_2.C(18)
              U.t3_2.b("\ud83e\udd89",
                androidx.compose.foundation.layout.a_2.p(itemModifier, 0.0f, 0.0f, gap, 2f, 3), 0L, avatarSize,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                3126, 0, 131060)
            }
            composer.endReplaceGroup()
            // Role "user" gets the fixed color constant and a shape with small in the third
            // position. Any other role gets f0.D_2.c at 0.85 and small in the first position.
            val messageColor: Long
            if (role == "user") {
              messageColor = f0.t0_2.d(4290280022L)
            } else {
              messageColor = f0.D_2.b(f0.D_2.c, 0.85f)
            }
            val messageShape: G.e_2
            if (role == "user") {
              val radius = 22f
              messageShape = G.f_2.b(radius, radius, small, radius)
            } else {
              val radius = 22f
              messageShape = G.f_2.b(small, radius, radius, radius)
            }
            // bubbleWidth applies fraction 0.72 for every role. The surface's modifier chain adds
            // a 4 value and a border of width 1 with radius 22.
            val bubbleWidth = androidx.compose.foundation.layout.c_2.e(itemModifier, 0.72f)
            val radius = 22f
            // MessageBubbleContent(message, 6) is wrapped in a remembered composable lambda. Its
            // group sits at the loop position, so each row keeps its own instance.
            U.h3_2.a(u.t_2.j(b4.b_2.j0(bubbleWidth, 4f, G.f_2.a(radius), 0L, 0L, 28), 1f, f0.t0_2.c(587202559),
              G.f_2.a(radius)), messageShape, messageColor, 0L, 0.0f, 0.0f, null,
              ComposableLambdaKt.rememberComposableLambda(1924126122, true, MessageBubbleContent(message, 6),
                composer, 54), composer, 12582912, 120)
            // Closes the message row. The list column stays open for the typing row.
            composer.endNode()
          }
          // Closing the replace group that wraps the loop lets the number of rows change between
          // recompositions without disturbing the groups that follow.
          composer.endReplaceGroup()
          composer.startReplaceGroup(764079500)
          // In kind 1, state holds State<WarmHollowState>. Its value is read several times below,
          // and each read ties this scope to changes in that state.
          val hollowState = state as State<*>
          // Typing indicator while a reply is loading.
          if ((hollowState.value as WarmHollowState).loading) {
            val typingArrangement = z.m_2.g(gap)
            val centerVertically = Y.c_2.m
            val itemModifier = Y.s_2.Companion
            val typingRowPolicy = z.G0_2.a(typingArrangement, centerVertically, composer, 54)
            val keyHash4 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap4 = composer.currentCompositionLocalMap
            val materialized4 = Y.u_2.d(composer, itemModifier)
            val itemNodeFactory = x0.k_2.b
            if (composer.applier !is Applier<*>) {
              ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
              composer.createNode(itemNodeFactory)
            } else {
              composer.useNode()
            }
            val composer5 = Updater.constructor_impl(composer)
            Updater.set_impl_2(composer5, typingRowPolicy, x0.k_2.f)
            Updater.set_impl_2(composer5, localMap4, x0.k_2.e)
            val setItemKeyHash = x0.k_2.g
            if (composer5.inserting || composer5.rememberedValue() != keyHash4) {
              ComposeNodes.updateKeyHash(keyHash4, composer5, keyHash4, setItemKeyHash)
            }
            Updater.set_impl_2(composer5, materialized4, x0.k_2.d)
            val avatarSize = S0.f_2.C(18)
            val avatarPadding = 2f
            U.t3_2.b("\ud83e\udd89",
              androidx.compose.foundation.layout.a_2.p(itemModifier, 0.0f, 0.0f, 0.0f, avatarPadding, 7), 0L, avatarSize,
              null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3126, 0,
              131060)
            val typingColor = f0.D_2.b(f0.D_2.c, 0.85f)
            val typingRadius = 22f
            val typingShape = G.f_2.b(small, typingRadius, typingRadius, typingRadius)
            val typingModifier = b4.b_2.j0(itemModifier, avatarPadding, G.f_2.a(typingRadius), 0L, 0L, 28)
            U.h3_2.a(typingModifier, typingShape, typingColor, 0L, 0.0f, 0.0f, null, WarmHollowSingletons.typingContent,
              composer, 12583296, 120)
            composer.endNode()
          }
          composer.endReplaceGroup()
          // Closes the message list column. The input bar, spacer and texts follow as children of
          // the content column.
          composer.endNode()
          val inputColor = f0.D_2.b(f0.D_2.c, 0.86f)
          val pillRadius = 999f
          // pillRadius 999 is used for both inputShape and the input bar's modifier chain.
          val inputShape = G.f_2.a(pillRadius)
          val outerModifier = Y.s_2.Companion
          val inputModifier = b4.b_2.j0(androidx.compose.foundation.layout.c_2.e(outerModifier, 1.0f), small,
            G.f_2.a(pillRadius), 0L, 0L, 28)
          // Casts back the draft, counter, controller and history stored by the second
          // constructor. All four are passed to WarmHollowInputBar together with hollowState and
          // messages.
          val draft = viewModel as MutableState<*>
          val counter = onSelect as MutableIntState
          val controller = conversations as WarmHollowViewModel
          val history = groups as SnapshotStateList<*>
          U.h3_2.a(inputModifier, inputShape, inputColor, 0L, 0.0f, 0.0f, null,
            ComposableLambdaKt.rememberComposableLambda(-1931506088, true,
              WarmHollowInputBar(controller, counter, draft, hollowState, messages, history), composer, 54),
            composer, 12583296, 120)
          z.e_2.b(androidx.compose.foundation.layout.c_2.g(outerModifier, gap), composer, 6)
          composer.startReplaceGroup(1551959875)
          // Send the pending message unless it is already the newest one in the list.
          if (!(hollowState.value as WarmHollowState).pendingMessage.isBlank() && (messages.isEmpty()
              || (V3.N_2.T(messages) as ChatMessage).content != (hollowState.value as WarmHollowState).pendingMessage)) {
            val pending = (hollowState.value as WarmHollowState).pendingMessage
            composer.startReplaceGroup(1551963984)
            // The effect object is rebuilt only when counter or hollowState differ from the
            // previous composition, or when nothing is remembered yet. Otherwise the stored
            // SendMessageEffect is reused.
            val invalid = composer.changed(counter) or composer.changed(hollowState)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
              val effect = SendMessageEffect(messages, history, counter, hollowState, null)
              composer.updateRememberedValue(effect)
              remembered = effect
            }
            val block = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            // LaunchedEffect is keyed on the pending text. A different string cancels the running
            // coroutine and starts the block again, while the same string leaves it running.
            EffectsKt.LaunchedEffect(pending, block, composer, 0)
          }
          composer.endReplaceGroup()
          // error is only tested for null. The fixed literal string below is shown in its place,
          // never the error's own value.
          val error = (hollowState.value as WarmHollowState).error
          composer.startReplaceGroup(1551971653)
          if (error != null) {
            val errorColor = f0.t0_2.d(4288378197L)
            U.t3_2.b("\u7f51\u7edc\u597d\u50cf\u4e0d\u592a\u597d\uff0c\u7b49\u4e00\u4e0b\u518d\u8bd5\u8bd5\uff1f",
              androidx.compose.foundation.layout.a_2.p(outerModifier, 0.0f, gap, 0.0f, 0.0f, 13), errorColor, 0L,
              null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 438, 0,
              131064)
          }
          composer.endReplaceGroup()
          // The hint line is always shown, as the last child of the content column, and is aligned
          // through HorizontalAlignElement with Y.c_2.o.
          val hintColor = f0.t0_2.d(2579798642L)
          val hintSize = S0.f_2.C(11)
          val centerHorizontally = Y.c_2.o
          U.t3_2.b("\u8fd9\u91cc\u53ea\u6709\u4f60\u548c\u6211\uff0c\u8bf4\u4ec0\u4e48\u90fd\u53ef\u4ee5 \ud83c\udf43",
            androidx.compose.foundation.layout.a_2.p(HorizontalAlignElement(centerHorizontally), 0.0f, gap, 0.0f,
              0.0f, 13), hintColor, hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 3462, 0, 131056)
          // The boolean result decides whether the trace section opened at the start of this
          // branch is closed.
          if (RowNodes.endNodesAndCheckTrace(composer)) {
            ComposerKt.traceEventEnd()
          }
        }
      }
    }
    // Unit for both kinds; all output goes into the composer.
    return result
  }

  /**
   * The second constructor sets kind 1 and stores the chat inputs under the shared field names.
   * onLeaveGroup holds the message list, state the State<WarmHollowState>, viewModel the draft,
   * conversations the WarmHollowViewModel, groups the history, onSelect the counter and
   * contributionAction the u.K0_2 value.
   */
  constructor(
    onAction: Function0<Unit>,
    contributionAction: u.K0_2,
    onLeaveGroup: SnapshotStateList<ChatMessage>,
    onSelect: MutableIntState,
    state: State<WarmHollowState>,
    viewModel: MutableState<String>,
    conversations: WarmHollowViewModel,
    groups: SnapshotStateList<ChatMessage>
  ) {
    kind = 1
    this.onAction = onAction
    this.contributionAction = contributionAction
    this.onLeaveGroup = onLeaveGroup
    this.onSelect = onSelect
    this.state = state
    this.viewModel = viewModel
    this.conversations = conversations
    this.groups = groups
  }
}
