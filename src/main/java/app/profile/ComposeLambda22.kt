/*
 * Draws one of two styled text labels as a Compose content block, picked by kind. The Long color
 * is reinterpreted as an unsigned packed value for Color, so it must hold a packed Compose color.
 * invoke takes the Composer and changed flags and hands them straight to body, so an instance can
 * be passed wherever a (Composer?, Int) function is expected.
 */
package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * kind picks the layout: 0 needs content to be a FriendRemarkUiState, any other value needs a String.
 * A mismatch throws ClassCastException on composition.
 */
class ComposeLambda22(
    private val content: Any,
    private val color: Long,
    private val kind: Int
) : (androidx.compose.runtime.Composer?, Int) -> Unit {
    // Composable body, run below through its compiled (Composer, Int) form.
    private val body: @Composable () -> Unit = {
        when (kind) {
            0 -> {
                val state = content as FriendRemarkUiState
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    // Bold 15sp label that reads a saving message while state.saving is true and a
                    // save-remark prompt otherwise.
                    Text(
                        text = if (state.saving) "保存中..." else "保存备注",
                        color = Color(color.toULong()),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            else -> {
                // Compact 11sp label with small padding that shows the string as given.
                Text(
                    text = content as String,
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
                    color = Color(color.toULong()),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }

    /**
     * The cast requires body to also be a (Composer?, Int) function; if it is not, invoke throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: androidx.compose.runtime.Composer?, changed: Int) {
        (body as (androidx.compose.runtime.Composer?, Int) -> Unit).invoke(composer, changed)
    }
}
