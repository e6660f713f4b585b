/*
 * Drives the friend features end to end against the test server, with one side signed in on the
 * app and the other acting through Peer HTTP calls. Each test creates fresh accounts with peer,
 * sets up relations on the server first, then signs one account in with start and takes view
 * models from the launched scenario. Asynchronous loads are awaited with waitMain before state is
 * read. Actions are awaited through background or a blocking call before the server's lists and
 * the local database are checked.
 */
package app.profile

import androidx.test.core.app.ActivityScenario
import app.chat.Peer
import app.chat.Peer.Companion.newPhone
import app.start.AppTest
import com.obmevio.kxmysc.android.MainActivity
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Friends: search a user, send a request, the request list, approve, and a friend's card with its
 * pin and mute, through the view models of MainActivity's factory; the other side acts over HTTP.
 * The card's own rows, from the screen, are app.friend.UserCardTest's.
 */
@RunWith(RobolectricTestRunner::class)
class FriendsTest : AppTest() {
    /**
     * A getter, so the database is looked up from the component on every read; tests use it to see
     * what contact sync wrote locally.
     */
    private val db get() = get<KxAppDatabase>(component.provideDatabaseProvider)

    /**
     * Creates a server account with a fresh phone and the fixed password "secret". Returns the
     * Peer, which calls the server as that user, paired with the phone that start needs to sign
     * the same account in on the app.
     */
    private fun peer(nickName: String): Pair<Peer, String> {
        val phone = newPhone()
        return Peer(server, phone, server.createUser(phone, "secret", nickName = nickName)) to phone
    }

    /**
     * Signs in before launching, so the scenario's view models belong to that account.
     */
    private fun start(phone: String): ActivityScenario<MainActivity> {
        signIn(phone)
        return launch()
    }

    @Test
    fun searchAUserAndSendARequest(): Unit = runBlocking {
        // Amy is the app side; only Bob's Peer is kept, to read what reached him.
        val (_, amyPhone) = peer("Amy")
        val (bob, _) = peer("Bobby")
        val scenario = start(amyPhone)

        val search = viewModel(scenario, FriendSearchViewModel::class.java)
        search.onQueryChanged("Bobby")
        // The search answers asynchronously, so the list is awaited before single() picks the hit.
        waitMain { search.uiState.value.users.isNotEmpty() }
        val hit = search.uiState.value.users.single()
        // isFriend is false because the two accounts were never befriended.
        assertEquals(Triple(bob.id, "Bobby", false), Triple(hit.id, hit.nickName, hit.isFriend))

        // The apply screen loads the target and the own name into the greeting, then sends.
        val apply = viewModel(scenario, FriendViewModel::class.java)
        FriendRequestSender(apply, bob.id).send()
        // The greeting is only checked once both the target's nick name and Amy's default text
        // have loaded.
        waitMain { apply.state.value.targetNickName == "Bobby" && apply.state.value.message == "你好，我是Amy，想加你为好友~" }
        // The remark is written straight into the mutable state, as typing in the field would.
        apply.mutableState.value = apply.state.value.copy(remark = "B")
        FriendApplyAction(apply, apply.state.value).perform()
        assertEquals(null, apply.state.value.error)
        val received = bob.call("GET", "/friend/request/list") as List<*>
        // The server keeps one combined text: the greeting, a newline, then a labelled line with
        // the remark, here "B".
        assertEquals("你好，我是Amy，想加你为好友~\n备注名：B", (received.single() as Map<*, *>)["remark"])
    }

    @Test
    fun aReceivedRequestIsListedAndApproved() {
        val (amy, _) = peer("Amy")
        val (bob, bobPhone) = peer("Bob")
        // The request exists on the server before Bob signs in, so his first list load already
        // holds it.
        amy.call("POST", "/friend/request/apply", mapOf("friendId" to bob.id, "remark" to "我是 Amy"))
        val scenario = start(bobPhone)

        val list = viewModel(scenario, FriendApplyViewModel::class.java)
        list.refresh()
        waitMain { !list.state.value.loading && list.state.value.received.isNotEmpty() }
        val request = list.state.value.received.single()
        assertEquals(Triple(amy.id, "Amy", "我是 Amy"), Triple(request.peerId, request.peerNickName, request.remark))
        // Bob sent nothing, so his sent list stays empty.
        assertTrue(list.state.value.sent.isEmpty())

        // Approving removes it and syncs the new friend into the local table.
        background { list.approveFriendRequest(request.id) }
        // These checks run right after background returns, so they rely on the approval and its
        // friend sync having finished.
        assertTrue(list.state.value.received.isEmpty())
        assertEquals(null, list.state.value.error)
        // The DAO's flow suspends, so first() takes its current snapshot inside runBlocking.
        assertEquals(listOf(amy.id), runBlocking { db.friendDao().observeFriends().first() }.map { it.id })
    }

