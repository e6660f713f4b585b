/*
 * Serves as the dependency graph for one activity and keeps references to the application graph
 * and the activity-retained graph it was built from. Every builder it hands out receives those two
 * parents, and fragment builders also receive this object, so child graphs can reach objects from
 * each enclosing scope. View-model creation goes through getHiltInternalFactoryFactory, which
 * pairs the fixed set of view-model class names from getViewModelKeys with a fresh view-model
 * builder.
 */
package app.di;

import app.fragment.FragmentComponentBuilderImpl;
import app.view.ViewBuilderImpl;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ActivityComponentImpl extends ActivityComponentBase {
	/**
	 * The two parent graphs are never replaced; they are passed unchanged to each view-model
	 * builder and fragment builder this class creates.
	 */
	public final ApplicationComponentImpl singletonImpl;

	public final ActivityRetainedComponentImpl activityRetainedImpl;

	/**
	 * Set to this in the constructor and passed to fragment builders as their enclosing activity
	 * graph.
	 */
	public final ActivityComponentImpl activityImpl;

	public ActivityComponentImpl(ApplicationComponentImpl singletonImpl,
			ActivityRetainedComponentImpl activityRetainedImpl) {
		this.activityImpl = this;
		this.singletonImpl = singletonImpl;
		this.activityRetainedImpl = activityRetainedImpl;
	}

	@Override
	public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
		// Each call builds a new factory around a new view-model builder, so calls share no
		// builder state; the key map names the view-model classes the factory handles.
		return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl));
	}

	@Override
	public ViewModelComponentBuilder getViewModelComponentBuilder() {
		// The builder is not cached, and the caller must set both the saved-state handle and the
		// lifecycle before calling build(), or build() throws.
		return new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl);
	}

	@Override
	public FragmentComponentBuilder fragmentComponentBuilder() {
		// Passing this object as the third argument lets fragment graphs reach activity-level
		// bindings, including this class's view-model factory.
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
		// SwitchingProvider2.
		ImmutableMap.Builder keys = ImmutableMap.builderWithExpectedSize(46);
		// Every key maps to this same TRUE value, so the map works as a set of class names.
		Boolean present = Boolean.TRUE;
		// Key order follows SwitchingProvider2's case index: RtcCallViewModel is case 0 and
		// ContactViewModel is case 45.
		// The keys are plain strings, so renaming a class means editing its string here too, and
		// nothing at compile time catches a mismatch.
		keys.put("app.profile.RtcCallViewModel", present);
		keys.put("app.chat2.ChatViewModel", present);
		keys.put("app.profile.ChatStore", present);
		keys.put("app.chat2.SessionListViewModel", present);
		keys.put("app.profile.FriendViewModel", present);
		keys.put("app.profile.FriendViewModel2", present);
		keys.put("app.profile.FriendApplyViewModel", present);
		keys.put("app.profile.FriendSearchViewModel", present);
		keys.put("app.profile.GroupChatViewModel", present);
		keys.put("app.profile.GroupRulesViewModel", present);
		keys.put("app.profile.AccountViewModel", present);
		keys.put("app.profile.GroupViewModel3", present);
		keys.put("app.profile.GroupMemberViewModel", present);
		keys.put("app.profile.GroupJoinViewModel", present);
		keys.put("app.profile.GroupViewModel", present);
		keys.put("app.profile.GroupManageViewModel", present);
		keys.put("app.profile.GroupSearchViewModel", present);
		keys.put("app.profile.AiAssistantViewModel", present);
		keys.put("app.profile.UserProfileViewModel", present);
		keys.put("app.bind.LoginViewModel", present);
		keys.put("app.profile.AppUpdateViewModel", present);
		keys.put("app.profile.PushViewModel", present);
		keys.put("app.profile.BlacklistViewModel", present);
		keys.put("app.profile.GroupQrViewModel", present);
		keys.put("app.profile.GroupViewModel2", present);
		keys.put("app.profile.ProfileHomeViewModel", present);
		keys.put("app.profile.FriendRequestViewModel", present);
		keys.put("app.profile.UserViewModel", present);
		keys.put("app.profile.ProfileMySquarePostsViewModel", present);
		keys.put("app.profile.UserViewModel2", present);
		keys.put("app.profile.ProfileEditViewModel", present);
		keys.put("app.profile.LoginViewModel", present);
		keys.put("app.profile.SettingsViewModel2", present);
		keys.put("app.profile.ComplaintViewModel", present);
		keys.put("app.profile.ComplaintViewModel2", present);
		keys.put("app.profile.SquareNoticeViewModel", present);
		keys.put("app.profile.ChatHistoryViewModel", present);
		keys.put("app.profile.MessageViewModel", present);
		keys.put("app.profile.TeenModeViewModel", present);
		keys.put("app.auth.register.RegisterViewModel", present);
		keys.put("app.profile.ComplaintImageViewModel", present);
		keys.put("app.resetpassword.ResetPasswordViewModel", present);
		keys.put("app.call.ui.CallViewModel", present);
		keys.put("app.profile.SquarePostViewModel", present);
		keys.put("app.profile.PostImageViewModel", present);
		keys.put("app.profile.ContactViewModel", present);
		// ImmutableMap.Builder.build() throws on a duplicate key, so listing a class name twice
		// fails here at runtime instead of being silently dropped.
		ImmutableMap map = keys.build();
		// Wraps the string-keyed map so it can be looked up by view-model class.
		return LazyClassKeyMap.of(map);
	}
}
