/*
 * Renders one of three screen fragments from a single composable lambda object, chosen by a kind
 * number fixed by the constructor that built it. Each constructor stores its six inputs in shared
 * untyped fields, and invoke casts them back according to kind, so a field means something
 * different in each branch. Every branch emits its layout node by hand in a fixed order: create or
 * reuse the node, set the measure policy, locals, key hash and modifier, emit the children, then
 * end the node. Click, keyboard and list callbacks are remembered in replace groups, so they are
 * rebuilt only when the state they capture changes. Recomposition is skipped entirely when the
 * changed flags report nothing new and the composer allows skipping.
 */
package app.profile

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import handlers.StateUpdateLambda
import app.call.ui.ComposeSlotContent
import app.theme.AppColors
import util.HashUtils
import widgets.LazyProperties

/**
 * Composable content used by several screens; [kind] selects the group manager screen (0),
 * the message input row (1) or the list of other groups (2).
 */
@Suppress("UNCHECKED_CAST")
class RouteContentLambda : (Composer, Int) -> Unit {
    /**
     * Never changes after construction: 0 from the GroupManageState constructor, 1 from the one
     * taking a MutableIntState, 2 from the one taking a List. invoke treats any value other than 0
     * and 1 as the third branch.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the top bar callback for kind 0, a State passed to both send actions for kind 1, and
     * the open callback captured by every card action for kind 2. invoke casts it to the type its
     * kind needs.
     */
    @JvmField
    val text: Any?

    @JvmField
    val valueState: MutableState<*>

    /**
     * Holds the error-dismiss callback for kind 0, the MutableIntState given to both send actions
     * for kind 1, and the list of Triple entries shown as cards for kind 2.
     */
    @JvmField
    val state: Any?

    @JvmField
    val items: Any?

    @JvmField
    val data: Any?

    @JvmField
    val extraState: Any?

    constructor(
        items: GuideToolViewModel,
        state: MutableIntState,
        valueState: MutableState<*>,
        text: State<*>,
        data: SnapshotStateList<*>,
        extraState: SnapshotStateList<*>
    ) {
        // In kind 1, data and extraState hold the two snapshot lists, and invoke passes them in
        // that order to both the keyboard action and the click action.
        kind = 1
        this.text = text
        this.valueState = valueState
        this.state = state
        this.items = items
        this.data = data
        this.extraState = extraState
    }

