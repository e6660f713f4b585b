/*
 * Collects the inputs for one view-model graph. Both setters reject null and return this for
 * chaining, and build() requires both values to have been set before it creates the graph under
 * the two parent graphs.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
	public SavedStateHandle savedStateHandle;

	public ViewModelLifecycle viewModelLifecycle;

	public final ApplicationComponentImpl singletonImpl;

	public final ActivityRetainedComponentImpl activityRetainedImpl;

	public ViewModelComponentBuilderImpl(ApplicationComponentImpl singletonImpl,
			ActivityRetainedComponentImpl activityRetainedImpl) {
		this.singletonImpl = singletonImpl;
		this.activityRetainedImpl = activityRetainedImpl;
	}

	@Override
	public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
		// requireNonNull throws NullPointerException at set time, so a null handle never reaches
		// build().
		this.savedStateHandle = Objects.requireNonNull(handle);
		return this;
	}

	@Override
	public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
		this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
		return this;
	}

	@Override
	public ViewModelComponent build() {
		// checkBuilderRequirement throws IllegalStateException naming the missing type, so calling
		// build() before either setter fails at once.
		Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
		Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
		// Each build() creates a new graph, so one builder can produce several graphs from the
		// same handle.
		return new ViewModelComponentImpl2(singletonImpl, activityRetainedImpl, savedStateHandle);
	}
}
