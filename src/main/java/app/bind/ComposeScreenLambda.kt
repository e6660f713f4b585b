/*
 * Renders one of twenty-three small Compose bodies, chosen by caseIndex, each built around the
 * single MutableState held by the instance. Every body has the same frame: it skips when the
 * caller's change bits and the composer allow it, opens a trace section while tracing is on, emits
 * its UI and then ends tracing. Most bodies remember a callback object built from the state inside
 * a replace group, so the same instance comes back on each recomposition. Others read the state
 * directly as a Boolean, String, Set or FoodChoice, and the cast throws if it holds another type.
 * Three bodies emit layout nodes by hand: each pairs startReusableNode with createNode or useNode,
 * then writes the measure policy, locals, key hash and modifier.
 */
package app.bind

import app.border.Borders
import app.chat2.MessageFrame
import app.chat2.StateValueSetter
import app.compose.ComposeSteps
import app.conversation.ConversationScreens
import app.graphics.ColorValue
import app.graphics.Colors
import app.layout.Arrangements
import app.layout.ColumnPolicies
import app.layout.RowPolicies
import app.layout.Spacers
import app.material.ButtonStyles
import app.material.SurfaceCard
import app.material.TextComposables
import app.material.TextInputs
import app.node.NodeSetters
import app.profile.DressUpFields
import app.profile.DressUpOptionContent
import app.profile.FoodChoice
import app.profile.GroupDetailLambdas
import app.profile.GroupManageLambdas
import app.profile.GuideToolLambdas
import app.profile.StateCallback
import app.profile.UserDetailLambdas
import app.rtc.RtcPhase
import app.settings.SettingsRows
import app.shape.Shapes
import app.text.TextWeight
import app.theme.AppColors
import app.ui.Alignments
import app.ui.ModifierMaterializer
import app.ui.UiModifier
import app.util.ComposeOutlines
import app.widgets.Widgets
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Composable content bodies of several screens that read one [MutableState]; [caseIndex] selects the body.
 */
