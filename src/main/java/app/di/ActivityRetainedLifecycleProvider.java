/*
 * Supplies the activity-retained lifecycle by delegating to the library factory;
 * ActivityRetainedComponentImpl wraps it in DoubleCheck so one instance is kept per retained
 * graph.
 */
package app.di;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.Provider;

public final class ActivityRetainedLifecycleProvider implements Provider {
	@Override
	public final Object get() {
		return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
	}
}
