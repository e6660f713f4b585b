/*
 * Builds two shared ComposableLambda instances once at class load, each untracked and under its
 * own fixed key: the first wraps ComposableBodies.contentOne and the second wraps
 * ScopedComposableBodies.contentTwo.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ContentLambdas {
    public static final ContentLambdas INSTANCE = new ContentLambdas();
    public static final ComposableLambda contentLambdaOne = ComposableLambdaKt.composableLambdaInstance(-516877185, false, ComposableBodies.contentOne);
    public static final ComposableLambda contentLambdaTwo = ComposableLambdaKt.composableLambdaInstance(-165843810, false, ScopedComposableBodies.contentTwo);
}
