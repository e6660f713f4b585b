/*
 * Builds one composable lambda around ComposableLambda4.instance5, with tracking set to false,
 * when the class initializes. That single instance is shared through a static field.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Holds a composable-lambda singleton. */
public final class ComposableLambdaSet1 {
    public static final ComposableLambdaSet1 INSTANCE = new ComposableLambdaSet1();
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1485278267, false, ComposableLambda4.instance5);
}
