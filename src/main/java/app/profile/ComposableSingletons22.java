/*
 * Exposes one shared Compose lambda, built once at class initialization by wrapping
 * ComposableLambda4.instance3 under a fixed key with tracking off; INSTANCE is not needed to read
 * it.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons22 {
    public static final ComposableSingletons22 INSTANCE = new ComposableSingletons22();
    public static final ComposableLambda composableLambda;

    static {
        composableLambda = ComposableLambdaKt.composableLambdaInstance(-1375722892, false, ComposableLambda4.instance3);
    }
}
