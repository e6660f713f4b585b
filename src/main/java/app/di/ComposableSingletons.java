/*
 * Creates the two composable lambdas once, when the class loads: lambda2 renders the theme around
 * lambda1, and lambda1 renders the navigation host. Each lambda is keyed by the same number its
 * body passes to traceEventStart.
 */
package app.di;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {
	public static final ComposableSingletons INSTANCE;
	public static final ComposableLambda lambda1;
	public static final ComposableLambda lambda2;

	static {
		ComposableSingletons instance = new ComposableSingletons();
		INSTANCE = instance;
		lambda1 = ComposableLambdaKt.composableLambdaInstance(-776261024, false, ComposableLambdaFunction.lambda1Instance);
		lambda2 = ComposableLambdaKt.composableLambdaInstance(-1053412322, false, ComposableLambdaFunction.lambda2Instance);
	}
}
