/*
 * Builds two composable lambdas around ComposableLambda4.instance10 and instance11, each with its
 * own key and with tracking set to false. Both are created once, when the class initializes, and
 * are shared through static fields.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Holds two composable-lambda singletons. */
public final class ComposableLambdaSet6 {
    public static final ComposableLambdaSet6 INSTANCE = new ComposableLambdaSet6();
    public static final ComposableLambda contentLambda1 = ComposableLambdaKt.composableLambdaInstance(-546671761, false, ComposableLambda4.instance10);
    public static final ComposableLambda contentLambda2 = ComposableLambdaKt.composableLambdaInstance(1368019169, false, ComposableLambda4.instance11);
}
