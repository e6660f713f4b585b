/*
 * Packs many small deferred actions into one function object. The int a picks a branch, and b is
 * cast to whatever type that branch needs, so a mismatched pair throws ClassCastException. Most
 * branches act on a view model or store and return Unit, while a few return a Boolean, a
 * SharedPreferences or a descriptor wrapper. Loading branches only launch coroutines in
 * viewModelScope and return at once, so the work runs later and stops if the view model is
 * cleared.
 */
package E5

import androidx.lifecycle.viewModelScope
import app.profile.BlacklistLoadCoroutine
import app.profile.BlacklistViewModel
import app.profile.FirstStateCollector
import app.profile.FriendApplyViewModel
import app.profile.FriendListLoader
import app.profile.FriendRequestCountLoader
import app.profile.FriendRequestViewModel
import app.profile.GroupListLoader
import app.profile.GroupQrViewModel
import app.profile.MessageViewModel
import app.profile.NotificationLoadCoroutine
import app.profile.ProfileHomeLoader
import app.profile.ProfileHomeViewModel
import app.profile.ProfilePreferencesStore
import app.profile.SettingsViewModel
import app.profile.SquareNoticeViewModel
import app.profile.SystemMessageLoader
import app.profile.TeenModeStateLoader
import app.profile.TeenModeViewModel
import app.profile.UserProfileViewModel
import app.profile.YoungTreeStateStore
import coil.decode.BitmapFactoryDecoder
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Runs one of several no-argument callbacks, chosen by [a], on the target held in [b]. */
class q_2(@JvmField val b: Any?, @JvmField val a: Int) : () -> Any? {

    /**
     * Needed for branch 7, where the cast to a two-String function type can only check at runtime
     * that b is a two-argument function, because its parameter types are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Index 16 and any unlisted value fall to else, so an unknown a is treated as a serializer
        // target instead of being ignored.
        return when (a) {
            0 -> {
                val b = this.b as s_2
                G5.n0_2.e(b, b.k)
            }
            // Returns true only when the value as a Float is below -0.5; for example, -0.6 gives
            // true and -0.5 gives false.
            1 -> ((this.b as t.d_2).d() as Number).toFloat() < -0.5f
            2 -> {
                (this.b as SettingsViewModel).pendingDialog.value = null
                Unit
            }
            3 -> {
                (this.b as FriendApplyViewModel).submit()
                Unit
            }
            4 -> {
                val b = this.b as UserProfileViewModel
                if (!"复制成功".isBlank()) {
                    // Clears any error at the same time, so only the copy-success toast shows.
                    b.mutableState.update { it.copy(errorMessage = null, toastMessage = "复制成功") }
                }
                Unit
            }
            5 -> {
                val b = this.b as BlacklistViewModel
                b.viewModelScope.launch(block = BlacklistLoadCoroutine(b, null))
                Unit
            }
            6 -> {
                val b = this.b as ProfileHomeViewModel
                b.viewModelScope.launch(block = ProfileHomeLoader(b, null))
                Unit
            }
            7 -> {
                (this.b as (String, String) -> Any?).invoke("666666", "星光岛客服")
                Unit
            }
            8 -> {
                val b = this.b as SquareNoticeViewModel
                b.viewModelScope.launch(block = NotificationLoadCoroutine(b, null))
                Unit
            }
            9 -> {
                val b = this.b as FriendRequestViewModel
                // The two loaders run concurrently with no ordering between them, and the same
                // holds for the pair in case 10.
                b.viewModelScope.launch(block = FriendRequestCountLoader(b, null))
                b.viewModelScope.launch(block = FriendListLoader(b, null))
                Unit
            }
            10 -> {
                val b = this.b as MessageViewModel
                b.viewModelScope.launch(block = SystemMessageLoader(b, null))
                b.viewModelScope.launch(block = FirstStateCollector(b, null))
                Unit
            }
            // Mode 0 is Context.MODE_PRIVATE, and this branch returns the SharedPreferences itself
            // rather than Unit.
            11 -> (this.b as ProfilePreferencesStore).context.getSharedPreferences("profile_preferences", 0)
            12 -> {
                val b = this.b as GroupQrViewModel
                b.viewModelScope.launch(block = GroupListLoader(b, null))
                Unit
            }
            13 -> {
                val b = this.b as TeenModeViewModel
                b.viewModelScope.launch(block = TeenModeStateLoader(b, null))
                Unit
            }
            14 -> (this.b as YoungTreeStateStore).context.getSharedPreferences("young_tree_state", 0)
            15 -> BitmapFactoryDecoder.a(this.b as BitmapFactoryDecoder)
            else -> {
                val b = this.b as kotlinx.serialization.c_2
                // Here c_2 resolves to the E5 object c_2, not the kotlinx.serialization type, and
                // the descriptor is given no element descriptors.
                val descriptor = p0.f_2.p("kotlinx.serialization.Polymorphic", c_2, arrayOf<p_2>(), r_2(b, 16))
                b_2(descriptor, b.a)
            }
        }
    }
}
