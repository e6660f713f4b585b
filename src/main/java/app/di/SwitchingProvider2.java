/*
 * Turns an integer index into one freshly built view model. Every constructor argument comes from
 * the shared application component, except in indices 2 and 42, which also take the owning view
 * model component's saved state handle. ViewModelComponentImpl2 creates one instance of this class
 * for each index from 0 to 45 and publishes each under a class-name key, so a lookup by key ends
 * in get() here. Nothing is cached: each get() runs the constructor again and asks the singleton
 * providers for their current values. The index, the key it is stored under and the class built
 * for it must stay in step across both files.
 */
package app.di;

import app.auth.register.RegisterViewModel;
import app.call.ui.CallViewModel;
import app.call.ui.RtcSignalingEngine;
import app.chat2.ChatViewModel;
import app.chat2.SessionListViewModel;
import app.profile.AccountViewModel;
import app.profile.AiAssistantViewModel;
import app.profile.AppUpdateViewModel;
import app.profile.BlacklistViewModel;
import app.profile.ChatHistoryViewModel;
import app.profile.ChatStore;
import app.profile.ComplaintImageViewModel;
import app.profile.ComplaintViewModel;
import app.profile.ComplaintViewModel2;
import app.profile.ContactViewModel;
import app.profile.FriendApplyViewModel;
import app.profile.FriendRequestViewModel;
import app.profile.FriendSearchViewModel;
import app.profile.FriendViewModel;
import app.profile.FriendViewModel2;
import app.profile.GroupChatViewModel;
import app.profile.GroupJoinViewModel;
import app.profile.GroupManageViewModel;
import app.profile.GroupMemberViewModel;
import app.profile.GroupQrViewModel;
import app.profile.GroupRulesViewModel;
import app.profile.GroupSearchViewModel;
import app.profile.GroupViewModel;
import app.profile.GroupViewModel2;
import app.profile.GroupViewModel3;
import app.profile.LoginViewModel;
import app.profile.MessageViewModel;
import app.profile.PostImageViewModel;
import app.profile.ProfileEditViewModel;
import app.profile.ProfileHomeViewModel;
import app.profile.ProfileMySquarePostsViewModel;
import app.profile.PushViewModel;
import app.profile.RtcCallViewModel;
import app.profile.SettingsViewModel2;
import app.profile.SquareNoticeViewModel;
import app.profile.SquarePostViewModel;
import app.profile.TeenModeViewModel;
import app.profile.UserProfileViewModel;
import app.profile.UserViewModel;
import app.profile.UserViewModel2;
import app.resetpassword.ResetPasswordViewModel;
import app.auth.AuthRepository;
import app.auth.SmsCooldownStore;
import app.chat.ChatSyncRepository;
import app.chat.ContactSyncRepository;
import app.chat.ConversationDaoHolder;
import app.chat.ConversationRepository;
import app.chat.EmojiRepository;
import app.chat.ObservableLoadingState;
import app.events.FriendRequestEvents;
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
import dagger.internal.Provider;

/** Creates the view model with the given index from the singleton and view model components. */
public final class SwitchingProvider2 implements Provider {
	/**
	 * Source of every dependency except the saved state handle, reached through its provider
	 * fields, its static DAO helpers and its applicationContextModule.
	 */
	public final ApplicationComponentImpl singletonImpl;

	/**
	 * Used only to read savedStateHandle in cases 2 and 42. The component sets that field before
	 * it creates any provider, so the field is already assigned when get() runs.
	 */
	public final ViewModelComponentImpl2 viewModelImpl;

	/**
	 * Index into the cases of get(). Valid values are 0 to 45, in the same order as
	 * getViewModelKeys.
	 */
	public final int id;

