/*
 * Holds one composable lambda, built at class load from ComposableLambdas.rootContent under a
 * fixed key with tracking off, so every use shares that one instance.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class SingletonComposableHolder {
    public static final SingletonComposableHolder INSTANCE = new SingletonComposableHolder();
    public static final ComposableLambda rootLambda = ComposableLambdaKt.composableLambdaInstance(-1251729590, false, ComposableLambdas.rootContent);
}
