package app.text

import androidx.compose.runtime.State

/** A State<Boolean> that never changes (emoji support already loaded). */
internal class ImmutableBoolState(override val value: Boolean) : State<Boolean>
