package app.view;

import android.view.View;

import app.di.ViewComponentImpl;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the component of one view, under an activity or under a fragment. Neither component has a
 * binding of its own, so one builder and one empty component serve both.
 */
public final class ViewBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
	public View view;

	@Override
	public ViewBuilderImpl view(View view) {
		this.view = Preconditions.checkNotNull(view);
		return this;
	}

	@Override
	public ViewComponentImpl build() {
		Preconditions.checkBuilderRequirement(view, View.class);
		return new ViewComponentImpl();
	}
}
