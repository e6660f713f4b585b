package app.focus

/**
 * The functional type FunctionDelegateWrapper adapts its callback to. Wrappers are compared
 * through FunctionAdapter, so this declares no members.
 */
interface ComposeLambdaFactory
