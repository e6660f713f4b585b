/*
 * Creates ten composable lambdas once at class load, each under its own fixed key with tracking
 * off, and keeps them in static fields so every read returns the same instance.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class PreviewComposables {
    public static final PreviewComposables INSTANCE = new PreviewComposables();

    /**
     * rowItem, bottomBar, homeBar, topBarTitle, listItem and settingsItem wrap ComposeLambda2
     * blocks: the retry button, owner label, divider, spacer, confirm button and cancel button, in
     * that order.
     */
    public static final ComposableLambda rowItem = ComposableLambdaKt.composableLambdaInstance(-1563863648, false, ComposeLambda2.groupManageRetryButton);
    public static final ComposableLambda bottomBar = ComposableLambdaKt.composableLambdaInstance(879803016, false, ComposeLambda2.groupManageOwnerLabel);
    /**
     * loginPane, registerPane, resetPane and emptyState instead take groupManageLambda3, 4, 9 and
     * 10 from ComposableLambda3, in that order.
     */
    public static final ComposableLambda loginPane = ComposableLambdaKt.composableLambdaInstance(-553173250, false, ComposableLambda3.groupManageLambda3);
    public static final ComposableLambda registerPane = ComposableLambdaKt.composableLambdaInstance(1372230782, false, ComposableLambda3.groupManageLambda4);
    public static final ComposableLambda homeBar = ComposableLambdaKt.composableLambdaInstance(738501219, false, ComposeLambda2.groupManageDivider);
    public static final ComposableLambda topBarTitle = ComposableLambdaKt.composableLambdaInstance(-1554798271, false, ComposeLambda2.groupManageSpacer);
    public static final ComposableLambda listItem = ComposableLambdaKt.composableLambdaInstance(1424397443, false, ComposeLambda2.groupManageConfirmButton);
    public static final ComposableLambda settingsItem = ComposableLambdaKt.composableLambdaInstance(-543407483, false, ComposeLambda2.groupManageCancelButton);
    public static final ComposableLambda resetPane = ComposableLambdaKt.composableLambdaInstance(-119971318, false, ComposableLambda3.groupManageLambda9);
    public static final ComposableLambda emptyState = ComposableLambdaKt.composableLambdaInstance(890296297, false, ComposableLambda3.groupManageLambda10);
}
