/*
 * Holds four shared composable lambdas, each wrapping a ComposeLambda2 content function. Each is
 * built once at class initialization with composableLambdaInstance, a fixed key and tracked set to
 * false.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ReplyComposables {
    public static final ReplyComposables INSTANCE = new ReplyComposables();
    public static final ComposableLambda lambda$1811940089;
    public static final ComposableLambda lambda$470766499;
    public static final ComposableLambda lambda$1435776108;
    public static final ComposableLambda lambda$1320281644;

    static {
        // The key is -1811940089, and the name drops the sign. Of these four, only
        // lambda$1320281644 has a positive key.
        lambda$1811940089 = ComposableLambdaKt.composableLambdaInstance(-1811940089, false, ComposeLambda2.content$1811940089);
        lambda$470766499 = ComposableLambdaKt.composableLambdaInstance(-470766499, false, ComposeLambda2.content$470766499);
        lambda$1435776108 = ComposableLambdaKt.composableLambdaInstance(-1435776108, false, ComposeLambda2.content$1435776108);
        lambda$1320281644 = ComposableLambdaKt.composableLambdaInstance(1320281644, false, ComposeLambda2.content$1320281644);
    }
}
