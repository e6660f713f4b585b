package app.di;

import app.fragment.FragmentComponentBuilderImpl;
import app.view.ViewBuilderImpl;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import i3.L_2;
import i3.i0_2;

import java.util.Map;

/**
 * Activity-scoped component. It keeps both parent components so that every child builder can be
 * handed the whole chain.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {
	public final ApplicationComponentImpl singletonImpl;

	public final ActivityRetainedComponentImpl activityRetainedImpl;

	public final ActivityComponentImpl activityImpl;

	public ActivityComponentImpl(ApplicationComponentImpl singletonImpl,
			ActivityRetainedComponentImpl activityRetainedImpl) {
		// This self reference is passed to fragment builders as their parent activity component.
		this.activityImpl = this;
		this.singletonImpl = singletonImpl;
		this.activityRetainedImpl = activityRetainedImpl;
	}

	@Override
	public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
		// Each call creates a new view model builder, so factories never share builder state.
		return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl));
	}

	@Override
	public ViewModelComponentBuilder getViewModelComponentBuilder() {
		return new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl);
	}

	@Override
	public FragmentComponentBuilder fragmentComponentBuilder() {
		return new FragmentComponentBuilderImpl(singletonImpl, activityRetainedImpl, activityImpl);
	}

	@Override
	public ViewComponentBuilder viewComponentBuilder() {
		return new ViewBuilderImpl();
	}

	// Names of the view model classes the Hilt factory may create
	@Override
	public Map getViewModelKeys() {
		// 46 is the number of entries below. It also equals the number of cases in
		// SwitchingProvider.
		i3.r_2.c(46, "expectedSize");
		L_2 keys = new L_2(46);
		Boolean present = Boolean.TRUE;
		// Key order follows SwitchingProvider's case index: N3.H0 is case 0 and N3.De is case 45.
		// The keys are plain strings, so renaming a class means editing its string here too, and
		// nothing at compile time catches a mismatch.
		keys.b("N3.H0", present);
		keys.b("I3.I1", present);
		keys.b("N3.Y0", present);
		keys.b("I3.C2", present);
		keys.b("N3.i2", present);
		keys.b("N3.y2", present);
		keys.b("N3.W2", present);
		keys.b("N3.m3", present);
		keys.b("N3.C3", present);
		keys.b("N3.N4", present);
		keys.b("N3.c5", present);
		keys.b("N3.z5", present);
		keys.b("N3.c6", present);
		keys.b("N3.B6", present);
		keys.b("N3.G6", present);
		keys.b("N3.Z6", present);
		keys.b("N3.h7", present);
		keys.b("N3.q7", present);
		keys.b("N3.G7", present);
		keys.b("E3.z", present);
		keys.b("N3.S8", present);
		keys.b("N3.d9", present);
		keys.b("N3.n9", present);
		keys.b("N3.D9", present);
		keys.b("N3.R9", present);
		keys.b("N3.oa", present);
		keys.b("N3.Aa", present);
		keys.b("N3.Ka", present);
		keys.b("N3.Xa", present);
		keys.b("N3.db", present);
		keys.b("N3.ob", present);
		keys.b("N3.Eb", present);
		keys.b("N3.Rb", present);
		keys.b("N3.bc", present);
		keys.b("N3.nc", present);
		keys.b("N3.Ac", present);
		keys.b("N3.Ic", present);
		keys.b("N3.Tc", present);
		keys.b("N3.dd", present);
		keys.b("F3.l", present);
		keys.b("N3.ud", present);
		keys.b("G3.j", present);
		keys.b("M3.w", present);
		keys.b("N3.Qd", present);
		keys.b("N3.Vd", present);
		keys.b("N3.De", present);
		i0_2 map = keys.a();
		return new S3.b_2(map);
	}
}
