/*
 * Appends composable lambdas, in call order, to the list passed at construction.
 */
package app.ui.component

import androidx.compose.runtime.Composable

class ContentCollector(val contents: MutableList<@Composable () -> Unit>) {
    fun addContent(content: @Composable () -> Unit) {
        contents.add(content)
    }
}
