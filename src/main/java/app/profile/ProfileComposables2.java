/*
 * Creates two composable lambdas once at class load, each under a fixed key with tracking off:
 * profileHeader wraps ComposeLambda2.backButtonContent and profileFooter wraps
 * ComposeLambda2.groupRulesRetryButton.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ProfileComposables2 {
    public static final ProfileComposables2 INSTANCE = new ProfileComposables2();

    public static final ComposableLambda profileHeader = ComposableLambdaKt.composableLambdaInstance(1675658803, false, ComposeLambda2.backButtonContent);
    public static final ComposableLambda profileFooter = ComposableLambdaKt.composableLambdaInstance(1812533552, false, ComposeLambda2.groupRulesRetryButton);
}
