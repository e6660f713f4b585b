package app.auth2

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Marks the receiving [SemanticsPropertyReceiver] with the unit-valued
 * [SemanticsProperties.SelectableGroup].
 */
val ScopeInitializer: (SemanticsPropertyReceiver) -> Unit = {
    SemanticsProperties.SelectableGroup.let { key ->
        (it as SemanticsConfiguration).set(key, Unit)
    }
}
