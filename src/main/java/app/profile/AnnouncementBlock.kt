/*
 * Renders a short text block in Compose, with a layout picked by an integer type that is fixed at
 * construction, and is called like a composable function through invoke. Type 0 folds title and
 * content into one sentence. Type 1 stacks them in a padded column. Any other value draws a
 * full-width announcement card.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

class AnnouncementBlock {
    /** 0：通话邀请提示；1：标题加小字说明；其他：公告块 */
    private val type: Int
    private val title: String
    private val content: String
    constructor(title: String, content: String, type: Int) {
        this.type = type
        this.title = title
        this.content = content
    }

    @Composable
    operator fun invoke() {
        when (type) {
            0 -> {
                // Title and content are embedded in one invitation sentence, with no custom weight
                // or size.
                Text(text = "收到${title}通话邀请（${content}），是否加入？", color = AppColors.bodyText)
            }
            1 -> {
                Column(modifier = Modifier.padding(10.dp)) {
                    Text(text = title, fontWeight = FontWeight.SemiBold)
                    Text(text = content, color = AppColors.bodyText, fontSize = 12.sp)
                }
            }
            else -> {
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp)) {
                    Text(text = title, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, color = AppColors.bodyText)
                    Text(
                        text = content,
                        modifier = Modifier.padding(top = 6.dp),
                        fontSize = 14.sp,
                        color = AppColors.bodyText,
                        lineHeight = 22.sp,
                    )
                }
            }
        }
    }

    /**
     * Fixes the title and passes type 2, which no branch matches, so the text falls through to the
     * full-width announcement layout.
     */
    constructor(s: String) : this("树洞公告", s, 2)
}
