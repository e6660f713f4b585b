package app.di;

import S3.c_2;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

/**
 * Holds no state. Every get() calls Hilt's retained lifecycle factory again.
 */
public final class ActivityRetainedLifecycleProvider implements c_2 {
	@Override
	public final Object get() {
		return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
	}
}
