/*
 * Builds one composable lambda around ComposableLambda4.instance6, with tracking set to false,
 * when the class initializes. That single instance is shared through a static field.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Holds a composable-lambda singleton. */
public final class ComposableLambdaSet3 {
    public static final ComposableLambdaSet3 INSTANCE = new ComposableLambdaSet3();
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1738870745, false, ComposableLambda4.instance6);
}
