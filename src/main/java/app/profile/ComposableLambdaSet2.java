/*
 * Wraps four lambdas from ComposableSingletons in composable-lambda instances, each with its own
 * integer key and with tracking set to false. All four are built once, in field order, when the
 * class initializes, and every reader gets the same instances.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Holds four composable-lambda singletons. */
public final class ComposableLambdaSet2 {
    public static final ComposableLambdaSet2 INSTANCE = new ComposableLambdaSet2();
    public static final ComposableLambda contentLambda1 = ComposableLambdaKt.composableLambdaInstance(-1043755448, false, ComposableSingletons.userDetailLambda4);
    public static final ComposableLambda contentLambda2 = ComposableLambdaKt.composableLambdaInstance(-894963540, false, ComposableSingletons.profileServiceLambda2);
    public static final ComposableLambda contentLambda3 = ComposableLambdaKt.composableLambdaInstance(-517603549, false, ComposableSingletons.profileServiceLambda3);
    public static final ComposableLambda contentLambda4 = ComposableLambdaKt.composableLambdaInstance(1054026651, false, ComposableSingletons.profileServiceLambda4);
}
