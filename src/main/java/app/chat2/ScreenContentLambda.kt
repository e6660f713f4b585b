/*
 * Implements, as one Function3, the composable content lambdas of several screens: a mention
 * picker sheet, friend and group search result cards, group member rows, a member-picker footer
 * message, a food-picker button label, profile header actions, a feed paging footer and a
 * clear-history action. The constructor's kind picks the branch inside invoke, and the two
 * captured values are cast to whatever that branch expects, so a caller must pair each kind with
 * captured values of the matching types or the casts throw. Compose calls invoke with the receiver
 * scope, the Composer and the change mask, and every branch ends by returning Unit.
 */
package app.chat2

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.actions.SimpleAction
import app.callbacks.BoundAction
import app.outline.group.GroupOutlines
import app.outline.node.NodeOutlines
import app.profile.CallbackAction
import app.profile.FeedPagingState
import app.profile.Food
import app.profile.FoodPickerDefaults
import app.profile.FriendSeekItem
import app.profile.GroupManageMember
import app.profile.GroupManageSingletons
import app.profile.GroupSeekResult
import app.profile.ProfileHomeSingletons
import app.profile.SeekCardContent
import app.profile.StateAction
import app.profile.UserDetailUiState
import app.theme.AppColors
import app.ui.component.ConversationScreens
import app.ui.friendsearch.FriendSearchItems
import app.ui.groupmanage.GroupMemberRows
import app.ui.layout.PageHeaderScope
import app.ui.layout.TrunkGroupScope

