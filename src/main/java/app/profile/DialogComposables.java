/*
 * Creates five composable lambdas once at class load, each under its own fixed key with tracking
 * off; the header and dismiss blocks come from ComposableLambda3, the other three from
 * ComposeLambda2.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class DialogComposables {
    public static final DialogComposables INSTANCE = new DialogComposables();

    public static final ComposableLambda dialogHeader = ComposableLambdaKt.composableLambdaInstance(1281773809, false, ComposableLambda3.groupMembersLambda1);
    /**
     * Body, footer and confirm wrap groupMembersRetryButton, groupMembersRetrySearchButton and
     * groupMembersCancelButton in that order.
     */
    public static final ComposableLambda dialogBody = ComposableLambdaKt.composableLambdaInstance(-138145341, false, ComposeLambda2.groupMembersRetryButton);
    public static final ComposableLambda dialogFooter = ComposableLambdaKt.composableLambdaInstance(868924417, false, ComposeLambda2.groupMembersRetrySearchButton);
    public static final ComposableLambda dialogConfirm = ComposableLambdaKt.composableLambdaInstance(-988578880, false, ComposeLambda2.groupMembersCancelButton);
    public static final ComposableLambda dialogDismiss = ComposableLambdaKt.composableLambdaInstance(875925253, false, ComposableLambda3.groupMembersLambda5);
}
