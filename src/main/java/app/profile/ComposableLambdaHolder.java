/*
 * Holds five composable lambdas, each built once at class load from a lambda in
 * ComposableSingletons or ComposableLambdas, under a fixed integer key and with tracking turned
 * off.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableLambdaHolder {
    public static final ComposableLambdaHolder INSTANCE = new ComposableLambdaHolder();
    /**
     * The first argument is the key composableLambdaInstance stores with the lambda, and false
     * turns tracking off; all five fields follow this pattern.
     */
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-917984626, false, ComposableSingletons.squareFeedPublishLambda);
    public static final ComposableLambda bannerLambda = ComposableLambdaKt.composableLambdaInstance(-423903917, false, ComposableLambdas.bannerContent);
    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(1808468070, false, ComposableLambdas.dialogContent);
    public static final ComposableLambda listItemLambda = ComposableLambdaKt.composableLambdaInstance(-1610650406, false, ComposableSingletons.squareFeedReportLambda);
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(1572828954, false, ComposableLambdas.emptyContent);
}
