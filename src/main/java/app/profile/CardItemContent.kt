/*
 * Draws one post card in a lazy list: a 16dp rounded card with a shadow, a translucent fill and a
 * thin light border. The item's content is passed to renderCardContent along with the action
 * callbacks, the feed state and an expanded flag held per item.
 */
package app.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private class CardItemContent(
    private val items: List<SquarePostUi>,
    private val onItemAction: (Long, SquarePostAction) -> Unit,
    private val onItemSelect: (Long) -> Unit,
    private val itemsOwner: SquareFeedUiState
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items; an index out of range throws.
        val item = items[index]

        // Keyed on item.id, so a different post in this slot starts collapsed; plain remember also
        // loses the flag once the item leaves composition.
        val expanded = remember(item.id) { mutableStateOf(false) }
        // The same shape is used for the shadow and the card so their outlines match.
        val shape = RoundedCornerShape(16.dp)

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(elevation = 16.dp, shape = shape, spotColor = Color(0x0F6496B4)),
            shape = shape,
            colors = CardDefaults.cardColors(
                containerColor = Color(0xB3FFFFFF)
            ),
            border = BorderStroke(0.5.dp, Color(0x99FFFFFF))
        ) {
            renderCardContent(item, onItemAction, onItemSelect, itemsOwner, expanded)
        }
    }

}