// Composable content lambdas of several screens; [kind] selects which one runs.
class ScreenContentLambda(
    @JvmField val kind: Int,
    @JvmField val firstCaptured: Any?,
    @JvmField val secondCaptured: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Unboxes the Composer and the Int change mask from untyped parameters. Only kind 6 and the
     * fallback branch read receiver, casting it to a header or group scope. Any kind outside 0 to
     * 7 lands in the fallback branch, so an unexpected kind renders the clear-history item rather
     * than failing.
     */
    override fun invoke(receiver: Any?, composerParam: Any?, changedParam: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerParam as Composer
                val changed = (changedParam as Number).toInt()
                // Compose skip check: when the masked change bits equal 16 and the composer allows
                // skipping, none of the inputs changed, so skipToGroupEnd keeps the previously
                // emitted content and the body is not re-run.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace markers are emitted only while a trace is recording; each
                    // traceEventStart in this class is paired with a traceEventEnd at the end of
                    // the same branch, so both checks must stay together.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1975601970, changed, -1,
                            "com.example.app.android.feature.chat.ui.MentionPickerSheet.<anonymous> (ChatDetailScreen.kt:2428)",
                        )
                    }
                    val modifierCompanion = Y.s_2.Companion
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                    val padding = 16f
                    // The same padding value is reused for the title row, so changing it moves
                    // both.
                    val columnModifier = androidx.compose.foundation.layout.a_2.p(fullWidth, 0.0f, 0.0f, 0.0f, padding, 7)
                    val arrangement = z.m_2.c
                    // Column measure policy built from the arrangement and alignment; it is
                    // written into the node below through the measure-policy setter.
                    val columnPolicy = z.y_2.a(arrangement, Y.c_2.n, composer, 0)
                    // The key hash, composition locals and materialized modifier are read before
                    // the node is opened because they describe the slot the node will occupy.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = Y.u_2.d(composer, columnModifier)
                    val nodeConstructor = x0.k_2.b
                    // Guards that the composer's applier has the expected kind before any node is
                    // created or reused.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    // Opens a reusable layout node: on first insertion a new node is built from
                    // nodeConstructor, otherwise the node already in this slot is reused. The
                    // endNode after the sheet content closes it, and everything emitted in between
                    // becomes its children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // Layout node set up in place
                    val updater = Updater<x0.l_2>(composer)
                    val setMeasurePolicy = x0.k_2.f
                    updater.set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = x0.k_2.e
                    updater.set(localMap, setLocalMap)
                    val setKeyHash = x0.k_2.g
                    // The compound key hash is written only when inserting or when the remembered
                    // value differs, so a recomposition at the same position skips that write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeOutlines.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = x0.k_2.d
                    // The modifier is set after the policy, locals and key hash, completing the
                    // node's setup before children are emitted.
                    updater.set(materialized, setModifier)
                    val titleColor = AppColors.titleText
                    val titleSize = S0.f_2.C(13)
                    val titleWeight = L0.S.g
                    val titleModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), padding, 8,
                    )
                    val titleAlign = R0.w_2.d
                    // Sheet title drawn with the full-width padded modifier; the trailing integers
                    // are the call's change and default bit masks.
                    U.t3_2.b(
                        "选择 @ 对象", titleModifier, titleColor, titleSize, null, titleWeight, null, 0L, null,
                        R0.w_2(titleAlign), 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 130512,
                    )
                    // Divider drawn directly under the title, before either the empty placeholder
                    // or the list.
                    S0.c_2.g(null, 0.5f, AppColors.divider, composer, 48, 1)
                    // firstCaptured must be a List; only its emptiness is checked here, and the
                    // list itself is handed to the remembered list content.
                    val mentionLabels = firstCaptured as List<*>
                    if (mentionLabels.isEmpty()) {
                        // Each branch opens a replace group with its own key, so switching between
                        // an empty and a non-empty list discards the other branch's slots instead
                        // of mixing them.
                        composer.startReplaceGroup(1275972291)
                        val emptyModifier = androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 0.0f, 24f, 1,
                        )
                        // Box policy for the placeholder; the false argument is passed through
                        // unchanged.
                        val boxPolicy = z.r_2.e(Y.c_2.f, false)
                        val emptyKeyHash = composer.compoundKeyHash
                        val emptyLocalMap = composer.currentCompositionLocalMap
                        val emptyMaterialized = Y.u_2.d(composer, emptyModifier)
                        if (composer.applier !is Applier<*>) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        // Sets up the placeholder node with the box policy and local map and
                        // returns the composer used for its key-hash and modifier writes.
                        val boxComposer = NodeOutlines.setUpNode(composer, boxPolicy, setMeasurePolicy, emptyLocalMap, setLocalMap)
                        if (boxComposer.inserting || boxComposer.rememberedValue() != emptyKeyHash) {
                            NodeOutlines.updateKeyHash(emptyKeyHash, boxComposer, emptyKeyHash, setKeyHash)
                        }
                        Updater<x0.l_2>(boxComposer).set(emptyMaterialized, setModifier)
                        // Placeholder message shown inside the box when there is nothing to
                        // mention.
                        U.t3_2.b(
                            "暂无可 @ 的成员", null, AppColors.hintText, S0.f_2.C(13), null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058,
                        )
                        // Closes the placeholder box node before its replace group, keeping node
                        // and group nesting balanced.
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1276423930)
                        val listModifier = androidx.compose.foundation.layout.c_2.i(
                            androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 0.0f, 480f, 1,
                        )
                        // The list content is remembered in its own group and rebuilt only when
                        // the label list instance or the pick callback changes. changedInstance
                        // compares by identity, so a new list object with equal contents still
                        // counts as changed and rebuilds the content.
                        composer.startReplaceGroup(-1482840215)
                        val listChanged = composer.changedInstance(mentionLabels)
                        val onMentionPicked = secondCaptured as Function1<*, *>
                        val invalid = listChanged or composer.changed(onMentionPicked)
                        var listContent = composer.rememberedValue()
                        if (invalid || listContent === Composer.Empty) {
                            // MentionListContent captures the labels and the callback; kind 0 is
                            // passed as its selector.
                            listContent = MentionListContent(mentionLabels, onMentionPicked, 0)
                            composer.updateRememberedValue(listContent)
                        }
                        val content = listContent as Function1<*, *>
                        composer.endReplaceGroup()
                        // The remembered content lambda is handed to the list call together with
                        // the list modifier.
                        o4.I_2.J(listModifier, null, null, false, null, null, null, false, content, composer, 6, 254)
                        composer.endReplaceGroup()
                    }
                    // Closes the column node opened at the start of this branch.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                val composer = composerParam as Composer
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            339656763, changed, -1,
                            "com.example.app.android.ui.SeekResultsList.<anonymous>.<anonymous>.<anonymous> (FriendSearchScreen.kt:432)",
                        )
                    }
                    // Renders one friend search card from the captured item's data and the click
                    // callback; nothing is remembered here, so both are read on every
                    // recomposition.
                    FriendSearchItems.SeekResultCard(
                        (firstCaptured as FriendSeekItem).data, secondCaptured as Function1<*, *>, composer, 0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            2 -> {
                val composer = composerParam as Composer
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            294963775, changed, -1,
                            "com.example.app.android.ui.GroupManageScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupManageScreen.kt:301)",
                        )
                    }
                    // firstCaptured may be null; a null member renders a placeholder surface
                    // instead of a row.
                    val member = firstCaptured as GroupManageMember?
                    if (member != null) {
                        composer.startReplaceGroup(-1931682915)
                        composer.startReplaceGroup(1184618903)
                        val onMemberAction = secondCaptured as Function1<*, *>
                        // The click action is rebuilt when either the callback or the member
                        // changes, so a reused row never fires the action for a previous member.
                        val invalid = composer.changed(onMemberAction) or composer.changed(member)
                        var clickAction = composer.rememberedValue()
                        if (invalid || clickAction === Composer.Empty) {
                            // BoundAction binds the callback to this member under selector 11.
                            clickAction = BoundAction(11, onMemberAction, member)
                            composer.updateRememberedValue(clickAction)
                        }
                        val onClick = clickAction as Function0<*>
                        // Returns the remembered slot under this key; the secondary action takes
                        // no inputs, so it is created only when the slot is empty and then reused
                        // for every member.
                        var secondaryAction = GroupOutlines.startGroupAndRemember(composer, 1184621245)
                        if (secondaryAction === Composer.Empty) {
                            secondaryAction = SimpleAction(6)
                            composer.updateRememberedValue(secondaryAction)
                        }
                        val onSecondary = secondaryAction as Function0<*>
                        composer.endReplaceGroup()
                        // The false flag and the two remembered actions are passed to the member
                        // row.
                        GroupMemberRows.MemberRow(member, false, onClick, onSecondary, composer, 3120)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1931373380)
                        // Placeholder surface uses this color, full width, and a shared content
                        // lambda from GroupManageSingletons.
                        val surfaceColor = f0.D_2.c
                        val fullWidth = androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f)
                        U.h3_2.a(
                            fullWidth, null, surfaceColor, 0L, 0.0f, 0.0f, null,
                            GroupManageSingletons.placeholderContent, composer, 12583302, 122,
                        )
                        composer.endReplaceGroup()
                    }
                    val modifierCompanion = Y.s_2.Companion
                    // Runs after either branch, so an element whose modifier is built with 2f
                    // follows every row or placeholder.
                    z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifierCompanion, 2f), composer, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            3 -> {
                val composer = composerParam as Composer
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2002618943, changed, -1,
                            "com.example.app.android.ui.HollowMemberPickerDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupManageScreen.kt:833)",
                        )
                    }
                    val rendered = firstCaptured as List<*>
                    // The "no matching members" text appears only when nothing is rendered and the
                    // query is non-empty. For example, an empty list with query "ab" shows it,
                    // while an empty list with an empty query, or any non-empty list, shows the
                    // "all content shown" text.
                    val message = if (rendered.isEmpty() && (secondCaptured as String).length > 0) {
                        "未找到匹配成员"
                    } else {
                        "已显示全部内容"
                    }
                    // The message is padded with 14f and drawn full width in hint color at size
                    // 12.
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f)
                    val padded = androidx.compose.foundation.layout.a_2.n(fullWidth, 0.0f, 14f, 1)
                    val textAlign = R0.w_2.d
                    U.t3_2.b(
                        message, padded, AppColors.hintText, S0.f_2.C(12), null, null, null, 0L, null,
                        R0.w_2(textAlign), 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130544,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            4 -> {
                val composer = composerParam as Composer
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1582458436, changed, -1,
                            "com.example.app.android.ui.GroupSeekResultsList.<anonymous>.<anonymous>.<anonymous> (GroupSearchScreen.kt:404)",
                        )
                    }
                    // Card color is derived from the base color with 0.85f, and the same 20f
                    // radius shapes both the surface and the modifier built around it.
                    val cardColor = f0.D_2.b(f0.D_2.c, 0.85f)
                    val cornerRadius = 20f
                    val shape = G.f_2.a(cornerRadius)
                    U.h3_2.a(
                        b4.b_2.j0(
                            androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f), 6f,
                            G.f_2.a(cornerRadius), f0.t0_2.c(306875831), f0.t0_2.c(306875831), 4,
                        ),
                        shape, cardColor, 0L, 0.0f, 0.0f, null,
                        rememberComposableLambda(
                            -2078649505, true,
                            SeekCardContent(10, firstCaptured as GroupSeekResult, secondCaptured as Function1<*, *>),
                            composer, 54,
                        ),
                        composer, 12583296, 120,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            5 -> {
                val composer = composerParam as Composer
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -326413989, changed, -1,
                            "com.example.app.android.ui.FoodPickerRoute.<anonymous>.<anonymous>.<anonymous> (GuideToolScreens.kt:1200)",
                        )
                    }
                    val defaultStyle = FoodPickerDefaults.defaultStyle
                    // Both captured values must be MutableState; reading value inside the
                    // composition subscribes this lambda to them, so a change in either recomposes
                    // the label.
                    val loading = (firstCaptured as MutableState<*>).value as Boolean
                    // Loading wins over everything else. If loading is false, a null food gives
                    // the first-draw prompt and any chosen food gives the draw-again prompt. For
                    // example, loading false with food set yields the draw-again label.
                    val label = when {
                        loading -> "宇宙正在为你选择..."
                        ((secondCaptured as MutableState<*>).value as Food?) == null -> "✨ 点击抽取食运"
                        else -> "✨ 再抽一次"
                    }
                    U.t3_2.b(
                        label, null, 0L, 0L, null, L0.S.i, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 196608, 0, 131038,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            6 -> {
                // This branch has no skip check and always runs its body; the receiver must be a
                // PageHeaderScope.
                val headerScope = receiver as PageHeaderScope
                val composer = composerParam as Composer
                val changed = (changedParam as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(
                        1832241458, changed, -1,
                        "com.example.app.android.ui.ProfileHomeScreen.<anonymous>.<anonymous>.<anonymous> (ProfileHomeScreen.kt:355)",
                    )
                }
                val qrCodeIcon = ProfileHomeSingletons.qrCodeIcon
                // Keeps the receiver's change bits (mask 0xe) from the incoming mask and ORs in
                // fixed bits for the other arguments. The same mask is used for both header
                // actions.
                val actionChanged = (changed and 0xe) or 0xd80
                // The first captured callback opens the QR code; the second, below, opens the
                // preference settings, each with its own label and icon.
                ConversationScreens.HeaderAction(
                    headerScope, firstCaptured as Function0<*>, "我的二维码", qrCodeIcon, composer, actionChanged,
                )
                val settingsIcon = ProfileHomeSingletons.settingsIcon
                ConversationScreens.HeaderAction(
                    headerScope, secondCaptured as Function0<*>, "偏好设置", settingsIcon, composer, actionChanged,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            7 -> {
                val composer = composerParam as Composer
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1281716939, changed, -1,
                            "com.example.app.android.ui.SquareFeedScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SquareFeedScreen.kt:543)",
                        )
                    }
                    val uiState = firstCaptured as FeedPagingState
                    // Loading more takes priority over hasMore, so a page that is loading and also
                    // has more shows only the row node, not the load-more text.
                    if (uiState.isLoadingMore) {
                        composer.startReplaceGroup(-45884437)
                        val rowModifier = androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f)
                        val arrangement = z.m_2.e
                        // Row measure policy built with the composer; the row node below is set up
                        // the same way as the column in kind 0.
                        val rowPolicy = z.G0_2.a(arrangement, Y.c_2.k, composer, 6)
                        val keyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = Y.u_2.d(composer, rowModifier)
                        val nodeConstructor = x0.k_2.b
                        if (composer.applier !is Applier<*>) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        val updater = Updater<x0.l_2>(composer)
                        updater.set(rowPolicy, x0.k_2.f)
                        updater.set(localMap, x0.k_2.e)
                        val setKeyHash = x0.k_2.g
                        // The key hash is written only on insertion or when it differs from the
                        // remembered value, as in kind 0.
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            NodeOutlines.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        updater.set(materialized, x0.k_2.d)
                        // Content drawn inside the row node, which is closed by endNode before its
                        // replace group ends.
                        U.R1_2.b(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else if (uiState.hasMore) {
                        composer.startReplaceGroup(-45527286)
                        val fullWidth = androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f)
                        composer.startReplaceGroup(-1941118335)
                        val onLoadMore = secondCaptured as Function0<*>
                        // The load-more action is rebuilt only when the callback changes;
                        // CallbackAction wraps it under selector 8.
                        val callbackChanged = composer.changed(onLoadMore)
                        var loadMoreAction = composer.rememberedValue()
                        if (callbackChanged || loadMoreAction === Composer.Empty) {
                            loadMoreAction = CallbackAction(onLoadMore, 8)
                            composer.updateRememberedValue(loadMoreAction)
                        }
                        val onClick = loadMoreAction as Function0<*>
                        composer.endReplaceGroup()
                        // The remembered action is handed to this modifier call along with the
                        // full-width modifier, and the result is padded with 12f for the load-more
                        // text.
                        val clickableModifier = androidx.compose.foundation.a_2.f(fullWidth, false, null, onClick, 7)
                        U.t3_2.b(
                            "上拉加载更多",
                            androidx.compose.foundation.layout.a_2.l(clickableModifier, 12f), AppColors.titleText, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131064,
                        )
                        composer.endReplaceGroup()
                    } else {
                        // Terminal state: not loading and no more pages, so a muted end-of-list
                        // text is shown.
                        composer.startReplaceGroup(-44921391)
                        val fullWidth = androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f)
                        U.t3_2.b(
                            "没有更多了 🌿",
                            androidx.compose.foundation.layout.a_2.l(fullWidth, 12f), AppColors.mutedText, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 54, 0, 131064,
                        )
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Like kind 6, this branch has no skip check; the receiver must be a
                // TrunkGroupScope.
                val groupScope = receiver as TrunkGroupScope
                val composer = composerParam as Composer
                val changed = (changedParam as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(
                        121014542, changed, -1,
                        "com.example.app.android.ui.UserDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserDetailScreen.kt:694)",
                    )
                }
                val uiState = firstCaptured as UserDetailUiState
                // The label switches to the in-progress text while clearingHistory is true.
                val label = if (uiState.clearingHistory) "清空中..." else "清空聊天记录"
                composer.startReplaceGroup(1123046221)
                var clearAction = composer.rememberedValue()
                // The clear action is built only when the slot is empty, so later compositions
                // reuse the first instance along with the MutableState it captured.
                if (clearAction === Composer.Empty) {
                    clearAction = StateAction(secondCaptured as MutableState<*>, 25)
                    composer.updateRememberedValue(clearAction)
                }
                val onClear = clearAction as Function0<*>
                composer.endReplaceGroup()
                // Passes !clearingHistory alongside the label, so both follow the same flag. The
                // change mask keeps the receiver bits (0xe) and ORs in 0x180.
                ConversationScreens.GroupActionItem(
                    groupScope, label, onClear, !uiState.clearingHistory, null, 0L, false, composer,
                    (changed and 0xe) or 0x180, 56,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
        // Function3 needs a return value; every kind yields Unit once its content has been
        // emitted.
        return Unit
    }
}