class ComposeScreenLambda(
    val state: MutableState<Any?>,
    val caseIndex: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Called by the runtime with the active composer and the caller's change bits. It hands both
     * on untouched to the body picked by caseIndex, so the skip and trace decisions are made
     * inside each body and not here.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Indices 0 through 21 map to named bodies. Any other value, including 22, a negative
        // number or anything larger, falls to the else branch and renders
        // renderProfileDetailVisitToday, so an out-of-range index never throws at this point.
        when (caseIndex) {
            0 -> renderLoginForgotPasswordDialogDismiss(composer, changed)
            1 -> renderRegisterAgreementDialogDismiss(composer, changed)
            2 -> renderRegisterPrivacyDialogDismiss(composer, changed)
            3 -> renderResetAgreementDialogDismiss(composer, changed)
            4 -> renderResetPrivacyDialogDismiss(composer, changed)
            5 -> renderRecallDialogCancel(composer, changed)
            6 -> renderPendingBadgeText(composer, changed)
            7 -> renderFamilyUnlockMessage(composer, changed)
            8 -> renderFamilyMemberFact(composer, changed)
            9 -> renderGroupError(composer, changed)
            10 -> renderCreateDialogConfirm(composer, changed)
            11 -> renderOnboardingHint(composer, changed)
            12 -> renderFoodName(composer, changed)
            13 -> renderFoodCalories(composer, changed)
            14 -> renderLeaveNoteBody(composer, changed)
            15 -> renderWeeklyReportSubtitle(composer, changed)
            16 -> renderRecoveryWindow(composer, changed)
            17 -> renderDressUpDisplayName(composer, changed)
            18 -> renderDressUpBio(composer, changed)
            19 -> renderDressUpOptions(composer, changed)
            20 -> renderProfileDetailMetaLabel(composer, changed)
            21 -> renderUserDetailAction(composer, changed)
            else -> renderProfileDetailVisitToday(composer, changed)
        }
    }

    /**
     * Shows ConversationScreens.passwordVisibilityIcon driven by the Boolean in state, together
     * with a StateAction built with index 0 that is remembered once and passed as the icon's
     * callback.
     */
    private fun renderLoginForgotPasswordDialogDismiss(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2 and the composer reports
        // skipping. For example, changed = 6 gives 6 and 3 = 2, so during a skipping pass the else
        // branch keeps the earlier output. changed = 1 gives 1, so the body always recomposes.
        // Every body below uses this same test.
        if ((changed and 3) != 2 || !composer.skipping) {
            // Trace calls are made only while a trace is being recorded. Each traceEventStart must
            // be matched by the end call at the bottom of the branch, or the trace sections become
            // unbalanced.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1766025057,
                    changed, -1,
                    "com.obmevio.kxmysc.android.feature.auth.login.LoginScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:225)",
                )
            }
            // The state must hold a non-null Boolean here. Any other value makes the cast throw
            // before the replace group is opened, so no group is left half open.
            val visible = state.value as Boolean
            // The replace group brackets the remembered slot so it keeps a fixed position under
            // this key. startReplaceGroup and endReplaceGroup must pair even when the if below
            // writes nothing.
            composer.startReplaceGroup(1839242730)
            var onToggle = composer.rememberedValue()
            // Composer.Empty marks a slot that was never written. The StateAction is therefore
            // created on first composition only, and later recompositions read back the same
            // instance.
            if (onToggle == Composer.Empty) {
                onToggle = StateAction(state, 0)
                composer.updateRememberedValue(onToggle)
            }
            composer.endReplaceGroup()
            // The cast to () -> Unit succeeds only if the remembered object implements that
            // function type; otherwise it throws ClassCastException when the body runs.
            ConversationScreens.passwordVisibilityIcon(visible, onToggle as () -> Unit, composer, 48)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reached only when the caller marked the parameters unchanged and the composer is
            // skipping. The group keeps its earlier content, so neither the remembered slot nor
            // the icon is touched.
            composer.skipToGroupEnd()
        }
    }

    /**
     * Same frame as the first body, with its own trace key and replace-group key. The remembered
     * slot is created and read only under this key, apart from the other toggle bodies.
     */
    private fun renderRegisterAgreementDialogDismiss(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    484479888,
                    changed, -1,
                    "com.obmevio.kxmysc.android.feature.auth.register.RegisterScreen.<anonymous>.<anonymous>.<anonymous> (RegisterScreen.kt:185)",
                )
            }
            val visible = state.value as Boolean
            composer.startReplaceGroup(882895503)
            var onToggle = composer.rememberedValue()
            if (onToggle == Composer.Empty) {
                // The index passed with state is the only thing that differs between the five
                // toggle bodies: 0, 1, 2, 3 and 4 in case order.
                onToggle = StateAction(state, 1)
                composer.updateRememberedValue(onToggle)
            }
            composer.endReplaceGroup()
            ConversationScreens.passwordVisibilityIcon(visible, onToggle as () -> Unit, composer, 48)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Another passwordVisibilityIcon body; it differs from the previous one only in its keys and
     * in building its StateAction with index 2.
     */
    private fun renderRegisterPrivacyDialogDismiss(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1707082513,
                    changed, -1,
                    "com.obmevio.kxmysc.android.feature.auth.register.RegisterScreen.<anonymous>.<anonymous>.<anonymous> (RegisterScreen.kt:205)",
                )
            }
            val visible = state.value as Boolean
            composer.startReplaceGroup(882925783)
            var onToggle = composer.rememberedValue()
            if (onToggle == Composer.Empty) {
                onToggle = StateAction(state, 2)
                composer.updateRememberedValue(onToggle)
            }
            composer.endReplaceGroup()
            ConversationScreens.passwordVisibilityIcon(visible, onToggle as () -> Unit, composer, 48)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Passes the Boolean from state and a once-remembered StateAction with index 3 to
     * passwordVisibilityIcon.
     */
    private fun renderResetAgreementDialogDismiss(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -885907961,
                    changed, -1,
                    "com.obmevio.kxmysc.android.feature.auth.reset.ResetPasswordScreen.<anonymous>.<anonymous>.<anonymous> (ResetPasswordScreen.kt:161)",
                )
            }
            val visible = state.value as Boolean
            composer.startReplaceGroup(-1101047348)
            var onToggle = composer.rememberedValue()
            if (onToggle == Composer.Empty) {
                onToggle = StateAction(state, 3)
                composer.updateRememberedValue(onToggle)
            }
            composer.endReplaceGroup()
            ConversationScreens.passwordVisibilityIcon(visible, onToggle as () -> Unit, composer, 48)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * The last of the toggle bodies; its StateAction carries index 4 and sits under its own
     * replace-group key.
     */
    private fun renderResetPrivacyDialogDismiss(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1509142856,
                    changed, -1,
                    "com.obmevio.kxmysc.android.feature.auth.reset.ResetPasswordScreen.<anonymous>.<anonymous>.<anonymous> (ResetPasswordScreen.kt:181)",
                )
            }
            val visible = state.value as Boolean
            composer.startReplaceGroup(-1101017036)
            var onToggle = composer.rememberedValue()
            if (onToggle == Composer.Empty) {
                onToggle = StateAction(state, 4)
                composer.updateRememberedValue(onToggle)
            }
            composer.endReplaceGroup()
            ConversationScreens.passwordVisibilityIcon(visible, onToggle as () -> Unit, composer, 48)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Shows a fixed cancel label colored AppColors.muted on a clickable, padded modifier. The
     * click is a StateAction built with index 9 and remembered once.
     */
    private fun renderRecallDialogCancel(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2021241439,
                    changed, -1,
                    "com.obmevio.kxmysc.android.feature.chat.ui.ChatDetailScreen.<anonymous> (ChatDetailScreen.kt:730)",
                )
            }
            val cancelColor = AppColors.muted
            composer.startReplaceGroup(-1215571936)
            var onCancel = composer.rememberedValue()
            if (onCancel == Composer.Empty) {
                onCancel = StateAction(state, 9)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceGroup()
            // The remembered callback goes into the helper together with the base UiModifier. The
            // result is then wrapped with 16f and 8f before it reaches the text, so the text gets
            // the combined chain.
            val clickableModifier = androidx.compose.foundation.a_2.f(UiModifier, false, null, onCancel as () -> Unit, 7)
            // Only the text, the modifier and the color are set. The remaining style arguments are
            // left at zero or null, so the defaults of TextComposables.text apply.
            TextComposables.text(
                "取消", androidx.compose.foundation.layout.a_2.m(clickableModifier, 16f, 8f), cancelColor, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131064,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Renders a text button whose content is the shared MessageFrame.actionContent and whose click
     * is a StateAction with index 18, remembered once.
     */
    private fun renderPendingBadgeText(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    374708981,
                    changed, -1,
                    "com.obmevio.kxmysc.android.feature.chat.ui.ConversationListScreen.<anonymous>.<anonymous> (ConversationListScreen.kt:419)",
                )
            }
            composer.startReplaceGroup(-1439454064)
            var onClick = composer.rememberedValue()
            if (onClick == Composer.Empty) {
                onClick = StateAction(state, 18)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            // The button colors are computed on every run of the body, outside the replace group,
            // from AppColors.secondary; only the callback is cached.
            val buttonColors = ButtonStyles.textColors(AppColors.secondary, composer, 0)
            Widgets.textButton(
                onClick as () -> Unit, null, false, null, buttonColors, null, null, null, null,
                MessageFrame.actionContent, composer, 805306374, 494,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Text button with GroupDetailLambdas.secondActionContent and a StateAction with index 27. Its
     * button colors are left null, unlike the previous body.
     */
    private fun renderFamilyUnlockMessage(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -215922382,
                    changed, -1,
                    "com.obmevio.kxmysc.android.ui.GroupDetailScreen.<anonymous> (GroupDetailScreen.kt:993)",
                )
            }
            composer.startReplaceGroup(271884134)
            var onClick = composer.rememberedValue()
            if (onClick == Composer.Empty) {
                onClick = StateAction(state, 27)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            Widgets.textButton(
                onClick as () -> Unit, null, false, null, null, null, null, null, null,
                GroupDetailLambdas.secondActionContent, composer, 805306374, 510,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Same layout as the previous body, but the callback is a StateCallback with index 3 rather
     * than a StateAction, and the content is GroupDetailLambdas.firstActionContent.
     */
    private fun renderFamilyMemberFact(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1576392621,
                    changed, -1,
                    "com.obmevio.kxmysc.android.ui.GroupDetailScreen.<anonymous> (GroupDetailScreen.kt:969)",
                )
            }
            composer.startReplaceGroup(271856581)
            var onClick = composer.rememberedValue()
            if (onClick == Composer.Empty) {
                onClick = StateCallback(state, 3)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            Widgets.textButton(
                onClick as () -> Unit, null, false, null, null, null, null, null, null,
                GroupDetailLambdas.firstActionContent, composer, 805306374, 510,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Text button with GroupManageLambdas.actionContent, clicking through a StateCallback with
     * index 7 that is created once under this group key.
     */
    private fun renderGroupError(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1847833608,
                    changed, -1,
                    "com.obmevio.kxmysc.android.ui.GroupManageScreen.<anonymous> (GroupManageScreen.kt:380)",
                )
            }
            composer.startReplaceGroup(-1027135458)
            var onClick = composer.rememberedValue()
            if (onClick == Composer.Empty) {
                onClick = StateCallback(state, 7)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            Widgets.textButton(
                onClick as () -> Unit, null, false, null, null, null, null, null, null,
                GroupManageLambdas.actionContent, composer, 805306374, 510,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Shows a confirm label that includes the size of the Set held in state. Nothing is
     * remembered, so the label string is rebuilt each time the body runs.
     */
    private fun renderCreateDialogConfirm(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1855005600,
                    changed, -1,
                    "com.obmevio.kxmysc.android.ui.HollowMemberPickerDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupManageScreen.kt:687)",
                )
            }
            // A set of three entries gives the label 确定(3), and an empty set gives 确定(0). A null
            // or non-Set value makes the cast throw.
            val label = "确定(${(state.value as Set<*>).size})"
            // The label has padding of 14f and 6f, a 13 sp font, AppColors.accent and
            // TextWeight.buttonWeight.
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(UiModifier, 14f, 6f)
            val fontSize = Widgets.sp(13)
            val textColor = AppColors.accent
            TextComposables.text(
                label, paddedModifier, textColor, fontSize, null, TextWeight.buttonWeight, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Shows a small tappable mark beside the text while the state string has non-whitespace
     * content. The click goes to a StateCallback with index 8.
     */
    private fun renderOnboardingHint(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1995465955,
                    changed, -1,
                    "com.obmevio.kxmysc.android.ui.GuideHomeRoute.<anonymous>.<anonymous>.<anonymous> (GuideHomeScreen.kt:269)",
                )
            }
            // The clear mark is shown only while the text is not blank.
            if (!(state.value as String).isBlank()) {
                // With a state of "" or "   ", isBlank is true and nothing is emitted. With "a",
                // the mark appears. The cast throws if the state holds anything other than a
                // String.
                val textColor = Colors.colorLong(4286486949L)
                val fontSize = Widgets.sp(16)
                val backgroundColor = Colors.colorInt(575311287)
                val backgroundModifier =
                    androidx.compose.foundation.a_2.b(UiModifier, backgroundColor, Shapes.rounded(999f))
                // The replace group sits inside the if, so its remembered slot exists only while
                // the text is non-blank. Once the branch leaves composition and later returns, the
                // slot starts empty and a new callback is created.
                composer.startReplaceGroup(245458859)
                var onClear = composer.rememberedValue()
                if (onClear == Composer.Empty) {
                    onClear = StateCallback(state, 8)
                    composer.updateRememberedValue(onClear)
                }
                composer.endReplaceGroup()
                // The click helper wraps the background modifier, and the padding of 6f and 1f
                // then wraps the result, so the background and click area lie beneath the padding
                // step.
                TextComposables.text(
                    "×",
                    androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.f(backgroundModifier, false, null, onClear as () -> Unit, 7),
                        6f, 1f,
                    ),
                    textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 3462, 0, 131056,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Emits a column node by hand and places two texts in it: the emoji and then the name of the
     * FoodChoice held in state.
     */
    private fun renderFoodName(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    250667443,
                    changed, -1,
                    "com.obmevio.kxmysc.android.ui.FoodPickerRoute.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GuideToolScreens.kt:1168)",
                )
            }
            val fillElement = androidx.compose.foundation.layout.c_2.c
            UiModifier.then(fillElement)
            // The column policy is built from Arrangements.center and
            // Alignments.centerHorizontally.
            val columnPolicy =
                ColumnPolicies.measurePolicy(Arrangements.center, Alignments.centerHorizontally, composer, 54)
            // The compound key hash and the local map are captured before the node starts. They
            // describe this position in the composition and are written to the node further down.
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = ModifierMaterializer.materialize(composer, fillElement)
            val nodeFactory = NodeSetters.constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // startReusableNode opens the node group. On first insert, createNode builds a node
            // with NodeSetters.constructor; otherwise useNode picks up the existing one. This
            // start is closed by endNode after the title text.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Updater.set stores each value and applies its setter only when the node is new or
            // the value differs from the stored one. Policy, locals and modifier therefore reach
            // the node only when they change.
            val nodeUpdater = Updater<Any?>(composer)
            nodeUpdater.set(columnPolicy, NodeSetters.setMeasurePolicy)
            nodeUpdater.set(localMap, NodeSetters.setLocalMap)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is written with an explicit check instead of Updater.set. When
            // inserting, or when the remembered value differs from keyHash,
            // ComposeSteps.updateKeyHash runs; otherwise the write is skipped.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeSteps.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            nodeUpdater.set(materializedModifier, NodeSetters.setModifier)
            // A null choice yields an empty emoji string shown at 64 sp, so the text still takes
            // up space in the column even with nothing selected.
            val choice = state.value as FoodChoice?
            val emoji = choice?.emoji
            TextComposables.text(
                emoji ?: "", null, 0L, Widgets.sp(64), null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 3072, 0, 131062,
            )
            // The state is read and cast again for the name and once more for the color. With a
            // null choice, the title is empty and the color falls back to the fixed
            // Colors.colorLong value.
            val nameChoice = state.value as FoodChoice?
            val name = nameChoice?.name
            val title = name ?: ""
            val titleSize = Widgets.sp(24)
            val colorChoice = state.value as FoodChoice?
            val titleColor = if (colorChoice != null) colorChoice.color else Colors.colorLong(4289777634L)
            TextComposables.text(
                title, null, titleColor, titleSize, null, TextWeight.titleWeight, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 199680, 0, 131026,
            )
            // endNode closes the column opened above; it must come after both texts so that they
            // become children of that node.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Shows the FoodChoice description, or an empty string when the state is null, padded by 14f
     * and 10f and colored AppColors.secondary. The cast throws for a non-FoodChoice value.
     */
    private fun renderFoodCalories(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    929429904,
                    changed, -1,
                    "com.obmevio.kxmysc.android.ui.FoodPickerRoute.<anonymous>.<anonymous>.<anonymous> (GuideToolScreens.kt:1179)",
                )
            }
            val choice = state.value as FoodChoice?
            val description = choice?.description
            val text = description ?: ""
            val textColor = AppColors.secondary
            TextComposables.text(
                text, androidx.compose.foundation.layout.a_2.m(UiModifier, 14f, 10f), textColor, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Emits a row node holding a thin accent spacer and a padded column, which contains a label
     * and a text field bound to the state string.
     */
    private fun renderLeaveNoteBody(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -99816306,
                    changed, -1,
                    "com.obmevio.kxmysc.android.ui.LeaveNoteRoute.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GuideToolScreens.kt:593)",
                )
            }
            val rowModifier = androidx.compose.foundation.layout.c_2.e(UiModifier, 1.0f)
            val rowArrangement = Arrangements.start
            val rowPolicy = RowPolicies.measurePolicy(rowArrangement, Alignments.top, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedRow = ModifierMaterializer.materialize(composer, rowModifier)
            val nodeFactory = NodeSetters.constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater<Any?>(composer)
            // The setter references are kept in locals because the nested column node below reuses
            // them for its own policy, locals, key hash and modifier.
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            rowUpdater.set(rowPolicy, setMeasurePolicy)
            val setLocalMap = NodeSetters.setLocalMap
            rowUpdater.set(localMap, setLocalMap)
            val setKeyHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeSteps.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            rowUpdater.set(materializedRow, setModifier)
            // Accent bar on the left of the note.
            Spacers.spacer(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.c_2.q(UiModifier, 3f), 1.0f,
                    ),
                    Colors.colorLong(4283076023L), Colors.rectangle,
                ),
                composer, 6,
            )
            // The same 12f is passed for both padding arguments of the column.
            val padding = 12f
            val columnModifier = androidx.compose.foundation.layout.a_2.m(UiModifier, padding, padding)
            val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocalMap = composer.currentCompositionLocalMap
            val materializedColumn = ModifierMaterializer.materialize(composer, columnModifier)
            // The column reuses nodeFactory from the row, so both nodes are built by
            // NodeSetters.constructor.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // ComposeSteps.startNodeUpdater receives the column policy, locals and their setters,
            // and returns the composer used afterwards. The key hash check and the modifier write
            // both go through that returned composer.
            val columnComposer =
                ComposeSteps.startNodeUpdater(composer, columnPolicy, setMeasurePolicy, columnLocalMap, setLocalMap)
            if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                ComposeSteps.updateKeyHash(columnKeyHash, columnComposer, columnKeyHash, setKeyHash)
            }
            Updater<Any?>(columnComposer).set(materializedColumn, setModifier)
            val labelSize = Widgets.sp(13)
            val labelWeight = TextWeight.labelWeight
            TextComposables.text(
                "📝 请假要点 (必填)", null, AppColors.label, labelSize, null, labelWeight,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026,
            )
            // The field shows the current String in state; the cast throws if the state holds any
            // other type.
            val note = state.value as String
            val fieldModifier = androidx.compose.foundation.layout.a_2.p(
                androidx.compose.foundation.layout.c_2.e(UiModifier, 1.0f), 0.0f, 6f, 0.0f, 0.0f, 13,
            )
            composer.startReplaceGroup(2004301209)
            // composer.changed(state) compares state with the value stored in the next slot and
            // records it. The setter is therefore rebuilt when a different MutableState object
            // reaches this position, not only on first composition.
            val stateChanged = composer.changed(state)
            var onNoteChange = composer.rememberedValue()
            if (stateChanged || onNoteChange == Composer.Empty) {
                // The StateValueSetter built with index 13 is passed to the field as (String) ->
                // Unit, and the field calls it with each edit.
                onNoteChange = StateValueSetter(state, 13)
                composer.updateRememberedValue(onNoteChange)
            }
            composer.endReplaceGroup()
            TextInputs.textField(
                note, onNoteChange as (String) -> Unit, fieldModifier, false, false, null,
                GuideToolLambdas.notePlaceholder, null, null, null, null, null, null, false,
                null, null, null, false, 0, 6, null, null, null, composer, 1573248, 805306368, 0,
                7864248,
            )
            // ComposeOutlines.closeNodesTracing is called where the other bodies check
            // isTraceInProgress. Its Boolean result decides whether traceEventEnd runs, and it is
            // the last call on the composer in this branch.
            if (ComposeOutlines.closeNodesTracing(composer)) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Text button with GuideToolLambdas.weeklyActionContent whose click is a StateCallback with
     * index 12.
     */
    private fun renderWeeklyReportSubtitle(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    504872130,
                    changed, -1,
                    "com.obmevio.kxmysc.android.ui.WeeklyReportRoute.<anonymous>.<anonymous>.<anonymous> (GuideToolScreens.kt:295)",
                )
            }
            composer.startReplaceGroup(1195219263)
            val stateChanged = composer.changed(state)
            var onClick = composer.rememberedValue()
            // Unlike most bodies here, either a changed state object or an empty slot produces a
            // new callback. With the same state and a filled slot, the stored instance is reused.
            if (stateChanged || onClick == Composer.Empty) {
                onClick = StateCallback(state, 12)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            Widgets.textButton(
                onClick as () -> Unit, null, false, null, null, null, null, null, null,
                GuideToolLambdas.weeklyActionContent, composer, 805306368, 510,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Builds a settings action row with an emoji icon on a tinted background, a fixed
     * account-deletion label and AppColors.danger for the action. The click goes to a
     * StateCallback with index 13.
     */
    private fun renderRecoveryWindow(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -665232394,
                    changed, -1,
                    "com.obmevio.kxmysc.android.ui.ProfileAccountSecurityRoute.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileAccountSecurityScreen.kt:255)",
                )
            }
            val iconBackground = Colors.colorInt(442794636)
            val actionColor = AppColors.danger
            composer.startReplaceGroup(1420513264)
            var onClick = composer.rememberedValue()
            if (onClick == Composer.Empty) {
                onClick = StateCallback(state, 13)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            // The callback is the sixth argument; the false flag and the trailing integers are
            // passed to actionRow as they stand.
            SettingsRows.actionRow(
                "🗑️", iconBackground, "注销账号", false, actionColor, onClick as () -> Unit, composer, 200118,
                0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Binds DressUpFields.inputField to the state string with a fixed hint. Edits go to a
     * StateValueSetter built with index 20.
     */
    private fun renderDressUpDisplayName(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1719468677,
                    changed, -1,
                    "com.obmevio.kxmysc.android.ui.ProfileDressUpRoute.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileDressUpScreen.kt:125)",
                )
            }
            val value = state.value as String
            composer.startReplaceGroup(-1529385232)
            var onValueChange = composer.rememberedValue()
            // The setter is created only on first composition. composer.changed(state) is not
            // consulted here, unlike renderLeaveNoteBody.
            if (onValueChange == Composer.Empty) {
                onValueChange = StateValueSetter(state, 20)
                composer.updateRememberedValue(onValueChange)
            }
            composer.endReplaceGroup()
            DressUpFields.inputField(
                value, onValueChange as (String) -> Unit, "展示给伙伴的名字", 44, false, composer, 3504,
                16,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Second input field of the same screen, bound to the same state with a StateValueSetter of
     * index 21 and its own fixed hint.
     */
    private fun renderDressUpBio(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1648460622,
                    changed, -1,
                    "com.obmevio.kxmysc.android.ui.ProfileDressUpRoute.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileDressUpScreen.kt:134)",
                )
            }
            // The cast throws for a non-String value, before the replace group opens.
            val value = state.value as String
            composer.startReplaceGroup(-1529370452)
            var onValueChange = composer.rememberedValue()
            if (onValueChange == Composer.Empty) {
                onValueChange = StateValueSetter(state, 21)
                composer.updateRememberedValue(onValueChange)
            }
            composer.endReplaceGroup()
            DressUpFields.inputField(
                value, onValueChange as (String) -> Unit,
                "一句温柔的话，治愈自己也治愈别人",
                80, false, composer, 28080, 0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Builds a row of selectable cards, one for each entry of DressUpFields.options, marking the
     * card whose id equals the state string.
     */
    private fun renderDressUpOptions(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1735626931,
                    changed, -1,
                    "com.obmevio.kxmysc.android.ui.ProfileDressUpRoute.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileDressUpScreen.kt:144)",
                )
            }
            // The row arrangement is built with 10f and paired with Alignments.top.
            val rowArrangement = Arrangements.spacedBy(10f)
            val rowPolicy = RowPolicies.measurePolicy(rowArrangement, Alignments.top, composer, 6)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = ModifierMaterializer.materialize(composer, UiModifier)
            val nodeFactory = NodeSetters.constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val nodeUpdater = Updater<Any?>(composer)
            nodeUpdater.set(rowPolicy, NodeSetters.setMeasurePolicy)
            nodeUpdater.set(localMap, NodeSetters.setLocalMap)
            val setKeyHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeSteps.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            nodeUpdater.set(materializedModifier, NodeSetters.setModifier)
            // The outer replace group wraps the whole loop, so the per-option groups inside it are
            // matched by their order in the iteration.
            composer.startReplaceGroup(-1481014665)
            // An empty options list still emits the row node, with no card inside it.
            for (option in DressUpFields.options) {
                val selectedState = state
                // Selection is plain string equality against option.id. If the state matches no
                // id, every card shows as unselected; if two options share an id, both show as
                // selected.
                val selected = (selectedState.value as String) == option.id
                val baseModifier = UiModifier
                require(1.0f > 0.0) { "invalid weight ${1.0f}; must be greater than zero" }
                // Each option gets the same weight element of 1.0 with fill set to true, and the
                // sized modifier is built from that element with 40f.
                val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                baseModifier.then(weightElement)
                val sizedModifier = androidx.compose.foundation.layout.c_2.g(weightElement, 40f)
                composer.startReplaceGroup(-1353468546)
                // composer.changed(option) rebuilds the RtcPhase callback when an option not equal
                // to the stored one reaches this iteration's slot, for example after the list is
                // reordered. Otherwise the stored callback is reused.
                val optionChanged = composer.changed(option)
                var onSelect = composer.rememberedValue()
                if (optionChanged || onSelect == Composer.Empty) {
                    onSelect = RtcPhase(16, option, selectedState)
                    composer.updateRememberedValue(onSelect)
                }
                composer.endReplaceGroup()
                val clickableModifier =
                    androidx.compose.foundation.a_2.f(sizedModifier, false, null, onSelect as () -> Unit, 7)
                val shape = Shapes.rounded(12f)
                // A selected card gets an accent background at alpha 0.18 and an accent border at
                // 0.45. An unselected card gets a neutral background at 0.45 and a neutral border
                // at 0.65, because the else branch reassigns borderAlpha.
                var borderAlpha = 0.45f
                val backgroundColor = if (selected) {
                    ColorValue.withAlpha(AppColors.accent, 0.18f)
                } else {
                    ColorValue.withAlpha(ColorValue.neutral, 0.45f)
                }
                val borderWidth = 1f
                val borderColor = if (selected) {
                    AppColors.accent
                } else {
                    borderAlpha = 0.65f
                    ColorValue.neutral
                }
                // rememberComposableLambda keeps one lambda object for each iteration position and
                // refreshes its block on every run with a new DressUpOptionContent built from
                // selected and option.
                SurfaceCard.card(
                    clickableModifier, shape, backgroundColor, 0L, 0.0f, 0.0f,
                    Borders.stroke(ColorValue.withAlpha(borderColor, borderAlpha), borderWidth),
                    rememberComposableLambda(
                        734810545, true, DressUpOptionContent(2, selected, option), composer,
                        54,
                    ),
                    composer, 12582912, 56,
                )
            }
            // No direct endReplaceGroup or endNode call follows the loop.
            // ComposeSteps.closeRowTracing is the call made at that point, and its Boolean result
            // decides whether traceEventEnd runs.
            if (ComposeSteps.closeRowTracing(composer)) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Text button with UserDetailLambdas.thirdActionContent whose click is a StateCallback with
     * index 24, created once.
     */
    private fun renderProfileDetailMetaLabel(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1304961537,
                    changed, -1,
                    "com.obmevio.kxmysc.android.ui.UserDetailScreen.<anonymous> (UserDetailScreen.kt:880)",
                )
            }
            composer.startReplaceGroup(2034367097)
            var onClick = composer.rememberedValue()
            if (onClick == Composer.Empty) {
                onClick = StateCallback(state, 24)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            Widgets.textButton(
                onClick as () -> Unit, null, false, null, null, null, null, null, null,
                UserDetailLambdas.thirdActionContent, composer, 805306374, 510,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Text button with UserDetailLambdas.firstActionContent, clicking through a StateCallback with
     * index 27.
     */
    private fun renderUserDetailAction(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    871936057,
                    changed, -1,
                    "com.obmevio.kxmysc.android.ui.UserDetailScreen.<anonymous> (UserDetailScreen.kt:824)",
                )
            }
            composer.startReplaceGroup(2034303955)
            var onClick = composer.rememberedValue()
            if (onClick == Composer.Empty) {
                onClick = StateCallback(state, 27)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            Widgets.textButton(
                onClick as () -> Unit, null, false, null, null, null, null, null, null,
                UserDetailLambdas.firstActionContent, composer, 805306374, 510,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * The else-branch target of invoke: a text button with UserDetailLambdas.secondActionContent
     * and a StateCallback with index 28.
     */
    private fun renderProfileDetailVisitToday(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -574565086,
                    changed, -1,
                    "com.obmevio.kxmysc.android.ui.UserDetailScreen.<anonymous> (UserDetailScreen.kt:852)",
                )
            }
            composer.startReplaceGroup(2034334930)
            var onClick = composer.rememberedValue()
            if (onClick == Composer.Empty) {
                onClick = StateCallback(state, 28)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            Widgets.textButton(
                onClick as () -> Unit, null, false, null, null, null, null, null, null,
                UserDetailLambdas.secondActionContent, composer, 805306374, 510,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
