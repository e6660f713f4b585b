/*
 * Creates two shared, untracked ComposableLambda instances once at class load, each with a fixed
 * key: one wraps ComposableBodies.dialogOne and the other wraps ScopedComposableBodies.dialogTwo.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class DialogLambdas {
    public static final DialogLambdas INSTANCE = new DialogLambdas();
    public static final ComposableLambda dialogLambdaOne = ComposableLambdaKt.composableLambdaInstance(1008245598, false, ComposableBodies.dialogOne);
    public static final ComposableLambda dialogLambdaTwo = ComposableLambdaKt.composableLambdaInstance(-489558161, false, ScopedComposableBodies.dialogTwo);
}
