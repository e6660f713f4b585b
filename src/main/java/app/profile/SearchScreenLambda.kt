/*
 * Draws a chat-history search bar from a ChatHistorySearchUiState and two callbacks. The outer
 * variant lays out a padded row holding a pill-shaped, 36 dp tall Surface. That Surface's content
 * is a new instance of this same class with kind 0, so the state and callbacks pass unchanged into
 * the inner field. The inner variant shows a search glyph, the text field with a placeholder
 * behind it while the query is empty, and a round clear button once text exists. The field only
 * reports typed text through onValueChange. The caller must write it back into searchState.query
 * before it shows on screen.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

// kind 0: the search field inside the rounded bar; any other kind: the bar itself
internal class SearchScreenLambda(
    private val searchState: ChatHistorySearchUiState,
    private val onClick: () -> Unit,
    private val onValueChange: (String) -> Unit,
    private val kind: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "🔍",
                        color = AppColors.textHint,
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.size(6.dp))
                    // The Box takes whatever width is left after the glyph and, when it is shown,
                    // the clear button. The placeholder Text comes before the field, so it draws
                    // underneath the typed text.
                    Box(modifier = Modifier.weight(1f)) {
                        // placeholder shown under the empty field
                        if (searchState.query.isEmpty()) {
                            Text(
                                text = "搜索聊天记录",
                                color = AppColors.textHint,
                                fontSize = 13.sp
                            )
                        }
                        // The field is controlled: its value is read straight from
                        // searchState.query, so a keystroke changes nothing visible until the
                        // caller updates the state. ImeAction.Search only sets the keyboard's
                        // action key. No keyboardActions are given here, so pressing that key runs
                        // no handler from this class.
                        BasicTextField(
                            value = searchState.query,
                            onValueChange = { onValueChange.invoke(it) },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(
                                color = AppColors.textPrimary,
                                fontSize = 13.sp
                            ),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            singleLine = true,
                            cursorBrush = SolidColor(AppColors.primary)
                        )
                    }
                    // The spacer and the clear button exist only while the query is non-empty, so
                    // an empty query lets the field stretch to the row's end. This is the only
                    // place onClick is wired. What clearing does is left to the caller.
                    if (searchState.query.isNotEmpty()) {
                        Spacer(modifier = Modifier.size(6.dp))
                        // Clipping before background turns the 18 dp tint into a circle. The
                        // tappable area is the same 18 dp box.
                        Box(
                            modifier = Modifier
                                .size(18.dp)
                                .clip(CircleShape)
                                .background(AppColors.textHint.copy(alpha = 0.5f))
                                .clickable(onClick = onClick),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "×",
                                color = Color.Gray,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Black
                            )
                        }
                    }
                }
            }

            else -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 14.dp,
                            vertical = 10.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the pill fill the row's width. RoundedCornerShape(percent =
                    // 50) rounds each end by half the height, which is 18 dp at 36 dp tall.
                    // Passing kind 0 selects the inner field branch for the content.
                    Surface(
                        modifier = Modifier.weight(1f).height(36.dp),
                        shape = RoundedCornerShape(percent = 50),
                        color = Color(0xFFF1F5F8),
                        content = SearchScreenLambda(searchState, onClick, onValueChange, 0)
                    )
                }
            }
        }
    }
}
