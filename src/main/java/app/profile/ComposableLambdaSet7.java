/*
 * Builds one composable lambda around ComposableLambda4.instance12, with tracking set to false,
 * when the class initializes. That single instance is shared through a static field.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Holds a composable-lambda singleton. */
public final class ComposableLambdaSet7 {
    public static final ComposableLambdaSet7 INSTANCE = new ComposableLambdaSet7();
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-1752833752, false, ComposableLambda4.instance12);
}
