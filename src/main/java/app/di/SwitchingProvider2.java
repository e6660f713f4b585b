package app.di;

import I3.C2;
import I3.I1;

import M3.RtcSignalingEngine;

import N3.Aa;
import N3.Ac;
import N3.B6;
import N3.C3;
import N3.D9;
import N3.De;
import N3.Eb;
import N3.G6;
import N3.G7;
import N3.H0;
import N3.Ic;
import N3.Ka;
import N3.N4;
import N3.Qd;
import N3.R9;
import N3.Rb;
import N3.S8;
import N3.Tc;
import N3.Vd;
import N3.W2;
import N3.Xa;
import N3.Y0;
import N3.Z6;
import N3.bc;
import N3.c5;
import N3.c6;
import N3.d9;
import N3.db;
import N3.dd;
import N3.h7;
import N3.i2;
import N3.m3;
import N3.n9;
import N3.nc;
import N3.oa;
import N3.ob;
import N3.q7;
import N3.ud;
import N3.y2;
import N3.z5;

import S3.c_2;

import app.auth.AuthRepository;
import app.auth.SmsCooldownStore;
import app.chat.ChatSyncRepository;
import app.chat.ContactSyncRepository;
import app.chat.ConversationDaoHolder;
import app.chat.ConversationRepository;
import app.chat.EmojiRepository;
import app.chat.ObservableLoadingState;
import app.friend.FriendRequestEvents;
import app.network.ApiCaller;
import app.network.NetworkConfig;
import app.prefs.AuthStore;
import app.prefs.CredentialMemoStore;
import app.prefs.NoticeStore;
import app.prefs.PrivacyStore;
import push.CidReporter;
import push.PushClientIdHolder;
import app.update.UpdateRepository;
import app.websocket.WsClient;

import com.obmevio.kxmysc.android.core.database.KxAppDatabase;
import com.obmevio.kxmysc.android.core.network.api.AiApi;
import com.obmevio.kxmysc.android.core.network.api.BlacklistApi;
import com.obmevio.kxmysc.android.core.network.api.CaptchaApi;
import com.obmevio.kxmysc.android.core.network.api.ComplaintApi;
import com.obmevio.kxmysc.android.core.network.api.FriendApi;
import com.obmevio.kxmysc.android.core.network.api.GroupApi;
import com.obmevio.kxmysc.android.core.network.api.MessageApi;
import com.obmevio.kxmysc.android.core.network.api.SquareNoticeApi;
import com.obmevio.kxmysc.android.core.network.api.SquarePostApi;
import com.obmevio.kxmysc.android.core.network.api.UploadApi;
import com.obmevio.kxmysc.android.core.network.api.UserApi;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/** Creates the view model with the given index from the singleton and view model components. */
public final class SwitchingProvider implements c_2 {
	public final ApplicationComponentImpl singletonImpl;

	public final ViewModelComponentImpl2 viewModelImpl;

	/**
	 * Index into the cases of get(). Valid values are 0 to 45, in the same order as
	 * getViewModelKeys.
	 */
	public final int id;

	public SwitchingProvider(ApplicationComponentImpl singletonImpl,
			ViewModelComponentImpl2 viewModelImpl, int id) {
		this.singletonImpl = singletonImpl;
		this.viewModelImpl = viewModelImpl;
		this.id = id;
	}

