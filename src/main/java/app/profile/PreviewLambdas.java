/*
 * Creates three shared, untracked ComposableLambda instances once at class load, each under its
 * own fixed key, wrapping ComposableBodies.previewOne, previewTwo and previewThree in that order.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class PreviewLambdas {
    public static final PreviewLambdas INSTANCE = new PreviewLambdas();
    public static final ComposableLambda previewLambdaOne = ComposableLambdaKt.composableLambdaInstance(1672338427, false, ComposableBodies.previewOne);
    public static final ComposableLambda previewLambdaTwo = ComposableLambdaKt.composableLambdaInstance(-1199335138, false, ComposableBodies.previewTwo);
    public static final ComposableLambda previewLambdaThree = ComposableLambdaKt.composableLambdaInstance(1633964625, false, ComposableBodies.previewThree);
}
