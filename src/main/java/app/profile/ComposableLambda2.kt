/*
 * Composable body object whose variant is fixed by which public constructor the caller uses, and
 * whose invoke renders either an AndroidView-backed page or a confirmation body with a switch. The
 * single MutableState<Boolean> plays a different role per variant. In variant 0 it is only read,
 * to decide whether a spinner overlays the view. In variant 1 it is both read as the switch
 * position and written by the switch callback. The caller keeps the state object, so it can read
 * the result after the UI changes it.
 */
package app.profile

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.AppColors

/**
 * Variant 0: web page with a loading indicator.
 * Variant 1: body of the delete-friend confirmation with a "clear chat history" switch.
 */
internal class ComposableLambda2 private constructor(
    private val variant: Int,
    private val visible: MutableState<Boolean>,
    private val name: String
) {
    /**
     * Argument order selects the variant: (visible, name) builds variant 0.
     */
    constructor(visible: MutableState<Boolean>, name: String) : this(0, visible, name)

    /**
     * Swapping the arguments to (name, visible) builds variant 1.
     */
    constructor(name: String, visible: MutableState<Boolean>) : this(1, visible, name)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    // Both blocks are remembered with the state holder and name as keys, so they
                    // are rebuilt only when a different state object or name arrives, not when the
                    // state's value flips. The third argument, 0 or 1, picks the factory or update
                    // role. The unchecked casts check only that the object is a one-argument
                    // function; mismatched parameter types would fail only when AndroidView
                    // invokes it.
                    val factory = remember(visible, name) { WebViewBlock(name, visible, 0) }
                    val update = remember(name, visible) { WebViewBlock(name, visible, 1) }
                    AndroidView(
                        factory = factory as (Context) -> View,
                        modifier = Modifier.fillMaxSize(),
                        update = update as (View) -> Unit
                    )
                    // Declared after the AndroidView inside the Box, so the spinner draws centred
                    // on top of it for as long as the state reads true. Reading the value here
                    // also makes this scope recompose when it changes.
                    if (visible.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.padding(16.dp).align(Alignment.Center)
                        )
                    }
                }
            }
            else -> {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(
                        text = "确认删除 '$name' 的好友关系吗？",
                        color = AppColors.TextPrimary,
                        fontSize = 14.sp
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "同时清除聊天记录",
                            modifier = Modifier.weight(1f),
                            color = AppColors.TextSecondary,
                            fontSize = 14.sp
                        )
                        // Reading the value subscribes this scope, so each toggle recomposes the
                        // switch with its new position.
                        val checked = visible.value
                        // Remembered without keys, so one lambda instance is reused across
                        // recompositions; it writes the new position straight into the caller's
                        // state.
                        val onCheckedChange = remember { { value: Boolean -> visible.value = value } }
                        Switch(
                            checked = checked,
                            onCheckedChange = onCheckedChange,
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = Color.White,
                                checkedTrackColor = AppColors.Primary,
                                uncheckedThumbColor = Color.White,
                                uncheckedTrackColor = AppColors.Border,
                                uncheckedBorderColor = AppColors.Border
                            )
                        )
                    }
                }
            }
        }
    }
}
