/*
 * Builds three composable lambdas when the class initializes: two around ComposableSingletons
 * lambdas and one around ComposableLambda4.instance9. Each gets its own key and has tracking set
 * to false, and every reader shares the same instances.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Holds three composable-lambda singletons. */
public final class ComposableLambdaSet5 {
    public static final ComposableLambdaSet5 INSTANCE = new ComposableLambdaSet5();
    public static final ComposableLambda contentLambda1 = ComposableLambdaKt.composableLambdaInstance(-1402666805, false, ComposableSingletons.profileHomeQrLambda);
    public static final ComposableLambda contentLambda2 = ComposableLambdaKt.composableLambdaInstance(-1796575692, false, ComposableSingletons.profileHomeSettingsLambda);
    public static final ComposableLambda contentLambda3 = ComposableLambdaKt.composableLambdaInstance(1820086336, false, ComposableLambda4.instance9);
}
