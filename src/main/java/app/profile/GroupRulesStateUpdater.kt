/*
 * Builds a callback that writes a URL list and an index into the given states, with kind fixed
 * when it is built. Kind 1 always writes, even an empty list; every other kind ignores an empty
 * list and keeps the previous values.
 */
package app.profile

import androidx.compose.runtime.MutableState

fun GroupRulesStateUpdater(
    kind: Int,
    urlsState: MutableState<List<Any?>>,
    indexState: MutableState<Int>,
): (List<Any?>, Int) -> Unit {
    return { urls, index ->
        when (kind) {
            0 -> if (urls.isNotEmpty()) {
                urlsState.value = urls
                indexState.value = index
            }

            1 -> {
                urlsState.value = urls
                indexState.value = index
            }

            else -> if (urls.isNotEmpty()) {
                urlsState.value = urls
                indexState.value = index
            }
        }
    }
}
