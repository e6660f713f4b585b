/*
 * Holds the view model providers for one saved state handle and hands them out as a string-keyed
 * map. The constructor first stores the handle, then builds 46 SwitchingProvider2 instances with
 * indices 0 to 45. Each provider is given this component so that indices 2 and 42 can read the
 * handle when they run. getHiltViewModelMap puts each provider under a fully qualified class name,
 * and that class must be the one the provider's index constructs, so field, index and key change
 * together. getHiltViewModelAssistedMap always returns an empty map.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * Holds one view-model provider per key for a single owner. Each provider gets the application
 * component, this component and a distinct index from 0 to 45.
 */
public final class ViewModelComponentImpl2 extends ViewModelComponentBase {
   /**
    * Set before any provider is created. The providers read it on each get() rather than keeping a
    * copy.
    */
   public final SavedStateHandle savedStateHandle;
   /**
    * Fields B through Au hold indices 0 to 45 in order, so the suffix gives the index: B is 0, Z
    * is 24, Aa is 25 and Au is 45.
    */
   public final SwitchingProvider2 viewModelProviderB;
   public final SwitchingProvider2 viewModelProviderC;
   public final SwitchingProvider2 viewModelProviderD;
   public final SwitchingProvider2 viewModelProviderE;
   public final SwitchingProvider2 viewModelProviderF;
   public final SwitchingProvider2 viewModelProviderG;
   public final SwitchingProvider2 viewModelProviderH;
   public final SwitchingProvider2 viewModelProviderI;
   public final SwitchingProvider2 viewModelProviderJ;
   public final SwitchingProvider2 viewModelProviderK;
   public final SwitchingProvider2 viewModelProviderL;
   public final SwitchingProvider2 viewModelProviderM;
   public final SwitchingProvider2 viewModelProviderN;
   public final SwitchingProvider2 viewModelProviderO;
   public final SwitchingProvider2 viewModelProviderP;
   public final SwitchingProvider2 viewModelProviderQ;
   public final SwitchingProvider2 viewModelProviderR;
   public final SwitchingProvider2 viewModelProviderS;
   public final SwitchingProvider2 viewModelProviderT;
   public final SwitchingProvider2 viewModelProviderU;
   public final SwitchingProvider2 viewModelProviderV;
   public final SwitchingProvider2 viewModelProviderW;
   public final SwitchingProvider2 viewModelProviderX;
   public final SwitchingProvider2 viewModelProviderY;
   public final SwitchingProvider2 viewModelProviderZ;
   public final SwitchingProvider2 viewModelProviderAa;
   public final SwitchingProvider2 viewModelProviderAb;
   public final SwitchingProvider2 viewModelProviderAc;
   public final SwitchingProvider2 viewModelProviderAd;
   public final SwitchingProvider2 viewModelProviderAe;
   public final SwitchingProvider2 viewModelProviderAf;
   public final SwitchingProvider2 viewModelProviderAg;
   public final SwitchingProvider2 viewModelProviderAh;
   public final SwitchingProvider2 viewModelProviderAi;
   public final SwitchingProvider2 viewModelProviderAj;
   public final SwitchingProvider2 viewModelProviderAk;
   public final SwitchingProvider2 viewModelProviderAl;
   public final SwitchingProvider2 viewModelProviderAm;
   public final SwitchingProvider2 viewModelProviderAn;
   public final SwitchingProvider2 viewModelProviderAo;
   public final SwitchingProvider2 viewModelProviderAp;
   public final SwitchingProvider2 viewModelProviderAq;
   public final SwitchingProvider2 viewModelProviderAr;
   public final SwitchingProvider2 viewModelProviderAs;
   public final SwitchingProvider2 viewModelProviderAt;
   /**
    * Holds the last index, 45. A new view model would need a field after this one, with index 46.
    */
   public final SwitchingProvider2 viewModelProviderAu;

