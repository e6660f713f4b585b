/*
 * Holds one composable lambda, built once at class load, that wraps ComposableLambda4.instance0
 * under a fixed key with tracking off.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableHolder {

    public static final ComposableHolder INSTANCE = new ComposableHolder();

    public static final ComposableLambda holderContent = ComposableLambdaKt.composableLambdaInstance(-1480857971, false, ComposableLambda4.instance0);

}
