/*
 * Holds one shared ComposableLambda, built once when the class loads, that wraps
 * ScopedComposableBodies.button under a fixed key and is untracked.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ButtonLambdas {
    public static final ButtonLambdas INSTANCE = new ButtonLambdas();
    public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(-1946543885, false, ScopedComposableBodies.button);
}
