/*
 * Turns gift intents into state updates and one-shot play effects. Gift counts always accumulate,
 * but each playback path first checks animEnabled and drops the event when animations are off. The
 * repository classifies a received gift into a render task from the view size and the stored host
 * anchor, and each task kind maps to its own effect. Turning animations off also emits StopAll so
 * that running playback ends.
 */
package com.bellenor.live.newcore.ui.module.gift

import android.util.Log
import com.bellenor.live.newcore.base.BaseModuleStore
import com.bellenor.live.newcore.log.LiveLogTags

class GiftModuleStore(
    private val repository: GiftRepository = GiftRepository()
) : BaseModuleStore<GiftIntent, GiftState, GiftEffect>(GiftState()) {

    override fun reduce(intent: GiftIntent) {
        when (intent) {
            is GiftIntent.ReceiveGift -> {
                // The count is added before the animEnabled check, so totals keep growing even
                // when playback is skipped; for example, count 3 on a total of 10 gives 13.
                setState(currentState.copy(totalGiftCount = currentState.totalGiftCount + intent.event.count))
                if (!currentState.animEnabled) {
                    d("ReceiveGift skip: animDisabled giftId=${intent.event.giftId}")
                    return
                }
                // The anchor comes from the last ApplyHostAnchor, so that intent should arrive
                // before gifts that depend on it; otherwise the anchor values GiftState starts
                // with are used.
                val task = repository.classifyGift(
                    intent.event,
                    intent.width,
                    intent.height,
                    currentState.hostAnchorX,
                    currentState.hostAnchorY
                )
                d("ReceiveGift classify giftId=${intent.event.giftId} task=${task::class.simpleName} mp4=${intent.event.giftMp4Source.take(20)} svga=${intent.event.giftSource.take(20)}")
                when (task) {
                    is GiftRenderTask.SmallGift -> {
                        emitEffect(GiftEffect.PlaySmallGift(task.senderUserId, task.traces, intent.event.giftId))
                    }

                    is GiftRenderTask.BigSvga -> {
                        d("ReceiveGift → PlayBigSvga giftId=${intent.event.giftId}")
                        emitEffect(GiftEffect.PlayBigSvga(task.bean))
                    }

                    is GiftRenderTask.BigMp4 -> {
                        d("ReceiveGift → PlayBigMp4 giftId=${intent.event.giftId}")
                        emitEffect(GiftEffect.PlayBigMp4(task.bean))
                    }

                    is GiftRenderTask.EnterMount -> {
                        emitEffect(GiftEffect.PlayEnterMount(task.bean))
                    }
                }
            }

            is GiftIntent.ReceiveEnterMount -> {
                if (!currentState.animEnabled) {
                    d("EnterMount skip animDisabled userId=${intent.event.userId}")
                    return
                }
                // Only the bean of the mapped task is used, and the mount plays without going
                // through gift classification.
                val bean = repository.mapEnterMount(intent.event).bean
                d("EnterMount play userId=${intent.event.userId}")
                emitEffect(GiftEffect.PlayEnterMount(bean))
            }

            is GiftIntent.ReceiveEnterRoomBanner -> {
                if (!currentState.animEnabled) {
                    d("EnterRoomBanner skip animDisabled userId=${intent.event.user.user_id}")
                    return
                }
                d("EnterRoomBanner play userId=${intent.event.user.user_id} nick=${intent.event.user.user_nickname}")
                emitEffect(GiftEffect.PlayEnterRoomBanner(intent.event.user))
            }

            is GiftIntent.SetAnimEnabled -> {
                // A repeated value is ignored, so StopAll is emitted only on a real change from
                // enabled to disabled.
                if (currentState.animEnabled == intent.enabled) return
                setState(currentState.copy(animEnabled = intent.enabled))
                if (!intent.enabled) {
                    emitEffect(GiftEffect.StopAll)
                }
            }

            is GiftIntent.ApplyHostAnchor -> {
                // Only stores the anchor; gifts that were already classified keep the anchor they
                // were classified with.
                setState(
                    currentState.copy(
                        hostAnchorX = intent.x,
                        hostAnchorY = intent.y
                    )
                )
            }
        }
    }

    private fun d(msg: String) {
        Log.d(LiveLogTags.GIFT, msg)
    }
}
