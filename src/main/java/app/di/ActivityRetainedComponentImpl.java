/*
 * Holds one activity-retained graph. Each activity graph it builds receives the application graph
 * and this object, and its lifecycle object is created on first use and then shared by every
 * caller.
 */
package app.di;

import app.activity.ActivityComponentBuilderImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
	public final ApplicationComponentImpl singletonImpl;

	public final ActivityRetainedComponentImpl activityRetainedImpl;

	public final Provider lifecycleProvider;

	public ActivityRetainedComponentImpl(ApplicationComponentImpl singletonImpl) {
		this.activityRetainedImpl = this;
		this.singletonImpl = singletonImpl;
		// DoubleCheck memoizes the provider, so the first get() creates the lifecycle and later
		// calls return that same instance.
		this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
	}

	@Override
	public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
		return (ActivityRetainedLifecycle) lifecycleProvider.get();
	}

	@Override
	public ActivityComponentBuilder activityComponentBuilder() {
		return new ActivityComponentBuilderImpl(singletonImpl, activityRetainedImpl);
	}
}
