/*
 * Hilt builder for a fragment-scoped component. It keeps the application, retained-activity and
 * activity components it was created with and takes the fragment through fragment(). build() then
 * creates a FragmentComponentImpl from the three parent components.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import app.di.ActivityComponentImpl;
import app.di.ActivityRetainedComponentImpl;
import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the component of one fragment under its activity component. The fragment is required but
 * not kept.
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
	/**
	 * The three parent components are fixed at construction and handed unchanged to every
	 * component this builder creates.
	 */
	public final ApplicationComponentImpl singletonImpl;

	public final ActivityRetainedComponentImpl activityRetainedImpl;

	public final ActivityComponentImpl activityImpl;

	public Fragment fragment;

	public FragmentComponentBuilderImpl(ApplicationComponentImpl singletonImpl,
			ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl) {
		this.singletonImpl = singletonImpl;
		this.activityRetainedImpl = activityRetainedImpl;
		this.activityImpl = activityImpl;
	}

	@Override
	public FragmentComponentBuilder fragment(Fragment fragment) {
		// A null fragment fails here with a NullPointerException rather than later at build time.
		this.fragment = Preconditions.checkNotNull(fragment);
		return this;
	}

	@Override
	public FragmentComponent build() {
		// Throws IllegalStateException when fragment() was never called before build().
		Preconditions.checkBuilderRequirement(fragment, Fragment.class);
		return new FragmentComponentImpl(singletonImpl, activityRetainedImpl, activityImpl);
	}
}
