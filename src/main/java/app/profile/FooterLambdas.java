/*
 * Creates two shared, untracked ComposableLambda instances once at class load, each under its own
 * fixed key, wrapping ComposableBodies.footerOne and ComposableBodies.footerTwo respectively.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class FooterLambdas {
    public static final FooterLambdas INSTANCE = new FooterLambdas();
    public static final ComposableLambda footerLambdaOne = ComposableLambdaKt.composableLambdaInstance(-929098472, false, ComposableBodies.footerOne);
    public static final ComposableLambda footerLambdaTwo = ComposableLambdaKt.composableLambdaInstance(-228018586, false, ComposableBodies.footerTwo);
}
