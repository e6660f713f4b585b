/*
 * Renders one of several screen fragments (chat top bar, bottom navigation, action button, friend
 * remark input, noise picker row, policy page, account security settings) from a single function
 * object chosen by an integer kind. Most constructors fix the kind, and one takes it as a
 * parameter; all store their arguments in four untyped slots whose meaning differs per kind. The
 * composable content lambda reads the kind, casts the slots back and builds the matching layout.
 * Callers run it through invoke with a Composer and a changed-flags number, which is forwarded to
 * that lambda. A slot holding the wrong type for its kind shows up only as a cast exception during
 * composition.
 */
package app.chat2

import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import components.SettingsEntryRow
import data.AppRepository
import app.profile.AccountSecurityUiState
import screens.AccountViewModel2
import app.profile.FriendRemarkUiState
import screens.NavHostSingletons
import app.profile.Noise
import screens.PolicyWebContent
import screens.PolicyWebSingletons
import app.call.ui.RtcInvite
import screens.SelectableTileContent
import app.theme.AppColors

/**
 * The primary constructor is private, so instances come only from the secondary constructors
 * below. kind selects the branch in content, and that branch reinterprets label, action, target
 * and extra: for example, label is a title String in kind 0 but a FocusRequester in kind 3.
 * Unchecked casts are suppressed because every branch downcasts these Any? slots.
 */
