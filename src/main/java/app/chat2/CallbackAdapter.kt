/*
 * Routes one result to onEmitPath and the attach-panel flag; type fixes how the value is read: Uri
 * for 0–2, list for 3 and 4, Boolean otherwise.
 */
package app.chat2

import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * Общий обработчик результатов: Uri приводит к String, список идентификаторов
 * и флаг передаёт дальше, обновляя состояние.
 */
class CallbackAdapter(
    private val type: Int,
    private val showAttachPanel: MutableState<Boolean>,
    private val onEmitPath: (Any) -> Unit
) : (Any?) -> Unit {
    
    override fun invoke(value: Any?) {
        // 0–2: выбранный Uri; 3, 4: список идентификаторов; иначе флаг
        when (type) {
            0, 1, 2 -> {
                // A null Uri returns early, so nothing is emitted and the panel stays open.
                val uri = value as Uri? ?: return
                onEmitPath(uri.toString())
                showAttachPanel.value = false
            }
            3, 4 -> {
                val list = value as List<*>
                // The panel closes even for an empty list, which emits nothing.
                showAttachPanel.value = false
                if (list.isNotEmpty()) {
                    onEmitPath(list)
                }
            }
            else -> {
                val on = value as Boolean
                if (on) {
                    showAttachPanel.value = true
                } else {
                    onEmitPath(false)
                }
            }
        }
    }
    
}
