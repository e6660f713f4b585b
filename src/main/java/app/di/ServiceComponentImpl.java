/*
 * Serves as a service graph that fills the push service's client-id holder field from the
 * application graph's provider, and it keeps no state beyond that graph reference.
 */
package app.di;

import com.obmevio.kxmysc.android.push.GetuiIntentService;

import push.PushClientIdHolder;

public final class ServiceComponentImpl extends ServiceComponentBase {
	public final ApplicationComponentImpl singletonImpl;

	public ServiceComponentImpl(ApplicationComponentImpl singletonImpl) {
		this.singletonImpl = singletonImpl;
	}

	@Override
	public void injectGetuiIntentService(GetuiIntentService service) {
		service.clientIdHolder = (PushClientIdHolder) singletonImpl.pushClientIdHolderProvider.get();
	}
}