	/**
	 * Each call builds a new view model and fetches every dependency from the singleton providers
	 * at that moment. Arguments must follow each constructor's parameter order. A cast throws
	 * ClassCastException if a provider yields another type.
	 */
	@Override
	public final Object get() {
		// Local copies only shorten the case bodies.
		ViewModelComponentImpl2 viewModelImpl = this.viewModelImpl;
		ApplicationComponentImpl singletonImpl = this.singletonImpl;
		switch (id) {
			case 0:
				// Widest set of dependencies: auth, websocket, RTC signalling, sync repositories
				// and update checks. The three DAOs come from static helpers on the singleton
				// component, not from provider fields.
				return new H0((AuthStore) singletonImpl.provideAuthStoreProvider.get(), (PrivacyStore) singletonImpl.providePrivacyStoreProvider.get(), (AuthRepository) singletonImpl.provideAuthRepositoryProvider.get(), (WsClient) singletonImpl.provideWsClientProvider.get(), (RtcSignalingEngine) singletonImpl.rtcSignalingEngineProvider.get(), ApplicationComponentImpl.conversationDao(singletonImpl), ApplicationComponentImpl.friendDao(singletonImpl), ApplicationComponentImpl.groupDao(singletonImpl), (ChatSyncRepository) singletonImpl.provideChatSyncRepositoryProvider.get(), (ContactSyncRepository) singletonImpl.provideContactSyncRepositoryProvider.get(), (NoticeStore) singletonImpl.provideNoticeStoreProvider.get(), (SquareNoticeApi) singletonImpl.provideSquareNoticeApiProvider.get(), (FriendApi) singletonImpl.provideFriendApiProvider.get(), (FriendRequestEvents) singletonImpl.friendRequestEventsProvider.get(), (ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UpdateRepository) singletonImpl.provideUpdateRepositoryProvider.get());

			case 1:
				// Only this case uses the loading state provider.
				return new I1((ConversationRepository) singletonImpl.provideConversationRepositoryProvider.get(), (EmojiRepository) singletonImpl.provideEmojiRepositoryProvider.get(), (ContactSyncRepository) singletonImpl.provideContactSyncRepositoryProvider.get(), (ObservableLoadingState) singletonImpl.provideLoadingStateProvider.get());

			case 2:
				// One of two cases that read the saved state handle from the view model component.
				// The other is case 42.
				return new Y0(viewModelImpl.savedStateHandle, (KxAppDatabase) singletonImpl.provideDatabaseProvider.get(), (Moshi) singletonImpl.provideMoshiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 3:
				// Only this case uses the conversation DAO holder. It takes the friend and group
				// DAOs through the static helpers, like case 0.
				return new C2((ConversationDaoHolder) singletonImpl.provideConversationDaoHolderProvider.get(), (ChatSyncRepository) singletonImpl.provideChatSyncRepositoryProvider.get(), (ContactSyncRepository) singletonImpl.provideContactSyncRepositoryProvider.get(), ApplicationComponentImpl.friendDao(singletonImpl), ApplicationComponentImpl.groupDao(singletonImpl), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 4:
				return new i2((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (FriendApi) singletonImpl.provideFriendApiProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (KxAppDatabase) singletonImpl.provideDatabaseProvider.get(), (ContactSyncRepository) singletonImpl.provideContactSyncRepositoryProvider.get(), (FriendRequestEvents) singletonImpl.friendRequestEventsProvider.get());

			case 5:
				return new y2((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (FriendApi) singletonImpl.provideFriendApiProvider.get(), (KxAppDatabase) singletonImpl.provideDatabaseProvider.get(), (ContactSyncRepository) singletonImpl.provideContactSyncRepositoryProvider.get());

			case 6:
				return new W2((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (FriendApi) singletonImpl.provideFriendApiProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (FriendRequestEvents) singletonImpl.friendRequestEventsProvider.get(), (ContactSyncRepository) singletonImpl.provideContactSyncRepositoryProvider.get());

			case 7:
				return new m3((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), ApplicationComponentImpl.friendDao(singletonImpl), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 8:
				return new C3((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (UploadApi) singletonImpl.provideUploadApiProvider.get(), (ConversationRepository) singletonImpl.provideConversationRepositoryProvider.get(), (ContactSyncRepository) singletonImpl.provideContactSyncRepositoryProvider.get());

			case 9:
				return new N4((KxAppDatabase) singletonImpl.provideDatabaseProvider.get(), (ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get(), (ConversationRepository) singletonImpl.provideConversationRepositoryProvider.get());

			case 10:
				return new c5((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (UploadApi) singletonImpl.provideUploadApiProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get());

			case 11:
				return new z5((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (FriendApi) singletonImpl.provideFriendApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 12:
				return new c6((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 13:
				return new B6((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get());

			case 14:
				return new G6((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 15:
				return new Z6((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get());

			case 16:
				return new h7((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 17:
				// Only this case uses the AI API.
				return new q7((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (AiApi) singletonImpl.provideAiApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 18:
				return new G7((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get());

			case 19:
				// Key position 19 falls outside package N3, so the class is named in full here.
				return new E3.z((AuthRepository) singletonImpl.provideAuthRepositoryProvider.get(), (CredentialMemoStore) singletonImpl.provideCredentialMemoStoreProvider.get(), (SmsCooldownStore) singletonImpl.provideSmsCooldownStoreProvider.get());

			case 20:
				return new S8((UpdateRepository) singletonImpl.provideUpdateRepositoryProvider.get());

			case 21:
				// The only view model that takes the push client id holder and the client id
				// reporter.
				return new d9((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get(), (CidReporter) singletonImpl.cidReporterProvider.get(), (PushClientIdHolder) singletonImpl.pushClientIdHolderProvider.get());

			case 22:
				return new n9((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (BlacklistApi) singletonImpl.provideBlacklistApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 23:
				return new D9((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 24:
				return new R9((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get());

			case 25:
				return new oa((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (FriendApi) singletonImpl.provideFriendApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (AuthRepository) singletonImpl.provideAuthRepositoryProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get(), (FriendRequestEvents) singletonImpl.friendRequestEventsProvider.get(), (SquareNoticeApi) singletonImpl.provideSquareNoticeApiProvider.get(), (NoticeStore) singletonImpl.provideNoticeStoreProvider.get());

			case 26:
				return new Aa((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (FriendApi) singletonImpl.provideFriendApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get(), (FriendRequestEvents) singletonImpl.friendRequestEventsProvider.get());

			case 27:
				return new Ka((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 28:
				return new Xa((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (SquarePostApi) singletonImpl.provideSquarePostApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 29:
				return new db((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get());

			case 30:
				return new ob((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (UploadApi) singletonImpl.provideUploadApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 31:
				// Only this case uses the captcha API.
				return new Eb((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (CaptchaApi) singletonImpl.provideCaptchaApiProvider.get());

			case 32:
				// Cases 32, 38 and 40 take the application context straight from the context
				// module instead of from a provider field.
				return new Rb(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), (ApiCaller) singletonImpl.provideApiCallerProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get());

			case 33:
				return new bc((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (ComplaintApi) singletonImpl.provideComplaintApiProvider.get());

			case 34:
				return new nc((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (ComplaintApi) singletonImpl.provideComplaintApiProvider.get());

			case 35:
				return new Ac((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (SquareNoticeApi) singletonImpl.provideSquareNoticeApiProvider.get(), (NoticeStore) singletonImpl.provideNoticeStoreProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 36:
				return new Ic((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (MessageApi) singletonImpl.provideMessageApiProvider.get());

			case 37:
				return new Tc((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (MessageApi) singletonImpl.provideMessageApiProvider.get());

			case 38:
				return new dd(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), (AuthStore) singletonImpl.provideAuthStoreProvider.get());

			case 39:
				// Cases 39 and 41 take the same two auth dependencies. Their keys sit at positions
				// 39 and 41.
				return new F3.l((AuthRepository) singletonImpl.provideAuthRepositoryProvider.get(), (SmsCooldownStore) singletonImpl.provideSmsCooldownStoreProvider.get());

			case 40:
				return new ud(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), (ApiCaller) singletonImpl.provideApiCallerProvider.get(), (ComplaintApi) singletonImpl.provideComplaintApiProvider.get(), (UploadApi) singletonImpl.provideUploadApiProvider.get());

			case 41:
				return new G3.j((AuthRepository) singletonImpl.provideAuthRepositoryProvider.get(), (SmsCooldownStore) singletonImpl.provideSmsCooldownStoreProvider.get());

			case 42:
				// Second user of the saved state handle. It shares the RTC signalling engine with
				// case 0.
				return new M3.w(viewModelImpl.savedStateHandle, (AuthStore) singletonImpl.provideAuthStoreProvider.get(), (RtcSignalingEngine) singletonImpl.rtcSignalingEngineProvider.get());

			case 43:
				return new Qd((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (SquarePostApi) singletonImpl.provideSquarePostApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get());

			case 44:
				// The only case whose view model takes neither the API caller nor a singleton
				// store.
				return new Vd((UploadApi) singletonImpl.provideUploadApiProvider.get(), (SquarePostApi) singletonImpl.provideSquarePostApiProvider.get());

			case 45:
				// Needs both the database and the conversation repository. Those dependencies
				// otherwise appear together only in case 9.
				return new De((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (FriendApi) singletonImpl.provideFriendApiProvider.get(), (BlacklistApi) singletonImpl.provideBlacklistApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (KxAppDatabase) singletonImpl.provideDatabaseProvider.get(), (ContactSyncRepository) singletonImpl.provideContactSyncRepositoryProvider.get(), (ConversationRepository) singletonImpl.provideConversationRepositoryProvider.get());

			// Every id outside 0 to 45 ends here. Adding a view model needs a new case here and a
			// key at the same position in getViewModelKeys.
			default: throw new AssertionError(id);
		}
	}
}
