/*
 * Renders one of eight screens from a single composable body chosen by kind: a chat history
 * search, a group member grid, a group member list, a card-flipping food draw, a note generator, a
 * noise player with a play toggle, a paper-shredding gesture screen and, for any unlisted kind,
 * three password fields. Each constructor packs one screen's callbacks and states into seven
 * untyped fields, and each branch casts them back in its own order. invoke receives the Composer
 * and the change flags, may skip the whole group, and otherwise emits layout nodes, remembered
 * callbacks and replace groups whose keys keep one branch's content apart from another's.
 */
package app.profile

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import actions.ClickAction
import appbar.AppBars
import builders.BuilderLambda
import content.StateContent
import grid.MemberGridCells
import app.profile.ButtonLabelContent
import handlers.ListContentBuilder
import handlers.OptionRowContent
import handlers.PlaybackAction
import labels.StateLabelContent
import nodes.NodeOutlines
import rows.RowOutlines
import search.SearchEntries
import app.theme.AppColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * All state lives in these eight fields, which are set once and never reassigned. The field names
 * fit only some kinds: for kind 1, for example, state holds the member-click callback and
 * extraData the GroupDetailState. Each branch casts a field to the type its own constructor put
 * there. If a kind is paired with another kind's argument layout, the first cast that meets the
 * wrong type throws a ClassCastException. As a Function2 of the composer and an Int of change
 * flags, an instance fits wherever such a composable body is expected.
 */
class ScreenLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val onAction: Any?,
    @JvmField val state: Any?,
    @JvmField val stateHolder: Any?,
    @JvmField val onSecondary: Any?,
    @JvmField val contentData: Any?,
    @JvmField val extraData: Any?,
    @JvmField val onExtra: Any?
) : Function2<Any?, Any?, Unit> {

    /**
     * Takes the MutableState before the State and hands them to the private constructor as
     * stateHolder and state, in swapped positions, so a caller must follow this parameter order,
     * not the field order. The kind is passed straight through. Because the primary constructor is
     * private and the other three fix kinds 0, 1 and 2, every other kind can only be built here.
     * The five remaining slots are untyped and hold whatever that kind's branch casts back: a
     * coroutine scope, a Context, a MediaPlayer, a list, a view model or further MutableState
     * values.
     */
    constructor(
        kind: Int,
        stateHolder: MutableState<*>,
        state: State<*>,
        onAction: Any?,
        onSecondary: Any?,
        contentData: Any?,
        extraData: Any?,
        onExtra: Any?
    ) : this(kind, onAction, state, stateHolder, onSecondary, contentData, extraData, onExtra)

    /**
     * Fixes kind 1, the member grid. onViewAll goes to onAction, onMemberClick to state, onInvite
     * to stateHolder, onRemove to onSecondary, onMute to contentData, detail to extraData and
     * onUnmute to onExtra. Branch 1 of invoke reads each field back in the same role, so
     * reordering the arguments here must be mirrored there.
     */
    constructor(
        detail: GroupDetailState,
        onViewAll: Function0<*>,
        onMemberClick: Function1<*, *>,
        onInvite: Function0<*>,
        onRemove: Function0<*>,
        onMute: Function0<*>,
        onUnmute: Function0<*>
    ) : this(1, onViewAll, onMemberClick, onInvite, onRemove, onMute, detail, onUnmute)

    /**
     * Fixes kind 0, the chat history search. onBack goes to onAction, onResultClick to state,
     * onClear to stateHolder, onFiles to onSecondary, onMedia to contentData, searchState to
     * extraData and onQueryChange to onExtra. Branch 0 hands onClear and onQueryChange to the
     * search bar content, and the file and media callbacks to the two entries shown for an empty
     * query.
     */
    constructor(
        onBack: Function0<*>,
        searchState: ChatSearchState,
        onResultClick: Function1<*, *>,
        onClear: Function0<*>,
        onQueryChange: Function1<*, *>,
        onFiles: Function0<*>,
        onMedia: Function0<*>
    ) : this(0, onBack, onResultClick, onClear, onFiles, onMedia, searchState, onQueryChange)

    /**
     * Fixes kind 2, which renderGroupMembers draws. onBack goes to onAction, onMemberClick to
     * state, onToastShown to stateHolder, onRetry to onSecondary, uiState to contentData,
     * onQueryChange to extraData and onMemberAction to onExtra. onRetry feeds the load-error
     * retry, onToastShown feeds the toast-clearing effect, and the two member callbacks reach the
     * list builder.
     */
    constructor(
        onBack: Function0<*>,
        uiState: GroupMembersUiState,
        onToastShown: Function0<*>,
        onMemberClick: Function1<*, *>,
        onMemberAction: Function1<*, *>,
        onQueryChange: Function1<*, *>,
        onRetry: Function0<*>
    ) : this(2, onBack, onMemberClick, onToastShown, onRetry, uiState, onQueryChange, onMemberAction)

    /**
     * Builds the group member screen as one column: a title bar, a search area, an optional toast
     * line, at most one status line, then exactly one body chosen from uiState in priority order.
     * The order is loading, load error, search in progress, search error, empty list, then the
     * list. The first test that holds wins, so a load error hides any search state beneath it.
     * Each body opens a replace group under its own key, so moving from loading to the list
     * discards the loading row's slots instead of reusing them.
     */
    private fun renderGroupMembers(composerObj: Any?, changedObj: Any?) {
        val composer = composerObj as Composer
        val changedFlags = (changedObj as Number).toInt()
        // When the two lowest bits of the change flags are exactly 2 and the composer reports
        // skipping, the earlier output is kept and nothing below runs. With flags 6, 6 and 3 gives
        // 2, so the body is skipped while skipping is true. With flags 7 the result is 3, and with
        // flags 1 it is 1, so the body recomposes in both cases.
        if ((changedFlags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace calls run only while a trace is in progress. The traceEventEnd at the bottom
            // of this branch must stay paired with this start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1317922439, changedFlags, -1,
                    "com.example.app.android.ui.GroupMembersScreen.<anonymous> (GroupMembersScreen.kt:387)")
            }
            val modifierBase = Y.s_2.Companion
            val fillMax = androidx.compose.foundation.layout.c_2.c
            modifierBase.then(fillMax)
            val topArrangement = z.m_2.c
            val startAlignment = Y.c_2.n
            // The root column's policy comes from z.y_2.a with topArrangement and startAlignment.
            // The same two values are reused for the load-error and search-error columns, so
            // changing them here changes those columns as well.
            val rootPolicy = z.y_2.a(topArrangement, startAlignment, composer, 0)
            val rootKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val rootLocals = composer.currentCompositionLocalMap
            val rootModifier = Y.u_2.d(composer, fillMax)
            val nodeFactory = x0.k_2.b
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            // Every node follows the same order: start a reusable node, create it from nodeFactory
            // when inserting for the first time or reuse the existing node on recomposition, then
            // pass the policy, locals, key hash and modifier through the Updater. Each start must
            // be matched by exactly one composer.endNode in the same branch; otherwise the
            // composer's node nesting is left unbalanced for everything that follows.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val rootUpdater = Updater.constructor_impl(composer)
            val setMeasurePolicy = x0.k_2.f
            Updater.set_impl_2(rootUpdater, rootPolicy, setMeasurePolicy)
            val setLocals = x0.k_2.e
            Updater.set_impl_2(rootUpdater, rootLocals, setLocals)
            val setKeyHash = x0.k_2.g
            // The key hash is written only on first insertion or when the stored value differs, so
            // an unchanged hash causes no write on recomposition. Every node below uses the same
            // test.
            if (rootUpdater.inserting || rootUpdater.rememberedValue() != rootKeyHash) {
                NodeOutlines.setKeyHash(rootKeyHash, rootUpdater, rootKeyHash, setKeyHash)
            }
            val setModifier = x0.k_2.d
            Updater.set_impl_2(rootUpdater, rootModifier, setModifier)
            // The title bar receives the fixed title string and onAction, which for this kind
            // holds the back callback from the kind 2 constructor.
            AppBars.titleBar("\u7fa4\u6210\u5458", null, null, false, onAction as Function0<*>, 0L, false, false, null,
                composer, 6, 494)
            val white = f0.D_2.c
            // The GroupMembersUiState and the query callback are captured into ContentLambda kind
            // 8. rememberComposableLambda wraps it under key 1806729674 with tracking on, so one
            // lambda object is kept across passes while its block is refreshed with the current
            // captures.
            val uiState = contentData as GroupMembersUiState
            val onQueryChange = extraData as Function1<*, *>
            U.h3_2.a(androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f), null, white, 0L, 0.0f, 0.0f, null,
                ComposableLambdaKt.rememberComposableLambda(1806729674, true,
                    ContentLambda(8, uiState, onQueryChange), composer, 54), composer, 12583302, 122)
            // This group opens whether or not a toast exists and closes after the if. The toast
            // therefore keeps the same slot position on every pass, and with no message the group
            // is simply empty.
            composer.startReplaceGroup(744611601)
            val toastMessage = uiState.toastMessage
            // A null, empty or whitespace-only toastMessage shows nothing and starts no effect; a
            // value of "  " counts as blank.
            if (toastMessage != null && !toastMessage.isBlank()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)")
                }
                // The color is colorScheme.w from the value consumed from U.U_2.a. Reading a
                // composition local this way makes the group recompose when that local changes.
                // The trace start and end around it bracket only this read.
                val colorScheme = composer.consume(U.U_2.a) as U.S
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                val schemeColor = colorScheme.w
                val fontSize = S0.f_2.C(12)
                val fullWidth = androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f)
                val padded = androidx.compose.foundation.layout.a_2.m(fullWidth, 18f, 2f)
                U.t3_2.b(toastMessage, padded, schemeColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 3120, 0, 131056)
                // The effect block is remembered and rebuilt only when onToastShown changes by
                // equality; ClearToastEffect gets null as its second argument. LaunchedEffect is
                // keyed on the message text, so a new text cancels the running coroutine and
                // starts a new one, while the same text across passes keeps the current one. If
                // the message turns blank in between, this branch leaves composition and the
                // effect is disposed with it.
                composer.startReplaceGroup(744626653)
                val onToastShown = stateHolder as Function0<*>
                val toastCallbackChanged = composer.changed(onToastShown)
                var effect = composer.rememberedValue()
                if (toastCallbackChanged || effect === Composer.Empty) {
                    effect = ClearToastEffect(onToastShown, null)
                    composer.updateRememberedValue(effect)
                }
                val effectBlock = effect as Function2<*, *, *>
                composer.endReplaceGroup()
                EffectsKt.LaunchedEffect(uiState.toastMessage, effectBlock, composer, 0)
            }
            composer.endReplaceGroup()
            // At most one status line shows, and a non-blank errorMessage wins over infoMessage.
            // With errorMessage "x" and infoMessage "y", only "x" appears, in colorScheme.w. With
            // errorMessage null and infoMessage "y", the line uses AppColors.accent. Unlike the
            // toast, which pads the full-width modifier, the error and info lines pad modifierBase
            // directly.
            val errorMessage = uiState.errorMessage
            if (errorMessage != null && !errorMessage.isBlank()) {
                composer.startReplaceGroup(1608766000)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)")
                }
                // The scheme read is repeated here because the earlier value exists only inside
                // the toast branch; this branch can run whether or not a toast is shown.
                val colorScheme = composer.consume(U.U_2.a) as U.S
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                val schemeColor = colorScheme.w
                val fontSize = S0.f_2.C(12)
                val padded = androidx.compose.foundation.layout.a_2.m(modifierBase, 18f, 2f)
                U.t3_2.b(errorMessage, padded, schemeColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 3120, 0, 131056)
                composer.endReplaceGroup()
            } else {
                val infoMessage = uiState.infoMessage
                if (infoMessage != null && !infoMessage.isBlank()) {
                    composer.startReplaceGroup(1609095995)
                    val accent = AppColors.accent
                    val fontSize = S0.f_2.C(12)
                    val padded = androidx.compose.foundation.layout.a_2.m(modifierBase, 18f, 2f)
                    U.t3_2.b(infoMessage, padded, accent, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3120, 0, 131056)
                    composer.endReplaceGroup()
                } else {
                    // With neither message, an empty group under its own key still holds this
                    // position, so the three outcomes never share slots.
                    composer.startReplaceGroup(1609360270)
                    composer.endReplaceGroup()
                }
            }
            // Every body branch starts from the same area expression, z.B_2.b(modifierBase, 1.0f)
            // followed by c_2.e(..., 1.0f), so all bodies take the same region and differ only in
            // padding. The padding is 16 by 16 here, a single 16 for the load error, 16 by 24
            // while searching, 16 by 12 for a search error and 20 by 40 for the empty message.
            if (uiState.isLoading) {
                composer.startReplaceGroup(1609437491)
                val area = androidx.compose.foundation.layout.c_2.e(z.B_2.b(modifierBase, 1.0f), 1.0f)
                val contentPadding = 16f
                val padded = androidx.compose.foundation.layout.a_2.m(area, contentPadding, contentPadding)
                val boxPolicy = z.r_2.e(Y.c_2.f, false)
                val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val boxLocals = composer.currentCompositionLocalMap
                val boxModifier = Y.u_2.d(composer, padded)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // NodeOutlines.applyBoxNode receives the composer, the box policy, its locals and
                // the shared setters, and returns the Updater used for the key hash and modifier
                // steps. The row and column variants used below take their arguments in the same
                // way.
                val boxUpdater = NodeOutlines.applyBoxNode(composer, boxPolicy, setMeasurePolicy, boxLocals, setLocals)
                if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxKeyHash) {
                    NodeOutlines.setKeyHash(boxKeyHash, boxUpdater, boxKeyHash, setKeyHash)
                }
                Updater.set_impl_2(boxUpdater, boxModifier, setModifier)
                val centerVertically = Y.c_2.l
                val rowPolicy = z.G0_2.a(z.m_2.g(8f), centerVertically, composer, 54)
                val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val rowLocals = composer.currentCompositionLocalMap
                val rowModifier = Y.u_2.d(composer, modifierBase)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val rowUpdater = RowOutlines.applyRowNode(composer, rowPolicy, setMeasurePolicy, rowLocals, setLocals)
                if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                    NodeOutlines.setKeyHash(rowKeyHash, rowUpdater, rowKeyHash, setKeyHash)
                }
                Updater.set_impl_2(rowUpdater, rowModifier, setModifier)
                // U.R1_2.b receives a square built by c_2.m(modifierBase, contentPadding) and 2f,
                // and comes before the loading text inside the row. Its row policy uses
                // z.m_2.g(8f) with centerVertically.
                U.R1_2.b(androidx.compose.foundation.layout.c_2.m(modifierBase, contentPadding), 0L, 2f, 0L, 0, composer,
                    390, 26)
                U.t3_2.b("\u52a0\u8f7d\u6210\u5458\u4e2d...", null, AppColors.textSecondary, S0.f_2.C(12), null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058)
                // Two endNode calls close the row and then the box, matching the two nodes started
                // in this branch; the replace group closes last.
                composer.endNode()
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                val loadError = uiState.loadError
                // A non-blank loadError is reached only when not loading. Its retry passes
                // onSecondary, which holds onRetry, to S0.f_2.k together with the shared
                // GroupMembersSingletons.retryContent. Because onRetry takes no argument, this
                // retry does not pass the query along, unlike the search-error retry below.
                if (loadError != null && !loadError.isBlank()) {
                    composer.startReplaceGroup(1610263052)
                    val area = androidx.compose.foundation.layout.c_2.e(z.B_2.b(modifierBase, 1.0f), 1.0f)
                    val padded = androidx.compose.foundation.layout.a_2.l(area, 16f)
                    val columnPolicy = z.y_2.a(topArrangement, startAlignment, composer, 0)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = Y.u_2.d(composer, padded)
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = NodeOutlines.applyColumnNode(composer, columnPolicy, setMeasurePolicy,
                        columnLocals, setLocals)
                    if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                        NodeOutlines.setKeyHash(columnKeyHash, columnUpdater, columnKeyHash, setKeyHash)
                    }
                    Updater.set_impl_2(columnUpdater, columnModifier, setModifier)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-561618718, 0, -1,
                            "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)")
                    }
                    val colorScheme = composer.consume(U.U_2.a) as U.S
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    val schemeColor = colorScheme.w
                    U.t3_2.b(loadError, null, schemeColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131066)
                    val retryContent = GroupMembersSingletons.retryContent
                    S0.f_2.k(onSecondary as Function0<*>, null, false, null, null, null, null, null, null, retryContent,
                        composer, 805306368, 510)
                    // A single endNode is enough here, because this branch starts only the column
                    // node.
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    val query = uiState.searchQuery
                    // The searching row needs a non-blank query. If isSearching is true while the
                    // query is empty or only spaces, the code falls through to the later checks
                    // and shows the member list or its empty message.
                    if (!query.isBlank() && uiState.isSearching) {
                        composer.startReplaceGroup(1610767701)
                        val area = androidx.compose.foundation.layout.c_2.e(z.B_2.b(modifierBase, 1.0f), 1.0f)
                        val contentPadding = 16f
                        val padded = androidx.compose.foundation.layout.a_2.m(area, contentPadding, 24f)
                        val boxPolicy = z.r_2.e(Y.c_2.f, false)
                        val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val boxLocals = composer.currentCompositionLocalMap
                        val boxModifier = Y.u_2.d(composer, padded)
                        if (composer.applier !is Applier<*>) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val boxUpdater = NodeOutlines.applyBoxNode(composer, boxPolicy, setMeasurePolicy, boxLocals,
                            setLocals)
                        if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxKeyHash) {
                            NodeOutlines.setKeyHash(boxKeyHash, boxUpdater, boxKeyHash, setKeyHash)
                        }
                        Updater.set_impl_2(boxUpdater, boxModifier, setModifier)
                        val centerVertically = Y.c_2.l
                        val rowPolicy = z.G0_2.a(z.m_2.g(8f), centerVertically, composer, 54)
                        val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowModifier = Y.u_2.d(composer, modifierBase)
                        if (composer.applier !is Applier<*>) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val rowUpdater = RowOutlines.applyRowNode(composer, rowPolicy, setMeasurePolicy, rowLocals,
                            setLocals)
                        if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                            NodeOutlines.setKeyHash(rowKeyHash, rowUpdater, rowKeyHash, setKeyHash)
                        }
                        Updater.set_impl_2(rowUpdater, rowModifier, setModifier)
                        U.R1_2.b(androidx.compose.foundation.layout.c_2.m(modifierBase, contentPadding), 0L, 2f, 0L, 0,
                            composer, 390, 26)
                        U.t3_2.b("\u641c\u7d22\u4e2d...", null, AppColors.textSecondary, S0.f_2.C(12), null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058)
                        composer.endNode()
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        val searchError = uiState.searchError
                        // A search error needs both a non-blank query and a non-blank searchError.
                        // With query "ab" and searchError "", the code falls through to the result
                        // checks. The error text uses colorScheme.w at font size 12.
                        if (!query.isBlank() && searchError != null && !searchError.isBlank()) {
                            composer.startReplaceGroup(1611644567)
                            val area = androidx.compose.foundation.layout.c_2.e(z.B_2.b(modifierBase, 1.0f), 1.0f)
                            val padded = androidx.compose.foundation.layout.a_2.m(area, 16f, 12f)
                            val columnPolicy = z.y_2.a(topArrangement, startAlignment, composer, 0)
                            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                            val columnLocals = composer.currentCompositionLocalMap
                            val columnModifier = Y.u_2.d(composer, padded)
                            if (composer.applier !is Applier<*>) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            val columnUpdater = NodeOutlines.applyColumnNode(composer, columnPolicy, setMeasurePolicy,
                                columnLocals, setLocals)
                            if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                                NodeOutlines.setKeyHash(columnKeyHash, columnUpdater, columnKeyHash, setKeyHash)
                            }
                            Updater.set_impl_2(columnUpdater, columnModifier, setModifier)
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-561618718, 0, -1,
                                    "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)")
                            }
                            val colorScheme = composer.consume(U.U_2.a) as U.S
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                            val schemeColor = colorScheme.w
                            val fontSize = S0.f_2.C(12)
                            U.t3_2.b(searchError, null, schemeColor, fontSize, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 3072, 0, 131058)
                            // The retry is ClickAction kind 12 over onQueryChange and uiState. It
                            // is rebuilt when onQueryChange changes by equality or uiState by
                            // instance, so each new state object yields a new callback that holds
                            // the current state.
                            composer.startReplaceGroup(-1666822629)
                            val retryChanged = composer.changed(onQueryChange) or composer.changedInstance(uiState)
                            var retry = composer.rememberedValue()
                            if (retryChanged || retry === Composer.Empty) {
                                retry = ClickAction(12, onQueryChange, uiState)
                                composer.updateRememberedValue(retry)
                            }
                            val onRetrySearch = retry as Function0<*>
                            composer.endReplaceGroup()
                            S0.f_2.k(onRetrySearch, null, false, null, null, null, null, null, null,
                                GroupMembersSingletons.searchRetryContent, composer, 805306368, 510)
                            composer.endNode()
                            composer.endReplaceGroup()
                        } else if ((if (query.trim().isBlank()) uiState.members else uiState.searchResults).isEmpty()) {
                            composer.startReplaceGroup(1612380817)
                            val area = androidx.compose.foundation.layout.c_2.e(z.B_2.b(modifierBase, 1.0f), 1.0f)
                            val padded = androidx.compose.foundation.layout.a_2.m(area, 20f, 40f)
                            val boxPolicy = z.r_2.e(Y.c_2.c, false)
                            val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                            val boxLocals = composer.currentCompositionLocalMap
                            val boxModifier = Y.u_2.d(composer, padded)
                            if (composer.applier !is Applier<*>) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            val boxUpdater = NodeOutlines.applyBoxNode(composer, boxPolicy, setMeasurePolicy, boxLocals,
                                setLocals)
                            if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxKeyHash) {
                                NodeOutlines.setKeyHash(boxKeyHash, boxUpdater, boxKeyHash, setKeyHash)
                            }
                            Updater.set_impl_2(boxUpdater, boxModifier, setModifier)
                            // The text is chosen by query.isBlank(), which gives the same answer
                            // as the trimmed check above. The first string therefore goes with an
                            // empty member list and the second with an empty result list.
                            U.t3_2.b(if (query.isBlank()) "\u6682\u65e0\u6210\u5458"
                                else "\u672a\u627e\u5230\u5339\u914d\u6210\u5458", null, AppColors.textTertiary,
                                S0.f_2.C(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                                3072, 0, 131058)
                            composer.endNode()
                            composer.endReplaceGroup()
                        } else {
                            // The list body passes the shared area to o4.I_2.J along with a
                            // remembered ListContentBuilder kind 3 over uiState and both member
                            // callbacks. The builder is rebuilt when uiState changes by instance
                            // or either callback changes by equality; otherwise the same builder
                            // object is passed again.
                            composer.startReplaceGroup(1613231581)
                            val area = androidx.compose.foundation.layout.c_2.e(z.B_2.b(modifierBase, 1.0f), 1.0f)
                            composer.startReplaceGroup(744782106)
                            val uiStateChanged = composer.changedInstance(uiState)
                            val onMemberClick = state as Function1<*, *>
                            val clickChanged = uiStateChanged or composer.changed(onMemberClick)
                            val onMemberAction = onExtra as Function1<*, *>
                            val anyChanged = clickChanged or composer.changed(onMemberAction)
                            var listBuilder = composer.rememberedValue()
                            if (anyChanged || listBuilder === Composer.Empty) {
                                listBuilder = ListContentBuilder(uiState, onMemberClick, onMemberAction, 3)
                                composer.updateRememberedValue(listBuilder)
                            }
                            val listContent = listBuilder as Function1<*, *>
                            composer.endReplaceGroup()
                            o4.I_2.J(area, null, null, false, null, null, null, false, listContent, composer, 0, 254)
                            composer.endReplaceGroup()
                        }
                    }
                }
            }
            // Closes the root column opened before the title bar. It runs after whichever body
            // branch was taken, and each of those branches closed its own nodes.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    /**
     * Builds the food draw screen: a header, a caption, a 210 by 270 card made of two stacked
     * faces, a label under the card and a full-width draw button. Both faces read one rotation
     * State from extraData, and the value each face passes to b5.e_2.f is 1.0 or 0.0 depending on
     * the angle. selectedFood in state supplies the front face content and the label, and spinning
     * in stateHolder sets the label's value to 0.0 while true.
     */
    private fun renderFoodPicker(composerObj: Any?, changedObj: Any?) {
        val composer = composerObj as Composer
        val changedFlags = (changedObj as Number).toInt()
        if ((changedFlags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace label and number identify this body; the traceEventEnd after the final
            // endNode closes it.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2000470783, changedFlags, -1,
                    "com.example.app.android.ui.FoodPickerRoute.<anonymous> (GuideToolScreens.kt:1131)")
            }
            val modifierBase = Y.s_2.Companion
            // GuideToolUi.screenModifier wraps modifierBase and a single 16 padding is added to
            // it. The root column passes centerHorizontally, whereas the group screens pass
            // startAlignment.
            val screen = GuideToolUi.screenModifier(modifierBase)
            val screenPadding = 16f
            val padded = androidx.compose.foundation.layout.a_2.l(screen, screenPadding)
            val centerHorizontally = Y.c_2.o
            val rootPolicy = z.y_2.a(z.m_2.c, centerHorizontally, composer, 48)
            val rootKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val rootLocals = composer.currentCompositionLocalMap
            val rootModifier = Y.u_2.d(composer, padded)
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
            val rootUpdater = Updater.constructor_impl(composer)
            val setMeasurePolicy = x0.k_2.f
            Updater.set_impl_2(rootUpdater, rootPolicy, setMeasurePolicy)
            val setLocals = x0.k_2.e
            Updater.set_impl_2(rootUpdater, rootLocals, setLocals)
            val setKeyHash = x0.k_2.g
            if (rootUpdater.inserting || rootUpdater.rememberedValue() != rootKeyHash) {
                NodeOutlines.setKeyHash(rootKeyHash, rootUpdater, rootKeyHash, setKeyHash)
            }
            val setModifier = x0.k_2.d
            Updater.set_impl_2(rootUpdater, rootModifier, setModifier)
            // The header receives the fixed title and onAction as its back callback.
            GuideToolUi.header("\u4eca\u5929\u5403\u4ec0\u4e48", onAction as Function0<*>, composer, 6)
            val gap = 18f
            // The same z.e_2.b call with c_2.g(modifierBase, gap) separates the sections. gap is
            // 18, and that value later also sets the label's corner radius through G.f_2.a(gap).
            z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifierBase, gap), composer, 6)
            val bodyColor = AppColors.textBody
            val fontSize = S0.f_2.C(14)
            U.t3_2.b("\u62bd\u53d6\u4f60\u7684\u4eca\u65e5\u98df\u8fd0", null, bodyColor, fontSize, null, L0.S.i, null,
                S0.f_2.C(1), null, null, 0L, 0, false, 0, 0, null, null, composer, 12782598, 0, 130898)
            z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifierBase, gap), composer, 6)
            // cardSize fixes the box at 210 by 270. Both faces start from fillMax, so they cover
            // the same area and differ only in the value passed to b5.e_2.f and in their content.
            val cardSize = androidx.compose.foundation.layout.c_2.n(modifierBase, 210f, 270f)
            val boxPolicy = z.r_2.e(Y.c_2.f, false)
            val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val boxLocals = composer.currentCompositionLocalMap
            val boxModifier = Y.u_2.d(composer, cardSize)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val boxUpdater = NodeOutlines.applyBoxNode(composer, boxPolicy, setMeasurePolicy, boxLocals, setLocals)
            if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxKeyHash) {
                NodeOutlines.setKeyHash(boxKeyHash, boxUpdater, boxKeyHash, setKeyHash)
            }
            Updater.set_impl_2(boxUpdater, boxModifier, setModifier)
            val cornerRadius = 24f
            val backShape = G.f_2.a(cornerRadius)
            val white = f0.D_2.c
            val fillMax = androidx.compose.foundation.layout.c_2.c
            // Each face gets its own remembered FlipLayerLambda over the rotation State: kind 0
            // for the back and 1 for the front. changed() compares the State object, not its
            // value, so these blocks are rebuilt only when a different State is passed in, not on
            // every animation frame.
            composer.startReplaceGroup(566325625)
            val rotation = extraData as State<*>
            val rotationChanged = composer.changed(rotation)
            var backLayer = composer.rememberedValue()
            if (rotationChanged || backLayer === Composer.Empty) {
                backLayer = FlipLayerLambda(rotation, 0)
                composer.updateRememberedValue(backLayer)
            }
            val backLayerBlock = backLayer as Function1<*, *>
            composer.endReplaceGroup()
            val backModifier = androidx.compose.ui.graphics.a_2.a(fillMax, backLayerBlock)
            // The angle is the rotation value modulo 360. At 45 the back gets 1.0 and the front
            // 0.0; at 180 the back gets 0.0 and the front 1.0. At exactly 90 or 270 both get 1.0,
            // because each test is inclusive. A rotation of 450 behaves like 90. Kotlin's % keeps
            // the sign, so -120 stays -120, which gives 1.0 to the back and 0.0 to the front.
            val backAngle = (rotation.value as Number).toFloat() % 360.0f
            val hiddenAlpha = 0.0f
            // the back face shows during the first and last quarter of a turn
            val backFace = b5.e_2.f(backModifier,
                if (!(backAngle <= 90.0f) && !((rotation.value as Number).toFloat() % 360.0f >= 270.0f)) 0.0f else 1.0f)
            U.h3_2.a(backFace, backShape, white, 0L, 0.0f, 0.0f, null, GuideToolSingletons.foodCardBack, composer,
                12583296, 120)
            val frontShape = G.f_2.a(cornerRadius)
            val selectedFood = state as MutableState<*>
            // food is the drawn FoodItem or null. Until a food exists, frontColor falls back to
            // white, the same color as the back face.
            val food = selectedFood.value as FoodItem?
            val frontColor = if (food != null) food.color else white
            composer.startReplaceGroup(566353666)
            val rotationChanged1 = composer.changed(rotation)
            var frontLayer = composer.rememberedValue()
            if (rotationChanged1 || frontLayer === Composer.Empty) {
                frontLayer = FlipLayerLambda(rotation, 1)
                composer.updateRememberedValue(frontLayer)
            }
            val frontLayerBlock = frontLayer as Function1<*, *>
            composer.endReplaceGroup()
            val frontModifier = androidx.compose.ui.graphics.a_2.a(fillMax, frontLayerBlock)
            val frontAngle = (rotation.value as Number).toFloat() % 360.0f
            // The front face's content is StateContent kind 12, which captures the selectedFood
            // MutableState itself rather than its current value. The composable lambda is
            // remembered under a fixed key.
            U.h3_2.a(b5.e_2.f(frontModifier, if (90.0f <= frontAngle && frontAngle <= 270.0f) 1.0f else 0.0f),
                frontShape, frontColor, 0L, 0.0f, 0.0f, null,
                ComposableLambdaKt.rememberComposableLambda(250667443, true, StateContent(selectedFood, 12), composer,
                    54), composer, 12582912, 120)
            composer.endNode()
            z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifierBase, screenPadding), composer, 6)
            val labelShape = G.f_2.a(gap)
            // The label has no modifier of its own. Its color argument is f0.D_2.b over white with
            // 0.86 when a food is drawn and spinning is false, and hiddenAlpha, 0.0, otherwise. A
            // drawn food during a spin therefore gets 0.0, as does a null food whether spinning or
            // not.
            val drawnFood = selectedFood.value as FoodItem?
            val spinning: State<*> = stateHolder as MutableState<*>
            U.h3_2.a(null, labelShape,
                f0.D_2.b(white, if (drawnFood != null && !(spinning.value as Boolean)) 0.86f else hiddenAlpha), 0L,
                0.0f, 0.0f, null,
                ComposableLambdaKt.rememberComposableLambda(929429904, true, StateContent(selectedFood, 13), composer,
                    54), composer, 12582912, 121)
            z.e_2.b(z.B_2.b(modifierBase, 1.0f), composer, 0)
            // The draw callback is ActionLambda kind 1 over scope, spinning, selectedFood, the
            // onExtra MutableState and foods. It is rebuilt when spinning or foods change by
            // equality or scope changes by instance. onExtra and selectedFood are not among those
            // checks, so the callback keeps the instances it first captured until a checked input
            // changes.
            composer.startReplaceGroup(46984787)
            val spinningChanged = composer.changed(spinning)
            val scope = onSecondary as kotlinx.coroutines.b0_2
            val scopeChanged = spinningChanged or composer.changedInstance(scope)
            val foods = contentData as List<*>
            val anyChanged = scopeChanged or composer.changed(foods)
            var draw = composer.rememberedValue()
            if (anyChanged || draw === Composer.Empty) {
                draw = ActionLambda(scope, spinning, selectedFood, onExtra as MutableState<*>, foods, 1)
                composer.updateRememberedValue(draw)
            }
            val onDraw = draw as Function0<*>
            composer.endReplaceGroup()
            val buttonModifier = androidx.compose.foundation.layout.c_2.g(
                androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f), 50f)
            val buttonShape = G.f_2.a(28f)
            // The button is full width and 50 high with a 28 corner shape, and its colors come
            // from U.G_2.a with a fixed container value and white. Its label is ButtonLabelContent
            // kind 5 over spinning and selectedFood, so the label reads both states when it
            // composes.
            S0.f_2.a(onDraw, buttonModifier, false, buttonShape,
                U.G_2.a(f0.t0_2.d(4281090375L), white, 0L, 0L, composer, 54, 12), null, null, null, null,
                ComposableLambdaKt.rememberComposableLambda(-326413989, true,
                    ButtonLabelContent(5, spinning, selectedFood), composer, 54), composer, 805306416, 484)
            // Closes the root column. The card box was already closed right after its front face,
            // before the spacer and the label.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    /**
     * Builds the note helper in two states, chosen by whether LeaveNoteState.note is blank. A
     * blank note shows a prompt, an input surface over the input MutableState, a hint and then a
     * generate button. A non-blank note shows a card with title, badge, today's date, a line and
     * the trimmed note, followed by copy and edit actions. noteState.value is read again at each
     * use, so every read sees the State's value at that point in the pass.
     */
    private fun renderLeaveNote(composerObj: Any?, changedObj: Any?) {
        val composer = composerObj as Composer
        val changedFlags = (changedObj as Number).toInt()
        if ((changedFlags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1138136720, changedFlags, -1,
                    "com.example.app.android.ui.LeaveNoteRoute.<anonymous> (GuideToolScreens.kt:575)")
            }
            val modifierBase = Y.s_2.Companion
            val screen = GuideToolUi.screenModifier(modifierBase)
            val horizontalPadding = 16f
            val verticalPadding = 10f
            // The root padding values are reused later: verticalPadding, 10, spaces the sections
            // and offsets the hint and the card, and horizontalPadding, 16, pads the card's
            // content.
            val padded = androidx.compose.foundation.layout.a_2.m(screen, horizontalPadding, verticalPadding)
            val topArrangement = z.m_2.c
            val startAlignment = Y.c_2.n
            val rootPolicy = z.y_2.a(topArrangement, startAlignment, composer, 0)
            val rootKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val rootLocals = composer.currentCompositionLocalMap
            val rootModifier = Y.u_2.d(composer, padded)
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
            val rootUpdater = Updater.constructor_impl(composer)
            val setMeasurePolicy = x0.k_2.f
            Updater.set_impl_2(rootUpdater, rootPolicy, setMeasurePolicy)
            val setLocals = x0.k_2.e
            Updater.set_impl_2(rootUpdater, rootLocals, setLocals)
            val setKeyHash = x0.k_2.g
            if (rootUpdater.inserting || rootUpdater.rememberedValue() != rootKeyHash) {
                NodeOutlines.setKeyHash(rootKeyHash, rootUpdater, rootKeyHash, setKeyHash)
            }
            val setModifier = x0.k_2.d
            Updater.set_impl_2(rootUpdater, rootModifier, setModifier)
            GuideToolUi.header("\u8bf7\u5047\u6761\u52a9\u624b", onAction as Function0<*>, composer, 6)
            z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifierBase, 6f), composer, 6)
            // The scrolling column's modifier comes from t5.d_2.j0 applied to
            // z.B_2.b(modifierBase, 1.0f) and the value returned by t5.d_2.X(composer). Everything
            // up to the endNode after the two branches sits in this column; the generate button
            // and the error text come after it, in the root column.
            val scrollArea = t5.d_2.j0(z.B_2.b(modifierBase, 1.0f), t5.d_2.X(composer))
            val scrollPolicy = z.y_2.a(topArrangement, startAlignment, composer, 0)
            val scrollKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val scrollLocals = composer.currentCompositionLocalMap
            val scrollModifier = Y.u_2.d(composer, scrollArea)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val scrollUpdater = NodeOutlines.applyColumnNode(composer, scrollPolicy, setMeasurePolicy, scrollLocals,
                setLocals)
            if (scrollUpdater.inserting || scrollUpdater.rememberedValue() != scrollKeyHash) {
                NodeOutlines.setKeyHash(scrollKeyHash, scrollUpdater, scrollKeyHash, setKeyHash)
            }
            Updater.set_impl_2(scrollUpdater, scrollModifier, setModifier)
            // Field roles for this kind: state holds the LeaveNoteState, stateHolder the copied
            // flag, onSecondary the LeaveNoteViewModel, contentData the input text, extraData a
            // Context and onExtra a coroutine scope.
            val noteState = state as State<*>
            val noteEmpty = (noteState.value as LeaveNoteState).note.isBlank()
            val copied = stateHolder as MutableState<*>
            val viewModel = onSecondary as LeaveNoteViewModel
            val input = contentData as MutableState<*>
            // buttonEnabled is set to false in both branches and can turn true only in the
            // generate block below, which is also the only place it is read.
            var buttonEnabled: Boolean
            if (noteEmpty) {
                composer.startReplaceGroup(-103955197)
                U.t3_2.b("\u628a\u8bf7\u5047\u7684\u8981\u70b9\u544a\u8bc9\u6211\uff0c\u5e2e\u4f60\u5199\u5f97\u4f53\u9762\u53c8\u5f97\u4f53\uff1a",
                    null, AppColors.textBody, S0.f_2.C(13), null, null, null, 0L, null, null, S0.f_2.C(20), 0, false, 0,
                    0, null, null, composer, 3078, 6, 130034)
                z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifierBase, verticalPadding), composer, 6)
                val inputRadius = 18f
                val inputShape = G.f_2.a(inputRadius)
                val inputColor = f0.D_2.b(f0.D_2.c, 0.95f)
                // The input surface gets b4.b_2.j0 with 8 and an 18-radius shape around a
                // full-width modifier, and its color is f0.D_2.c through f0.D_2.b with 0.95. Its
                // content is StateContent kind 14, which captures the input MutableState itself.
                U.h3_2.a(b4.b_2.j0(androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f), 8f,
                    G.f_2.a(inputRadius), 0L, 0L, 28), inputShape, inputColor, 0L, 0.0f, 0.0f, null,
                    ComposableLambdaKt.rememberComposableLambda(-99816306, true, StateContent(input, 14), composer, 54),
                    composer, 12583296, 120)
                val hintColor = AppColors.textSecondary
                val hintSize = S0.f_2.C(12)
                val hintLineHeight = S0.f_2.C(19)
                U.t3_2.b("\ud83d\udca1 \u63d0\u793a\uff1a\u5199\u6e05\u695a\u8bf7\u5047\u5bf9\u8c61\u3001\u4e8b\u7531\u3001\u8d77\u6b62\u65f6\u95f4\uff0c\u6ca1\u5199\u7684\u4fe1\u606f\u4f1a\u7528\u3010\u5360\u4f4d\u7b26\u3011\u7559\u7a7a\u3002",
                    androidx.compose.foundation.layout.a_2.p(modifierBase, 0.0f, verticalPadding, 0.0f, 0.0f, 13),
                    hintColor, hintSize, null, null, null, 0L, null, null, hintLineHeight, 0, false, 0, 0, null, null,
                    composer, 3126, 6, 130032)
                composer.endReplaceGroup()
                buttonEnabled = false
            } else {
                // The card's modifier is built inside out: a top offset of verticalPadding, then
                // b4.b_2.j0 with paperElevation 12 and radius 22, then b4.b_2.j with the same
                // radius, then white on rectangle, then padding of 18 and 16. Each call wraps the
                // result of the previous one, so swapping two steps changes which one applies
                // first.
                composer.startReplaceGroup(-102024238)
                val fullWidth = androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f)
                val paperTop = androidx.compose.foundation.layout.a_2.p(fullWidth, 0.0f, verticalPadding, 0.0f, 0.0f, 13)
                val paperElevation = 12f
                val paperRadius = 22f
                val paper = b4.b_2.j(b4.b_2.j0(paperTop, paperElevation, G.f_2.a(paperRadius), 0L, 0L, 28),
                    G.f_2.a(paperRadius))
                val white = f0.D_2.c
                val rectangle = f0.t0_2.a
                val paperPadded = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.b(paper, white, rectangle), 18f, horizontalPadding)
                val paperPolicy = z.y_2.a(topArrangement, startAlignment, composer, 0)
                val paperKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val paperLocals = composer.currentCompositionLocalMap
                val paperModifier = Y.u_2.d(composer, paperPadded)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val paperUpdater = NodeOutlines.applyColumnNode(composer, paperPolicy, setMeasurePolicy, paperLocals,
                    setLocals)
                if (paperUpdater.inserting || paperUpdater.rememberedValue() != paperKeyHash) {
                    NodeOutlines.setKeyHash(paperKeyHash, paperUpdater, paperKeyHash, setKeyHash)
                }
                Updater.set_impl_2(paperUpdater, paperModifier, setModifier)
                val titleRow = androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f)
                val centerVertically = Y.c_2.l
                val rowPolicy = z.G0_2.a(z.m_2.a, centerVertically, composer, 48)
                val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val rowLocals = composer.currentCompositionLocalMap
                val rowModifier = Y.u_2.d(composer, titleRow)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val rowUpdater = RowOutlines.applyRowNode(composer, rowPolicy, setMeasurePolicy, rowLocals, setLocals)
                if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                    NodeOutlines.setKeyHash(rowKeyHash, rowUpdater, rowKeyHash, setKeyHash)
                }
                Updater.set_impl_2(rowUpdater, rowModifier, setModifier)
                val bold = L0.S.j
                val titleSize = S0.f_2.C(18)
                U.t3_2.b("\u8bf7\u5047\u6761", null, AppColors.textPrimary, titleSize, null, bold, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026)
                val accent = AppColors.accent
                val badgeSize = S0.f_2.C(10)
                val badgePadding = 8f
                // The badge modifier is built inside out: a_2.p with badgePadding, then a_2.b with
                // a fixed color and a G.f_2.a(999f) shape, then a_2.m with badgePadding and 3. The
                // text uses AppColors.accent at size 10.
                U.t3_2.b("AI \u4ee3\u7b14",
                    androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.p(modifierBase, badgePadding, 0.0f, 0.0f, 0.0f, 14),
                        f0.t0_2.d(4293258495L), G.f_2.a(999f)), badgePadding, 3f), accent, badgeSize, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131056)
                composer.endNode()
                // today is formatted from Date() with the default locale on every pass through
                // this branch. It is not remembered, so a recomposition after midnight shows the
                // new day.
                val today = SimpleDateFormat("yyyy\u5e74M\u6708d\u65e5", Locale.getDefault()).format(Date())
                val dateColor = AppColors.textSecondary
                val dateSize = S0.f_2.C(12)
                U.t3_2.b(today, androidx.compose.foundation.layout.a_2.p(modifierBase, 0.0f, 4f, 0.0f, 0.0f, 13),
                    dateColor, dateSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    3120, 0, 131056)
                // This line reuses paperElevation, 12, as its top offset, so changing the card's
                // elevation also moves the line. It is 1 high at full width and filled with
                // f0.t0_2.c(581353669) on rectangle.
                z.r_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.g(
                    androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.e(modifierBase,
                        1.0f), 0.0f, paperElevation, 0.0f, 0.0f, 13), 1f), f0.t0_2.c(581353669), rectangle), composer, 6)
                // The note is trimmed only for display; the branch was chosen by isBlank on the
                // untrimmed note, and the stored note is not changed.
                val noteText = (noteState.value as LeaveNoteState).note.trim()
                val noteSize = S0.f_2.C(15)
                val noteLineHeight = S0.f_2.C(28)
                val bodyColor = AppColors.textBody
                U.t3_2.b(noteText, androidx.compose.foundation.layout.a_2.p(modifierBase, 0.0f, 14f, 0.0f, 0.0f, 13),
                    bodyColor, noteSize, null, null, null, 0L, null, null, noteLineHeight, 0, false, 0, 0, null, null,
                    composer, 3120, 6, 130032)
                composer.endNode()
                z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifierBase, verticalPadding), composer, 6)
                // The copy callback is NoteActionLambda kind 1 over the context, the scope,
                // noteState and copied. It is rebuilt when the context or scope changes by
                // instance, or when noteState or copied changes by equality. The button's label is
                // StateLabelContent kind 4 over copied, so it reads that flag when it composes.
                composer.startReplaceGroup(550968907)
                val context = extraData as Context
                val copyInputsChanged = composer.changedInstance(context) or composer.changed(noteState) or
                    composer.changed(copied)
                val scope = onExtra as kotlinx.coroutines.b0_2
                val copyChanged = copyInputsChanged or composer.changedInstance(scope)
                var copy = composer.rememberedValue()
                if (copyChanged || copy === Composer.Empty) {
                    copy = NoteActionLambda(context, scope, noteState, copied, 1)
                    composer.updateRememberedValue(copy)
                }
                val onCopy = copy as Function0<*>
                composer.endReplaceGroup()
                S0.f_2.a(onCopy,
                    androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifierBase,
                        1.0f), 50f), false, null, null, null, null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(-1140019472, true, StateLabelContent(copied, 4),
                        composer, 54), composer, 805306416, 508)
                val editLinkPadding = androidx.compose.foundation.layout.a_2.p(modifierBase, 0.0f, badgePadding, 0.0f,
                    0.0f, 13)
                // The edit link is ClickAction kind 14 over the view model and copied, rebuilt
                // when copied changes by equality or the view model by instance. It is attached
                // through a_2.f with false, null and 7 around the callback, the same form the
                // member grid footer uses.
                composer.startReplaceGroup(550989810)
                val editChanged = composer.changed(copied) or composer.changedInstance(viewModel)
                var edit = composer.rememberedValue()
                if (editChanged || edit === Composer.Empty) {
                    edit = ClickAction(14, viewModel, copied)
                    composer.updateRememberedValue(edit)
                }
                val onEdit = edit as Function0<*>
                composer.endReplaceGroup()
                val editLink = androidx.compose.foundation.a_2.f(editLinkPadding, false, null, onEdit, 7)
                // Set to false here as in the blank branch. The generate block below runs only for
                // a blank note, so in this branch the value is never read.
                buttonEnabled = false
                U.t3_2.b("\u8fd4\u56de\u4fee\u6539\u8981\u70b9", editLink, bodyColor, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131064)
                composer.endReplaceGroup()
            }
            composer.endNode()
            z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifierBase, verticalPadding), composer, 6)
            // This group opens for both outcomes and closes after the if, so the generate button's
            // slot keeps its position whether or not the button is shown.
            composer.startReplaceGroup(329008399)
            if ((noteState.value as LeaveNoteState).note.isBlank()) {
                // The button is enabled only for non-blank input while no generation runs. Input
                // "abc" with isGenerating false enables it; input "  ", or a running generation,
                // leaves it disabled.
                if (!(input.value as String).isBlank() && !(noteState.value as LeaveNoteState).isGenerating) {
                    buttonEnabled = true
                }
                val buttonModifier = androidx.compose.foundation.layout.c_2.g(
                    androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f), 50f)
                val buttonShape = GuideToolUi.buttonShape
                val containerColor = f0.t0_2.d(4283076023L)
                val buttonColors = U.G_2.a(containerColor, f0.D_2.c, f0.t0_2.d(4292734713L), f0.t0_2.d(4288395718L),
                    composer, 3510, 0)
                // GenerateNoteLambda kind 2 is rebuilt when copied or input changes by equality or
                // the view model by instance. The button's content is ButtonContentLambda kind 3
                // over noteState, so it reads the note state when it composes.
                composer.startReplaceGroup(329009725)
                val generateChanged = composer.changed(copied) or composer.changedInstance(viewModel) or
                    composer.changed(input)
                var generate = composer.rememberedValue()
                if (generateChanged || generate === Composer.Empty) {
                    generate = GenerateNoteLambda(viewModel, copied, input, 2)
                    composer.updateRememberedValue(generate)
                }
                val onGenerate = generate as Function0<*>
                composer.endReplaceGroup()
                S0.f_2.a(onGenerate, buttonModifier, buttonEnabled, buttonShape, buttonColors, null, null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(-817675185, true, ButtonContentLambda(noteState, 3),
                        composer, 54), composer, 805309488, 480)
            }
            composer.endReplaceGroup()
            // error is read after the generate block and shown for any non-null value, an empty
            // string included, whereas the member list's status lines require non-blank text.
            val error = (noteState.value as LeaveNoteState).error
            composer.startReplaceGroup(329029091)
            if (error != null) {
                val errorColor = AppColors.errorText
                U.t3_2.b(error, androidx.compose.foundation.layout.a_2.p(modifierBase, 0.0f, 8f, 0.0f, 0.0f, 13),
                    errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0,
                    131064)
            }
            // The error group opened above and the root column are still open at this point.
            // NodeOutlines.finishNoteGroups runs last, and a true result ends the trace section
            // started at the top.
            if (NodeOutlines.finishNoteGroups(composer)) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    /**
     * Builds the noise player: a full-size box holding a column with a header, a 150 circle that
     * stacks a ring under a 98 play button, a status line and an options panel. playing, in
     * stateHolder, drives the ring value, the choice between bars and glyph, and the status text.
     * The MediaPlayer in contentData and the selected option in state are passed both to the play
     * toggle and to the option row, so both controls receive the same player and option.
     */
    private fun renderWhiteNoise(composerObj: Any?, changedObj: Any?) {
        val composer = composerObj as Composer
        val changedFlags = (changedObj as Number).toInt()
        if ((changedFlags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1230083806, changedFlags, -1,
                    "com.example.app.android.ui.WhiteNoiseRoute.<anonymous> (GuideToolScreens.kt:1252)")
            }
            val modifierBase = Y.s_2.Companion
            val fillMax = androidx.compose.foundation.layout.c_2.c
            modifierBase.then(fillMax)
            // The root here is built from z.r_2.e with Y.c_2.b rather than a column policy. The
            // padded column is its only child, and the two closes at the end shut the column and
            // then this root.
            val rootPolicy = z.r_2.e(Y.c_2.b, false)
            val rootKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val rootLocals = composer.currentCompositionLocalMap
            val rootModifier = Y.u_2.d(composer, fillMax)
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
            val rootUpdater = Updater.constructor_impl(composer)
            val setMeasurePolicy = x0.k_2.f
            Updater.set_impl_2(rootUpdater, rootPolicy, setMeasurePolicy)
            val setLocals = x0.k_2.e
            Updater.set_impl_2(rootUpdater, rootLocals, setLocals)
            val setKeyHash = x0.k_2.g
            if (rootUpdater.inserting || rootUpdater.rememberedValue() != rootKeyHash) {
                NodeOutlines.setKeyHash(rootKeyHash, rootUpdater, rootKeyHash, setKeyHash)
            }
            val setModifier = x0.k_2.d
            Updater.set_impl_2(rootUpdater, rootModifier, setModifier)
            val screen = GuideToolUi.screenModifier(modifierBase)
            val padded = androidx.compose.foundation.layout.a_2.m(screen, 18f, 12f)
            val centerHorizontally = Y.c_2.o
            val columnPolicy = z.y_2.a(z.m_2.c, centerHorizontally, composer, 48)
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = Y.u_2.d(composer, padded)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val columnUpdater = NodeOutlines.applyColumnNode(composer, columnPolicy, setMeasurePolicy, columnLocals,
                setLocals)
            if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                NodeOutlines.setKeyHash(columnKeyHash, columnUpdater, columnKeyHash, setKeyHash)
            }
            Updater.set_impl_2(columnUpdater, columnModifier, setModifier)
            GuideToolUi.header("\u6478\u9c7c\u767d\u566a\u97f3", onAction as Function0<*>, composer, 6)
            val sectionGap = 24f
            z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifierBase, sectionGap), composer, 6)
            // The circle box is 150 by c_2.m and holds two children in order: the 136 ring, then
            // the 98 play button, both placed with center.
            val circleArea = androidx.compose.foundation.layout.c_2.m(modifierBase, 150f)
            val center = Y.c_2.f
            val circlePolicy = z.r_2.e(center, false)
            val circleKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val circleLocals = composer.currentCompositionLocalMap
            val circleModifier = Y.u_2.d(composer, circleArea)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val circleUpdater = NodeOutlines.applyBoxNode(composer, circlePolicy, setMeasurePolicy, circleLocals,
                setLocals)
            if (circleUpdater.inserting || circleUpdater.rememberedValue() != circleKeyHash) {
                NodeOutlines.setKeyHash(circleKeyHash, circleUpdater, circleKeyHash, setKeyHash)
            }
            Updater.set_impl_2(circleUpdater, circleModifier, setModifier)
            val ringSize = androidx.compose.foundation.layout.c_2.m(modifierBase, 136f)
            composer.startReplaceGroup(-2070962359)
            // The ring's layer block is BuilderLambda kind 17 over playing and ringScale, and
            // ringScale is cast to t.P. onSecondary must therefore hold a State that is also a
            // t.P, or the cast fails. The block is rebuilt only when either State object changes.
            val playing = stateHolder as MutableState<*>
            val playingChanged = composer.changed(playing)
            val ringScale = onSecondary as State<*>
            val ringChanged = playingChanged or composer.changed(ringScale)
            var ringLayer = composer.rememberedValue()
            if (ringChanged || ringLayer === Composer.Empty) {
                ringLayer = BuilderLambda(17, playing, ringScale as t.P)
                composer.updateRememberedValue(ringLayer)
            }
            val ringLayerBlock = ringLayer as Function1<*, *>
            composer.endReplaceGroup()
            // While playing, the value passed to b5.e_2.f is extraData's State value as a float;
            // while stopped it is 0.0, whatever that State holds. The ring's fill comes from the
            // selected NoiseOption's color on the G.f_2.a shape.
            val ring = b5.e_2.f(androidx.compose.ui.graphics.a_2.a(ringSize, ringLayerBlock),
                if (playing.value as Boolean) ((extraData as State<*>).value as Number).toFloat() else 0.0f)
            val selectedOption = state as MutableState<*>
            val ringColor = (selectedOption.value as NoiseOption).color
            val circle = G.f_2.a
            z.r_2.a(androidx.compose.foundation.a_2.b(ring, ringColor, circle), composer, 0)
            val playButton = androidx.compose.foundation.a_2.b(b4.b_2.j(
                androidx.compose.foundation.layout.c_2.m(modifierBase, 98f), circle), f0.t0_2.d(4294178552L),
                f0.t0_2.a)
            // The toggle is PlaybackAction kind 8 over playing, the player and the selected
            // option. It is rebuilt when playing changes by equality or the player by instance.
            // Both arms set option to selectedOption; the else arm also builds and stores the new
            // callback, and option is passed on to the option row.
            composer.startReplaceGroup(-2070944859)
            val playingChanged1 = composer.changed(playing)
            val player = contentData as MediaPlayer
            val playerChanged = playingChanged1 or composer.changedInstance(player)
            var toggle = composer.rememberedValue()
            val option: MutableState<*>
            if (!playerChanged && toggle !== Composer.Empty) {
                option = selectedOption
            } else {
                option = selectedOption
                toggle = PlaybackAction(playing, player, option, 8)
                composer.updateRememberedValue(toggle)
            }
            val onToggle = toggle as Function0<*>
            composer.endReplaceGroup()
            // The play button's modifier is c_2.m 98 clipped by b4.b_2.j to the circle shape and
            // filled with f0.t0_2.d(4294178552L) on f0.t0_2.a; a_2.f then attaches the toggle.
            // Because a_2.f wraps the filled modifier, the click target matches the 98 circle.
            val clickablePlay = androidx.compose.foundation.a_2.f(playButton, false, null, onToggle, 7)
            val playPolicy = z.r_2.e(center, false)
            val playKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val playLocals = composer.currentCompositionLocalMap
            val playModifier = Y.u_2.d(composer, clickablePlay)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val playUpdater = NodeOutlines.applyBoxNode(composer, playPolicy, setMeasurePolicy, playLocals, setLocals)
            if (playUpdater.inserting || playUpdater.rememberedValue() != playKeyHash) {
                NodeOutlines.setKeyHash(playKeyHash, playUpdater, playKeyHash, setKeyHash)
            }
            Updater.set_impl_2(playUpdater, playModifier, setModifier)
            // Playing shows a row of two bars, each 7 wide and sectionGap, 24, high with a 3
            // radius; stopped shows a single glyph string at size 24. Each arm has its own replace
            // group key, so switching between them replaces the content instead of reusing slots.
            if (playing.value as Boolean) {
                composer.startReplaceGroup(-2114627972)
                val pausePolicy = z.G0_2.a(z.m_2.g(8f), Y.c_2.k, composer, 6)
                val pauseKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val pauseLocals = composer.currentCompositionLocalMap
                val pauseModifier = Y.u_2.d(composer, modifierBase)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val pauseUpdater = RowOutlines.applyRowNode(composer, pausePolicy, setMeasurePolicy, pauseLocals,
                    setLocals)
                if (pauseUpdater.inserting || pauseUpdater.rememberedValue() != pauseKeyHash) {
                    NodeOutlines.setKeyHash(pauseKeyHash, pauseUpdater, pauseKeyHash, setKeyHash)
                }
                Updater.set_impl_2(pauseUpdater, pauseModifier, setModifier)
                val barWidth = 7f
                val bar = androidx.compose.foundation.layout.c_2.n(modifierBase, barWidth, sectionGap)
                val barColor = f0.t0_2.d(4283076023L)
                val barRadius = 3f
                z.r_2.a(androidx.compose.foundation.a_2.b(bar, barColor, G.f_2.a(barRadius)), composer, 0)
                z.r_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.n(modifierBase,
                    barWidth, sectionGap), f0.t0_2.d(4283076023L), G.f_2.a(barRadius)), composer, 0)
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-2114216199)
                val iconSize = S0.f_2.C(24)
                U.t3_2.b("\u25b6", null, f0.t0_2.d(4283076023L), iconSize, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 3462, 0, 131058)
                composer.endReplaceGroup()
            }
            // These close the play box and then the circle box, in reverse order of their starts.
            composer.endNode()
            composer.endNode()
            z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifierBase, sectionGap), composer, 6)
            // The status text follows playing. It shares f0.t0_2.d(4283076023L) with the bars and
            // the glyph, so that one value sets the color of all three.
            val status = if (playing.value as Boolean) "\u6df1\u547c\u5438\uff0c\u653e\u677e..."
                else "\u70b9\u51fb\u5f00\u59cb\u4e13\u6ce8"
            val statusColor = f0.t0_2.d(4283076023L)
            val medium = L0.S.i
            U.t3_2.b(status, null, statusColor, S0.f_2.C(16), null, medium, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 200064, 0, 131026)
            z.e_2.b(z.B_2.b(modifierBase, 1.0f), composer, 0)
            val panelRadius = 28f
            val panelShape = G.f_2.a(panelRadius)
            val panelColor = f0.D_2.b(f0.D_2.c, 0.75f)
            // The options panel is full width and 72 high, wrapped by z.e_2.i and by b4.b_2.j0
            // with 8 and a 28 radius, with its color taken from f0.D_2.c through f0.D_2.b with
            // 0.75. Its content is OptionRowContent kind 4 over the onExtra list, playing, the
            // player and option.
            U.h3_2.a(b4.b_2.j0(z.e_2.i(androidx.compose.foundation.layout.c_2.g(
                androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f), 72f)), 8f, G.f_2.a(panelRadius), 0L, 0L,
                28), panelShape, panelColor, 0L, 0.0f, 0.0f, null,
                ComposableLambdaKt.rememberComposableLambda(-800630027, true,
                    OptionRowContent(onExtra as List<*>, playing, player, option, 4), composer, 54), composer,
                12583296, 120)
            z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifierBase, 16f), composer, 6)
            // Closes the column and then the root box; the 16 spacer just before them is the
            // column's last child.
            composer.endNode()
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    /**
     * Dispatches on kind. Kinds 2, 4, 5 and 6 go to the private render methods, kinds 0, 1 and 3
     * are built inline, and every other value, negative numbers included, runs the password
     * fields. Every path first casts composerObj to Composer and changedObj to Number, so any
     * other argument types throw a ClassCastException.
     */
    override fun invoke(composerObj: Any?, changedObj: Any?) {
        when (kind) {
            0 -> {
                val composer = composerObj as Composer
                val changedFlags = (changedObj as Number).toInt()
                if ((changedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(286105974, changedFlags, -1,
                            "com.example.app.android.ui.ChatHistorySearchScreen.<anonymous> (ChatHistorySearchScreen.kt:261)")
                    }
                    val modifierBase = Y.s_2.Companion
                    val fillMax = androidx.compose.foundation.layout.c_2.c
                    modifierBase.then(fillMax)
                    val topArrangement = z.m_2.c
                    val rootPolicy = z.y_2.a(topArrangement, Y.c_2.n, composer, 0)
                    val rootKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val rootLocals = composer.currentCompositionLocalMap
                    val rootModifier = Y.u_2.d(composer, fillMax)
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
                    val rootUpdater = Updater.constructor_impl(composer)
                    val setMeasurePolicy = x0.k_2.f
                    Updater.set_impl_2(rootUpdater, rootPolicy, setMeasurePolicy)
                    val setLocals = x0.k_2.e
                    Updater.set_impl_2(rootUpdater, rootLocals, setLocals)
                    val setKeyHash = x0.k_2.g
                    if (rootUpdater.inserting || rootUpdater.rememberedValue() != rootKeyHash) {
                        NodeOutlines.setKeyHash(rootKeyHash, rootUpdater, rootKeyHash, setKeyHash)
                    }
                    val setModifier = x0.k_2.d
                    Updater.set_impl_2(rootUpdater, rootModifier, setModifier)
                    // The chat search screen is a column: a title bar with onAction as back, a
                    // full-width area whose content is SearchBarLambda kind 1 over the search
                    // state, the clear callback and the query callback, a line drawn with
                    // AppColors.border at 0.3 through f0.D_2.b, and then one body.
                    AppBars.titleBar("\u804a\u5929\u8bb0\u5f55", null, null, false, onAction as Function0<*>, 0L, false,
                        false, null, composer, 6, 494)
                    val white = f0.D_2.c
                    val searchState = extraData as ChatSearchState
                    U.h3_2.a(androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f), null, white, 0L, 0.0f, 0.0f,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(-1218461371, true,
                            SearchBarLambda(searchState, stateHolder as Function0<*>, onExtra as Function1<*, *>, 1),
                            composer, 54), composer, 12583302, 122)
                    S0.c_2.g(null, 0.0f, f0.D_2.b(AppColors.border, 0.3f), composer, 0, 3)
                    // There are three bodies in priority order. A blank query shows the intro with
                    // file and media entries, a non-blank query with no results shows a status
                    // line, and anything else shows the results. isBlank treats " " as empty, so
                    // whitespace alone keeps the intro.
                    if (searchState.query.isBlank()) {
                        composer.startReplaceGroup(-482861158)
                        val introPolicy = z.y_2.a(topArrangement, Y.c_2.o, composer, 48)
                        val introKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val introLocals = composer.currentCompositionLocalMap
                        val introModifier = Y.u_2.d(composer, fillMax)
                        if (composer.applier !is Applier<*>) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val introUpdater = NodeOutlines.applyColumnNode(composer, introPolicy, setMeasurePolicy,
                            introLocals, setLocals)
                        if (introUpdater.inserting || introUpdater.rememberedValue() != introKeyHash) {
                            NodeOutlines.setKeyHash(introKeyHash, introUpdater, introKeyHash, setKeyHash)
                        }
                        Updater.set_impl_2(introUpdater, introModifier, setModifier)
                        val topGap = 40f
                        z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifierBase, topGap), composer, 6)
                        U.t3_2.b("\u5feb\u901f\u641c\u7d22\u804a\u5929\u5185\u5bb9", null, AppColors.textSecondary,
                            S0.f_2.C(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3078, 0, 131058)
                        z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifierBase, 20f), composer, 6)
                        // The entry row gets 32 from a_2.n and its policy from z.m_2.e. The two
                        // categoryEntry calls are separated by z.e_2.b with c_2.m(modifierBase,
                        // topGap), so the 40 used above as the top gap also sets the space between
                        // the entries.
                        val entryRow = androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f), 32f, 0.0f, 2)
                        val entryPolicy = z.G0_2.a(z.m_2.e, Y.c_2.k, composer, 6)
                        val entryKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val entryLocals = composer.currentCompositionLocalMap
                        val entryModifier = Y.u_2.d(composer, entryRow)
                        if (composer.applier !is Applier<*>) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val entryUpdater = RowOutlines.applyRowNode(composer, entryPolicy, setMeasurePolicy,
                            entryLocals, setLocals)
                        if (entryUpdater.inserting || entryUpdater.rememberedValue() != entryKeyHash) {
                            NodeOutlines.setKeyHash(entryKeyHash, entryUpdater, entryKeyHash, setKeyHash)
                        }
                        Updater.set_impl_2(entryUpdater, entryModifier, setModifier)
                        SearchEntries.categoryEntry("\ud83d\udcc4", "\u6587\u4ef6", onSecondary as Function0<*>,
                            composer, 54)
                        z.e_2.b(androidx.compose.foundation.layout.c_2.m(modifierBase, topGap), composer, 6)
                        SearchEntries.categoryEntry("\ud83d\uddbc", "\u56fe\u7247\u4e0e\u89c6\u9891",
                            contentData as Function0<*>, composer, 54)
                        composer.endNode()
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else if (searchState.results.isEmpty()) {
                        composer.startReplaceGroup(-481716576)
                        val padded = androidx.compose.foundation.layout.a_2.l(fillMax, 40f)
                        val boxPolicy = z.r_2.e(Y.c_2.f, false)
                        val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val boxLocals = composer.currentCompositionLocalMap
                        val boxModifier = Y.u_2.d(composer, padded)
                        if (composer.applier !is Applier<*>) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val boxUpdater = NodeOutlines.applyBoxNode(composer, boxPolicy, setMeasurePolicy, boxLocals,
                            setLocals)
                        if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxKeyHash) {
                            NodeOutlines.setKeyHash(boxKeyHash, boxUpdater, boxKeyHash, setKeyHash)
                        }
                        Updater.set_impl_2(boxUpdater, boxModifier, setModifier)
                        U.t3_2.b(if (searchState.isSearching) "\u641c\u7d22\u4e2d..."
                            else androidx.compose.runtime.changelist.a_2.n(StringBuilder("\u672a\u641c\u7d22\u5230\u4e0e'"),
                                searchState.query, "'\u76f8\u5173\u7684\u5185\u5bb9"), null, AppColors.textSecondary,
                            S0.f_2.C(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3072, 0, 131058)
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // The outer group marks the results body. The inner group holds the
                        // remembered BuilderLambda kind 6 over the search state and the result
                        // callback, rebuilt when the state changes by instance or the callback by
                        // equality. o4.I_2.J receives fillMax directly here, with no padding.
                        composer.startReplaceGroup(-481205603)
                        composer.startReplaceGroup(-1678088657)
                        val searchStateChanged = composer.changedInstance(searchState)
                        val onResultClick = state as Function1<*, *>
                        val anyChanged = searchStateChanged or composer.changed(onResultClick)
                        var listBuilder = composer.rememberedValue()
                        if (anyChanged || listBuilder === Composer.Empty) {
                            listBuilder = BuilderLambda(6, searchState, onResultClick)
                            composer.updateRememberedValue(listBuilder)
                        }
                        val listContent = listBuilder as Function1<*, *>
                        composer.endReplaceGroup()
                        o4.I_2.J(fillMax, null, null, false, null, null, null, false, listContent, composer, 6, 254)
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            1 -> {
                val composer = composerObj as Composer
                val changedFlags = (changedObj as Number).toInt()
                if ((changedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(713400493, changedFlags, -1,
                            "com.example.app.android.ui.MemberGrid.<anonymous> (GroupDetailScreen.kt:1291)")
                    }
                    // The grid sits in a full-width column padded 16 by 16. Each group of up to
                    // five cells gets its own row node, and a clickable footer row follows the
                    // rows.
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f)
                    val gridPadding = 16f
                    val padded = androidx.compose.foundation.layout.a_2.m(fullWidth, gridPadding, gridPadding)
                    val topArrangement = z.m_2.c
                    val rootPolicy = z.y_2.a(topArrangement, Y.c_2.n, composer, 0)
                    val rootKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val rootLocals = composer.currentCompositionLocalMap
                    val rootModifier = Y.u_2.d(composer, padded)
                    val rootFactory = x0.k_2.b
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rootFactory)
                    } else {
                        composer.useNode()
                    }
                    val rootUpdater = Updater.constructor_impl(composer)
                    Updater.set_impl_2(rootUpdater, rootPolicy, x0.k_2.f)
                    Updater.set_impl_2(rootUpdater, rootLocals, x0.k_2.e)
                    val rootSetKeyHash = x0.k_2.g
                    if (rootUpdater.inserting || rootUpdater.rememberedValue() != rootKeyHash) {
                        NodeOutlines.setKeyHash(rootKeyHash, rootUpdater, rootKeyHash, rootSetKeyHash)
                    }
                    Updater.set_impl_2(rootUpdater, rootModifier, x0.k_2.d)
                    val detail = extraData as GroupDetailState
                    val restricted = detail.isRestricted
                    val admin = detail.isAdmin
                    val owner = detail.isOwner
                    // A restricted group allows neither inviting nor managing. Otherwise an owner
                    // or admin can do both, and a plain member can invite only when allowInvite is
                    // true. It follows that canManage is true only when canInvite is too.
                    val canInvite = !restricted && (owner || admin || detail.allowInvite)
                    val canManage = !restricted && (owner || admin)
                    // two rows of five cells, shared by member avatars and action cells
                    var memberSlots = if (canInvite) 9 else 10
                    // Action cells take member slots. An owner or admin gets 9 minus 3, that is 6
                    // members plus invite, remove, mute and unmute, ten cells in all. A member who
                    // may invite gets 9 members plus invite. A restricted group, or a member
                    // without allowInvite, gets 10 members and no actions. The smallest slot count
                    // these rules produce is 6.
                    if (canManage) {
                        memberSlots -= 3
                    }
                    // shownCount is the slot count floored at 1. take on a shorter member list
                    // returns all of it, so three members with full rights give 3 member cells
                    // plus 4 action cells, seven in all.
                    val shownCount = if (memberSlots < 1) 1 else memberSlots
                    val shownMembers = detail.members.take(shownCount)
                    // Members come first and actions after, always in the order invite, remove,
                    // mute, unmute. With enough members, the actions fill the last cells of the
                    // second row.
                    val cells = buildList<GridCell> {
                        addAll(shownMembers.map { MemberCell(it) })
                        if (canInvite) {
                            add(ActionCell(MemberAction.Invite))
                        }
                        if (canManage) {
                            add(ActionCell(MemberAction.Remove))
                            add(ActionCell(MemberAction.Mute))
                            add(ActionCell(MemberAction.Unmute))
                        }
                    }
                    composer.startReplaceGroup(-683995262)
                    // chunked(5) splits the cells into rows: seven cells give rows of 5 and 2, and
                    // ten give two full rows. The whole loop sits in one replace group, so the
                    // number of rows can change between passes.
                    for (rowCells in cells.chunked(5)) {
                        val rowArea = androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f), 0.0f, 4f, 1)
                        val startArrangement = z.m_2.a
                        val rowPolicy = z.G0_2.a(startArrangement, Y.c_2.k, composer, 6)
                        val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowModifier = Y.u_2.d(composer, rowArea)
                        val rowFactory = x0.k_2.b
                        if (composer.applier !is Applier<*>) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        val rowUpdater = Updater.constructor_impl(composer)
                        Updater.set_impl_2(rowUpdater, rowPolicy, x0.k_2.f)
                        Updater.set_impl_2(rowUpdater, rowLocals, x0.k_2.e)
                        val rowSetKeyHash = x0.k_2.g
                        if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                            NodeOutlines.setKeyHash(rowKeyHash, rowUpdater, rowKeyHash, rowSetKeyHash)
                        }
                        Updater.set_impl_2(rowUpdater, rowModifier, x0.k_2.d)
                        val rowScope = z.J0_2.a
                        composer.startReplaceGroup(-1258447463)
                        for (cell in rowCells) {
                            // Each cell is a box placed with Y.c_2.f whose modifier comes from
                            // rowScope.a(Y.s_2.Companion, 1.0f, true); the same call is used again
                            // for the padding entries after the cells.
                            val cellArea = rowScope.a(Y.s_2.Companion, 1.0f, true)
                            val cellPolicy = z.r_2.e(Y.c_2.f, false)
                            val cellKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                            val cellLocals = composer.currentCompositionLocalMap
                            val cellModifier = Y.u_2.d(composer, cellArea)
                            val cellFactory = x0.k_2.b
                            if (composer.applier !is Applier<*>) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(cellFactory)
                            } else {
                                composer.useNode()
                            }
                            val cellUpdater = Updater.constructor_impl(composer)
                            Updater.set_impl_2(cellUpdater, cellPolicy, x0.k_2.f)
                            Updater.set_impl_2(cellUpdater, cellLocals, x0.k_2.e)
                            val cellSetKeyHash = x0.k_2.g
                            if (cellUpdater.inserting || cellUpdater.rememberedValue() != cellKeyHash) {
                                NodeOutlines.setKeyHash(cellKeyHash, cellUpdater, cellKeyHash, cellSetKeyHash)
                            }
                            Updater.set_impl_2(cellUpdater, cellModifier, x0.k_2.d)
                            // A member cell's click is ClickAction kind 9 over onMemberClick and
                            // the cell. It is remembered at this position and rebuilt when the
                            // callback or the cell differs by equality, so it always refers to the
                            // cell currently shown there.
                            if (cell is MemberCell) {
                                composer.startReplaceGroup(-1357047507)
                                val member = cell.member
                                composer.startReplaceGroup(-1357043760)
                                val onMemberClick = state as Function1<*, *>
                                val clickChanged = composer.changed(onMemberClick) or composer.changed(cell)
                                var click = composer.rememberedValue()
                                if (clickChanged || click === Composer.Empty) {
                                    click = ClickAction(9, onMemberClick, cell)
                                    composer.updateRememberedValue(click)
                                }
                                val onClick = click as Function0<*>
                                composer.endReplaceGroup()
                                MemberGridCells.memberCell(member, onClick, composer, 0)
                                composer.endReplaceGroup()
                            } else {
                                // Every cell built above is a MemberCell or an ActionCell, so with
                                // the list as built this arm is not reached. It opens and closes
                                // an empty group, then throws NoWhenBranchMatchedException.
                                if (cell !is ActionCell) {
                                    composer.startReplaceGroup(-1357049213)
                                    composer.endReplaceGroup()
                                    throw NoWhenBranchMatchedException()
                                }
                                composer.startReplaceGroup(-1357038889)
                                val action = cell.action
                                // Action cells use ActionLambda kind 0 over the cell and all four
                                // action callbacks. It is rebuilt when the cell or any callback
                                // changes by equality. MemberGridCells.actionCell receives the
                                // cell's action together with that handler.
                                composer.startReplaceGroup(-1357035328)
                                val cellChanged = composer.changed(cell)
                                val onInvite = stateHolder as Function0<*>
                                val inviteChanged = cellChanged or composer.changed(onInvite)
                                val onRemove = onSecondary as Function0<*>
                                val removeChanged = inviteChanged or composer.changed(onRemove)
                                val onMute = contentData as Function0<*>
                                val muteChanged = removeChanged or composer.changed(onMute)
                                val onUnmute = onExtra as Function0<*>
                                val anyChanged = muteChanged or composer.changed(onUnmute)
                                var handler = composer.rememberedValue()
                                if (anyChanged || handler === Composer.Empty) {
                                    handler = ActionLambda(cell, onInvite, onRemove, onMute, onUnmute, 0)
                                    composer.updateRememberedValue(handler)
                                }
                                val onActionClick = handler as Function0<*>
                                composer.endReplaceGroup()
                                MemberGridCells.actionCell(action, onActionClick, composer, 0)
                                composer.endReplaceGroup()
                            }
                            composer.endNode()
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1258406595)
                        // Short rows are padded. A row of 2 cells gets 3 trailing z.e_2.b calls
                        // with the same rowScope.a arguments as a cell, so the last row has five
                        // entries like a full one; a full row gets none.
                        val emptySlots = 5 - rowCells.size
                        for (slot in 0 until emptySlots) {
                            z.e_2.b(rowScope.a(Y.s_2.Companion, 1.0f, true), composer, 0)
                        }
                        composer.endReplaceGroup()
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    val footerWidth = androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f)
                    composer.startReplaceGroup(-683938396)
                    // The footer callback is CallbackLambda kind 1 over onViewAll and is rebuilt
                    // only when onViewAll changes. a_2.f attaches it to the full-width modifier,
                    // and a_2.p then adds 6 and 4 around the result.
                    val onViewAll = onAction as Function0<*>
                    val viewAllChanged = composer.changed(onViewAll)
                    var viewAll = composer.rememberedValue()
                    if (viewAllChanged || viewAll === Composer.Empty) {
                        viewAll = CallbackLambda(onViewAll, 1)
                        composer.updateRememberedValue(viewAll)
                    }
                    val onFooterClick = viewAll as Function0<*>
                    composer.endReplaceGroup()
                    val footerArea = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.a_2.f(
                        footerWidth, false, null, onFooterClick, 7), 0.0f, 6f, 0.0f, 4f, 5)
                    val centerArrangement = z.m_2.e
                    val footerPolicy = z.G0_2.a(centerArrangement, Y.c_2.l, composer, 54)
                    val footerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val footerLocals = composer.currentCompositionLocalMap
                    val footerModifier = Y.u_2.d(composer, footerArea)
                    val footerFactory = x0.k_2.b
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(footerFactory)
                    } else {
                        composer.useNode()
                    }
                    val footerUpdater = Updater.constructor_impl(composer)
                    Updater.set_impl_2(footerUpdater, footerPolicy, x0.k_2.f)
                    Updater.set_impl_2(footerUpdater, footerLocals, x0.k_2.e)
                    val footerSetKeyHash = x0.k_2.g
                    if (footerUpdater.inserting || footerUpdater.rememberedValue() != footerKeyHash) {
                        NodeOutlines.setKeyHash(footerKeyHash, footerUpdater, footerKeyHash, footerSetKeyHash)
                    }
                    Updater.set_impl_2(footerUpdater, footerModifier, x0.k_2.d)
                    // A maxMembers of zero or less falls back to 500 in the label. memberCount 37
                    // with maxMembers 0 gives 37/500, and with maxMembers 200 gives 37/200. The
                    // count itself is not capped, so 620 members with no limit show 620/500.
                    val maxMembers = detail.maxMembers
                    val memberLimit = if (maxMembers <= 0) 500 else maxMembers
                    val footerLabel = "\u67e5\u770b\u5168\u90e8\u6210\u5458\uff08" + detail.memberCount + "/" +
                        memberLimit + "\uff09"
                    val footerColor = AppColors.textTertiary
                    U.t3_2.b(footerLabel, null, footerColor, S0.f_2.C(13), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3072, 0, 131058)
                    U.t3_2.b("\u203a", null, footerColor, S0.f_2.C(18), null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 3078, 0, 131058)
                    // The footer row and the root column are still open here.
                    // RowOutlines.finishGroups runs last, and a true result ends the trace section
                    // opened at the start.
                    if (RowOutlines.finishGroups(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            2 -> renderGroupMembers(composerObj, changedObj)
            3 -> {
                val composer = composerObj as Composer
                val changedFlags = (changedObj as Number).toInt()
                if ((changedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1512122668, changedFlags, -1,
                            "com.example.app.android.ui.EmotionShredRoute.<anonymous> (GuideToolScreens.kt:833)")
                    }
                    // Kind 3 builds the shredder screen: a header above a body column whose
                    // content depends on the shredded flag. Before shredding, a 430-high box holds
                    // the paper, the slot and the bin; after shredding, a message and a reset
                    // button replace them. Field roles: state is the shredded flag, stateHolder
                    // the paper text, onSecondary the paper offset, contentData the shred
                    // progress, extraData the dragging flag and onExtra a coroutine scope.
                    val modifierBase = Y.s_2.Companion
                    val screen = GuideToolUi.screenModifier(modifierBase)
                    val smallGap = 8f
                    val padded = androidx.compose.foundation.layout.a_2.m(screen, 14f, smallGap)
                    val topArrangement = z.m_2.c
                    val rootPolicy = z.y_2.a(topArrangement, Y.c_2.n, composer, 0)
                    val rootKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val rootLocals = composer.currentCompositionLocalMap
                    val rootModifier = Y.u_2.d(composer, padded)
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
                    val rootUpdater = Updater.constructor_impl(composer)
                    val setMeasurePolicy = x0.k_2.f
                    Updater.set_impl_2(rootUpdater, rootPolicy, setMeasurePolicy)
                    val setLocals = x0.k_2.e
                    Updater.set_impl_2(rootUpdater, rootLocals, setLocals)
                    val setKeyHash = x0.k_2.g
                    if (rootUpdater.inserting || rootUpdater.rememberedValue() != rootKeyHash) {
                        NodeOutlines.setKeyHash(rootKeyHash, rootUpdater, rootKeyHash, setKeyHash)
                    }
                    val setModifier = x0.k_2.d
                    Updater.set_impl_2(rootUpdater, rootModifier, setModifier)
                    GuideToolUi.header("\u60c5\u7eea\u788e\u7eb8\u673a", onAction as Function0<*>, composer, 6)
                    val bodyArea = androidx.compose.foundation.layout.c_2.e(z.B_2.b(modifierBase, 1.0f), 1.0f)
                    val centerHorizontally = Y.c_2.o
                    // The body column gets z.B_2.b(modifierBase, 1.0f) and full width and passes
                    // z.m_2.e with centerHorizontally, so the machine box and the message share
                    // the same placement rules.
                    val bodyPolicy = z.y_2.a(z.m_2.e, centerHorizontally, composer, 54)
                    val bodyKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val bodyLocals = composer.currentCompositionLocalMap
                    val bodyModifier = Y.u_2.d(composer, bodyArea)
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val bodyUpdater = NodeOutlines.applyColumnNode(composer, bodyPolicy, setMeasurePolicy, bodyLocals,
                        setLocals)
                    if (bodyUpdater.inserting || bodyUpdater.rememberedValue() != bodyKeyHash) {
                        NodeOutlines.setKeyHash(bodyKeyHash, bodyUpdater, bodyKeyHash, setKeyHash)
                    }
                    Updater.set_impl_2(bodyUpdater, bodyModifier, setModifier)
                    val shredded = state as MutableState<*>
                    val isShredded = shredded.value as Boolean
                    val paperText = stateHolder as MutableState<*>
                    val paperOffset = onSecondary as MutableState<*>
                    val shredProgress = contentData as MutableState<*>
                    val dragging = extraData as MutableState<*>
                    if (!isShredded) {
                        composer.startReplaceGroup(-1710583805)
                        val machineArea = androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f), 430f)
                        val machinePolicy = z.r_2.e(Y.c_2.b, false)
                        val machineKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val machineLocals = composer.currentCompositionLocalMap
                        val machineModifier = Y.u_2.d(composer, machineArea)
                        if (composer.applier !is Applier<*>) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val machineUpdater = NodeOutlines.applyBoxNode(composer, machinePolicy, setMeasurePolicy,
                            machineLocals, setLocals)
                        if (machineUpdater.inserting || machineUpdater.rememberedValue() != machineKeyHash) {
                            NodeOutlines.setKeyHash(machineKeyHash, machineUpdater, machineKeyHash, setKeyHash)
                        }
                        Updater.set_impl_2(machineUpdater, machineModifier, setModifier)
                        val boxScope = androidx.compose.foundation.layout.b_2.a
                        val paperColor = f0.t0_2.d(4294308328L)
                        val paperShape = G.f_2.a(smallGap)
                        // The paper is 245 by 300, placed with Y.c_2.c through boxScope.align,
                        // then passed to a_2.j with the offset value plus 6. An offset of 0 passes
                        // 6, and an offset of 120 passes 126.
                        val paper = androidx.compose.foundation.layout.a_2.j(boxScope.align(
                            androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.q(
                                modifierBase, 245f), 300f), Y.c_2.c),
                            (paperOffset.value as Number).toFloat() + 6.0f)
                        val text = paperText.value as String
                        val isDragging = dragging.value as Boolean
                        // ShredGestureLambda is remembered over the text, dragging, progress,
                        // scope, offset and shredded values. It is rebuilt when any of them
                        // changes: the states by equality and the scope by instance.
                        composer.startReplaceGroup(1047684578)
                        val statesChanged = composer.changed(paperText) or composer.changed(dragging) or
                            composer.changed(shredProgress) or composer.changed(paperOffset)
                        val scope = onExtra as kotlinx.coroutines.b0_2
                        val anyChanged = statesChanged or composer.changedInstance(scope) or composer.changed(shredded)
                        var gesture = composer.rememberedValue()
                        if (anyChanged || gesture === Composer.Empty) {
                            gesture = ShredGestureLambda(paperText, dragging, shredProgress, scope, paperOffset,
                                shredded, null)
                            composer.updateRememberedValue(gesture)
                        }
                        val gestureBlock = gesture as Function2<*, *, *>
                        composer.endReplaceGroup()
                        // SuspendPointerInputElement takes text and isDragging as its keys, so the
                        // pointer handler restarts with the current gesture block whenever the
                        // text or the dragging flag changes. The paper's content is ContentLambda
                        // kind 11 over the text and dragging states.
                        U.h3_2.a(paper.then(SuspendPointerInputElement(text, isDragging, null, gestureBlock, 4, null)),
                            paperShape, paperColor, 0L, 0.0f, 0.0f, null,
                            ComposableLambdaKt.rememberComposableLambda(-1310506044, true,
                                ContentLambda(11, paperText, dragging), composer, 54), composer, 12583296, 120)
                        val slotColor = f0.t0_2.d(4281148189L)
                        val slotRadius = 20f
                        val slotShape = G.f_2.a(slotRadius)
                        // After the paper, the box's children continue in order with the slot and
                        // then the bin. The slot is 248 by 18, placed with Y.c_2.f and shifted by
                        // 24 through a_2.j. The bin is full width and 178 high, placed with
                        // Y.c_2.i.
                        val slot = b4.b_2.j0(androidx.compose.foundation.layout.a_2.j(boxScope.align(
                            androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.q(
                                modifierBase, 248f), 18f), Y.c_2.f), 24f), smallGap, G.f_2.a(slotRadius), 0L, 0L, 28)
                        U.h3_2.a(slot, slotShape, slotColor, 0L, 0.0f, 0.0f, null, GuideToolSingletons.shredderSlot,
                            composer, 12583296, 120)
                        val binColor = f0.t0_2.d(4284106556L)
                        val squareCorner = 0f
                        val binRadius = 22f
                        // G.f_2.b receives squareCorner twice and binRadius twice, while the
                        // surrounding b4.b_2.j0 call receives the single-radius
                        // G.f_2.a(binRadius).
                        val binShape = G.f_2.b(squareCorner, squareCorner, binRadius, binRadius)
                        U.h3_2.a(b4.b_2.j0(boxScope.align(androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f), 178f), Y.c_2.i), 10f,
                            G.f_2.a(binRadius), 0L, 0L, 28), binShape, binColor, 0L, 0.0f, 0.0f, null,
                            GuideToolSingletons.shredderBin, composer, 12583296, 120)
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // Once shredded, a fixed message and a reset button replace the machine.
                        // ResetLambda kind 2 over the text, offset, progress, dragging and
                        // shredded states is rebuilt when any of them changes by equality, and
                        // S0.f_2.a receives it with GuideToolSingletons.shredAgainLabel as
                        // content.
                        composer.startReplaceGroup(-1705911237)
                        val messageSize = S0.f_2.C(20)
                        val medium = L0.S.i
                        U.t3_2.b("\u547c\u2014\u2014 \u98ce\u5df2\u7ecf\u628a\u70e6\u607c\u5377\u8d70\u5566\u3002\n\u4eca\u665a\u7684\u68a6\u91cc\uff0c\u4f1a\u6709\u5e26\u7740\u9752\u8349\u9999\u6c14\u7684\u5fae\u98ce\u54e6\u3002",
                            null, f0.t0_2.d(4282076470L), messageSize, null, medium, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 200070, 0, 131026)
                        z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifierBase, 16f), composer, 6)
                        composer.startReplaceGroup(1884643016)
                        val resetChanged = composer.changed(paperText) or composer.changed(paperOffset) or
                            composer.changed(shredProgress) or composer.changed(dragging) or composer.changed(shredded)
                        var reset = composer.rememberedValue()
                        if (resetChanged || reset === Composer.Empty) {
                            reset = ResetLambda(paperText, paperOffset, shredProgress, dragging, shredded, 2)
                            composer.updateRememberedValue(reset)
                        }
                        val onReset = reset as Function0<*>
                        composer.endReplaceGroup()
                        S0.f_2.a(onReset, null, false, null, null, null, null, null, null,
                            GuideToolSingletons.shredAgainLabel, composer, 805306368, 510)
                        composer.endReplaceGroup()
                    }
                    // The body and root columns are still open here. RowOutlines.finishGroups, the
                    // same call the member grid ends with, runs last, and a true result ends the
                    // trace section.
                    if (RowOutlines.finishGroups(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            4 -> renderFoodPicker(composerObj, changedObj)
            5 -> renderLeaveNote(composerObj, changedObj)
            6 -> renderWhiteNoise(composerObj, changedObj)
            else -> {
                // Any kind not matched above builds three password fields in a padded column:
                // current, new and confirm. Field roles: onAction is the PasswordEditViewModel;
                // stateHolder and onSecondary hold the current value and its visibility;
                // contentData and extraData hold the new value and its visibility; state and
                // onExtra hold the confirm value and its visibility.
                val composer = composerObj as Composer
                val changedFlags = (changedObj as Number).toInt()
                if ((changedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(367840564, changedFlags, -1,
                            "com.example.app.android.ui.ProfilePasswordEditRoute.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfilePasswordEditScreen.kt:163)")
                    }
                    val modifierBase = Y.s_2.Companion
                    val padded = androidx.compose.foundation.layout.a_2.m(modifierBase, 16f, 4f)
                    val topArrangement = z.m_2.c
                    val rootPolicy = z.y_2.a(topArrangement, Y.c_2.n, composer, 0)
                    val rootKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val rootLocals = composer.currentCompositionLocalMap
                    val rootModifier = Y.u_2.d(composer, padded)
                    val rootFactory = x0.k_2.b
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rootFactory)
                    } else {
                        composer.useNode()
                    }
                    val rootUpdater = Updater.constructor_impl(composer)
                    Updater.set_impl_2(rootUpdater, rootPolicy, x0.k_2.f)
                    Updater.set_impl_2(rootUpdater, rootLocals, x0.k_2.e)
                    val rootSetKeyHash = x0.k_2.g
                    if (rootUpdater.inserting || rootUpdater.rememberedValue() != rootKeyHash) {
                        NodeOutlines.setKeyHash(rootKeyHash, rootUpdater, rootKeyHash, rootSetKeyHash)
                    }
                    Updater.set_impl_2(rootUpdater, rootModifier, x0.k_2.d)
                    val currentPassword = stateHolder as MutableState<*>
                    val currentValue = currentPassword.value as String
                    // Each field's change callback is PasswordInputLambda over the view model and
                    // that field's MutableState, with index 0, 1 or 2 telling the three apart. It
                    // is rebuilt only when the view model instance changes, not when the field's
                    // state object does.
                    composer.startReplaceGroup(1305901613)
                    val viewModel = onAction as PasswordEditViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var currentInput = composer.rememberedValue()
                    if (viewModelChanged || currentInput === Composer.Empty) {
                        currentInput = PasswordInputLambda(viewModel, currentPassword, 0)
                        composer.updateRememberedValue(currentInput)
                    }
                    val onCurrentChange = currentInput as Function1<*, *>
                    composer.endReplaceGroup()
                    val currentVisible = onSecondary as MutableState<*>
                    val showCurrent = currentVisible.value as Boolean
                    // The visibility toggles are remembered with no key. Each ToggleLambda, kinds
                    // 17, 18 and 19, is created on the first pass and keeps the visibility state
                    // it captured then for as long as this group stays in composition.
                    composer.startReplaceGroup(1305905884)
                    var currentToggle = composer.rememberedValue()
                    if (currentToggle === Composer.Empty) {
                        currentToggle = ToggleLambda(currentVisible, 17)
                        composer.updateRememberedValue(currentToggle)
                    }
                    val onToggleCurrent = currentToggle as Function0<*>
                    composer.endReplaceGroup()
                    // Each passwordField call receives a label, the current text, its change
                    // callback, the visibility flag, its toggle and a placeholder. The three calls
                    // differ only in those values and share the flags value 221190.
                    PasswordFields.passwordField("\u539f\u5bc6\u7801", currentValue, onCurrentChange, showCurrent,
                        onToggleCurrent, "\u8bf7\u8f93\u5165\u5f53\u524d\u767b\u5f55\u5bc6\u7801", composer, 221190)
                    // The same S0.c_2.g call with f0.t0_2.d(3655922425L) separates current from
                    // new and new from confirm; nothing follows the last field.
                    S0.c_2.g(null, 0.0f, f0.t0_2.d(3655922425L), composer, 384, 3)
                    val newPassword = contentData as MutableState<*>
                    val newValue = newPassword.value as String
                    composer.startReplaceGroup(1305917005)
                    val viewModelChanged1 = composer.changedInstance(viewModel)
                    var newInput = composer.rememberedValue()
                    if (viewModelChanged1 || newInput === Composer.Empty) {
                        newInput = PasswordInputLambda(viewModel, newPassword, 1)
                        composer.updateRememberedValue(newInput)
                    }
                    val onNewChange = newInput as Function1<*, *>
                    composer.endReplaceGroup()
                    val newVisible = extraData as MutableState<*>
                    val showNew = newVisible.value as Boolean
                    composer.startReplaceGroup(1305921276)
                    var newToggle = composer.rememberedValue()
                    if (newToggle === Composer.Empty) {
                        newToggle = ToggleLambda(newVisible, 18)
                        composer.updateRememberedValue(newToggle)
                    }
                    val onToggleNew = newToggle as Function0<*>
                    composer.endReplaceGroup()
                    PasswordFields.passwordField("\u65b0\u5bc6\u7801", newValue, onNewChange, showNew, onToggleNew,
                        "\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801\uff08\u6700\u591a20\u4f4d\uff09", composer, 221190)
                    S0.c_2.g(null, 0.0f, f0.t0_2.d(3655922425L), composer, 384, 3)
                    val confirmPassword = state as MutableState<*>
                    val confirmValue = confirmPassword.value as String
                    composer.startReplaceGroup(1305932689)
                    val viewModelChanged2 = composer.changedInstance(viewModel)
                    var confirmInput = composer.rememberedValue()
                    if (viewModelChanged2 || confirmInput === Composer.Empty) {
                        confirmInput = PasswordInputLambda(viewModel, confirmPassword, 2)
                        composer.updateRememberedValue(confirmInput)
                    }
                    val onConfirmChange = confirmInput as Function1<*, *>
                    composer.endReplaceGroup()
                    val confirmVisible = onExtra as MutableState<*>
                    val showConfirm = confirmVisible.value as Boolean
                    composer.startReplaceGroup(1305937220)
                    var confirmToggle = composer.rememberedValue()
                    if (confirmToggle === Composer.Empty) {
                        confirmToggle = ToggleLambda(confirmVisible, 19)
                        composer.updateRememberedValue(confirmToggle)
                    }
                    val onToggleConfirm = confirmToggle as Function0<*>
                    composer.endReplaceGroup()
                    PasswordFields.passwordField("\u786e\u8ba4\u5bc6\u7801", confirmValue, onConfirmChange,
                        showConfirm, onToggleConfirm, "\u8bf7\u518d\u6b21\u8f93\u5165\u65b0\u5bc6\u7801", composer,
                        221190)
                    // Closes the padded column, the only node this branch starts.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
        }
    }
}
