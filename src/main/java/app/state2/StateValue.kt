package app.state2

/**
 * The value IntStateHolder keeps in its state, made from the initial Int.
 */
class StateValue(val value: Int)
