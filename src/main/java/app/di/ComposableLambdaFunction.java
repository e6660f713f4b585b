/*
 * Implements the bodies of the two composable lambdas held by ComposableSingletons and picks the
 * body by id. Id 0 draws the app's navigation host, and any other id draws the theme wrapper
 * around the id 0 lambda. Both bodies take the composer and the change flags, skip when Compose
 * allows it, and bracket their work with trace events only while tracing is on.
 */
package app.di;

import app.profile.AppNavHostKt;
import app.theme.ThemeWrapper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaFunction implements Function2 {
	public static final ComposableLambdaFunction lambda1Instance = new ComposableLambdaFunction(0);
	public static final ComposableLambdaFunction lambda2Instance = new ComposableLambdaFunction(1);
	public final int id;

	public ComposableLambdaFunction(int i) {
		id = i;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		switch (id) {
			case 0: {
				Composer composer = (Composer) p0;
				int changed = ((Number) p1).intValue();
				// With changed = 6, 6 & 3 is 2, so the body is skipped only if the composer also
				// reports that it may skip; any other value in the low two bits forces the body to
				// run.
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(
								-776261024,
								changed,
								-1,
								"com.obmevio.kxmysc.android.ComposableSingletons$MainActivityKt.lambda-1.<anonymous> (MainActivity.kt:20)"
						);
					}

					AppNavHostKt.AppNavHost(composer, 0);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}

				return Unit.INSTANCE;
			}

			default: {
				Composer composer = (Composer) p0;
				int changed = ((Number) p1).intValue();
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(
								-1053412322,
								changed,
								-1,
								"com.obmevio.kxmysc.android.ComposableSingletons$MainActivityKt.lambda-2.<anonymous> (MainActivity.kt:19)"
						);
					}

					// Reading ComposableSingletons.lambda1 runs that class's static initializer if
					// it has not run yet, so the field is set before it is used here.
					ThemeWrapper.wrap(
							(Function2) ComposableSingletons.lambda1,
							composer,
							6
					);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}

				return Unit.INSTANCE;
			}
		}
	}
}