    @Test
    fun aFriendsCardLoadsAndPinningAndMutingReachTheServer() {
        val (amy, amyPhone) = peer("Amy")
        val (bob, _) = peer("Bob")
        // The friendship exists on the server before Amy signs in, so the sign-in sync can pull it
        // into the local table.
        bob.befriend(amy)
        val scenario = start(amyPhone)
        // The app root's contact sync at sign-in brings the friend in.
        waitMain { runBlocking { db.friendDao().findById(bob.id) } != null }

        val vm = viewModel(scenario, ContactViewModel::class.java)
        vm.loadUser(bob.id, true)
        waitMain { !vm.state.value.loading && vm.state.value.isFriend }
        // Amy set no remark for Bob, so the name shown is his nick name.
        assertEquals("Bob", ContactViewModel.displayName(vm.state.value))
        // The two saves run one after the other, and each is passed the state current at that
        // moment. The mute save therefore starts from a state where the pin is already on.
        background { vm.saveTopState(vm.state.value, true) }
        background { vm.saveDndState(vm.state.value, true) }
        assertEquals(Triple(true, true, null), vm.state.value.let { Triple(it.isTop, it.isDnd, it.actionError) })
        // JSON ids arrive as some Number type, so they are converted to Long before comparing with
        // Bob's id.
        val friend = (amy.call("GET", "/friend/list") as List<*>).map { it as Map<*, *> }.single { (it["id"] as Number).toLong() == bob.id }
        assertEquals(true to true, friend["isTop"] to friend["isDnd"])
    }

    @Test
    fun aReceivedRequestIsRejectedAndASentOneRecalled() {
        val (amy, _) = peer("Amy")
        val (bob, bobPhone) = peer("Bob")
        val (cat, _) = peer("Cat")
        // Bob ends up with one received request, from Amy, and one sent request, to Cat.
        amy.call("POST", "/friend/request/apply", mapOf("friendId" to bob.id, "remark" to "hi"))
        bob.call("POST", "/friend/request/apply", mapOf("friendId" to cat.id, "remark" to "hi"))
        val list = viewModel(start(bobPhone), FriendApplyViewModel::class.java)
        list.refresh()
        waitMain { !list.state.value.loading && list.state.value.received.size == 1 && list.state.value.sent.size == 1 }
        // row(kind) builds a callable bound to the view model's act method, with kind picking the
        // button; it is then called with a request id.
        fun row(kind: Int) = ReferenceInvoker(1, list, FriendApplyViewModel::class.java, "act", "act(J)V", 0, kind)
        fun requests(of: Peer) = (of.call("GET", "/friend/request/list") as List<*>).map { it as Map<*, *> }

        // The reject button (case 2), then the recall button (case 3).
        row(2)(list.state.value.received.single().id)
        // Waiting for processingIds to empty as well ensures the action has finished, not just
        // that the row was hidden.
        waitMain { list.state.value.received.isEmpty() && list.state.value.processingIds.isEmpty() }
        // Amy still sees her rejected request on the server, now with status 3.
        assertEquals(3, (requests(amy).single()["status"] as Number).toInt())
        row(3)(list.state.value.sent.single().id)
        waitMain { list.state.value.sent.isEmpty() && list.state.value.processingIds.isEmpty() }
        // A recalled request disappears from Cat's list, whereas a rejected one stays on the
        // sender's side.
        assertTrue(requests(cat).isEmpty())
        assertEquals(null, list.state.value.error)
    }

    @Test
    fun myListenersListFriendsFiltersThemAndCountsPendingRequests() {
        val (amy, amyPhone) = peer("Amy")
        val (bob, _) = peer("Bob")
        val (cat, _) = peer("Cat")
        bob.befriend(amy)
        cat.befriend(amy)
        // An account made just for this sends the only pending request, so the count must be
        // exactly 1.
        Peer(server, newPhone()).call("POST", "/friend/request/apply", mapOf("friendId" to amy.id, "remark" to "hi"))
        val vm = viewModel(start(amyPhone), FriendRequestViewModel::class.java)
        runBlocking {
            // The loaders are called directly inside runBlocking, so the state is filled when they
            // return and needs no waiting.
            FriendListLoader2(vm)(this)
            FriendRequestCountLoader2(vm).load()
        }
        assertEquals(setOf("Bob", "Cat"), vm.state.value.friends.map { it.name }.toSet())
        assertEquals(1, vm.state.value.friendRequestCount)
        // "ca" in lower case matches Cat and not Bob, so the filter is expected to ignore case.
        vm.mutableState.value = vm.state.value.copy(keyword = "ca")
        assertEquals(listOf(cat.id), vm.state.value.filteredFriends().map { it.id })
    }
}
