/*
 * Serves as a fragment's graph. It keeps only the activity graph and forwards view-model factory
 * requests to it, so fragments use the activity's set of view-model keys.
 */
package app.di;

import app.view.ViewBuilderImpl;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentComponentBase {
	public final ActivityComponentImpl activityImpl;

	/**
	 * The application graph and the retained graph are accepted but not stored; only activityImpl
	 * is kept.
	 */
	public FragmentComponentImpl(ApplicationComponentImpl singletonImpl,
			ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl) {
		this.activityImpl = activityImpl;
	}

	@Override
	public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
		return activityImpl.getHiltInternalFactoryFactory();
	}

	@Override
	public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
		return new ViewBuilderImpl();
	}
}
