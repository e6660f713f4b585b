/*
 * Lays out the post-creation screen as a composable that a host, such as a scaffold, calls with
 * its content padding. It draws only what SquarePostCreateUiState holds and reports every user
 * action through the callbacks given at construction. So text, posting status, submit availability
 * and images change only when the caller supplies a new state. From top to bottom it shows a top
 * bar with back and publish actions, a review notice, a text card with a character counter, and an
 * image area filled by PostImageGrid.
 */
package app.profile

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * Holds no state of its own. Each instance captures one state snapshot and the callbacks, so
 * showing a newer state requires building a new instance for composition.
 */
internal class PostCreateContent(
    private val onBackClick: () -> Unit,
    private val state: SquarePostCreateUiState,
    private val onPublishClick: () -> Unit,
    private val onTextChange: (String) -> Unit,
    private val onAddImage: () -> Unit,
    private val onImageRemove: (android.net.Uri) -> Unit,
) : @Composable (PaddingValues) -> Unit {
    /**
     * FlowRow below belongs to the experimental layout API, which needs this opt-in.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Modifier order matters here. The host padding sits outside the scroll, so insets stay
        // fixed. The inner padding, including the 40dp bottom, scrolls with the content and keeps
        // the last images clear of the edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 40.dp),
        ) {
            // Top bar: back button, title and publish button
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back button only reports the click, and navigation is left to the caller.
                IconButton(onClick = onBackClick) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                // The title sits between the two actions because SpaceBetween pushes the first and
                // last children to the row's edges.
                Text(
                    text = "发布动态",
                    color = AppColors.TextPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // canSubmit drives the tint, the label colour and whether the click is enabled,
                // so they always agree. The 999dp radius is more than half the height, which gives
                // a pill shape.
                Box(
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(if (state.canSubmit) AppColors.Accent else Color(0x264A8DB7))
                        .clickable(enabled = state.canSubmit, onClick = onPublishClick)
                        .padding(horizontal = 14.dp, vertical = 6.dp),
                ) {
                    // The label follows posting, but the colour follows canSubmit.
                    Text(
                        text = if (state.posting) "发布中" else "发布",
                        color = if (state.canSubmit) Color.White else AppColors.TextTertiary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }

            // Review notice
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color(0x144A8DB7))
                    .padding(horizontal = 11.dp, vertical = 9.dp),
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The leaf and the notice share one centred row with a 7dp gap, and the notice
                // wraps within the width that remains.
                Text(text = "🌿", fontSize = 16.sp)
                Text(
                    text = "发布后需等待林间小管家审核，审核通过后会展示在广场，我的发布中可以查看状态。",
                    color = AppColors.TextSecondary,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                )
            }

            Spacer(Modifier.height(10.dp))

            // Text input card with character counter
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color(0xD9FFFFFF))
                    .padding(14.dp),
            ) {
                // The field is controlled: it shows state.content and only passes edits to
                // onTextChange, so typing has no visible effect until the caller stores the new
                // text in state. The decoration receives the whole state along with the inner
                // field, which it must place for the text to be drawn.
                BasicTextField(
                    value = state.content,
                    onValueChange = onTextChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 120.dp),
                    textStyle = TextStyle(
                        color = AppColors.TextPrimary,
                        fontSize = 15.sp,
                        lineHeight = 25.sp,
                    ),
                    decorationBox = { innerTextField -> PostContentDecoration(state, innerTextField) },
                )
                // Counts the characters of state.content against 500, so 37 characters read
                // "37/500". The count changes only when the state does.
                Text(
                    text = "${state.content.length}/500",
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 6.dp),
                    color = AppColors.TextTertiary,
                    fontSize = 11.sp,
                )
            }

            Text(
                text = "添加图片（可选，最多4张）",
                modifier = Modifier.padding(start = 2.dp, top = 16.dp, bottom = 8.dp),
                color = AppColors.TextSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )

            // Items emitted at the top level of PostImageGrid become children of this FlowRow.
            // They wrap onto new lines with 8dp gaps both within and between lines.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                PostImageGrid(state, onAddImage, onImageRemove)
            }
        }
    }
}
