/*
 * Builds the app's singleton-scoped object graph. The constructor wraps each numbered
 * SwitchingProvider in DoubleCheck and stores it in a field, and code holding the component calls
 * get() on a field to obtain the shared instance. DoubleCheck calls the wrapped provider only on
 * the first get() and caches that result, so each binding is created on first demand. The
 * component passes itself to the retained-activity and service builders, so child components reach
 * the same cached providers. Three static helpers take DAOs from the database binding.
 */
package app.di;

import com.google.common.collect.ImmutableSet;
import com.obmevio.kxmysc.android.core.database.KxAppDatabase;
import com.obmevio.kxmysc.android.core.database.dao.ConversationDao;
import com.obmevio.kxmysc.android.core.database.dao.FriendDao;
import com.obmevio.kxmysc.android.core.database.dao.GroupDao;
import com.obmevio.kxmysc.android.core.network.api.AuthApi;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

/**
 * Singleton component. Holds one cached provider per binding, each backed by the singleton
 * SwitchingProvider with that binding's id (0 to 56). A binding read under more than one name
 * (SwitchingProvider2 and InjectableApplication use their own names) has one field per name, all
 * holding the same provider.
 */
public final class ApplicationComponentImpl extends SingletonComponentBase {
	/**
	 * The constructor stores this module as given. This class never reads it again, so any use
	 * goes through code that holds the component.
	 */
	public final ApplicationContextModule applicationContextModule;

	/**
	 * Always equal to this, and set first in the constructor. It is the reference that
	 * retainedComponentBuilder and serviceComponentBuilder hand to their builders.
	 */
	public final ApplicationComponentImpl singletonImpl;

	/**
	 * Most fields are raw Provider, so a caller must cast what get() returns, as conversationDao
	 * does with KxAppDatabase. Each field is assigned once in the constructor.
	 */
	public final Provider tokenHolderProvider;
	public final Provider authTokenHolderProvider;
	public final Provider authStoreProvider;
	public final Provider provideAuthStoreProvider;
	public final Provider appScopeProvider;
	public final Provider wsSessionCoordinatorProvider;
	public final Provider wsClientProvider;
	public final Provider provideWsClientProvider;
	public final Provider wsOkHttpClientProvider;
	public final Provider httpClientBuilderProvider;
	public final Provider networkConfigProvider;
	public final Provider provideNetworkConfigProvider;
	public final Provider moshiProvider;
	public final Provider provideMoshiProvider;
	public final Provider cidReporterProvider;
	public final Provider apiCallerProvider;
	public final Provider provideApiCallerProvider;
	public final Provider tokenRefresherProvider;
	/**
	 * The only field with a type argument, because this provider is passed on as a
	 * Provider<AuthApi>.
	 */
	public final Provider<AuthApi> authApiProvider;
	public final Provider retrofitProvider;
	public final Provider apiOkHttpClientProvider;
	public final Provider authHeaderInterceptorProvider;
	public final Provider pathPrefixInterceptorProvider;
	public final Provider userApiProvider;
	public final Provider provideUserApiProvider;
	public final Provider clientIdProviderProvider;
	public final Provider pushClientIdHolderProvider;
	public final Provider pushModuleGateProvider;
	public final Provider pushModuleGateImplProvider;
	public final Provider devIdStoreProvider;
	public final Provider keepAliveCoordinatorProvider;
	public final Provider privacyStoreProvider;
	public final Provider providePrivacyStoreProvider;
	public final Provider getuiPushCoordinatorProvider;
	public final Provider rtcSignalingEngineProvider;
	public final Provider rtcSignalCoordinatorProvider;
	public final Provider peerConnectionManagerProvider;
	public final Provider sessionBootstrapProvider;
	public final Provider provideAuthRepositoryProvider;
	public final Provider captchaApiProvider;
	public final Provider provideCaptchaApiProvider;
	public final Provider credentialMemoStoreProvider;
	public final Provider provideCredentialMemoStoreProvider;
	/**
	 * databaseHolderProvider (id 32) and databaseProvider (id 33) are separate bindings, each with
	 * its own DoubleCheck cache. provideDatabaseProvider is a second name for databaseProvider.
	 */
	public final Provider databaseHolderProvider;
	public final Provider databaseProvider;
	public final Provider provideDatabaseProvider;
	public final Provider messageIdStoreProvider;
	public final Provider provideChatSyncRepositoryProvider;
	public final Provider messageApiProvider;
	public final Provider provideMessageApiProvider;
	public final Provider noticeStoreProvider;
	public final Provider provideNoticeStoreProvider;
	public final Provider friendRequestEventsProvider;
	public final Provider contactSyncRepositoryProvider;
	public final Provider provideContactSyncRepositoryProvider;
	public final Provider friendApiProvider;
	public final Provider provideFriendApiProvider;
	public final Provider groupApiProvider;
	public final Provider provideGroupApiProvider;
	public final Provider observableLoadingStateProvider;
	public final Provider provideLoadingStateProvider;
	public final Provider provideSquareNoticeApiProvider;
	public final Provider provideUpdateRepositoryProvider;
	public final Provider updateApiProvider;
	public final Provider provideConversationRepositoryProvider;
	public final Provider uploadApiProvider;
	public final Provider provideUploadApiProvider;
	public final Provider uploadRetrofitProvider;
	public final Provider uploadOkHttpClientProvider;
	public final Provider provideEmojiRepositoryProvider;
	public final Provider provideConversationDaoHolderProvider;
	public final Provider provideAiApiProvider;
	public final Provider provideSmsCooldownStoreProvider;
	public final Provider provideBlacklistApiProvider;
	public final Provider provideSquarePostApiProvider;
	public final Provider provideComplaintApiProvider;

