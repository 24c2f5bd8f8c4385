/*
 * Drives the live room's own view model, stores and repositories against the in-process
 * BackendServer, with a session token from Store kept in ConfigPrefs. awaitMain runs a suspend
 * block on the test thread and keeps draining the main looper, since network callbacks post there;
 * untilMain polls through it. hostOnLive signs a host in, submits the start-live form, and returns
 * once the LaunchRoom effect names the host's id. Each later test then signs a second user in
 * against that room.
 */
package com.bellenor.live.newcore.ui

import android.os.Looper
import app.util.ConfigPrefs
import backend.BackendServer
import backend.Store
import com.bellenor.live.newcore.domain.RoomEventBus
import com.bellenor.live.newcore.ui.module.livecore.LiveCoreRepository
import com.bellenor.live.newcore.ui.overlay.publicmsg.SendMsgEffect
import com.bellenor.live.newcore.ui.overlay.publicmsg.SendMsgIntent
import com.bellenor.live.newcore.ui.overlay.publicmsg.SendMsgRepository
import com.bellenor.live.newcore.ui.overlay.publicmsg.SendMsgStore
import com.bellenor.live.newcore.ui.overlay.sendgift.SendGiftRepository
import com.bellenor.live.newcore.ui.startlive.StartLiveViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The live room's jobs against the backend stand-in, through the app's own view model, stores and
 * repositories: going live, entering a room, public chat and sending a gift.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomJobsTest {
    /**
     * A property initialiser, so it runs once per test instance; setUp resets the server before
     * each test.
     */
    private val server = BackendServer.start()
    private val store: Store = server.store()

    @Before
    fun setUp() {
        server.reset()
        // ConfigPrefs must be bound to the application before signIn writes the token.
        ConfigPrefs.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Stores the session token under TOKEN, replacing any earlier one, so later requests act as u.
     */
    private fun signIn(u: Store.User) = ConfigPrefs.putString("TOKEN", store.openSession(u))

    /** Runs [block] on the main thread, letting the main looper deliver OkGo's callbacks. */
    private fun <T> awaitMain(block: suspend () -> T): T {
        // Null until the block finishes; a Result also captures an exception, so it can be
        // rethrown below.
        var result: Result<T>? = null
        // Unconfined runs the block on this thread up to its first suspension; later parts resume
        // where their callbacks resume them, here on the main looper drained below.
        GlobalScope.launch(Dispatchers.Unconfined) { result = runCatching { block() } }
        // A 10 s wall-clock limit; if the block has not finished by then, result is still null and
        // the !! below throws.
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result!!.getOrThrow()
    }

    private fun untilMain(done: () -> Boolean) {
        // Checks done every 5 ms of coroutine delay inside awaitMain, so the same 10 s limit
        // applies.
        awaitMain { while (!done()) kotlinx.coroutines.delay(5) }
    }

    private fun hostOnLive(): Store.User {
        val host = store.newUser().apply { nickname = "Mia"; avatar = "mia.png" }
        signIn(host)
        val vm = StartLiveViewModel()
        // The form must reach Ready before the basic-info and submit intents are sent.
        vm.reduce(StartLiveViewModel.Intent.LoadInitialConfig(StartLiveViewModel.StartLiveMode.Personal))
        untilMain { vm.uiState.value.phase == StartLiveViewModel.StartLivePhase.Ready }
        vm.reduce(StartLiveViewModel.Intent.UpdateBasicInfo("Night show", "", ""))
        var launched: StartLiveViewModel.Effect? = null
        // UNDISPATCHED starts collecting before Submit, so a LaunchRoom emitted at once is not
        // missed.
        GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            launched = vm.effect.first { it is StartLiveViewModel.Effect.LaunchRoom }
        }
        vm.reduce(StartLiveViewModel.Intent.Submit)
        untilMain { launched != null }
        // A personal live's room id is the host's own user id.
        assertEquals(host.id, (launched as StartLiveViewModel.Effect.LaunchRoom).roomId)
        return host
    }

    @Test
    fun goingBackToTheLoadedTabWhileTheOtherTabLoadsKeepsThatTab() {
        signIn(store.newUser())
        val vm = StartLiveViewModel()
        vm.reduce(StartLiveViewModel.Intent.LoadInitialConfig(StartLiveViewModel.StartLiveMode.Personal))
        untilMain { vm.uiState.value.phase == StartLiveViewModel.StartLivePhase.Ready }
        // The number of setting requests so far, so the wait below notices the one that switching
        // back sends.
        val settings = server.receivedAll().count { it.path == "/live/room/setting" }
        vm.reduce(StartLiveViewModel.Intent.SwitchMode(StartLiveViewModel.StartLiveMode.Agency))
        shadowOf(Looper.getMainLooper()).idle() // the agency load starts its request
        vm.reduce(StartLiveViewModel.Intent.SwitchMode(StartLiveViewModel.StartLiveMode.Personal))
        untilMain { server.receivedAll().count { it.path == "/live/room/setting" } > settings }
        // One more second lets the agency load finish, so the checks see whether its late result
        // replaces the Personal tab.
        awaitMain { kotlinx.coroutines.delay(1000) }

        assertEquals(StartLiveViewModel.StartLiveMode.Personal, vm.uiState.value.activeMode)
        assertEquals(StartLiveViewModel.StartLivePhase.Ready, vm.uiState.value.phase)
    }

    @Test
    fun aViewerEnteringTheRoomGetsItsHostAndLiveState() {
        val host = hostOnLive()
        signIn(store.newUser())
        val detail = awaitMain { LiveCoreRepository().fetchRoomDetail(host.id) }.getOrThrow()
        assertEquals(host.id, detail.hostUserId)
        assertEquals("Mia", detail.hostNickname)
        assertTrue(detail.onLive)
        assertEquals(2, detail.roomOnlineCount)

        // An unknown room id comes back as a failed Result rather than a thrown exception.
        val missing = awaitMain { LiveCoreRepository().fetchRoomDetail("nope") }
        assertTrue(missing.isFailure)
    }

    @Test
    fun aPublicChatLineIsKeptByTheRoomAndComesBackAsTheRoomPush() {
        val host = hostOnLive()
        signIn(store.newUser().apply { nickname = "Leo" })
        awaitMain { LiveCoreRepository().fetchRoomDetail(host.id) }
        // A new RoomEventBus per store; the repository's requests carry the token signed in just
        // before.
        val chat = SendMsgStore(host.id, RoomEventBus(), SendMsgRepository())
        val effects = java.util.concurrent.CopyOnWriteArrayList<SendMsgEffect>() // the collector adds while the wait reads
        // Collecting starts before the submit, so no effect it emits is lost.
        GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { chat.effect.collect { effects.add(it) } }
        // The surrounding spaces are trimmed before sending: "  hello room  " arrives as "hello
        // room".
        chat.reduce(SendMsgIntent.SubmitMessage("  hello room  ", false))
        untilMain { effects.any { it is SendMsgEffect.PropagateRoomIm } }

        assertEquals("hello room", server.received("/live/room/sendChat").param("content"))
        val push = effects.filterIsInstance<SendMsgEffect.PropagateRoomIm>().single().entity
        assertEquals("send_room_chat", push.type)
        assertEquals("hello room", push.data.content)
        // The hide-and-clear effect comes before the propagated push.
        assertTrue(effects.first() is SendMsgEffect.HideImeAndClearInput)
    }

    @Test
    fun aGiftIsSentOnlyWhenTheSendersCoinsCoverItAndCreditsTheRoom() {
        val host = hostOnLive()
        val viewer = store.newUser()
        signIn(viewer)
        val repository = SendGiftRepository()
        // Flattens every gift group's items into one list, so the heart can be found by name.
        val gifts = awaitMain { repository.getGiftIndex(true) }.getOrThrow().d.gift.flatMap { it.items }
        val heart = gifts.first { it.gift_name == "heart" }

        // The viewer starts with 0 coins, so three hearts are refused and nothing is taken.
        val refused = awaitMain { repository.sendGift(host.id, heart.gift_id, host.id, 3, "gift") }
        assertTrue(refused.isFailure)
        assertEquals(0L, viewer.coin)

        // 35 coins for 3 hearts leaves 5, so each heart costs 10, and the room's live_coin gains
        // the 30 spent.
        viewer.coin = 35
        val sent = awaitMain { repository.sendGift(host.id, heart.gift_id, host.id, 3, "gift") }.getOrThrow()
        assertEquals("5", sent.d.user_coin)
        assertEquals(5L, viewer.coin)
        assertEquals(30L, store.rooms[host.id]!!["live_coin"])
        assertEquals("send_gift", sent.d.msg_push_data.type)
    }
}
