/*
 * Lists a function class's members from its kind, casting the scope's containing class back to
 * FunctionClassDescriptor.
 */
package functionkind

import h5.k_2
import n5.w_2

class FunctionClassMemberScope(
    storageManager: w_2,
    containingClass: FunctionClassDescriptor,
) : k_2(storageManager, containingClass) {
    override fun h(): List<*> {
        val function = a as FunctionClassDescriptor
        // Other kinds get an empty list; only SuspendFunction passes true to create.
        return when (function.functionKind) {
            FunctionKind.Function -> listOf(FunctionTypes.create(function, false))
            FunctionKind.SuspendFunction -> listOf(FunctionTypes.create(function, true))
            else -> emptyList<Any>()
        }
    }
}