	/**
	 * Stores its arguments without checks. A null component or an index outside 0 to 45 is
	 * accepted here and fails only when get() runs; a bad index then fails as AssertionError from
	 * the default branch.
	 */
	public SwitchingProvider2(ApplicationComponentImpl singletonImpl,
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
		// Every case returns, so there is no fall-through and no break. For example, id 20 jumps
		// to case 20 and returns an AppUpdateViewModel built from one UpdateRepository. The casts
		// are needed because the raw providers return Object.
		switch (id) {
			// Sixteen arguments: thirteen provider reads plus the three DAO helpers. This is the
			// only case that reads the privacy store. Outside this case, only case 20 passes the
			// update repository.
			case 0:
				// Widest set of dependencies: auth, websocket, RTC signalling, sync repositories
				// and update checks. The three DAOs come from static helpers on the singleton
				// component, not from provider fields.
				return new RtcCallViewModel((AuthStore) singletonImpl.provideAuthStoreProvider.get(), (PrivacyStore) singletonImpl.providePrivacyStoreProvider.get(), (AuthRepository) singletonImpl.provideAuthRepositoryProvider.get(), (WsClient) singletonImpl.provideWsClientProvider.get(), (RtcSignalingEngine) singletonImpl.rtcSignalingEngineProvider.get(), ApplicationComponentImpl.conversationDao(singletonImpl), ApplicationComponentImpl.friendDao(singletonImpl), ApplicationComponentImpl.groupDao(singletonImpl), (ChatSyncRepository) singletonImpl.provideChatSyncRepositoryProvider.get(), (ContactSyncRepository) singletonImpl.provideContactSyncRepositoryProvider.get(), (NoticeStore) singletonImpl.provideNoticeStoreProvider.get(), (SquareNoticeApi) singletonImpl.provideSquareNoticeApiProvider.get(), (FriendApi) singletonImpl.provideFriendApiProvider.get(), (FriendRequestEvents) singletonImpl.friendRequestEventsProvider.get(), (ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UpdateRepository) singletonImpl.provideUpdateRepositoryProvider.get());

			// The conversation repository passed here is also taken by cases 8, 9 and 45.
			case 1:
				// Only this case uses the loading state provider.
				return new ChatViewModel((ConversationRepository) singletonImpl.provideConversationRepositoryProvider.get(), (EmojiRepository) singletonImpl.provideEmojiRepositoryProvider.get(), (ContactSyncRepository) singletonImpl.provideContactSyncRepositoryProvider.get(), (ObservableLoadingState) singletonImpl.provideLoadingStateProvider.get());

			// The handle comes first, then the database, Moshi and network config. Only this case
			// takes Moshi; the database also goes to cases 4, 5, 9 and 45.
			case 2:
				// One of two cases that read the saved state handle from the view model component.
				// The other is case 42.
				return new ChatStore(viewModelImpl.savedStateHandle, (KxAppDatabase) singletonImpl.provideDatabaseProvider.get(), (Moshi) singletonImpl.provideMoshiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			// Unlike case 0, it does not call the conversationDao helper.
			case 3:
				// Only this case uses the conversation DAO holder. It takes the friend and group
				// DAOs through the static helpers, like case 0.
				return new SessionListViewModel((ConversationDaoHolder) singletonImpl.provideConversationDaoHolderProvider.get(), (ChatSyncRepository) singletonImpl.provideChatSyncRepositoryProvider.get(), (ContactSyncRepository) singletonImpl.provideContactSyncRepositoryProvider.get(), ApplicationComponentImpl.friendDao(singletonImpl), ApplicationComponentImpl.groupDao(singletonImpl), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			// Cases 4 and 5 both pass the API caller, friend API, database and contact sync
			// repository in the same relative order. Only case 4 adds the user API, network config
			// and friend request events between and after them.
			case 4:
				return new FriendViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (FriendApi) singletonImpl.provideFriendApiProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (KxAppDatabase) singletonImpl.provideDatabaseProvider.get(), (ContactSyncRepository) singletonImpl.provideContactSyncRepositoryProvider.get(), (FriendRequestEvents) singletonImpl.friendRequestEventsProvider.get());

			case 5:
				return new FriendViewModel2((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (FriendApi) singletonImpl.provideFriendApiProvider.get(), (KxAppDatabase) singletonImpl.provideDatabaseProvider.get(), (ContactSyncRepository) singletonImpl.provideContactSyncRepositoryProvider.get());

			// The friend request events object is passed in cases 0, 4, 6, 25 and 26.
			case 6:
				return new FriendApplyViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (FriendApi) singletonImpl.provideFriendApiProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (FriendRequestEvents) singletonImpl.friendRequestEventsProvider.get(), (ContactSyncRepository) singletonImpl.provideContactSyncRepositoryProvider.get());

			// Third user of the friendDao helper, after cases 0 and 3. It takes no friend API.
			case 7:
				return new FriendSearchViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), ApplicationComponentImpl.friendDao(singletonImpl), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			// The upload API goes to cases 8, 10, 30, 40 and 44.
			case 8:
				return new GroupChatViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (UploadApi) singletonImpl.provideUploadApiProvider.get(), (ConversationRepository) singletonImpl.provideConversationRepositoryProvider.get(), (ContactSyncRepository) singletonImpl.provideContactSyncRepositoryProvider.get());

			// Here the database comes before the API caller. Argument order follows this
			// constructor, not the order used by the neighbouring cases.
			case 9:
				return new GroupRulesViewModel((KxAppDatabase) singletonImpl.provideDatabaseProvider.get(), (ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get(), (ConversationRepository) singletonImpl.provideConversationRepositoryProvider.get());

			case 10:
				return new AccountViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (UploadApi) singletonImpl.provideUploadApiProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get());

			case 11:
				return new GroupViewModel3((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (FriendApi) singletonImpl.provideFriendApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			// Cases 12 and 13 take the same four types in different orders: the auth store comes
			// before the network config here and after it in case 13.
			case 12:
				return new GroupMemberViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 13:
				return new GroupJoinViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get());

			// Cases 14, 16 and 23 pass the same trio of API caller, group API and network config.
			// A mix-up of indices among them would still compile and run, but would build the
			// wrong class for a key.
			case 14:
				return new GroupViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			// Takes only the API caller and group API, with no network config.
			case 15:
				return new GroupManageViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get());

			case 16:
				return new GroupSearchViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 17:
				// Only this case uses the AI API.
				return new AiAssistantViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (AiApi) singletonImpl.provideAiApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 18:
				return new UserProfileViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get());

