package app.di;

/**
 * Service-scoped component that holds only the singleton parent.
 */
public final class ServiceComponentImpl extends ServiceComponentBase {
	public final ApplicationComponentImpl singletonImpl;

	public ServiceComponentImpl(ApplicationComponentImpl singletonImpl) {
		this.singletonImpl = singletonImpl;
	}
}
