/*
 * Creates three shared, untracked ComposableLambda instances when the class loads, each under its
 * own fixed key, wrapping ComposableBodies.screenOne, screenTwo and screenThree in field order.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ScreenLambdas {
    public static final ScreenLambdas INSTANCE = new ScreenLambdas();
    public static final ComposableLambda screenLambdaOne = ComposableLambdaKt.composableLambdaInstance(-1362998137, false, ComposableBodies.screenOne);
    public static final ComposableLambda screenLambdaTwo = ComposableLambdaKt.composableLambdaInstance(689220481, false, ComposableBodies.screenTwo);
    public static final ComposableLambda screenLambdaThree = ComposableLambdaKt.composableLambdaInstance(-2076023112, false, ComposableBodies.screenThree);
}