			case 19:
				// Named in full: app.profile has a LoginViewModel too (case 31).
				return new app.bind.LoginViewModel((AuthRepository) singletonImpl.provideAuthRepositoryProvider.get(), (CredentialMemoStore) singletonImpl.provideCredentialMemoStoreProvider.get(), (SmsCooldownStore) singletonImpl.provideSmsCooldownStoreProvider.get());

			// The only case whose constructor takes a single argument.
			case 20:
				return new AppUpdateViewModel((UpdateRepository) singletonImpl.provideUpdateRepositoryProvider.get());

			// The WsClient passed here is the one case 0 also takes.
			case 21:
				// The only view model that takes the push client id holder and the client id
				// reporter.
				return new PushViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get(), (CidReporter) singletonImpl.cidReporterProvider.get(), (PushClientIdHolder) singletonImpl.pushClientIdHolderProvider.get(), (WsClient) singletonImpl.provideWsClientProvider.get());

			case 22:
				return new BlacklistViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (BlacklistApi) singletonImpl.provideBlacklistApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 23:
				return new GroupQrViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 24:
				return new GroupViewModel2((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get());

			// Ten arguments, the most after case 0. The square notice API and notice store travel
			// together here, as they do in cases 0 and 35.
			case 25:
				return new ProfileHomeViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (GroupApi) singletonImpl.provideGroupApiProvider.get(), (FriendApi) singletonImpl.provideFriendApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (AuthRepository) singletonImpl.provideAuthRepositoryProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get(), (FriendRequestEvents) singletonImpl.friendRequestEventsProvider.get(), (SquareNoticeApi) singletonImpl.provideSquareNoticeApiProvider.get(), (NoticeStore) singletonImpl.provideNoticeStoreProvider.get());

			case 26:
				return new FriendRequestViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (FriendApi) singletonImpl.provideFriendApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get(), (FriendRequestEvents) singletonImpl.friendRequestEventsProvider.get());

			case 27:
				return new UserViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 28:
				return new ProfileMySquarePostsViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (SquarePostApi) singletonImpl.provideSquarePostApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			// Takes the first two arguments of case 27 and omits the network config.
			case 29:
				return new UserViewModel2((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get());

			case 30:
				return new ProfileEditViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (UploadApi) singletonImpl.provideUploadApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			case 31:
				// Only this case uses the captcha API.
				return new LoginViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (CaptchaApi) singletonImpl.provideCaptchaApiProvider.get());

			// In all three of these cases, the context is the first argument.
			case 32:
				// Cases 32, 38 and 40 take the application context straight from the context
				// module instead of from a provider field.
				return new SettingsViewModel2(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), (ApiCaller) singletonImpl.provideApiCallerProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get());

			// Cases 33 and 34 pass identical arguments. Nothing in this method would catch a swap
			// of their indices; each key would simply get the other class.
			case 33:
				return new ComplaintViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (ComplaintApi) singletonImpl.provideComplaintApiProvider.get());

			case 34:
				return new ComplaintViewModel2((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (ComplaintApi) singletonImpl.provideComplaintApiProvider.get());

			case 35:
				return new SquareNoticeViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (SquareNoticeApi) singletonImpl.provideSquareNoticeApiProvider.get(), (NoticeStore) singletonImpl.provideNoticeStoreProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get());

			// Cases 36 and 37 also pass identical arguments, so the same swap risk applies to
			// them.
			case 36:
				return new ChatHistoryViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (MessageApi) singletonImpl.provideMessageApiProvider.get());

			case 37:
				return new MessageViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (MessageApi) singletonImpl.provideMessageApiProvider.get());

			case 38:
				return new TeenModeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), (AuthStore) singletonImpl.provideAuthStoreProvider.get());

			case 39:
				// Cases 39 and 41 take the same two auth dependencies. Their keys sit at positions
				// 39 and 41.
				return new RegisterViewModel((AuthRepository) singletonImpl.provideAuthRepositoryProvider.get(), (SmsCooldownStore) singletonImpl.provideSmsCooldownStoreProvider.get());

			// The complaint API goes to cases 33, 34 and 40. This is the only one of them that
			// also needs the context and the upload API.
			case 40:
				return new ComplaintImageViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), (ApiCaller) singletonImpl.provideApiCallerProvider.get(), (ComplaintApi) singletonImpl.provideComplaintApiProvider.get(), (UploadApi) singletonImpl.provideUploadApiProvider.get());

			case 41:
				return new ResetPasswordViewModel((AuthRepository) singletonImpl.provideAuthRepositoryProvider.get(), (SmsCooldownStore) singletonImpl.provideSmsCooldownStoreProvider.get());

			case 42:
				// Second user of the saved state handle. It shares the RTC signalling engine with
				// case 0.
				return new CallViewModel(viewModelImpl.savedStateHandle, (AuthStore) singletonImpl.provideAuthStoreProvider.get(), (RtcSignalingEngine) singletonImpl.rtcSignalingEngineProvider.get());

			// The square post API goes to cases 28, 43 and 44.
			case 43:
				return new SquarePostViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (SquarePostApi) singletonImpl.provideSquarePostApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (AuthStore) singletonImpl.provideAuthStoreProvider.get());

			case 44:
				// The only case whose view model takes neither the API caller nor a singleton
				// store.
				return new PostImageViewModel((UploadApi) singletonImpl.provideUploadApiProvider.get(), (SquarePostApi) singletonImpl.provideSquarePostApiProvider.get());

			// Eight arguments. Outside this case, only case 22 passes the blacklist API.
			case 45:
				// Needs both the database and the conversation repository. Those dependencies
				// otherwise appear together only in case 9.
				return new ContactViewModel((ApiCaller) singletonImpl.provideApiCallerProvider.get(), (UserApi) singletonImpl.provideUserApiProvider.get(), (FriendApi) singletonImpl.provideFriendApiProvider.get(), (BlacklistApi) singletonImpl.provideBlacklistApiProvider.get(), (NetworkConfig) singletonImpl.provideNetworkConfigProvider.get(), (KxAppDatabase) singletonImpl.provideDatabaseProvider.get(), (ContactSyncRepository) singletonImpl.provideContactSyncRepositoryProvider.get(), (ConversationRepository) singletonImpl.provideConversationRepositoryProvider.get());

			// Every id outside 0 to 45 ends here. Adding a view model needs a new case here and a
			// key at the same position in getViewModelKeys.
			default: throw new AssertionError(id);
		}
	}
}