    /**
     * Each branch must open and close the same number of groups and nodes on every path, or the
     * composer's slot structure is left unbalanced. Fields are cast without checks, so a field
     * holding the wrong type for its kind fails here with ClassCastException.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The low two bits of changed equal 2 when the caller reports no changed argument.
                // If the composer also allows skipping, the earlier output is kept and nothing
                // below runs.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Paired with the traceEventEnd after endNode and guarded by the same check,
                    // so no trace event is recorded when no trace is running.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1998853502, changed, -1,
                            "com.example.app.android.ui.GroupManageScreen.<anonymous> (GroupManageScreen.kt:260)"
                        )
                    }
                    // Column filling the screen: top bar, then either the manager list or a progress indicator
                    val modifierCompanion = Y.s_2.Companion
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    val topArrangement = z.m_2.c
                    val columnPolicy = z.y_2.a(topArrangement, Y.c_2.n, composer, 0)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = Y.u_2.d(composer, fillMaxSize)
                    val nodeFactory = x0.k_2.b
                    // Node emission needs an Applier on the composer; otherwise the runtime's
                    // invalid-applier error is raised before any node is touched.
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first insertion a fresh node is built from nodeFactory. Otherwise the
                    // node already in this slot is reused, and the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer = Updater.constructor_impl(composer)
                    val setMeasurePolicy = x0.k_2.f
                    Updater.set_impl_2(nodeComposer, columnPolicy, setMeasurePolicy)
                    val setLocals = x0.k_2.e
                    Updater.set_impl_2(nodeComposer, localMap, setLocals)
                    val setKeyHash = x0.k_2.g
                    // The composite key hash is written only on insertion or when the remembered
                    // hash differs, so an unchanged hash costs no write on recomposition.
                    if (nodeComposer.inserting || nodeComposer.rememberedValue() != keyHash) {
                        HashUtils.updateCompositeKeyHash(keyHash, nodeComposer, keyHash, setKeyHash)
                    }
                    val setModifier = x0.k_2.d
                    Updater.set_impl_2(nodeComposer, materialized, setModifier)
                    // This group stays open until the last endReplaceGroup of whichever loading
                    // branch runs, so it wraps the top bar and everything after it.
                    composer.startReplaceGroup(-1708124281)
                    // The callback stored in text goes to the top bar; the title is a fixed
                    // literal.
                    LazyProperties.topBar(
                        "树洞管理员", null, null, false, text as () -> Unit, 0L, false, false,
                        null, composer, 6, 494
                    )
                    // Both loading branches close this group first: at once when loading is false,
                    // or after the progress box when loading is true.
                    composer.startReplaceGroup(-747839911)
                    val groupState = items as GroupManageState
                    if (!groupState.loading) {
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-747830857)
                        val errorMessage = groupState.errorMessage
                        // The warning banner appears only for a non-null message with at least one
                        // non-whitespace character. An empty or blank message shows nothing.
                        if (errorMessage != null && !errorMessage.isBlank()) {
                            val bannerColor = f0.D_2.b(AppColors.warning, 0.08f)
                            val fullWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                            val bannerModifier = androidx.compose.foundation.layout.a_2.m(fullWidth, 16f, 6f)
                            val bannerShape = G.f_2.a(10)
                            // The state field is cast to a no-argument callback and handed, with
                            // groupState, to the banner's content lambda.
                            val onDismissError = state as () -> Unit
                            U.h3_2.a(
                                bannerModifier, bannerShape, bannerColor, 0L, 0.0f, 0.0f, null,
                                ComposableLambdaKt.rememberComposableLambda(
                                    -451440287, true,
                                    ScreenContentLambda3(6, groupState, onDismissError), composer, 54
                                ),
                                composer, 12582918, 120
                            )
                        }
                        composer.endReplaceGroup()
                        val members = groupState.members
                        val ownerId = groupState.ownerId
                        // owner is the first member whose userId equals ownerId. It is null when
                        // ownerId is null or no member matches, and later members with the same id
                        // are ignored.
                        val owner = members.firstOrNull { ownerId != null && it.userId == ownerId }
                        // Managers other than the owner
                        val managers = ArrayList<GroupMember>()
                        // Example: members A (manager, id equal to ownerId), B (manager) and C
                        // (not a manager) give managers [B]. With a null ownerId, A would be kept
                        // as well.
                        for (member in members) {
                            if (member.isManager) {
                                if (ownerId != null && member.userId == ownerId) {
                                    continue
                                }
                                managers.add(member)
                            }
                        }
                        val myUserId = groupState.myUserId
                        // isOwner is false whenever myUserId is null, even if ownerId is also
                        // null, because the null check runs before the comparison.
                        val isOwner = myUserId != null && myUserId == ownerId
                        val listModifier = androidx.compose.foundation.layout.c_2.e(z.B_2.b(Y.s_2.Companion, 1.0f), 1.0f)
                        val listSpacing = z.m_2.g(0f)
                        composer.startReplaceGroup(-747785953)
                        val onMemberAction = data as Function1<*, *>
                        // The list content is rebuilt when owner, the member callback or isOwner
                        // changes, when managers is a different reference (changedInstance
                        // compares by reference), or when nothing is remembered yet.
                        val contentChanged = composer.changed(owner) or composer.changed(onMemberAction) or
                            composer.changedInstance(managers) or composer.changed(isOwner)
                        var listContent = composer.rememberedValue()
                        if (contentChanged || listContent === Composer.Companion_2.getEmpty()) {
                            // The content captures managers, isOwner, owner, the member callback
                            // from data, valueState and extraState; extraState must hold a
                            // MutableState in this kind.
                            listContent = GroupMemberListComposables2(
                                managers, isOwner, owner, onMemberAction, valueState,
                                extraState as MutableState<*>
                            )
                            composer.updateRememberedValue(listContent)
                        }
                        val content = listContent as Function1<*, *>
                        composer.endReplaceGroup()
                        o4.I_2.J(listModifier, null, null, false, listSpacing, null, null, false, content, composer, 24576, 238)
                        composer.endReplaceGroup()
                    } else {
                        // While loading, a child box with its own node takes the place of the
                        // member list. It reuses nodeFactory and the same setters as the outer
                        // column, and its endNode comes before the two open replace groups are
                        // closed.
                        val boxPolicy = z.r_2.e(Y.c_2.f, false)
                        val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val boxLocalMap = composer.currentCompositionLocalMap
                        val boxModifier = Y.u_2.d(composer, fillMaxSize)
                        if (composer.applier !is Applier<*>) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        // The composer returned by HashUtils.setPolicyAndLocals is used for the
                        // key hash check and the modifier, just as nodeComposer is for the outer
                        // node.
                        val boxComposer = HashUtils.setPolicyAndLocals(composer, boxPolicy, setMeasurePolicy, boxLocalMap, setLocals)
                        if (boxComposer.inserting || boxComposer.rememberedValue() != boxKeyHash) {
                            HashUtils.updateCompositeKeyHash(boxKeyHash, boxComposer, boxKeyHash, setKeyHash)
                        }
                        Updater.set_impl_2(boxComposer, boxModifier, setModifier)
                        U.R1_2.b(null, AppColors.primary, 0.0f, 0L, 0, composer, 0, 29)
                        composer.endNode()
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                    }
                    // Closes the outer column node. In the loading path the inner box was already
                    // closed by its own endNode.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }

            1 -> {
                // The same skip rule as kind 0: with unchanged arguments and a skipping composer,
                // the earlier row is kept.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1931506088, changed, -1,
                            "com.example.app.android.ui.WarmHollowRoute.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GuideToolScreens.kt:1063)"
                        )
                    }
                    // Row with the text field and the send arrow
                    val centerVertically = Y.c_2.l
                    val modifierCompanion = Y.s_2.Companion
                    // These padding values are reused below for the text field and the arrow, so
                    // changing them moves those too.
                    val horizontalPadding = 12f
                    val verticalPadding = 6f
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, horizontalPadding, verticalPadding)
                    val rowPolicy = z.G0_2.a(z.m_2.a, centerVertically, composer, 48)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = Y.u_2.d(composer, rowModifier)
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
                    val nodeComposer = Updater.constructor_impl(composer)
                    Updater.set_impl_2(nodeComposer, rowPolicy, x0.k_2.f)
                    Updater.set_impl_2(nodeComposer, localMap, x0.k_2.e)
                    val setKeyHash = x0.k_2.g
                    if (nodeComposer.inserting || nodeComposer.rememberedValue() != keyHash) {
                        HashUtils.updateCompositeKeyHash(keyHash, nodeComposer, keyHash, setKeyHash)
                    }
                    Updater.set_impl_2(nodeComposer, materialized, x0.k_2.d)
                    GuideToolDefaults.spec
                    // The input is read from valueState during composition, so each edit
                    // recomposes this row. The cast fails if valueState holds anything but a
                    // String.
                    val inputText = valueState.value as String
                    if (!(1.0f > 0.0)) {
                        val message = androidx.compose.runtime.changelist.a_2.k(
                            "invalid weight ", 1.0f,
                            "; must be greater than zero"
                        ).toString()
                        throw IllegalArgumentException(message)
                    }
                    val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
                    val fieldModifier = androidx.compose.foundation.layout.a_2.m(LayoutWeightElement(weight, true), verticalPadding, 10f)
                    val imeAction = M0.q_2.f
                    val keyboardOptions = H.o0_2(0, null, 0, imeAction, null, null, null, 119, null)
                    composer.startReplaceGroup(-1486499562)
                    val sourceState = text as State<*>
                    // The keyboard action is keyed on the source State, valueState, the counter
                    // and the view model by reference. The two snapshot lists are captured but not
                    // compared, so a new list instance alone does not rebuild it.
                    val changedSources = composer.changed(sourceState) or composer.changed(valueState)
                    val counterState = state as MutableIntState
                    val changedCounter = changedSources or composer.changed(counterState)
                    val viewModel = items as GuideToolViewModel
                    val changedAll = changedCounter or composer.changedInstance(viewModel)
                    var keyboardAction = composer.rememberedValue()
                    val firstList = data as SnapshotStateList<*>
                    val secondList = extraState as SnapshotStateList<*>
                    if (changedAll || keyboardAction === Composer.Companion_2.getEmpty()) {
                        // Receives the same six inputs, in the same order, as the click action
                        // built for the arrow below, so the keyboard send and the arrow tap both
                        // work on identical state.
                        keyboardAction = RouteKeyboardAction(viewModel, counterState, valueState, sourceState, firstList, secondList)
                        composer.updateRememberedValue(keyboardAction)
                    }
                    val onSend = keyboardAction as Function1<*, *>
                    composer.endReplaceGroup()
                    val keyboardActions = H.m0_2(null, null, null, null, null, onSend, 31, null)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -942794935, 0, -1,
                            "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)"
                        )
                    }
                    // Reads the typography from its composition local, inside its own trace
                    // section named for the MaterialTheme typography getter.
                    val typography = composer.consume(U.B3_2.a) as U.A3_2
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    val textStyle = G0.d0_2.a(
                        typography.j, f0.t0_2.d(4284103194L), 0L, null, null, 0L, 0, 0L, null, null,
                        16777214
                    )
                    composer.startReplaceGroup(-1486509618)
                    val textChanged = composer.changed(valueState)
                    var valueChange = composer.rememberedValue()
                    // The value-change handler depends only on valueState, so it survives text
                    // edits and is rebuilt only when a different state object is passed in.
                    if (textChanged || valueChange === Composer.Companion_2.getEmpty()) {
                        valueChange = StateUpdateLambda(valueState, 15)
                        composer.updateRememberedValue(valueChange)
                    }
                    val onValueChange = valueChange as Function1<*, *>
                    composer.endReplaceGroup()
                    H.k_2.a(
                        inputText, onValueChange, fieldModifier, false, false, textStyle, keyboardOptions, keyboardActions, true,
                        0, 0, null, null, null, null,
                        ComposableLambdaKt.rememberComposableLambda(
                            -718785449, true, ComposeSlotContent(valueState, 6),
                            composer, 54
                        ),
                        composer, 102236160, 196608, 32280
                    )
                    val arrowColor: Long
                    // The arrow's text colour and its background each switch between two values
                    // depending on whether the current input is blank. Both are read from
                    // valueState, so they update on every edit.
                    if ((valueState.value as String).isBlank()) {
                        arrowColor = f0.t0_2.c(1728053247)
                    } else {
                        arrowColor = f0.D_2.c
                    }
                    val bold = L0.S.j
                    val startPadding = 8f
                    val arrowModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.p(modifierCompanion, startPadding, 0.0f, 0.0f, 0.0f, 14),
                        if ((valueState.value as String).isBlank()) f0.t0_2.c(868786286) else f0.t0_2.d(4290280022L),
                        G.f_2.a
                    )
                    composer.startReplaceGroup(-1486470218)
                    // Keyed on the same four inputs as the keyboard action. The two actions are
                    // remembered separately, each in its own replace group.
                    val clickChanged = composer.changed(sourceState) or composer.changed(valueState) or
                        composer.changed(counterState) or composer.changedInstance(viewModel)
                    var clickAction = composer.rememberedValue()
                    if (clickChanged || clickAction === Composer.Companion_2.getEmpty()) {
                        clickAction = RouteClickAction(viewModel, counterState, valueState, sourceState, firstList, secondList)
                        composer.updateRememberedValue(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    composer.endReplaceGroup()
                    U.t3_2.b(
                        "\u2191",
                        androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.a_2.f(arrowModifier, false, null, onClick, 7),
                            horizontalPadding, startPadding
                        ),
                        arrowColor, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 196614, 0, 131032
                    )
                    // Closes the row node begun by startReusableNode, after the text field and the
                    // arrow have been emitted as its children.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }

            else -> {
                // The skip test inverted: the body runs unless the arguments are unchanged and
                // skipping is allowed, in which case the skipToGroupEnd at the end runs instead.
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -83311715, changed, -1,
                            "com.example.app.android.ui.WeeklyReportRoute.<anonymous>.<anonymous>.<anonymous> (GuideToolScreens.kt:275)"
                        )
                    }
                    // Column of clickable cards, one for each entry except the current one
                    val spacing = z.m_2.g(8f)
                    val modifierCompanion = Y.s_2.Companion
                    val columnPolicy = z.y_2.a(spacing, Y.c_2.n, composer, 6)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = Y.u_2.d(composer, modifierCompanion)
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
                    val nodeComposer = Updater.constructor_impl(composer)
                    Updater.set_impl_2(nodeComposer, columnPolicy, x0.k_2.f)
                    Updater.set_impl_2(nodeComposer, localMap, x0.k_2.e)
                    val setKeyHash = x0.k_2.g
                    if (nodeComposer.inserting || nodeComposer.rememberedValue() != keyHash) {
                        HashUtils.updateCompositeKeyHash(keyHash, nodeComposer, keyHash, setKeyHash)
                    }
                    Updater.set_impl_2(nodeComposer, materialized, x0.k_2.d)
                    composer.startReplaceGroup(1827950280)
                    val others = ArrayList<Triple<*, *, *>>()
                    // Drops entries whose first element equals the current valueState string. For
                    // example, entries (a, …), (b, …), (c, …) with valueState a give cards for b
                    // and c, in list order. An empty list renders no cards.
                    for (entry in state as List<*>) {
                        val key = (entry as Triple<*, *, *>).first
                        GuideToolDefaults.spec
                        if (key != valueState.value as String) {
                            others.add(entry)
                        }
                    }
                    // Each Triple must hold three Strings, used as id, title and subtitle; any
                    // other type fails the cast.
                    for (entry in others) {
                        val id = entry.first as String
                        val title = entry.second as String
                        val subtitle = entry.third as String
                        val cardShape = G.f_2.a(10)
                        val cardColor = f0.t0_2.d(4294441725L)
                        val cardModifier = androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f)
                        // Each card remembers its own click action in this replace group. It is
                        // rebuilt when the id, valueState, extraState, the view model, the open
                        // callback or the data state changes.
                        composer.startReplaceGroup(-1265114872)
                        val changedId = composer.changed(valueState) or composer.changed(id)
                        val selectedState = extraState as MutableState<*>
                        val changedSelected = changedId or composer.changed(selectedState)
                        val viewModel = items as GuideToolViewModel
                        val changedViewModel = changedSelected or composer.changedInstance(viewModel)
                        val onOpen = text as () -> Unit
                        val changedOpen = changedViewModel or composer.changed(onOpen)
                        val dataState = data as MutableState<*>
                        val changedAll = changedOpen or composer.changed(dataState)
                        var clickAction = composer.rememberedValue()
                        if (changedAll || clickAction === Composer.Companion_2.getEmpty()) {
                            // The action captures this card's id, so a tap acts on that entry
                            // together with the view model, the open callback and the three
                            // states.
                            clickAction = RouteClickAction(id, viewModel, onOpen, valueState, selectedState, dataState)
                            composer.updateRememberedValue(clickAction)
                        }
                        val onClick = clickAction as () -> Unit
                        composer.endReplaceGroup()
                        U.h3_2.a(
                            androidx.compose.foundation.a_2.f(cardModifier, false, null, onClick, 7), cardShape, cardColor, 0L, 0.0f,
                            0.0f, null,
                            ComposableLambdaKt.rememberComposableLambda(
                                -593365691, true, CardTextContent(title, subtitle, 1),
                                composer, 54
                            ),
                            composer, 12583296, 120
                        )
                    }
                    // The boolean returned by HashUtils.finishAndCheckTrace decides whether the
                    // trace section begun above is ended. The return keeps the skipToGroupEnd
                    // below from running.
                    if (HashUtils.finishAndCheckTrace(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                    return
                }
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Parameter order differs from field meaning: text receives the top bar callback and state the
     * error-dismiss callback, while data holds the member action passed to the list content.
     */
    constructor(
        text: () -> Unit,
        items: GroupManageState,
        data: Function1<*, *>,
        state: () -> Unit,
        valueState: MutableState<*>,
        extraState: MutableState<*>
    ) {
        kind = 0
        this.text = text
        this.items = items
        this.data = data
        this.state = state
        this.valueState = valueState
        this.extraState = extraState
    }

    /**
     * In kind 2, state holds the entry list and valueState the key of the entry left out.
     * extraState and data are the two further states that each card action captures.
     */
    constructor(
        state: List<*>,
        valueState: MutableState<*>,
        extraState: MutableState<*>,
        items: GuideToolViewModel,
        text: () -> Unit,
        data: MutableState<*>
    ) {
        kind = 2
        this.state = state
        this.valueState = valueState
        this.extraState = extraState
        this.items = items
        this.text = text
        this.data = data
    }
}
