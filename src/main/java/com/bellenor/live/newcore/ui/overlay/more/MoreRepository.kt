/*
 * Backs the live room's "more" panel with server calls and a sound-effect cache. The network
 * methods post a multipart OkGo request and bridge its JsonCallback into a coroutine. Each of them
 * resumes with a Result that holds either the parsed value or an IllegalStateException carrying
 * the server message. The sound-effect list is kept in Hawk under "SoundEffect_Data", and each
 * downloaded effect's file path is kept under that key with the sound id appended.
 * fetchSoundEffect falls back to that stored list, and getCachedSoundPath returns the paths that
 * downloadSoundEffect records.
 */
package com.bellenor.live.newcore.ui.overlay.more

import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.orhanobut.hawk.Hawk
import com.seldarel.model.BaseResponseModel
import com.seldarel.model.HnRoomSoundEffectModel
import com.teamgame.top.R
import com.bellenor.live.live.bean.HnLiveRoomNotifyFansModel
import download.DownloadTaskManager
import downloadlistener.DownloadCallback
import app.util.AppUtils
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class MoreRepository {

    // Caches a non-empty fresh list; on failure falls back to the cached list if there is one.
    suspend fun fetchSoundEffect(roomId: String): Result<List<HnRoomSoundEffectModel.DBean.ListBean>> {
        // The cache is read before the request on every call, even when the request succeeds; this
        // snapshot is what a failed request falls back to.
        val cached = getCachedSoundEffect()
        return requestSoundEffect(roomId).onSuccess { list ->
            if (list.isNotEmpty()) {
                val data = HnRoomSoundEffectModel.DBean().apply {
                    this.list = list
                }
                Hawk.put("SoundEffect_Data", data)
            }
        }.recoverCatching { error ->
            if (cached.isEmpty()) {
                throw error
            }
            cached
        }
    }

    fun getCachedSoundEffect(): List<HnRoomSoundEffectModel.DBean.ListBean> {
        // A missing key or a stored model with a null list both give an empty list.
        return Hawk.get<HnRoomSoundEffectModel.DBean>("SoundEffect_Data")?.list.orEmpty()
    }

    /**
     * Returns null until a download for this id has finished. For sound id "7" the key is
     * "SoundEffect_Data7".
     */
    fun getCachedSoundPath(soundId: String): String? = Hawk.get<String>("SoundEffect_Data$soundId")

    fun downloadSoundEffect(url: String, soundId: String) {
        // The prefix check ignores case, and a url that is not http or https is dropped without
        // any signal to the caller.
        if (url.startsWith("http", true).not()) {
            return
        }
        // Any exception from file setup or task registration is swallowed here, and the outcome is
        // discarded.
        runCatching {
            // The file name is the url's last path segment, so ".../sounds/clap.mp3" gives
            // "clap.mp3".
            val fileName = url.substringAfterLast("/")
            val path = "${AppUtils.getAppContext().getExternalFilesDir(null)}/soundEffect/"
            val file = File(path, fileName)
            // With no parent directory nothing is created and no task starts.
            val parentFile = file.parentFile ?: return@runCatching
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            // A file with the same name is replaced by an empty one before the task is registered.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            // The task is looked up or created by sound id and carries the url as its extra. Of
            // the callbacks, only onFinish has an effect.
            DownloadTaskManager.getOrCreateTask(soundId, OkGo.get(url))
                .priority(1)
                .extra(url)
                .save()
                .register(object : DownloadCallback(soundId) {
                    override fun onStart(progress: Progress) = Unit

                    override fun onProgress(progress: Progress) = Unit

                    override fun onError(progress: Progress) = Unit

                    override fun onFinish(file: File, progress: Progress) {
                        // Stores the finished file's absolute path so that getCachedSoundPath can
                        // find it by sound id.
                        Hawk.put("SoundEffect_Data$soundId", file.absolutePath)
                    }

                    fun onRemove(progress: Progress) = Unit
                })
                .start()
        }
    }

    suspend fun notifyFans(roomId: String): Result<NotifyFansResult> =
        suspendCancellableCoroutine { continuation ->
            OkGo.post<HnLiveRoomNotifyFansModel>(NetConstant.setHttpUrl("/room/live/notifyFans"))
                .params("room_id", roomId)
                .isMultipart(true)
                .execute(object : JsonCallback<HnLiveRoomNotifyFansModel>() {
                    override fun onRequestSuccess(model: HnLiveRoomNotifyFansModel, response: String) {
                        // If the response has no d, the result still succeeds, with an empty
                        // message and 0 seconds.
                        val data = model.d
                        val result = NotifyFansResult(
                            msg = data?.msg.orEmpty(),
                            seconds = data?.seconds ?: 0,
                        )
                        // The isActive check stops the continuation from being resumed after the
                        // caller has cancelled.
                        if (continuation.isActive) {
                            continuation.resume(Result.success(result))
                        }
                    }

                    // The failure code is dropped, and only the message reaches the caller.
                    override fun onRequestFailure(code: Int, msg: String) {
                        if (continuation.isActive) {
                            continuation.resume(Result.failure(IllegalStateException(msg)))
                        }
                    }
                })
        }

    suspend fun setLiveRoomTopic(roomId: String, noticeWord: String): Result<String> =
        suspendCancellableCoroutine { continuation ->
            OkGo.post<BaseResponseModel>(NetConstant.setHttpUrl("/live/room/setNotice"))
                .params("room_id", roomId)
                .params("notice_word", noticeWord)
                .isMultipart(true)
                .execute(object : JsonCallback<BaseResponseModel>() {
                    override fun onRequestSuccess(model: BaseResponseModel, response: String) {
                        if (continuation.isActive) {
                            continuation.resume(
                                Result.success(
                                    model.m ?: AppUtils.getStringById(R.string.save_success)
                                )
                            )
                        }
                    }

                    override fun onRequestFailure(code: Int, msg: String) {
                        if (continuation.isActive) {
                            continuation.resume(Result.failure(IllegalStateException(msg)))
                        }
                    }
                })
        }

    suspend fun updateRoomTelegram(roomId: String, telegramUrl: String): Result<String> =
        suspendCancellableCoroutine { continuation ->
            OkGo.post<BaseResponseModel>(NetConstant.setHttpUrl("/live/room/setTelegram"))
                .params("room_id", roomId)
                .params("room_telegram_url", telegramUrl)
                .isMultipart(true)
                .execute(object : JsonCallback<BaseResponseModel>() {
                    // Same handling as setLiveRoomTopic: a null m falls back to the save_success
                    // string.
                    override fun onRequestSuccess(model: BaseResponseModel, response: String) {
                        if (continuation.isActive) {
                            continuation.resume(
                                Result.success(
                                    model.m ?: AppUtils.getStringById(R.string.save_success)
                                )
                            )
                        }
                    }

                    override fun onRequestFailure(code: Int, msg: String) {
                        if (continuation.isActive) {
                            continuation.resume(Result.failure(IllegalStateException(msg)))
                        }
                    }
                })
        }

    suspend fun requestSoundEffect(roomId: String): Result<List<HnRoomSoundEffectModel.DBean.ListBean>> =
        suspendCancellableCoroutine { continuation ->
            OkGo.post<HnRoomSoundEffectModel>(NetConstant.setHttpUrl("/live/room/getSoundEffect"))
                .params("room_id", roomId)
                .isMultipart(true)
                .execute(object : JsonCallback<HnRoomSoundEffectModel>() {
                    override fun onRequestSuccess(model: HnRoomSoundEffectModel, response: String) {
                        // A missing d or list gives a successful empty list rather than a failure,
                        // which fetchSoundEffect then declines to cache.
                        val list = model.d?.list.orEmpty()
                        if (continuation.isActive) {
                            continuation.resume(Result.success(list))
                        }
                    }

                    override fun onRequestFailure(code: Int, msg: String) {
                        if (continuation.isActive) {
                            continuation.resume(Result.failure(IllegalStateException(msg)))
                        }
                    }
                })
        }
}
