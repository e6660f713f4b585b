package app.state2

/**
 * Implemented by IntStateHolder. It declares no members.
 */
interface StateProvider
