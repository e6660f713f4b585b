package app.di;

import N3.AppNavHostKt;

import U3.L_2;

import app.theme.ThemeWrapper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * One class serves both composable lambdas and picks its body by id. Id 0 draws the nav host, and
 * any other id wraps lambda1 in the theme.
 */
public final class ComposableLambdaFunction implements h4.n_2 {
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
				// This is Compose's skip check. With these low bits and a skipping composer, the
				// group is skipped and the previous output stays.
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						// The trace key must stay equal to the key given to
						// composableLambdaInstance for lambda1.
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

				return L_2.a;
			}

			default: {
				Composer composer = (Composer) p0;
				int changed = ((Number) p1).intValue();
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						// The trace key must stay equal to the key given to
						// composableLambdaInstance for lambda2.
						ComposerKt.traceEventStart(
								-1053412322,
								changed,
								-1,
								"com.obmevio.kxmysc.android.ComposableSingletons$MainActivityKt.lambda-2.<anonymous> (MainActivity.kt:19)"
						);
					}

					ThemeWrapper.wrap(
							ComposableSingletons.lambda1,
							composer,
							6
					);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}

				return L_2.a;
			}
		}
	}
}
