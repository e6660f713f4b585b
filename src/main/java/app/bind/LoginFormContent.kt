/*
 * Emits the login form as one vertical column inside the scope it receives, reading every
 * displayed value from a single LoginUiState snapshot and forwarding each user action to a
 * constructor callback. Children run top to bottom: a gap scaled from the scope's height
 * constraint, the header, the credential-type selector, the account field, then either the SMS
 * code field or a password field with a visibility toggle, followed by the submit button, the
 * agreement row, the auxiliary links and spacers between them. The state's loading flag disables
 * the selector and text fields and drives the button's busy display, while canSubmit decides
 * whether the button is enabled. The only local state is the password visibility flag, remembered
 * inside the password branch.
 */
package app.bind

import G0.d0_2
import H.o0_2
import L0.S
import M0.K_2
import M0.e0_2
import U.A3_2
import U.B3_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.components.AgreementRow
import app.components.AuxRow
import app.components.CredTypeSelector
import app.components.IconFieldContent
import app.components.LoginHeader
import app.components.MinimalSmsCodeContent
import app.components.PrimaryButton
import app.dimens.Dimens
import app.theme.SubtitleTextColor
import app.theme.TitleTextColor
import y0.a1_2
import z.A_2
import z.Z0_2

internal class LoginFormContent(
    private val uiState: LoginUiState,
    private val onCredTypeChange: (LoginType) -> Unit,
    private val onUserNameChange: (String) -> Unit,
    private val onCodeChange: (String) -> Unit,
    private val onSendCode: () -> Unit,
    private val onPasswordChange: (String) -> Unit,
    private val onLoginClick: () -> Unit,
    private val onAgreedToggle: () -> Unit,
    private val onPrivacyClick: () -> Unit,
    private val onTermsClick: () -> Unit,
    private val onRegisterClick: () -> Unit,
    private val onForgotPasswordClick: () -> Unit
) : (z.w_2, Composer, Int) -> Unit {
    /**
     * Recomposition skips the whole body when the change bits show the scope argument unchanged,
     * no forced recomposition, and the composer permits skipping.
     */
    override operator fun invoke(boxWithConstraints: z.w_2, composer: Composer, i: Int) {
        var changed = i
        // When the caller supplied no change information for the scope, it is compared directly: 4
        // marks it changed, 2 marks it unchanged.
        if (changed and 6 == 0) {
            changed = changed or (if (composer.changed(boxWithConstraints)) 4 else 2)
        }
        if (changed and 0x13 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1524945619,
                    changed,
                    -1,
                    "com.obmevio.kxmysc.android.feature.auth.login.LoginScreen.<anonymous>.<anonymous> (LoginScreen.kt:135)"
                )
            }
            // Top spacing is a tenth of the available height, kept between 48 and 140 dp.
            val scope = boxWithConstraints as z.x_2
            val constraints = scope.b
            // The constraint height is used only when S0.b_2.c reports one; otherwise the fallback
            // S0.i_2.b is used, and the clamp below still yields a value in range.
            val maxHeight = if (S0.b_2.c(constraints)) scope.a.q0(S0.b_2.g(constraints)) else S0.i_2.b
            // Example: a max height of 800 gives 80, kept as is; 300 gives 30, raised to 48; 2000
            // gives 200, lowered to 140.
            val topSpacing = S0.i_2(maxHeight * 0.1f).coerceIn(S0.i_2(48f), S0.i_2(140f))
            val modifier: Y.p_2 = Y.s_2.Companion
            val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
            val columnModifier = androidx.compose.foundation.layout.a_2.n(
                t5.d_2.j0(z.e_2.g(Y.u_2.b(fillModifier, a1_2.a, Z0_2())), t5.d_2.X(composer)),
                Dimens.screenHorizontalPadding,
                0f,
                2
            )
            val horizontalAlignment = Y.c_2.o
            val measurePolicy: A_2 = z.y_2.a(z.m_2.c, horizontalAlignment, composer, 48)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier = Y.u_2.d(composer, columnModifier)
            val nodeFactory = x0.k_2.b
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // The column node is reused on recomposition and created only while the composer is
            // inserting; endNode at the bottom closes it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val updater = Updater<x0.l_2>(composer)
            updater.set(measurePolicy, x0.k_2.f)
            updater.set(currentCompositionLocalMap, x0.k_2.e)
            val setCompositeKeyHash = x0.k_2.g
            // The compound key hash is applied to the node only on insertion or when it differs
            // from the last remembered value, so unchanged recompositions skip that write.
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                composer.updateRememberedValue(currentCompositeKeyHash)
                composer.apply(currentCompositeKeyHash, setCompositeKeyHash)
            }
            updater.set(materializedModifier, x0.k_2.d)
            // Each z.e_2.b call in this column takes the base modifier combined with a gap value
            // and separates two children; this first one uses the clamped top spacing.
            z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifier, topSpacing.a), composer, 0)
            if (isTraceInProgress()) {
                traceEventStart(
                    -942794935,
                    0,
                    -1,
                    "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)"
                )
            }
            // Typography comes from the composition local B3_2.a; the surrounding trace calls run
            // only while tracing is active.
            val typography = composer.consume(B3_2.a) as A3_2
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // The title style copies typography.c with TitleTextColor and the listed numeric
            // overrides.
            val titleStyle: d0_2 = d0_2.a(
                typography.c,
                TitleTextColor,
                S0.f_2.C(22),
                S.k,
                null,
                S0.f_2.B(2.2),
                0,
                0L,
                null,
                null,
                16777080
            )
            if (isTraceInProgress()) {
                traceEventStart(
                    -942794935,
                    0,
                    -1,
                    "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)"
                )
            }
            // Read a second time for the subtitle style built inline below, which copies
            // subtitleTypography.l with SubtitleTextColor.
            val subtitleTypography = composer.consume(B3_2.a) as A3_2
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            LoginHeader(
                "\u8da3\u5f00\u5fc3",
                "\u6253\u5de5\u4eba\u7684AI\u5410\u69fd\u767e\u5b9d\u7bb1",
                titleStyle,
                d0_2.a(
                    subtitleTypography.l,
                    SubtitleTextColor,
                    S0.f_2.C(12),
                    null,
                    null,
                    S0.f_2.B(0.5),
                    0,
                    0L,
                    null,
                    null,
                    16777084
                ),
                true,
                composer,
                24630,
                0
            )
            z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifier, Dimens.headerBottomSpacing), composer, 6)
            val state = uiState
            val activeCredType: LoginType = state.credType
            // inputEnabled is false while a login request is running, so the selector and every
            // text field stop accepting edits until loading clears.
            val inputEnabled: Boolean = !state.loading
            CredTypeSelector(activeCredType, inputEnabled, onCredTypeChange, composer, 0)
            z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifier, 18f), composer, 6)
            // isSms selects the account field's label, its keyboard type and, further down,
            // whether the SMS code field or the password field follows.
            val isSms: Boolean = state.credType == LoginType.SMS
            val fieldLabel: String = if (isSms) "\u624b\u673a\u53f7\u7801" else "\u7528\u6237\u540d/\u624b\u673a\u53f7"
            val keyboardType = if (isSms) M0.z_2.e else M0.z_2.b
            val imeAction = M0.q_2.h
            val keyboardOptions = o0_2(0, null, keyboardType, imeAction, null, null, null, 115, null)
            // The leading icon lambda wraps UserNameFieldIcon built from isSms, so the icon
            // follows the selected credential type.
            val userNameIcon: ComposableLambda = rememberComposableLambda(
                -2095372580,
                true,
                UserNameFieldIcon(isSms),
                composer,
                54
            )
            IconFieldContent(
                state.userName,
                onUserNameChange,
                fieldLabel,
                null,
                inputEnabled,
                keyboardOptions,
                null,
                userNameIcon,
                null,
                null,
                composer,
                12582912,
                840
            )
            z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifier, Dimens.fieldSpacing), composer, 6)
            // The two branches use replace groups with different keys, so switching type discards
            // the other branch's slots instead of reusing them.
            if (isSms) {
                composer.startReplaceGroup(1667826488)
                val smsCodeIcon: ComposableLambda = LoginComposableSingletons.smsCodeIcon
                MinimalSmsCodeContent(
                    state.code,
                    onCodeChange,
                    state.smsCountdown,
                    state.sendingCode,
                    inputEnabled,
                    onSendCode,
                    null,
                    smsCodeIcon,
                    composer,
                    12582912
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1668548602)
                composer.startReplaceGroup(-361817621)
                // The visibility flag is created on this group's first composition and reused
                // afterwards; since it lives outside LoginUiState, it resets to false whenever
                // this branch is removed, for example after switching to SMS and back.
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = mutableStateOf(false)
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val passwordVisible = remembered as MutableState<Boolean>
                composer.endReplaceGroup()
                val passwordOptions = o0_2(0, null, M0.z_2.h, M0.q_2.i, null, null, null, 115, null)
                // The remembered flag picks the transformation; PasswordVisibilityToggle receives
                // the same MutableState, so flipping it recomposes this branch with the other
                // transformation.
                val visualTransformation: e0_2 = if (passwordVisible.value) {
                    M0.d0_2.b
                } else {
                    K_2('\u0000', 1, null)
                }
                val passwordIcon: ComposableLambda = LoginComposableSingletons.passwordIcon
                val visibilityToggle: ComposableLambda = rememberComposableLambda(
                    -1766025057,
                    true,
                    PasswordVisibilityToggle(passwordVisible, 0),
                    composer,
                    54
                )
                // Unlike the account field, this call fills the transformation and toggle slots
                // that the account field leaves null.
                IconFieldContent(
                    state.password,
                    onPasswordChange,
                    "\u5bc6\u7801",
                    null,
                    inputEnabled,
                    passwordOptions,
                    visualTransformation,
                    passwordIcon,
                    visibilityToggle,
                    null,
                    composer,
                    113443200,
                    520
                )
                // Closes the outer group for the password branch; the inner group around the
                // remembered flag was already closed above.
                composer.endReplaceGroup()
            }
            z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifier, Dimens.buttonTopSpacing), composer, 6)
            // canSubmit already returns false while loading; state.loading is still passed on its
            // own so the button can switch to its busy label.
            val canSubmitLogin: Boolean = state.canSubmit()
            PrimaryButton(
                "\u8fdb\u5165\u6478\u9c7c\u4e16\u754c",
                onLoginClick,
                null,
                canSubmitLogin,
                state.loading,
                "\u767b\u5f55\u4e2d...",
                composer,
                196614
            )
            z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifier, Dimens.buttonBottomSpacing), composer, 6)
            // The agreement row shows state.agreedPolicy and delegates toggling and both link taps
            // to their callbacks.
            AgreementRow(state.agreedPolicy, onAgreedToggle, onPrivacyClick, onTermsClick, composer, 0)
            z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifier, Dimens.agreementBottomSpacing), composer, 6)
            AuxRow(onRegisterClick, onForgotPasswordClick, composer, 390)
            z.e_2.b(androidx.compose.foundation.layout.c_2.g(modifier, 40f), composer, 6)
            // All children emitted above belong to the column node opened by startReusableNode;
            // this call closes it.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
