/*
 * Configures navigation options: it pops up to destinationId with the ActionLambda(16) settings,
 * launches single-top and restores saved state.
 */
package app.profile

import androidx.navigation.NavOptionsBuilder
import app.state.ActionLambda

class NavigateToDestination(
    val destinationId: Int,
) : (Any?) -> Any? {

    public override fun invoke(p0: Any?): Any? {
        val builder = p0 as NavOptionsBuilder
        val redrawDateTime = ActionLambda(16)
        builder.popUpTo(destinationId, redrawDateTime)
        builder.launchSingleTop = true
        builder.restoreState = true
        return Unit
    }

}
