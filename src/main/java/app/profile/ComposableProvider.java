/*
 * Builds two composable lambdas once at class load, each wrapping a block from ComposableLambda3Kt
 * under a fixed key with tracking off, and exposes them through static getters.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableProvider {
    public static final ComposableProvider INSTANCE = new ComposableProvider();

    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-1904155749, false, ComposableLambda3Kt.getGuideHomeLambda1());
    public static final ComposableLambda bottomBarLambda = ComposableLambdaKt.composableLambdaInstance(197672796, false, ComposableLambda3Kt.getGuideHomeLambda2());

    /**
     * Returns the same shared instance on every call; nothing is rebuilt on read.
     */
    public static ComposableLambda getTopBar() {
        return topBarLambda;
    }

    public static ComposableLambda getBottomBar() {
        return bottomBarLambda;
    }
}