   /**
    * `this` is handed to every provider while the constructor is still running, so fields assigned
    * further down are still null at that point.
    */
   public ViewModelComponentImpl2(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle) {
      // Assigned first, before this is passed to any provider, so the constructor note about null
      // fields does not apply to the handle.
      this.savedStateHandle = savedStateHandle;
      // The index given here must match the key this field is put under in getHiltViewModelMap: 0
      // is RtcCallViewModel and 45 is ContactViewModel.
      this.viewModelProviderB = new SwitchingProvider2(applicationComponent, this, 0);
      // Every provider shares the same applicationComponent; only the index differs between them.
      this.viewModelProviderC = new SwitchingProvider2(applicationComponent, this, 1);
      this.viewModelProviderD = new SwitchingProvider2(applicationComponent, this, 2);
      this.viewModelProviderE = new SwitchingProvider2(applicationComponent, this, 3);
      this.viewModelProviderF = new SwitchingProvider2(applicationComponent, this, 4);
      this.viewModelProviderG = new SwitchingProvider2(applicationComponent, this, 5);
      this.viewModelProviderH = new SwitchingProvider2(applicationComponent, this, 6);
      this.viewModelProviderI = new SwitchingProvider2(applicationComponent, this, 7);
      this.viewModelProviderJ = new SwitchingProvider2(applicationComponent, this, 8);
      this.viewModelProviderK = new SwitchingProvider2(applicationComponent, this, 9);
      this.viewModelProviderL = new SwitchingProvider2(applicationComponent, this, 10);
      this.viewModelProviderM = new SwitchingProvider2(applicationComponent, this, 11);
      this.viewModelProviderN = new SwitchingProvider2(applicationComponent, this, 12);
      this.viewModelProviderO = new SwitchingProvider2(applicationComponent, this, 13);
      this.viewModelProviderP = new SwitchingProvider2(applicationComponent, this, 14);
      this.viewModelProviderQ = new SwitchingProvider2(applicationComponent, this, 15);
      this.viewModelProviderR = new SwitchingProvider2(applicationComponent, this, 16);
      this.viewModelProviderS = new SwitchingProvider2(applicationComponent, this, 17);
      this.viewModelProviderT = new SwitchingProvider2(applicationComponent, this, 18);
      // Index 19 builds app.bind.LoginViewModel. Index 31 further down builds the app.profile
      // class of the same simple name.
      this.viewModelProviderU = new SwitchingProvider2(applicationComponent, this, 19);
      this.viewModelProviderV = new SwitchingProvider2(applicationComponent, this, 20);
      this.viewModelProviderW = new SwitchingProvider2(applicationComponent, this, 21);
      this.viewModelProviderX = new SwitchingProvider2(applicationComponent, this, 22);
      this.viewModelProviderY = new SwitchingProvider2(applicationComponent, this, 23);
      this.viewModelProviderZ = new SwitchingProvider2(applicationComponent, this, 24);
      this.viewModelProviderAa = new SwitchingProvider2(applicationComponent, this, 25);
      this.viewModelProviderAb = new SwitchingProvider2(applicationComponent, this, 26);
      this.viewModelProviderAc = new SwitchingProvider2(applicationComponent, this, 27);
      this.viewModelProviderAd = new SwitchingProvider2(applicationComponent, this, 28);
      this.viewModelProviderAe = new SwitchingProvider2(applicationComponent, this, 29);
      this.viewModelProviderAf = new SwitchingProvider2(applicationComponent, this, 30);
      // Index 31, the app.profile LoginViewModel.
      this.viewModelProviderAg = new SwitchingProvider2(applicationComponent, this, 31);
      this.viewModelProviderAh = new SwitchingProvider2(applicationComponent, this, 32);
      this.viewModelProviderAi = new SwitchingProvider2(applicationComponent, this, 33);
      this.viewModelProviderAj = new SwitchingProvider2(applicationComponent, this, 34);
      this.viewModelProviderAk = new SwitchingProvider2(applicationComponent, this, 35);
      this.viewModelProviderAl = new SwitchingProvider2(applicationComponent, this, 36);
      this.viewModelProviderAm = new SwitchingProvider2(applicationComponent, this, 37);
      this.viewModelProviderAn = new SwitchingProvider2(applicationComponent, this, 38);
      this.viewModelProviderAo = new SwitchingProvider2(applicationComponent, this, 39);
      this.viewModelProviderAp = new SwitchingProvider2(applicationComponent, this, 40);
      this.viewModelProviderAq = new SwitchingProvider2(applicationComponent, this, 41);
      // Index 42 (CallViewModel) is the second provider whose get() reads savedStateHandle, after
      // index 2.
      this.viewModelProviderAr = new SwitchingProvider2(applicationComponent, this, 42);
      this.viewModelProviderAs = new SwitchingProvider2(applicationComponent, this, 43);
      this.viewModelProviderAt = new SwitchingProvider2(applicationComponent, this, 44);
      this.viewModelProviderAu = new SwitchingProvider2(applicationComponent, this, 45);
   }

   /**
    * Guava's ImmutableMap.of() is immutable, so a caller's put on the returned map throws
    * UnsupportedOperationException.
    */
   @Override
   public final Map getHiltViewModelAssistedMap() {
      // No assisted view models are bound here, so every call returns the same shared empty map.
      return ImmutableMap.of();
   }

