/*
 * Exercises GiftModuleStore, which reduces GiftIntent values into state and one-off GiftEffect
 * values, and GiftPlayPolicy, which picks a render kind from a gift's resources and the device it
 * runs on. effectsOf subscribes to the store's effect stream before any intent is reduced and
 * cancels it after the last one. The returned list therefore holds the effects the given intents
 * emitted, in order. The last test reads state that markMp4Incompatible sets on GiftPlayPolicy
 * itself rather than on a store.
 */
package com.bellenor.live.newcore.ui.module.gift

import com.bellenor.live.newcore.domain.DomainEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gift overlay: a received gift is classified into the channel that plays it. */
@RunWith(RobolectricTestRunner::class)
class GiftModuleStoreTest {

    /**
     * Builds a received-gift event in which only the id, the SVGA and MP4 sources and the count
     * vary; a blank source means the gift has no resource of that kind.
     */
    private fun gift(id: String, svga: String = "", mp4: String = "", count: Int = 1) = DomainEvent.GiftReceived(
        giftId = id,
        giftName = "gift$id",
        giftLogo = "",
        senderUserId = "10001",
        senderNickname = "amy",
        count = count,
        msgType = "send_gift",
        weekRankTopAvatar = null,
        giftSource = svga,
        giftMp4Source = mp4,
    )

    private fun effectsOf(store: GiftModuleStore, vararg intents: GiftIntent): List<GiftEffect> = runBlocking {
        val seen = mutableListOf<GiftEffect>()
        // UNDISPATCHED on the Unconfined dispatcher runs the collector at once up to its first
        // suspension, so it is already subscribed when reduce is first called and sees every
        // effect.
        val job = launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { store.effect.collect { seen.add(it) } }
        intents.forEach { store.reduce(it) }
        // Cancelling ends the collector so that runBlocking can return with what was seen.
        job.cancel()
        seen
    }

    @Test
    fun receivedGiftsPlayOnTheChannelTheirResourcesName() {
        val store = GiftModuleStore()
        // The channel follows the resource: a .svga source plays as a big SVGA, an .MP4 source
        // (upper case, trailing space) as a big MP4, and a .png source as a small flying gift.
        val effects = effectsOf(
            store,
            GiftIntent.ReceiveGift(gift("1", svga = "https://cdn/car.svga"), 1080, 1920),
            GiftIntent.ReceiveGift(gift("2", mp4 = "https://cdn/plane.MP4 "), 1080, 1920),
            GiftIntent.ReceiveGift(gift("3", svga = "https://cdn/rose.png"), 1080, 1920),
        )
        assertEquals(3, effects.size)
        assertTrue(effects[0] is GiftEffect.PlayBigSvga)
        // The SVGA effect carries an empty MP4 URL when the gift had none.
        assertEquals("", (effects[0] as GiftEffect.PlayBigSvga).bean.bigGiftUrlMp4)
        assertTrue(effects[1] is GiftEffect.PlayBigMp4)
        assertTrue(effects[2] is GiftEffect.PlaySmallGift)
        assertEquals("3", (effects[2] as GiftEffect.PlaySmallGift).giftId)
    }

    @Test
    fun withAnimationOffGiftsAreCountedButNotPlayedAndRunningOnesStop() {
        val store = GiftModuleStore()
        // Disabling twice emits StopAll only once, and a gift received while disabled emits
        // nothing yet still adds its count of 5 to the total.
        val effects = effectsOf(
            store,
            GiftIntent.SetAnimEnabled(false),
            GiftIntent.SetAnimEnabled(false),
            GiftIntent.ReceiveGift(gift("1", svga = "a.svga", count = 5), 1080, 1920),
        )
        assertEquals(listOf<GiftEffect>(GiftEffect.StopAll), effects)
        assertEquals(5, store.currentState.totalGiftCount)
    }

    @Test
    fun anMp4MarkedIncompatibleFallsBackToItsSvgaOrOnMtkToTheSmallChannel() {
        // The mark is keyed by gift id, so all three lookups below, each for gift 77, see it.
        GiftPlayPolicy.markMp4Incompatible("77", "codec")
        val mtk = DeviceCaps("MediaTek", "Redmi", "mt6765")
        val other = DeviceCaps("Google", "Pixel", "tensor")
        // For a marked MP4 the SVGA wins when there is one; on the MediaTek device with no SVGA
        // the gift drops to the small channel, while on the other device the MP4 still plays big.
        assertEquals(GiftRenderKind.BIG_SVGA, GiftPlayPolicy.resolveRenderKind(GiftResourceMeta("77", "a.mp4", "a.svga"), mtk))
        assertEquals(GiftRenderKind.SMALL_FLY, GiftPlayPolicy.resolveRenderKind(GiftResourceMeta("77", "a.mp4", ""), mtk))
        assertEquals(GiftRenderKind.BIG_MP4, GiftPlayPolicy.resolveRenderKind(GiftResourceMeta("77", "a.mp4", ""), other))
    }
}
