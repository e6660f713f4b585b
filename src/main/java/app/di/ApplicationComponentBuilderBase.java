package app.di;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

/**
 * Builder of the singleton component. The application context module is the only input, and
 * build() refuses to run without it.
 */
public abstract class ApplicationComponentBuilderBase {
	private ApplicationContextModule applicationContextModule;

	public ApplicationComponentBuilderBase applicationContextModule(ApplicationContextModule applicationContextModule) {
		this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
		return this;
	}

	public ApplicationComponentImpl build() {
		Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
		return new ApplicationComponentImpl(applicationContextModule);
	}
}