   /**
    * Builder.build() throws IllegalArgumentException if two puts share a key. A copied put with an
    * unchanged key therefore fails at the first call instead of replacing a provider.
    */
   @Override
   public final Map getHiltViewModelMap() {
      // 46 must equal the number of providers and put calls below. Adding a view model means a new
      // field, the next index (46), a new put and a larger size here.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(46);
      // Keys are matched as exact strings, so each key must be unique and spelled exactly as
      // callers look it up.
      builder.put("app.profile.RtcCallViewModel", this.viewModelProviderB);
      // Puts follow index order: the nth put holds the provider for index n. This lets the key
      // list be checked against the cases of SwitchingProvider2.get() in order. ImmutableMap keeps
      // this insertion order when iterated.
      builder.put("app.chat2.ChatViewModel", this.viewModelProviderC);
      builder.put("app.profile.ChatStore", this.viewModelProviderD);
      builder.put("app.chat2.SessionListViewModel", this.viewModelProviderE);
      builder.put("app.profile.FriendViewModel", this.viewModelProviderF);
      builder.put("app.profile.FriendViewModel2", this.viewModelProviderG);
      builder.put("app.profile.FriendApplyViewModel", this.viewModelProviderH);
      builder.put("app.profile.FriendSearchViewModel", this.viewModelProviderI);
      builder.put("app.profile.GroupChatViewModel", this.viewModelProviderJ);
      builder.put("app.profile.GroupRulesViewModel", this.viewModelProviderK);
      builder.put("app.profile.AccountViewModel", this.viewModelProviderL);
      builder.put("app.profile.GroupViewModel3", this.viewModelProviderM);
      builder.put("app.profile.GroupMemberViewModel", this.viewModelProviderN);
      builder.put("app.profile.GroupJoinViewModel", this.viewModelProviderO);
      builder.put("app.profile.GroupViewModel", this.viewModelProviderP);
      builder.put("app.profile.GroupManageViewModel", this.viewModelProviderQ);
      builder.put("app.profile.GroupSearchViewModel", this.viewModelProviderR);
      builder.put("app.profile.AiAssistantViewModel", this.viewModelProviderS);
      builder.put("app.profile.UserProfileViewModel", this.viewModelProviderT);
      // Same simple name as the key for index 31; only the package prefix separates the two.
      builder.put("app.bind.LoginViewModel", this.viewModelProviderU);
      builder.put("app.profile.AppUpdateViewModel", this.viewModelProviderV);
      builder.put("app.profile.PushViewModel", this.viewModelProviderW);
      builder.put("app.profile.BlacklistViewModel", this.viewModelProviderX);
      builder.put("app.profile.GroupQrViewModel", this.viewModelProviderY);
      builder.put("app.profile.GroupViewModel2", this.viewModelProviderZ);
      builder.put("app.profile.ProfileHomeViewModel", this.viewModelProviderAa);
      builder.put("app.profile.FriendRequestViewModel", this.viewModelProviderAb);
      builder.put("app.profile.UserViewModel", this.viewModelProviderAc);
      builder.put("app.profile.ProfileMySquarePostsViewModel", this.viewModelProviderAd);
      builder.put("app.profile.UserViewModel2", this.viewModelProviderAe);
      builder.put("app.profile.ProfileEditViewModel", this.viewModelProviderAf);
      builder.put("app.profile.LoginViewModel", this.viewModelProviderAg);
      builder.put("app.profile.SettingsViewModel2", this.viewModelProviderAh);
      builder.put("app.profile.ComplaintViewModel", this.viewModelProviderAi);
      builder.put("app.profile.ComplaintViewModel2", this.viewModelProviderAj);
      builder.put("app.profile.SquareNoticeViewModel", this.viewModelProviderAk);
      builder.put("app.profile.ChatHistoryViewModel", this.viewModelProviderAl);
      builder.put("app.profile.MessageViewModel", this.viewModelProviderAm);
      builder.put("app.profile.TeenModeViewModel", this.viewModelProviderAn);
      // One of the keys outside app.profile and app.chat2, along with the app.bind,
      // app.resetpassword and app.call.ui keys.
      builder.put("app.auth.register.RegisterViewModel", this.viewModelProviderAo);
      builder.put("app.profile.ComplaintImageViewModel", this.viewModelProviderAp);
      builder.put("app.resetpassword.ResetPasswordViewModel", this.viewModelProviderAq);
      builder.put("app.call.ui.CallViewModel", this.viewModelProviderAr);
      builder.put("app.profile.SquarePostViewModel", this.viewModelProviderAs);
      builder.put("app.profile.PostImageViewModel", this.viewModelProviderAt);
      // Key for index 45, the final entry. It matches the last field and the last case in get().
      builder.put("app.profile.ContactViewModel", this.viewModelProviderAu);
      // A new map is built on every call. The providers inside it are the same instances each
      // time.
      ImmutableMap map = builder.build();
      // Wraps the immutable map in Dagger's LazyClassKeyMap instead of returning it directly, so
      // callers receive the wrapper, not the ImmutableMap.
      return LazyClassKeyMap.of(map);
   }
}
