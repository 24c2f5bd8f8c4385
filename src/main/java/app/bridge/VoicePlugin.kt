/*
 * Records microphone audio into .m4a files under the app's music-files folder, uploads the
 * finished file, plays audio from a URL, and reports or clears the .m4a cache. Every call enters
 * through dispatch, which returns null at once. Results come later through notifyResult, tagged
 * with the caller's requestId, and posted back with runOnMainThread. Recorder setup, stop and
 * upload, and player setup run as jobs on one daemon thread, so a stopAndSend is handled after any
 * earlier startRecord job. When RECORD_AUDIO is missing, startRecord parks its params in
 * pendingRequests, and the permission callback then replays or fails them.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.belmelix.top.web.game.plugin.PluginManager
import uploader.PushOptions
import uploader.UploadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.upload.FileType
import app.upload.UploadError
import app.upload.UploadResult
import app.logging.AppLogger
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.Executors

/**
 * VoicePlugin 语音插件（录音、上传、播放与缓存管理）
 *
 * 支持 5 个 api 方法：
 * startRecord、stopAndSend、playNativeVoice、clearCache、getCacheInfo
 */
class VoicePlugin(pm: PluginManager) : BasePlugin(pm), PermissionCallback,
    ActivityResultListener, ActivityLifecycle {

    /**
     * Path and name of the file being recorded or waiting for upload; an empty path means there is
     * none. The path ends in ".m4a" but the name does not.
     */
    private var recordFilePath = ""
    private var recordFileName = ""

    /**
     * A non-null recorder means a start succeeded and no stop has happened yet; stopVoiceRecord
     * depends on this to refuse a stop.
     */
    private var recorder: MediaRecorder? = null
    private var player: MediaPlayer? = null

    /**
     * One worker thread, so the recorder, player and file-path fields are changed by one job at a
     * time; it is a daemon, so it does not keep the process alive.
     */
    private val executorScope: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "VoicePlugin-Audio").apply { isDaemon = true }
        }.asCoroutineDispatcher()
    /**
     * SupervisorJob keeps one failed job from cancelling the scope, so later startRecord or play
     * calls can still launch.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + executorScope)

    /**
     * Params of startRecord calls waiting on the permission dialog; a null entry stands for a call
     * made without params.
     */
    private val pendingRequests = mutableListOf<Map<String, Any>?>()

    companion object {
        // The pattern gives 15 characters, so a full file name has 15 + 1 + 5 = 21 characters
        // before ".m4a".
        private val timestampFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        private val random = Random()

        // 生成 5 位随机字母后缀
        private fun randomSuffix(): String {
            // Five draws from 52 letters give 52^5, about 380 million, suffixes, which keeps apart
            // recordings started in the same second.
            val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
            return (1..5).map { chars[random.nextInt(chars.length)] }.joinToString("")
        }

        // Creates the folder on first use; the result of mkdirs is not checked.
        fun getVoiceCacheDir(context: Context): File {
            val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "VoiceCache")
            if (!dir.exists()) dir.mkdirs()
            return dir
        }
    }

    // ========== 权限回调 ==========

    override fun getName(): String = "voice"
    override fun getRequestCodes(): List<Int> = emptyList()
    override fun getGrantResults(): List<Int> = listOf(29185)

    /**
     * Only request code 29185, the one checkRecordPermission passes to requestPermissions, is
     * handled; other codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        AppLogger.INSTANCE.info("Voice", "onPermissionsResult: requestCode=$requestCode")
        if (requestCode != 29185) return

        // An empty grantResults array, as on an interrupted request, counts as a denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AppLogger.INSTANCE.info("Voice", "onPermissionsResult: RECORD_AUDIO granted")
            // Only the most recent queued request is replayed; earlier entries stay in the list
            // until a denial clears it.
            val params = pendingRequests.removeAtOrNull(pendingRequests.size - 1)
            // Posting defers the retry until after this callback returns; startVoiceRecord checks
            // the permission again, and this time it passes.
            pluginManager.activity.window.decorView.post {
                startVoiceRecord(params)
            }
        } else {
            AppLogger.INSTANCE.info("Voice", "onPermissionsResult: RECORD_AUDIO denied")
            // Iterates over a copy, then clears, so every waiting caller gets one failure.
            pendingRequests.toList().forEach { params ->
                val requestId = params?.get("requestId") as? String
                notifyResult("startVoiceRecord", AsyncResult.failure(21001, "请授予录音权限"), requestId)
            }
            pendingRequests.clear()
        }
    }

    // ========== 生命周期 ==========

    override fun onActivityDestroyed() {
        // 不随作用域取消，保证释放逻辑在关闭前执行
        coroutineScope.launch(NonCancellable) {
            // The job runs under NonCancellable, so scope.cancel below does not stop it. It is
            // launched before the cancel and the close, so it is already queued on the audio
            // thread.
            releasePlayer()
            releaseRecorder()
        }
        coroutineScope.cancel()
        executorScope.close()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 录音插件不处理 Activity 结果
    }

    // ========== 方法分发 ==========

    override fun dispatch(method: String, params: Map<String, Any>?): PluginResult? {
        // Unknown methods give null as well, so a null result cannot tell a handled call from an
        // unhandled one.
        return when (method) {
            "stopAndSend" -> stopVoiceRecord(params)
            "startRecord" -> startVoiceRecord(params)
            "clearCache" -> clearCache(params)
            "getCacheInfo" -> getCacheInfo(params)
            "playNativeVoice" -> playVoice(params)
            else -> null
        }
    }

    // ========== 辅助方法 ==========

    private fun <T> MutableList<T>.removeAtOrNull(index: Int): T? {
        // Keeps an empty list safe: on an empty list the caller passes size - 1 = -1, and that
        // gives null instead of an exception.
        return if (index >= 0 && index < size) removeAt(index) else null
    }

    /**
     * Returns false after queueing params and opening the system dialog. The caller then reports a
     * failure at once, and a later grant may run the same request again.
     */
    private fun checkRecordPermission(params: Map<String, Any>?): Boolean {
        val perm = "android.permission.RECORD_AUDIO"
        return if (ContextCompat.checkSelfPermission(pluginManager.activity, perm) == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            pendingRequests.add(params)
            ActivityCompat.requestPermissions(pluginManager.activity, arrayOf(perm), 29185)
            false
        }
    }

    /**
     * Does nothing when no path is set. It clears both fields even if delete fails, so the file is
     * not used again.
     */
    private fun deleteRecordFile() {
        if (recordFilePath.isNotEmpty()) {
            File(recordFilePath).delete()
            recordFilePath = ""
            recordFileName = ""
        }
    }

    /**
     * Errors are logged and swallowed, and the field is nulled either way, so later calls see no
     * recorder.
     */
    private fun releaseRecorder() {
        try { recorder?.release() } catch (e: Exception) { AppLogger.INSTANCE.error("Voice", "releaseRecorder: error", e) }
        recorder = null
    }

    /**
     * Listeners are removed before release, so the old player cannot fire callbacks into a newer
     * playback.
     */
    private fun releasePlayer() {
        try {
            player?.apply {
                setOnPreparedListener(null)
                setOnCompletionListener(null)
                setOnErrorListener(null)
                release()
            }
        } catch (e: Exception) { AppLogger.INSTANCE.error("Voice", "releasePlayer: error", e) }
        player = null
    }

    // ========== getCacheInfo ==========

    private fun getCacheInfo(params: Map<String, Any>?): PluginResult? {
        // Runs on the caller's thread, not the audio thread. A null listFiles result, as for an
        // unreadable folder, counts as zero files.
        val requestId = params?.get("requestId") as? String
        val cacheDir = getVoiceCacheDir(pluginManager.activity)
        val files = cacheDir.listFiles { f -> f.name.endsWith(".m4a") } ?: emptyArray()
        val totalSize = files.sumOf { it.length() }

        // The limits are fixed values: 50L * 1024 * 1024 = 52,428,800 bytes, which formatSize
        // shows as "50 MB".
        val data = mapOf(
            "fileCount" to files.size,
            "totalSize" to totalSize,
            "totalSizeStr" to formatSize(totalSize),
            "maxFiles" to 100,
            "maxSize" to 50L * 1024 * 1024,
            "maxSizeStr" to formatSize(50L * 1024 * 1024),
            "path" to cacheDir.absolutePath
        )
        notifyResult("getCacheInfo", AsyncResult.success(data), requestId)
        return null
    }

    // ========== clearCache ==========

    private fun clearCache(params: Map<String, Any>?): PluginResult? {
        val requestId = getRequestId(params)
        val cacheDir = getVoiceCacheDir(pluginManager.activity)
        val files = cacheDir.listFiles { f -> f.name.endsWith(".m4a") } ?: emptyArray()
        var deletedCount = 0
        // Files whose delete fails are reported as remainingCount.
        files.forEach { if (it.delete()) deletedCount++ }
        val remainingCount = files.size - deletedCount

        AppLogger.INSTANCE.info("Voice", "clearCache: deleted $deletedCount files")
        notifyResult("clearCache", AsyncResult.success(
            mapOf("deletedCount" to deletedCount, "remainingCount" to remainingCount)
        ), requestId)
        return null
    }

    // ========== formatSize ==========

    private fun formatSize(bytes: Long): String = when {
        bytes < 1024 -> "$bytes B"
        bytes < 1024 * 1024 -> "${bytes / 1024} KB"
        else -> "${bytes / (1024 * 1024)} MB"
    }

    // ========== startRecord ==========

    private fun startVoiceRecord(params: Map<String, Any>?): PluginResult? {
        val requestId = params?.get("requestId") as? String
        AppLogger.INSTANCE.info("Voice", "startVoiceRecord")

        // A caller without the permission gets this failure right away. If the permission is
        // granted later, the same params run again, so the same requestId can then also get a
        // success.
        if (!checkRecordPermission(params)) {
            notifyResult("startVoiceRecord", AsyncResult.failure(21001, "请授予录音权限"), requestId)
            return null
        }

        // Releasing the player and any earlier recorder first keeps only one audio session open.
        // An earlier recording is released without stop, and its file is not deleted.
        coroutineScope.launch {
            releasePlayer()
            releaseRecorder()

            try {
                // 创建 MediaRecorder
                recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    MediaRecorder(pluginManager.activity)
                } else {
                    @Suppress("DEPRECATION")
                    MediaRecorder()
                }

                // MediaRecorder needs this order: the source before the output format, and the
                // encoder after the format. The output file must be set before prepare, and
                // prepare must come before start. The settings give 44.1 kHz AAC at 128 kbps in an
                // MPEG-4 container.
                recorder?.apply {
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setAudioSamplingRate(44100)
                    setAudioEncodingBitRate(128000)
                }

                // 生成文件名
                val timeStamp = timestampFormat.format(Date())
                recordFileName = "${timeStamp}_${randomSuffix()}"
                val dir = getVoiceCacheDir(pluginManager.activity)
                val file = File(dir, "$recordFileName.m4a")
                // The path is stored before prepare, so the catch blocks' deleteRecordFile can
                // remove a partly written file.
                recordFilePath = file.absolutePath

                recorder?.setOutputFile(recordFilePath)
                recorder?.prepare()
                recorder?.start()

                runOnMainThread {
                    notifyResult("startVoiceRecord", AsyncResult.success(
                        mapOf("recording" to true, "fileName" to "$recordFileName.m4a")
                    ), requestId)
                }
            } catch (e: IOException) {
                releaseRecorder(); deleteRecordFile()
                runOnMainThread {
                    notifyResult("startVoiceRecord", AsyncResult.failure(1, "录音启动失败：${e.message}"), requestId)
                }
            } catch (e: SecurityException) {
                releaseRecorder(); deleteRecordFile()
                runOnMainThread {
                    notifyResult("startVoiceRecord", AsyncResult.failure(21001, "权限被拒绝：${e.message}"), requestId)
                }
            } catch (e: IllegalStateException) {
                releaseRecorder(); deleteRecordFile()
                runOnMainThread {
                    notifyResult("startVoiceRecord", AsyncResult.failure(1, "录音状态异常：${e.message}"), requestId)
                }
            } catch (e: RuntimeException) {
                // SecurityException and IllegalStateException are RuntimeException subclasses, so
                // they must come first; this last block catches any other runtime error from
                // setup.
                releaseRecorder(); deleteRecordFile()
                runOnMainThread {
                    notifyResult("startVoiceRecord", AsyncResult.failure(1, "录音启动失败：${e.message}"), requestId)
                }
            }
        }
        return null
    }

    // ========== stopAndSend ==========

    private fun stopVoiceRecord(params: Map<String, Any>?): PluginResult? {
        val requestId = params?.get("requestId") as? String
        // A missing or non-string uploadUrl becomes an empty string, which the stop path treats as
        // a cancel.
        val uploadUrl = params?.get("uploadUrl") as? String ?: ""
        coroutineScope.launch {
            AppLogger.INSTANCE.info("Voice", "stopVoiceRecord: recorder=$recorder")
            // Null covers a stop with no start, a second stop, or a stop after a failed start.
            if (recorder == null) {
                runOnMainThread {
                    notifyResult("stopVoiceRecord", AsyncResult.failure(21003, "当前没有在录音"), requestId)
                }
                return@launch
            }

            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // for example on a stop right after start. The catch below then deletes the file.
                recorder?.stop()
                releaseRecorder()
                AppLogger.INSTANCE.info("Voice", "stopVoiceRecord: stopped, file=$recordFilePath")

                // Only the emptiness of uploadUrl is checked here; it is not passed to
                // sendVoiceFile.
                if (uploadUrl.isEmpty()) {
                    AppLogger.INSTANCE.info("Voice", "stopVoiceRecord: uploadUrl 为空，取消录音，删除文件")
                    deleteRecordFile()
                    runOnMainThread {
                        notifyResult("stopVoiceRecord", AsyncResult.failure(1, "uploadUrl 为空，取消录音，删除文件"), requestId)
                    }
                } else {
                    sendVoiceFile(requestId)
                }
            } catch (e: Exception) {
                releaseRecorder(); deleteRecordFile()
                runOnMainThread {
                    notifyResult("stopVoiceRecord", AsyncResult.failure(1, "停止录音失败：${e.message}"), requestId)
                }
            }
        }
        return null
    }

    /**
     * Reads recordFilePath as it is now, so it must be called right after the recorder stops and
     * before another start replaces the path.
     */
    private fun sendVoiceFile(requestId: String?) {
        AppLogger.INSTANCE.info("Voice", "sendVoiceFile: S3 upload, file=$recordFilePath")
        val file = File(recordFilePath)
        AppLogger.INSTANCE.info("Voice", "sendVoiceFile: file.exists=${file.exists()}, length=${file.length()}")
        if (!file.exists()) {
            runOnMainThread {
                notifyResult("stopVoiceRecord", AsyncResult.failure(21004, "录音文件不存在"), requestId)
            }
            return
        }

        // On success the local file is deleted; on error it stays on disk, and recordFilePath
        // still points to it. Both outcomes are reported under "stopVoiceRecord".
        UploadManager.INSTANCE.upload(recordFilePath, FileType.VOICE, object : PushOptions {
            override fun onSuccess(result: UploadResult) {
                AppLogger.INSTANCE.info("Voice", "sendVoiceFile: S3 success, url=${result.publicUrl}")
                file.delete()
                runOnMainThread {
                    notifyResult("stopVoiceRecord", AsyncResult.success(
                        mapOf("msg" to "uploaded", "url" to result.publicUrl)
                    ), requestId)
                }
            }

            override fun onError(error: UploadError) {
                AppLogger.INSTANCE.error("Voice", "sendVoiceFile: S3 failed, code=${error.code}, msg=${error.message}", error.cause)
                runOnMainThread {
                    notifyResult("stopVoiceRecord", AsyncResult.failure(21006, error.message ?: "上传失败"), requestId)
                }
            }

            // Progress is ignored, so callers get only a final success or failure.
            override fun onProgress(progress: Int) {}
        }, "game_voice", null, emptyMap())
    }

    // ========== playNativeVoice ==========

    private fun playVoice(params: Map<String, Any>?): PluginResult? {
        val requestId = params?.get("requestId") as? String
        val url = stringParam(params, "url", "")
        AppLogger.INSTANCE.info("Voice", "playVoice: url=$url")

        // An empty or missing url is rejected before any audio work starts.
        if (url.isEmpty()) {
            notifyResult("playVoice", AsyncResult.failure(10002, "参数为空，请传入 url"), requestId)
            return null
        }

        coroutineScope.launch {
            // Starting playback ends any active recording without stop, and the recording file is
            // left in place.
            releaseRecorder()
            releasePlayer()
            val mediaPlayer = MediaPlayer()
            // The player is stored before setDataSource, so the IOException handler's
            // releasePlayer frees it.
            player = mediaPlayer

            try {
                mediaPlayer.setDataSource(url)
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                // prepareAsync below leads here; playback starts and "playStart" is sent only once
                // preparation finishes.
                mediaPlayer.setOnPreparedListener { mp ->
                    mp.start()
                    runOnMainThread {
                        notifyResult("playVoice", AsyncResult.success(
                            mapOf("status" to "playStart")
                        ), requestId)
                    }
                }
                mediaPlayer.setOnCompletionListener {
                    AppLogger.INSTANCE.info("Voice", "playVoice: playback completed")
                    releasePlayer()
                    runOnMainThread {
                        notifyResult("playVoice", AsyncResult.success(
                            mapOf("status" to "playFinish")
                        ), requestId)
                    }
                }
                // Playback errors come back as a success with status "playErr". Returning true
                // marks the error as handled, so the completion listener does not also fire.
                mediaPlayer.setOnErrorListener { _, _, _ ->
                    AppLogger.INSTANCE.error("Voice", "playVoice: playback error", null)
                    releasePlayer()
                    runOnMainThread {
                        notifyResult("playVoice", AsyncResult.success(
                            mapOf("status" to "playErr")
                        ), requestId)
                    }
                    true
                }
                mediaPlayer.prepareAsync()
            } catch (e: IOException) {
                // setDataSource throws IOException when the url cannot be opened; that failure is
                // reported with code 21007.
                AppLogger.INSTANCE.error("Voice", "playVoice: IOException", e)
                releasePlayer()
                runOnMainThread {
                    notifyResult("playVoice", AsyncResult.failure(21007, "加载音频文件失败：${e.message}"), requestId)
                }
            }
        }
        return null
    }
}
