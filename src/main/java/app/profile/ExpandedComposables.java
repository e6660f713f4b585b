/*
 * Holds one composable lambda, created once at class load under a fixed key with tracking off,
 * that wraps ComposeLambda2.groupQrSaveButton.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ExpandedComposables {
    public static final ExpandedComposables INSTANCE = new ExpandedComposables();

    public static final ComposableLambda expandedItem = ComposableLambdaKt.composableLambdaInstance(1509261802, false, ComposeLambda2.groupQrSaveButton);
}
