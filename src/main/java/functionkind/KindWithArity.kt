package functionkind

/**
 * Arity is the number parsed from the digits after the kind's class-name prefix.
 */
data class KindWithArity(val kind: FunctionKind, val arity: Int)
