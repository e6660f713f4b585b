/*
 * Holds the two parent components given at construction, takes the activity through activity(),
 * and in build() creates an ActivityComponentImpl from the parents alone. activity() must be
 * called before build(); otherwise checkBuilderRequirement throws. activity() returns the same
 * builder so calls chain, and a second call just replaces the stored activity.
 */
package app.activity;

import android.app.Activity;

import app.di.ActivityComponentImpl;
import app.di.ActivityRetainedComponentImpl;
import app.di.ApplicationComponentImpl;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the component of one activity under its retained component. The activity is required but
 * not kept: no activity-scoped binding reads it.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
	public final ApplicationComponentImpl singletonImpl;

	public final ActivityRetainedComponentImpl activityRetainedImpl;

	public Activity activity;

	public ActivityComponentBuilderImpl(ApplicationComponentImpl singletonImpl,
			ActivityRetainedComponentImpl activityRetainedImpl) {
		this.singletonImpl = singletonImpl;
		this.activityRetainedImpl = activityRetainedImpl;
	}

	@Override
	public ActivityComponentBuilder activity(Activity activity) {
		// A null activity is rejected here by checkNotNull, before build() is ever reached.
		this.activity = Preconditions.checkNotNull(activity);
		return this;
	}

	@Override
	public ActivityComponent build() {
		Preconditions.checkBuilderRequirement(activity, Activity.class);
		return new ActivityComponentImpl(singletonImpl, activityRetainedImpl);
	}
}
