/*
 * Stateless building blocks of the friend-apply form. Each takes plain values and callbacks, so
 * the form state and the send logic stay with the caller. The button combines the caller's
 * `enabled` with `sending` both for whether it can be tapped and for the colour its label gets.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import coil.compose.AsyncImage

// The pieces of the friend-apply form (FriendApplyContent2): the target's card, a titled section and
// the send button.

/** The user the request goes to: avatar (or the name's first letter), name and id. */
@Composable
internal fun TargetUserCard(name: String, avatarUrl: String?, userId: Long) {
    // A white rounded card with 14dp inner padding: the avatar circle comes first, then the name
    // and id column.
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(Color.White).padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The clip comes before the background so that the fill follows the 48dp circle. The row's
        // vertical centring places the fallback letter in the middle.
        Row(Modifier.size(48.dp).clip(CircleShape).background(AppColors.avatarBackground), verticalAlignment = Alignment.CenterVertically) {
            // A null, empty or whitespace URL all fall back to the letter.
            if (!avatarUrl.isNullOrBlank()) {
                // Crop fills the whole circle, trimming whatever part of the image does not fit.
                AsyncImage(model = avatarUrl, contentDescription = "avatar", modifier = Modifier.size(48.dp), contentScale = ContentScale.Crop)
            } else {
                // `take(1)` gives "" for an empty name, which leaves the circle blank. The full
                // width combined with centred alignment puts the letter in the horizontal middle.
                Text(name.take(1), modifier = Modifier.fillMaxWidth(), color = AppColors.onAvatar, fontSize = 20.sp, textAlign = androidx.compose.ui.text.style.TextAlign.Center)
            }
        }
        // 12dp gap between the avatar and the text.
        Column(Modifier.padding(start = 12.dp)) {
            Text(name, color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            // The raw numeric id, for example "ID: 1024".
            Text("ID: $userId", color = AppColors.textHint, fontSize = 12.sp)
        }
    }
}

/** A titled part of the form. */
@Composable
internal fun FormSection(title: String, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // A small secondary-colour title, indented 4dp, with 6dp above the content.
        Text(title, color = AppColors.textSecondary, fontSize = 13.sp, modifier = Modifier.padding(start = 4.dp, bottom = 6.dp))
        // The caller's content is placed below the title in a full-width column, so the caller
        // decides the field's own layout.
        content()
    }
}

/** The send button; its label (SubmitButtonContent) shows progress while sending. */
@Composable
internal fun SubmitButton(enabled: Boolean, sending: Boolean, onSubmit: () -> Unit) {
    // Both flags must allow it: for example, enabled = true with sending = true still leaves the
    // button untappable.
    Button(
        onClick = onSubmit,
        enabled = enabled && !sending,
        modifier = Modifier.fillMaxWidth().height(48.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
    ) {
        // The label colour mirrors tappability: white only when the button can be pressed,
        // otherwise textDisabled.
        SubmitButtonContent(sending, if (enabled && !sending) Color.White else AppColors.textDisabled)
    }
}
