/*
 * Runs a local random dish draw: each tap launches a coroutine in the composition's scope that
 * swaps `food` through several random cards while `spinning` hides the name. The card face, its
 * colour and the button label are all read from these two states, and nothing is sent or stored.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** One card of the food picker: a dish and the colour of its card face. */
private class FoodCard(val name: String, val color: Color)

/**
 * Nine cards; `random()` picks with equal odds each time, so the same dish can come up on two
 * draws in a row.
 */
private val foodCards = listOf(
    FoodCard("火锅", Color(0xFFFFD8CC)), FoodCard("麻辣烫", Color(0xFFFFE3B8)), FoodCard("牛肉面", Color(0xFFF5E6C8)),
    FoodCard("寿司", Color(0xFFDDF0E4)), FoodCard("饺子", Color(0xFFE8EEF8)), FoodCard("烤肉", Color(0xFFF8D7D7)),
    FoodCard("沙拉", Color(0xFFDFF5D8)), FoodCard("披萨", Color(0xFFFCE9C4)), FoodCard("煲仔饭", Color(0xFFEFE0D0)),
)

/** guide/food-picker ("今天吃什么"): draws a random dish, local only. */
@Composable
fun FoodPickerRoute(onBack: () -> Unit) {
    /**
     * Stays null until the first draw, so the card shows white with "?" and the button offers the
     * first draw.
     */
    var food by remember { mutableStateOf<FoodCard?>(null) }
    /**
     * Read by the tap handler to refuse a new draw, and by the card and the button to show the
     * shuffle.
     */
    var spinning by remember { mutableStateOf(false) }
    /**
     * Tied to the composition, so leaving the screen cancels a draw that is still shuffling.
     */
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize()) {
        ProfileTopBar("今天吃什么", onBack = onBack)
        Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(18.dp)) {
            Text("抽取你的今日食运", color = AppColors.textBody, fontSize = 14.sp)
            // The colour follows every intermediate pick, so the face changes colour during the
            // shuffle while its text stays "?".
            Box(Modifier.size(210.dp, 270.dp).clip(RoundedCornerShape(24.dp)).background(food?.color ?: Color.White), contentAlignment = Alignment.Center) {
                // Parsed as `if (spinning) "?" else (food?.name ?: "?")`: the name shows only
                // after a draw has finished.
                Text(if (spinning) "?" else food?.name ?: "?", fontSize = 30.sp, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
            }
            // Together with the column's 18dp spacing, this 16dp box leaves 52dp between the card
            // and the button.
            Box(Modifier.height(16.dp))
            Button(
                onClick = {
                    // A draw runs a short shuffle before the card settles; taps during it are ignored.
                    if (!spinning) scope.launch {
                        spinning = true
                        // Worked number: 6 picks × 80 ms ≈ 480 ms, and the sixth pick is the one
                        // the card keeps.
                        repeat(6) { food = foodCards.random(); delay(80) }
                        // Cleared only after the last delay, which reveals the final name and
                        // brings back the "再抽一次" label.
                        spinning = false
                    }
                },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                shape = RoundedCornerShape(28.dp),
            ) {
                // `spinning` is tested first, so the progress label wins even when a dish from an
                // earlier draw is set.
                Text(when { spinning -> "宇宙正在为你选择..."; food == null -> "✨ 点击抽取食运"; else -> "✨ 再抽一次" })
            }
        }
    }
}
