/*
 * Draws a user detail screen from a UserDetailUiState. A top bar is always shown, followed by one
 * of three branches: a loading spinner, an error message with a retry button, or a scrollable
 * stack of section cards. The cards shown depend on the isFriend and hasChatHistory flags. An
 * inline toast for the action notice or action error is laid over whichever branch is visible.
 * Dialog, tab and menu state arrive as MutableState holders owned by the caller, so this
 * composable keeps only its scroll position and a remembered copy callback.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.AppTopBar
import app.components.SectionCard
import app.theme.AppColors

@Composable
fun UserDetailContent(
    userState: UserDetailUiState,
    onBack: () -> Unit,
    onFollow: () -> Unit,
    context: Context,
    onAvatarClick: (String) -> Unit,
    onImageClick: (String) -> Unit,
    onMessage: () -> Unit,
    onReport: () -> Unit,
    onBlock: () -> Unit,
    dialogVisible: MutableState<Boolean>,
    headerContent: @Composable () -> Unit,
    onTagSelect: (String) -> Unit,
    selectedTab: MutableState<Int>,
    bodyContent: @Composable () -> Unit,
    onMoreClick: () -> Unit,
    menuExpanded: MutableState<Boolean>
) {
    // The outer Box lets the toast be aligned to the bottom centre on top of the whole column.
    Box(
        modifier = Modifier.fillMaxSize(),
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                content = {
                    AppTopBar(title = "用户信息", onBack = onBack)

                    if (userState.loading) {
                        // Loading is checked first, so a state that is loading and also carries an
                        // error shows only the spinner.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 60.dp),
                            contentAlignment = Alignment.Center,
                            content = { CircularProgressIndicator(color = AppColors.Primary) }
                        )
                    } else if (!userState.error.isNullOrBlank()) {
                        // The retry button is wired to onFollow rather than to a separate reload
                        // callback.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(24.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            content = {
                                Text(
                                    text = userState.error,
                                    color = AppColors.TextSecondary,
                                    fontSize = 14.sp
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                                Button(
                                    onClick = onFollow,
                                    content = { Text(text = "重试") }
                                )
                            }
                        )
                    } else {
                        // For a friend with chat history, the cards appear in this order: media,
                        // message, manage, chat history, tag, more. With neither flag set, only
                        // tag and more appear. The copy callback is remembered with context and
                        // the whole userState as keys, so any change to the state rebuilds it.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState()),
                            content = {
                                val onCopyUserId = remember(context, userState) {
                                    { copyUserId(context, userState) }
                                }
                                UserDetailHeader(userState, onCopyUserId)
                                if (userState.isFriend) {
                                    SectionCard { FriendMediaSection(userState, onAvatarClick, onImageClick) }
                                }
                                if (userState.hasChatHistory) {
                                    SectionCard { MessageSection(onMessage) }
                                }
                                if (userState.isFriend) {
                                    SectionCard { FriendManageSection(userState, onReport, onBlock) }
                                }
                                if (userState.hasChatHistory) {
                                    SectionCard { ChatHistorySection(userState, dialogVisible) }
                                }
                                SectionCard { TagSection(headerContent, userState, onTagSelect, selectedTab) }
                                SectionCard(bottomPadding = 24.dp) {
                                    // Only this last card gets a 24 dp bottom padding.
                                    MoreSection(userState, bodyContent, onMoreClick, menuExpanded)
                                }
                            }
                        )
                    }
                }
            )

            // A non-blank success message wins over the error message
            val message: String? = userState.actionNotice?.takeIf { it.isNotBlank() } ?: userState.actionError
            if (!message.isNullOrBlank()) {
                // ok is true only when actionNotice is non-blank. For example, notice "Saved" with
                // error "x" shows "Saved" with ok true. A blank notice with error "failed" shows
                // "failed" with ok false.
                InlineToast(
                    text = message,
                    ok = userState.actionNotice.isNullOrBlank().not(),
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
        }
    )
}
