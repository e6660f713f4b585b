/*
 * Builds two composable lambdas around ComposableLambda4.instance7 and instance8, each with its
 * own key and with tracking set to false. Both are created once, when the class initializes, and
 * are shared through static fields.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Holds two composable-lambda singletons. */
public final class ComposableLambdaSet4 {
    public static final ComposableLambdaSet4 INSTANCE = new ComposableLambdaSet4();
    public static final ComposableLambda contentLambda1 = ComposableLambdaKt.composableLambdaInstance(-673347190, false, ComposableLambda4.instance7);
    public static final ComposableLambda contentLambda2 = ComposableLambdaKt.composableLambdaInstance(-1009416126, false, ComposableLambda4.instance8);
}
