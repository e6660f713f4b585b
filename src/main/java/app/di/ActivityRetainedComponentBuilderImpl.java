package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builds the retained component of an activity. The saved-state holder is required but not kept:
 * no binding of the retained component reads it.
 */
public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
	public final ApplicationComponentImpl singletonImpl;

	public SavedStateHandleHolder savedStateHandleHolder;

	public ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl singletonImpl) {
		this.singletonImpl = singletonImpl;
	}

	@Override
	public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
		this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
		return this;
	}

	@Override
	public ActivityRetainedComponent build() {
		Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
		return new ActivityRetainedComponentImpl(singletonImpl);
	}
}