	/**
	 * Each alias line, such as authTokenHolderProvider, copies a field assigned on the line just
	 * above it. An alias moved above its source would not receive the shared provider.
	 */
	public ApplicationComponentImpl(ApplicationContextModule applicationContextModule) {
		this.singletonImpl = this;
		this.applicationContextModule = applicationContextModule;
		// The second argument picks which binding this SwitchingProvider supplies. Changing a
		// number changes what the field returns, and two fields given the same number would get
		// two separate caches and two separate instances.
		this.tokenHolderProvider = DoubleCheck.provider(new SwitchingProvider(this, 0));
		// An alias, not a second DoubleCheck. Both names share one cache, so
		// tokenHolderProvider.get() and authTokenHolderProvider.get() return the same object.
		this.authTokenHolderProvider = this.tokenHolderProvider;
		this.authStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 1));
		this.provideAuthStoreProvider = this.authStoreProvider;
		this.appScopeProvider = DoubleCheck.provider(new SwitchingProvider(this, 2));
		this.wsSessionCoordinatorProvider = DoubleCheck.provider(new SwitchingProvider(this, 3));
		this.wsClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 4));
		this.provideWsClientProvider = this.wsClientProvider;
		this.wsOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 5));
		this.httpClientBuilderProvider = DoubleCheck.provider(new SwitchingProvider(this, 6));
		this.networkConfigProvider = DoubleCheck.provider(new SwitchingProvider(this, 7));
		this.provideNetworkConfigProvider = this.networkConfigProvider;
		this.moshiProvider = DoubleCheck.provider(new SwitchingProvider(this, 8));
		this.provideMoshiProvider = this.moshiProvider;
		this.cidReporterProvider = DoubleCheck.provider(new SwitchingProvider(this, 9));
		this.apiCallerProvider = DoubleCheck.provider(new SwitchingProvider(this, 10));
		this.provideApiCallerProvider = this.apiCallerProvider;
		this.tokenRefresherProvider = DoubleCheck.provider(new SwitchingProvider(this, 11));
		// Typed: TokenRefresher takes this provider itself, as a Provider<AuthApi>.
		this.authApiProvider = (Provider) DoubleCheck.provider(new SwitchingProvider(this, 12));
		this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider(this, 13));
		this.apiOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 14));
		this.authHeaderInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(this, 15));
		this.pathPrefixInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(this, 16));
		this.userApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 17));
		this.provideUserApiProvider = this.userApiProvider;
		this.clientIdProviderProvider = DoubleCheck.provider(new SwitchingProvider(this, 18));
		this.pushClientIdHolderProvider = DoubleCheck.provider(new SwitchingProvider(this, 19));
		this.pushModuleGateProvider = DoubleCheck.provider(new SwitchingProvider(this, 20));
		this.pushModuleGateImplProvider = DoubleCheck.provider(new SwitchingProvider(this, 21));
		this.devIdStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 22));
		this.keepAliveCoordinatorProvider = DoubleCheck.provider(new SwitchingProvider(this, 23));
		this.privacyStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 24));
		this.providePrivacyStoreProvider = this.privacyStoreProvider;
		this.getuiPushCoordinatorProvider = DoubleCheck.provider(new SwitchingProvider(this, 25));
		this.rtcSignalingEngineProvider = DoubleCheck.provider(new SwitchingProvider(this, 26));
		// rtcSignalCoordinatorProvider gets no id of its own. It reuses id 26, so get() on either
		// name returns the same object.
		this.rtcSignalCoordinatorProvider = this.rtcSignalingEngineProvider;
		this.peerConnectionManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 27));
		this.sessionBootstrapProvider = DoubleCheck.provider(new SwitchingProvider(this, 28));
		this.provideAuthRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 29));
		this.captchaApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 30));
		this.provideCaptchaApiProvider = this.captchaApiProvider;
		this.credentialMemoStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 31));
		this.provideCredentialMemoStoreProvider = this.credentialMemoStoreProvider;
		this.databaseHolderProvider = DoubleCheck.provider(new SwitchingProvider(this, 32));
		// This is the provider read by conversationDao, friendDao and groupDao, so all three DAOs
		// come from one cached database instance.
		this.databaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 33));
		this.provideDatabaseProvider = this.databaseProvider;
		this.messageIdStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 34));
		this.provideChatSyncRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 35));
		this.messageApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 36));
		this.provideMessageApiProvider = this.messageApiProvider;
		this.noticeStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 37));
		this.provideNoticeStoreProvider = this.noticeStoreProvider;
		this.friendRequestEventsProvider = DoubleCheck.provider(new SwitchingProvider(this, 38));
		this.contactSyncRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 39));
		this.provideContactSyncRepositoryProvider = this.contactSyncRepositoryProvider;
		this.friendApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 40));
		this.provideFriendApiProvider = this.friendApiProvider;
		this.groupApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 41));
		this.provideGroupApiProvider = this.groupApiProvider;
		this.observableLoadingStateProvider = DoubleCheck.provider(new SwitchingProvider(this, 42));
		this.provideLoadingStateProvider = this.observableLoadingStateProvider;
		this.provideSquareNoticeApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 43));
		this.provideUpdateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 44));
		this.updateApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 45));
		this.provideConversationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 46));
		this.uploadApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 47));
		this.provideUploadApiProvider = this.uploadApiProvider;
		this.uploadRetrofitProvider = DoubleCheck.provider(new SwitchingProvider(this, 48));
		this.uploadOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 49));
		this.provideEmojiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 50));
		this.provideConversationDaoHolderProvider = DoubleCheck.provider(new SwitchingProvider(this, 51));
		this.provideAiApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 52));
		this.provideSmsCooldownStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 53));
		this.provideBlacklistApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 54));
		this.provideSquarePostApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 55));
		this.provideComplaintApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 56));
	}

	/**
	 * get() returns the cached database, which is cast to KxAppDatabase and asked for its DAO.
	 * checkNotNullFromProvides throws NullPointerException if the DAO is null. The DAO is not
	 * cached here, so each call asks the database again.
	 */
	public static ConversationDao conversationDao(ApplicationComponentImpl singletonImpl) {
		return Preconditions.checkNotNullFromProvides(((KxAppDatabase) singletonImpl.databaseProvider.get()).conversationDao());
	}

	/**
	 * Same path as conversationDao: one cached database, then a null check on the returned DAO.
	 */
	public static FriendDao friendDao(ApplicationComponentImpl singletonImpl) {
		return Preconditions.checkNotNullFromProvides(((KxAppDatabase) singletonImpl.databaseProvider.get()).friendDao());
	}

	/**
	 * Same path as conversationDao, returning the group DAO.
	 */
	public static GroupDao groupDao(ApplicationComponentImpl singletonImpl) {
		return Preconditions.checkNotNullFromProvides(((KxAppDatabase) singletonImpl.databaseProvider.get()).groupDao());
	}

	@Override
	public Set<Boolean> getDisableFragmentGetContextFix() {
		// An empty immutable set, so this component adds no value to that Boolean set.
		return ImmutableSet.of();
	}

	@Override
	public ActivityRetainedComponentBuilder retainedComponentBuilder() {
		// A new builder on every call. Each component it builds shares this singleton component
		// and its cached providers.
		return new ActivityRetainedComponentBuilderImpl(singletonImpl);
	}

	@Override
	public ServiceComponentBuilder serviceComponentBuilder() {
		// A new builder on every call, sharing this component's cached providers with the services
		// it builds.
		return new ServiceComponentBuilderImpl(singletonImpl);
	}
}
