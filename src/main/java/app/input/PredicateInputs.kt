package app.input

import androidx.compose.runtime.State

/** The two values a visibility predicate reads (LoginStatusCollector mode 2). */
class PredicateInputs(val first: Current, val second: State<Any?>) {
    /** A value read at the moment the predicate runs. */
    interface Current {
        val current: Any?
    }
}
