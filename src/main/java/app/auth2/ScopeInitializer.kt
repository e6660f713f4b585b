package app.auth2

import E0.PropertyKeys
import E0.PropertyNode
import E0.PropertyScope

/**
 * Marks the receiving [PropertyScope] with the unit-valued [PropertyKeys.MarkerKey].
 */
val ScopeInitializer: (PropertyScope) -> Unit = {
    PropertyKeys.MarkerKey.let { key ->
        (it as PropertyNode).set(key, Unit)
    }
}
