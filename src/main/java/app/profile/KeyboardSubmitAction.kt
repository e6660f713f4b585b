/*
 * Callback that takes an H.k0_2 receiver. On invoke it reads GuideToolScreens.standardEasing and
 * then passes both snapshot lists, the view model, the states and the current input text to
 * GuideToolScreens.setFontSize.
 */
package app.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

class KeyboardSubmitAction(
    private val host: AiAssistantViewModel,
    private val selectedItems: MutableIntState,
    private val inputText: MutableState<String>,
    private val enabledState: State<String?>,
    private val pendingItems: SnapshotStateList<Any>,
    private val secondaryItems: SnapshotStateList<Any>
) : Function1<H.k0_2, Unit> {
    override operator fun invoke(receiver: H.k0_2) {
        GuideToolScreens.standardEasing
        // inputText.value is read at invoke time, so the text as it stands at submit is passed
        // next to the state object itself.
        GuideToolScreens.setFontSize(
            pendingItems,
            secondaryItems,
            host,
            enabledState,
            inputText,
            selectedItems,
            inputText.value
        )
    }
}
