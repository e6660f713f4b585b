/*
 * One function object casts and writes incoming values into a single MutableState, with kind
 * choosing the branch. Most kinds are plain casts. The hour and minute kinds instead build a
 * NumberPicker tied back to the same state through TimeValueChangeListener. The length-limited
 * text kinds reject overlong input whole rather than truncate it.
 */
package app.chat2

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import app.profile.TimeValueChangeListener
import coil.compose.AsyncImagePainter

/**
 * 按 [kind] 分派的状态写入回调；6 / 8 创建小时 / 分钟 NumberPicker，7 / 9 回写选中值，
 * 20 / 21 分别限制 16 / 120 字。
 */
@Suppress("UNCHECKED_CAST")
class StateUpdateFunction(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Each branch casts value unchecked, so callers must pass the type their kind expects.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Stores window-space bounds, not the coordinates object.
            0 -> state.value = (value as LayoutCoordinates).boundsInWindow()
            1 -> state.value = value as Boolean
            2, 3, 4, 5 -> state.value = value as String
            6 -> {
                val context = value as Context
                val picker = NumberPicker(context)
                picker.minValue = 0
                picker.maxValue = 23
                // Labels are zero-padded: 7 shows as "07" while the picker value stays 7.
                picker.displayedValues = Array(24) { i -> "%02d".format(i) }
                picker.wrapSelectorWheel = true
                // The state must already hold a Number, used as the initial selection.
                picker.value = (state.value as Number).toInt()
                // Keeps the inner text field from taking focus, so selection changes only by
                // scrolling.
                picker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                picker.setBackgroundColor(0)
                picker.setOnValueChangedListener(TimeValueChangeListener(state as MutableState<Int>, 1))
                return picker
            }
            // Re-syncs an existing picker's selection from the state.
            7 -> (value as NumberPicker).value = (state.value as Number).toInt()
            8 -> {
                val context = value as Context
                val picker = NumberPicker(context)
                picker.minValue = 0
                picker.maxValue = 59
                picker.displayedValues = Array(60) { i -> "%02d".format(i) }
                picker.wrapSelectorWheel = true
                picker.value = (state.value as Number).toInt()
                picker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                picker.setBackgroundColor(0)
                picker.setOnValueChangedListener(TimeValueChangeListener(state as MutableState<Int>, 0))
                return picker
            }
            9 -> (value as NumberPicker).value = (state.value as Number).toInt()
            in 10..18 -> state.value = value as String
            19 -> {
                val uri = value as Uri?
                if (uri != null) {
                    state.value = uri
                }
            }
            20 -> {
                val text = value as String
                // A 17-character input is dropped entirely and the earlier text stays.
                if (text.length <= 16) {
                    state.value = text
                }
            }
            21 -> {
                val text = value as String
                if (text.length <= 120) {
                    state.value = text
                }
            }
            22 -> state.value = value as Boolean
            else -> {
                // Only an image-load error state reaches here, and it flags the state true.
                value as AsyncImagePainter.State.Error
                state.value = true
            }
        }
        // Non-picker kinds return Unit.
        return Unit
    }
}
