/*
 * An empty view graph that also satisfies the contract for views tied to a fragment.
 */
package app.di;

import dagger.hilt.android.components.ViewWithFragmentComponent;

public final class ViewComponentImpl extends ViewComponentBase implements ViewWithFragmentComponent {
}
