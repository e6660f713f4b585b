/*
 * Holds two shared composable lambdas, built once at class initialization from ComposableLambda3
 * content with composableLambdaInstance. Their keys are -1829653972 and 762373003, and tracked is
 * false for both.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ProfileComposables {
    public static final ProfileComposables INSTANCE = new ProfileComposables();
    public static final ComposableLambda lambda$1829653972;
    public static final ComposableLambda lambda$762373003;

    static {
        // The field name omits the key's minus sign. The key itself is -1829653972.
        lambda$1829653972 = ComposableLambdaKt.composableLambdaInstance(-1829653972, false, ComposableLambda3.content$1829653972);
        lambda$762373003 = ComposableLambdaKt.composableLambdaInstance(762373003, false, ComposableLambda3.content$762373003);
    }
}
