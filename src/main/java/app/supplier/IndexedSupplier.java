package app.supplier;

import app.di.ApplicationComponentBuilder;

import com.obmevio.kxmysc.android.App;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Component supplier picked by index. Index 3 builds the singleton component of the application it
 * was given; it is the only index in use.
 */
public final class IndexedSupplier implements ComponentSupplier {
	public final Object owner;

	public final int index;

	public IndexedSupplier(Object owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final Object get() {
		switch (index) {
			case 3:
				return new ApplicationComponentBuilder().applicationContextModule(new ApplicationContextModule((App) owner)).build();
			default:
				throw new AssertionError(index);
		}
	}
}
