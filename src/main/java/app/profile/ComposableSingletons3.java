/*
 * Same shape for ComposableLambda4.instance4: one static, untracked Compose lambda created at
 * class load under its own fixed key.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons3 {
    public static final ComposableSingletons3 INSTANCE = new ComposableSingletons3();
    public static final ComposableLambda composableLambda;

    static {
        composableLambda = ComposableLambdaKt.composableLambdaInstance(-1030320763, false, ComposableLambda4.instance4);
    }
}
