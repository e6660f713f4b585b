/*
 * Creates four shared, untracked ComposableLambda instances once at class load, each with its own
 * fixed key. mainLambdaOne and mainLambdaThree wrap bodies from ScopedComposableBodies, while
 * mainLambdaTwo and mainLambdaFour wrap bodies from ComposableBodies.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class MainLambdas {
    public static final MainLambdas INSTANCE = new MainLambdas();
    public static final ComposableLambda mainLambdaOne = ComposableLambdaKt.composableLambdaInstance(-633944504, false, ScopedComposableBodies.mainOne);
    public static final ComposableLambda mainLambdaTwo = ComposableLambdaKt.composableLambdaInstance(1541981651, false, ComposableBodies.mainTwo);
    public static final ComposableLambda mainLambdaThree = ComposableLambdaKt.composableLambdaInstance(1478247457, false, ScopedComposableBodies.mainThree);
    public static final ComposableLambda mainLambdaFour = ComposableLambdaKt.composableLambdaInstance(1441012938, false, ComposableBodies.mainFour);
}