@Suppress("UNCHECKED_CAST")
class RouteContentLambda private constructor(
    private val kind: Int,
    private val label: Any?,
    private val action: Any?,
    private val target: Any?,
    private val extra: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Kind 3 puts the focus requester in label, the clear callback in action, the ui state in
     * target and the change callback in extra, matching the casts in branch 3.
     */
    constructor(
        uiState: FriendRemarkUiState,
        onClear: () -> Unit,
        focusRequester: FocusRequester,
        onRemarkChange: (String) -> Unit
    ) : this(3, focusRequester, onClear, uiState, onRemarkChange)

    /**
     * Kind 0 with extra set to null, so the branch draws no subtitle line and the title stands
     * alone in the bar.
     */
    constructor(onBack: () -> Unit, onMore: () -> Unit, title: String) : this(0, title, onBack, onMore, null)

    /**
     * General form where the caller picks the kind. This is how kinds 2 and 4 are built, and any
     * value outside 0 to 5 reaches the account security branch. Each branch then casts extra to
     * the type it expects.
     */
    constructor(action: Any?, target: Any?, label: Any?, state: State<*>?, kind: Int) :
        this(kind, label, action, target, state)

    /**
     * Kind 5 puts webState in target and url in extra; both are handed to PolicyWebContent when
     * the page is composed.
     */
    constructor(title: String, onClose: () -> Unit, webState: MutableState<*>, url: String) :
        this(5, title, onClose, webState, url)

    /**
     * Kind 1 stores the list in action and the current route in label, which branch 1 reads back
     * in that order.
     */
    constructor(items: List<*>, currentRoute: String, navController: NavHostController, state: State<*>) :
        this(1, currentRoute, items, navController, state)

    /**
     * Built once per instance. Every recomposition re-runs this when on the stored kind, so the
     * casts below repeat on each pass.
     */
    private val content: @Composable () -> Unit = {
        when (kind) {
            0 -> {
                // chat top bar
                val title = label as String
                val onBack = action as () -> Unit
                val onMore = target as () -> Unit
                // The subtitle is optional; a null or blank value drops the second line, leaving
                // only the title centred in the 48dp bar.
                val subtitle = extra as String?
                Box(Modifier.fillMaxWidth().height(48.dp), contentAlignment = Alignment.Center) {
                    // The title column is capped at 240dp and centred, while the back and more
                    // rows are aligned to the start and end of the same Box, so a long title is
                    // cut to one ellipsized line within that width.
                    Column(
                        Modifier.align(Alignment.Center).widthIn(max = 240.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            title,
                            color = AppColors.text,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        if (subtitle != null && !subtitle.isBlank()) {
                            Text(
                                subtitle,
                                color = AppColors.secondary,
                                fontSize = 11.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                    // Padding comes after clickable, so the tap area includes the 12dp by 8dp
                    // padding around the glyph, not just the glyph itself.
                    Row(
                        Modifier.align(Alignment.CenterStart).clickable(onClick = onBack)
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("‹", color = AppColors.text, fontSize = 28.sp, fontWeight = FontWeight.Normal)
                    }
                    // Same tap-area layout as the back row, mirrored to the end edge and calling
                    // onMore.
                    Row(
                        Modifier.align(Alignment.CenterEnd).clickable(onClick = onMore)
                            .padding(horizontal = 12.dp, vertical = 8.dp)
                    ) {
                        Text("⋯", color = AppColors.text, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
            1 -> {
                // bottom navigation bar
                val items = action as List<*>
                val currentRoute = label as String
                val navController = target as NavHostController
                val state = extra as State<*>
                // The transparent container lets whatever is behind the bar show through. Building
                // the items is delegated to BottomNavItems, which receives the list, route,
                // controller and state unchanged.
                NavigationBar(
                    Modifier.fillMaxWidth(),
                    containerColor = Color.Transparent,
                    content = BottomNavItems(items, currentRoute, navController, state)
                )
            }
            2 -> {
                // action button
                val invite = action as RtcInvite
                val repository = target as AppRepository
                val navController = label as NavHostController
                // The click handler is cached across recompositions and rebuilt only when invite,
                // repository or navController change. extra is cast inside the block and is not a
                // key, so a different state object alone does not produce a new handler.
                val onClick = remember(invite, repository, navController) {
                    RouteClickAction(invite, repository, navController, extra as MutableState<*>, 1)
                }
                // The button's inner content is a shared object from NavHostSingletons, so only
                // the click action varies between instances.
                Button(
                    onClick = onClick,
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                    content = NavHostSingletons.actionButtonContent
                )
            }
            3 -> {
                // friend remark input
                val uiState = target as FriendRemarkUiState
                val onClear = action as () -> Unit
                val focusRequester = label as FocusRequester
                val onRemarkChange = extra as (String) -> Unit
                Column(Modifier.padding(horizontal = 20.dp, vertical = 18.dp)) {
                    Text(
                        "备注名",
                        color = AppColors.hint,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(Modifier.height(10.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.weight(1f)) {
                            // The hint text sits under the field in the same Box and is drawn only
                            // while the remark is empty, acting as a placeholder that
                            // BasicTextField does not draw itself.
                            if (uiState.remark.length == 0) {
                                Text(
                                    "输入备注名（最多32字）",
                                    color = AppColors.placeholder,
                                    fontSize = 16.sp
                                )
                            }
                            // The field is controlled: it shows uiState.remark and reports edits
                            // through onRemarkChange, so typed text appears only once the caller
                            // updates the state. focusRequester lets the caller move focus here.
                            BasicTextField(
                                value = uiState.remark,
                                onValueChange = onRemarkChange,
                                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                                textStyle = TextStyle(
                                    color = AppColors.text,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium
                                ),
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Sentences,
                                    imeAction = ImeAction.Done
                                ),
                                singleLine = true,
                                cursorBrush = SolidColor(AppColors.primary)
                            )
                        }
                        // The clear button appears only for a non-empty remark. The 6dp spacer
                        // sits inside the same check, so no gap is left when the button is hidden.
                        if (uiState.remark.length > 0) {
                            Spacer(Modifier.size(6.dp))
                            Box(
                                Modifier.size(24.dp).clip(CircleShape)
                                    .background(AppColors.primary.copy(alpha = 0.1f))
                                    .clickable(onClick = onClear),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    "×",
                                    color = AppColors.hint,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(6.dp))
                    HorizontalDivider(color = AppColors.primary.copy(alpha = 0.15f))
                    // The counter shows the current length, right-aligned under the divider; for
                    // example, a 5-character remark reads 5/32.
                    Text(
                        "${uiState.remark.length}/32",
                        Modifier.fillMaxWidth().padding(top = 6.dp),
                        color = AppColors.placeholder,
                        fontSize = 11.sp,
                        textAlign = TextAlign.End
                    )
                }
            }
            4 -> {
                // white noise picker row
                val noises = action as List<Noise>
                val selected = extra as MutableState<Noise>
                val playing = target as MutableState<*>
                val player = label as MediaPlayer
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // One equal-weight tile per noise. A tile counts as selected when its id
                    // matches the id in the selected state, so the Noise objects need not be the
                    // same instances.
                    for (noise in noises) {
                        val isSelected = selected.value.id == noise.id
                        // Each tile's select handler is remembered with noise, playing and player
                        // as keys; selected is passed in but is not a key.
                        val onSelect = remember(noise, playing, player) {
                            RouteClickAction(noise, selected, playing, player, 4)
                        }
                        // The selected tile gets a white background and the others stay
                        // transparent. The tile's inner content comes from SelectableTileContent,
                        // which receives the selection flag and the noise.
                        Surface(
                            Modifier.weight(1f).height(72.dp).clickable(onClick = onSelect),
                            shape = RoundedCornerShape(16.dp),
                            color = if (isSelected) Color.White else Color.Transparent,
                            content = SelectableTileContent(1, isSelected, noise)
                        )
                    }
                }
            }
            5 -> {
                // policy page header and web content
                val title = label as String
                val onClose = action as () -> Unit
                // SpaceBetween keeps the title at the start of the header row and the close button
                // at its end; the web surface below fills the remaining size.
                Column(Modifier.fillMaxSize()) {
                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(title, color = AppColors.text, style = MaterialTheme.typography.titleLarge)
                        Button(onClick = onClose, content = PolicyWebSingletons.closeButtonContent)
                    }
                    // target and extra are cast only here. With the four-argument constructor they
                    // hold the web state and the url.
                    Surface(
                        Modifier.fillMaxSize(),
                        color = AppColors.surface,
                        content = PolicyWebContent(target as MutableState<*>, extra as String)
                    )
                }
            }
            else -> {
                // account security: manual approval switch and entries
                val onTeenMode = action as () -> Unit
                // Reached for every kind other than 0 to 5. The slots must then hold the two
                // callbacks, the view model and the state, as the casts here require.
                val onBlacklist = target as () -> Unit
                val viewModel = label as AccountViewModel2
                val uiState = extra as State<AccountSecurityUiState>
                Column {
                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            Modifier.size(36.dp).clip(RoundedCornerShape(12.dp)).background(Color(0x1FFFA050)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("\uD83E\uDD1D", fontSize = 18.sp)
                        }
                        Spacer(Modifier.size(12.dp))
                        Text(
                            "加我好友时需要验证",
                            Modifier.weight(1f),
                            color = AppColors.text,
                            fontWeight = FontWeight.Medium,
                            fontSize = 15.sp
                        )
                        // The switch reflects manualApproveOn from the observed state and is
                        // disabled whenever busy is true.
                        val manualApprove = uiState.value.manualApproveOn
                        // The bound reference to setManualApprove is remembered per view model, so
                        // the Switch receives the same callback instance across recompositions.
                        val onToggle = remember(viewModel) { viewModel::setManualApprove }
                        Switch(
                            checked = manualApprove,
                            onCheckedChange = onToggle,
                            enabled = !uiState.value.busy,
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = Color.White,
                                checkedTrackColor = AppColors.primary
                            )
                        )
                    }
                    // Both entry rows pass true as the fourth argument and forward their callbacks
                    // unchanged; each row has a fixed icon and tint.
                    SettingsEntryRow(
                        "\uD83C\uDF31",
                        Color(0x1F8A63D2),
                        "青少年模式",
                        true,
                        onClick = onTeenMode
                    )
                    SettingsEntryRow(
                        "\uD83D\uDEAB",
                        Color(0x1A64828C),
                        "黑名单管理",
                        true,
                        onClick = onBlacklist
                    )
                }
            }
        }
    }

    /**
     * Forwards the composer and change flags to content. changed must be a Number, which is
     * narrowed to Int, and composer must be a Composer, or the casts throw. Unit is returned to
     * satisfy the Any? result type.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // a composable lambda runs as a (Composer, Int) function
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, (changed as Number).toInt())
        return Unit
    }
}
