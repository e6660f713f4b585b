package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the component of one service. The service is required but not kept: the component only
 * injects from the singleton parent.
 */
public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
	public final ApplicationComponentImpl singletonImpl;

	public Service service;

	public ServiceComponentBuilderImpl(ApplicationComponentImpl singletonImpl) {
		this.singletonImpl = singletonImpl;
	}

	@Override
	public ServiceComponentBuilder service(Service service) {
		this.service = Preconditions.checkNotNull(service);
		return this;
	}

	@Override
	public ServiceComponent build() {
		Preconditions.checkBuilderRequirement(service, Service.class);
		return new ServiceComponentImpl(singletonImpl);
	}
}
