/*
 * Each test builds its own users on the stub server through group(), signs the app in as me,
 * drives MainActivity's pages by their visible texts, and then checks the outcome by asking the
 * server as a Peer rather than by reading the screen. group() must run before anything that reads
 * the lateinit me and bob. Every launched scenario goes into scenarios, so that close() ends it
 * after the test.
 */
package app.group

import android.provider.MediaStore
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import app.chat.Peer
import app.start.AppTest
import com.obmevio.kxmysc.android.MainActivity
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The group page (树洞) as a user reaches it (我的 → 我的树洞 → the group) and each of its entries:
 * quit, dissolve, clear the history, report, group chat, member card, history search, edit (which
 * the group page shows on return), members (search, member card), mute a member, remove a member,
 * invite, admins, rules, the group QR and its save; and my own QR card and its save.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class GroupPageTest : AppTest() {
    private lateinit var me: Peer
    private lateinit var bob: Peer
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    /**
     * Ends the activities: one left behind a later test's activity, in the middle of a page
     * transition (a pop after quitting or inviting), would keep Compose from ever getting idle.
     */
    @After
    fun close() = scenarios.forEach { it.close() }

    /** Me (signed in to the app) and my friend Bob in the group [name], mine unless [bobOwns]; its id. */
    private fun group(name: String, bobOwns: Boolean = false): Long {
        val phone = nextPhone()
        me = Peer(server, phone)
        bob = Peer(server, nextPhone())
        me.befriend(bob)
        val groupId = if (bobOwns) bob.createGroup(name, me.id) else me.createGroup(name, bob.id)
        signIn(phone)
        return groupId
    }

    /**
     * The name the pages list for a peer, built from the phone the server reports: for phone
     * 13714000002 it is 用户13714000002.
     */
    private fun nameOf(p: Peer) = "用户" + (p.call("GET", "/user/self") as Map<*, *>)["phone"]

    /**
     * hasText without substring matches a node only when one of its texts equals [text] whole, so
     * a longer text that contains it does not count.
     */
    private fun shows(text: String) =
        waitMain(20) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        shows(text)
        compose.onAllNodes(hasText(text)).onFirst().performClick()
    }

    private fun back(scenario: ActivityScenario<MainActivity>) = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /** MainActivity, then 我的 → 我的树洞 → [name]: the group page. */
    private fun openGroup(name: String): ActivityScenario<MainActivity> {
        val scenario = launch().also { scenarios += it }
        tap("我的")
        tap("我的树洞")
        tap(name)
        // openGroup returns only after 树洞号 shows, which it takes as the sign that the group page
        // has loaded.
        waitForText("树洞号")
        return scenario
    }

    private fun members(groupId: Long) = (bob.call("GET", "/group/members/$groupId") as List<*>).map { it as Map<*, *> }
    /**
     * Null when the user is not listed; singleOrNull also gives null if the same id were listed
     * twice.
     */
    private fun member(groupId: Long, p: Peer) = members(groupId).singleOrNull { (it["userId"] as Number).toLong() == p.id }
    private fun groupInfo(groupId: Long) = bob.call("GET", "/group/find/$groupId") as Map<*, *>

    @Test
    fun quitAsMember() {
        val groupId = group("Quitters", bobOwns = true)
        openGroup("Quitters")
        tap("退出树洞")
        shows("确认退出")
        tap("确定")
        // Polled, since the quit request may still be running when the tap returns.
        waitMain { member(groupId, me) == null }
    }

    @Test
    fun dissolveAsOwner() {
        val groupId = group("Dissolved")
        openGroup("Dissolved")
        tap("解散树洞")
        shows("确认解散")
        tap("确定")
        // The group is still found after the dissolve, now with its dissolve field true.
        waitMain { groupInfo(groupId)["dissolve"] == true }
    }

    @Test
    fun clearingTheHistoryEmptiesTheGroupsMessagesOnThisDevice() {
        val groupId = group("Chatty")
        bob.sendGroup(groupId, "大家好")
        val db = get<KxAppDatabase>(component.databaseProvider)
        openGroup("Chatty")
        // The message must first reach the local database under g_ plus the group id (g_5 for
        // group 5), or the null check after the clear would prove nothing.
        waitMain(20) { runBlocking { db.messageDao().findLatest("g_$groupId") } != null }
        tap("清空聊天记录")
        shows("确认删除树洞'Chatty'的聊天记录吗?")
        tap("确定")
        waitForText("您清空了'Chatty'的聊天记录")
        assertNull(runBlocking { db.messageDao().findLatest("g_$groupId") })
    }

    @Test
    fun reportingTheGroupFilesAComplaintAboutIt() {
        val groupId = group("Spam")
        openGroup("Spam")
        tap("投诉")
        tap("广告 / 垃圾信息")
        tap("提交")
        waitForText("感谢您的反馈")
        // My complaints from the first page (maxPageId 0); single() fails unless exactly one was
        // filed.
        val complaint = (me.call("GET", "/complaint/page?maxPageId=0") as List<*>).single() as Map<*, *>
        assertEquals(2, (complaint["targetType"] as Number).toInt())
        assertEquals(groupId, (complaint["targetId"] as Number).toLong())
    }

    @Test
    fun theGroupPageOpensTheGroupChatAMemberCardAndTheHistorySearch() {
        group("Entries")
        val scenario = openGroup("Entries")
        tap("发送消息")
        waitForText("群信息")
        back(scenario)
        tap(nameOf(bob))
        waitForText("ID: ")
        back(scenario)
        tap("查找聊天记录")
        shows("聊天记录")
    }

    @Test
    fun editingTheGroupSavesItsNewName() {
        val groupId = group("Old name")
        val scenario = openGroup("Old name")
        tap("树洞设置")
        // An editable field holding the old name marks the settings page, as against the group
        // page's plain title.
        waitMain(20) { compose.onAllNodes(hasSetTextAction() and hasText("Old name")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction() and hasText("Old name")).performTextReplacement("New name")
        tap("提交")
        waitMain { groupInfo(groupId)["name"] == "New name" }
        // Back on the group page, it shows the new name.
        back(scenario)
        // !hasSetTextAction leaves the edit field out, so only a plain text node with the new name
        // passes.
        waitMain { compose.onAllNodes(hasText("New name") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theMembersPageListsTheSearchHitsAndOpensAMembersCard() {
        group("Members")
        val scenario = openGroup("Members")
        tap("查看全部成员")
        val bobName = nameOf(bob)
        val myName = nameOf(me)
        shows(myName)
        // Types the last four characters of Bob's name, his phone's last digits: with me at
        // 13714000001 and Bob at 13714000002 the query is 0002, which my name does not contain.
        compose.onNode(hasSetTextAction()).performTextInput(bobName.takeLast(4))
        // My row going away shows that the filter has applied before Bob is tapped.
        waitMain { compose.onAllNodes(hasText(myName)).fetchSemanticsNodes().isEmpty() }
        tap(bobName)
        waitForText("ID: ")
        back(scenario)
    }

    /** The members page's action dialog, opened by a long press on Bob. */
    private fun memberAction(name: String, action: String) {
        tap("查看全部成员")
        shows(name)
        // A long press, not a click, opens the action dialog on the first node showing the name.
        compose.onAllNodes(hasText(name)).onFirst().performTouchInput { longClick() }
        tap(action)
    }

    @Test
    fun muteAMember() {
        val groupId = group("Quiet")
        openGroup("Quiet")
        memberAction(nameOf(bob), "禁言")
        waitMain { member(groupId, bob)?.get("isMuted") == true }
    }

    @Test
    fun removeAMember() {
        val groupId = group("Smaller")
        val carol = Peer(server, nextPhone())
        me.befriend(carol)
        // Carol joins through the API before the page opens, so the members page already lists
        // her.
        me.call("POST", "/group/invite", mapOf("groupId" to groupId, "friendIds" to listOf(carol.id)))
        openGroup("Smaller")
        memberAction(nameOf(carol), "移出群聊")
        waitMain { members(groupId).none { (it["userId"] as Number).toLong() == carol.id } }
    }

    @Test
    fun inviteAFriend() {
        val groupId = group("Bigger")
        val carol = Peer(server, nextPhone())
        me.befriend(carol)
        openGroup("Bigger")
        tap("邀请好友")
        // Tapping Carol's name picks her; the button is then found by its text with a count of
        // one.
        tap(nameOf(carol))
        tap("邀请(1)")
        // Carol was a friend but no member, so any entry for her now comes from the invite.
        waitMain { member(groupId, carol) != null }
    }

    @Test
    fun removeAnAdmin() {
        val groupId = group("Admins")
        // Bob is made an admin through the API before the page opens, so the admins page lists
        // him.
        me.call("POST", "/group/manager/add", mapOf("groupId" to groupId, "userIds" to listOf(bob.id)))
        openGroup("Admins")
        tap("树洞管理员")
        shows(nameOf(bob))
        tap("移除")
        tap("确定")
        waitMain { member(groupId, bob)?.get("isManager") == false }
    }

    @Test
    fun theRulesSwitchMutesEveryone() {
        val groupId = group("Rules")
        openGroup("Rules")
        tap("树洞规则")
        shows("全员禁言")
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        waitMain { groupInfo(groupId)["isAllMuted"] == true }
    }

    @Test
    fun theGroupQrShowsTheCodeAndSavesIt() {
        group("Scan me")
        openGroup("Scan me")
        tap("树洞二维码")
        waitMain(20) { compose.onAllNodes(hasContentDescription("树洞二维码")).fetchSemanticsNodes().isNotEmpty() }
        tap("保存二维码")
        waitForText("保存成功")
        assertPngSaved()
    }

    @Test
    fun myQrCardShowsTheCodeAndSavesIt() {
        // No group here: a fresh user is created and signed in, and the scenario is still kept for
        // close().
        signIn(nextPhone().also { server.createUser(it, "secret") })
        scenarios += launch()
        tap("我的")
        tap("我的二维码")
        waitMain(20) { compose.onAllNodes(hasContentDescription("我的二维码")).fetchSemanticsNodes().isNotEmpty() }
        tap("保存二维码")
        waitForText("保存成功")
        assertPngSaved()
    }

    private fun assertPngSaved() {
        // Robolectric's content resolver records each insert; single() requires exactly one during
        // the test.
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertTrue(insert.contentValues.getAsString("_display_name").endsWith(".png"))
    }

    companion object {
        private var phones = 0
        /**
         * Pads the counter to four digits: the first call gives 13714000001, the next 13714000002;
         * past 9999 the number grows a digit.
         */
        fun nextPhone() = "1371400%04d".format(++phones)
    }
}
