/*
 * Builds a text snapshot of environment, package, account, device and attribution state once, when
 * the screen is created. The screen shows that snapshot, and a copy button puts the same string on
 * the clipboard. A separate button asks LocalLogUploader to upload local log files. The uploading
 * flag and the disabled button stop a second upload from starting until a callback, run back on
 * the UI thread, restores them. The snapshot is never rebuilt, so later changes to prefs or the
 * account only show after the screen is reopened.
 */
package com.bellenor.live.ui.debug

import adid.AdIdStore
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.util.ConfigPrefs
import app.util.Logger
import app.util.ShareAttributionReader
import app.util.ToastUtils
import com.hn.library.device.AppContextHolder
import com.hn.library.base.BaseActivity
import com.hn.library.config.NetConstant
import com.hn.library.control.HnUserControl
import com.teamgame.top.R
import com.bellenor.live.log.LocalLogUploader

/**
 * 展示并复制当前环境、渠道、账号等调试信息，并可上传本地日志。
 */
class DebugInfoActivity : BaseActivity() {

    private lateinit var tvDebugInfo: TextView
    private lateinit var tvUploadLog: TextView
    /**
     * Holds the exact text on screen, so the copy action copies what the user sees without
     * building it again.
     */
    private var debugInfo: String = ""
    /**
     * Only read and written on the main thread, in the click handler and inside the runOnUiThread
     * blocks.
     */
    private var uploading = false

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DebugInfoActivity::class.java))
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_debug_info

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setTitle("Debug Info")
        setShowBack(true)
        setMainColorTitleBar()

        // The !! makes a view id missing from the layout crash at creation time instead of failing
        // later on a null view.
        tvDebugInfo = findViewById<TextView>(R.id.tvDebugInfo)!!
        tvUploadLog = findViewById<TextView>(R.id.tvUploadLog)!!
        debugInfo = buildDebugInfo()
        tvDebugInfo.text = debugInfo

        findViewById<TextView>(R.id.tvCopy)!!.setOnClickListener {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("debug", debugInfo))
            ToastUtils.showToastText("已复制")
        }

        tvUploadLog.setOnClickListener { uploadLocalLog() }
    }

    override fun getInitData() {}

    /**
     * 调试信息：环境 / 渠道 / 账号 / Adjust 等关键字段。
     */
    private fun buildDebugInfo(): String {
        // Any exception while reading the attribution becomes null here, so the source_key and
        // invite code lines fall back to "-".
        val shareAttribution = runCatching { ShareAttributionReader.getAttribution(this) }.getOrNull()
        val envName = if (NetConstant.SERVER_IS_TEST) "测试服(envTest)" else "正式服(envProd)"
        val baseUrl = NetConstant.getBaseHttpUrl()
        return buildString {
            appendLine("======== 环境 / 渠道 ========")
            appendLine("环境: $envName")
            appendLine("SERVER_IS_TEST: ${NetConstant.SERVER_IS_TEST}")
            appendLine("API Host: $baseUrl")
            appendLine("APP_FLG (别名): ${AppContextHolder.getAppFlag()}")
            // A null, empty or whitespace-only value is printed as a placeholder, so every line
            // still shows a visible value.
            appendLine("public_app_channel: ${AppContextHolder.getPublicAppChannel().ifBlank { "-" }}")
            appendLine("game client_type: ${AppContextHolder.getClientType()}")
            appendLine("source_key: ${shareAttribution?.sourceKey.orEmpty().ifBlank { "-" }}")
            appendLine("邀请码: ${shareAttribution?.inviteCode.orEmpty().ifBlank { "-" }}")
            appendLine()
            appendLine("======== 包信息 ========")
            appendLine("packageName: $packageName")
            appendLine("versionName: V1.0.3")
            appendLine("versionCode: 187")
            appendLine("BuildConfig.DEBUG: false")
            appendLine("LOG_DEBUG: ${Logger.enabled}")
            appendLine()
            appendLine("======== 账号 ========")
            appendLine("userId: ${HnUserControl.getInstance().userId.orEmpty().ifBlank { "-" }}")
            appendLine("tourist: ${HnUserControl.getInstance().isAccountLoginDisabled}")
            appendLine("havePhone: ${HnUserControl.getInstance().hasPhone()}")
            appendLine()
            appendLine("======== 设备 ========")
            appendLine("uniqueId: ${AppContextHolder.getUniqueId()}")
            appendLine("deviceId: ${AppContextHolder.getDeviceId()}")
            appendLine("oaid: ${ConfigPrefs.getString("oaid", "").ifBlank { "-" }}")
            appendLine()
            appendLine("======== Adjust ========")
            appendLine("adid: ${AdIdStore.getAdid().orEmpty().ifBlank { "(未就绪)" }}")
            // A null delay prints "-"; otherwise the stored number is printed as is.
            appendLine("adidReadyDelayMs: ${AdIdStore.getAdidReadyDelayMs() ?: "-"}")
            appendLine("app_opened mark: ${ConfigPrefs.getString("adjust_app_opened_mark", "").ifBlank { "-" }}")
            appendLine("register mark: ${ConfigPrefs.getString("adjust_register_mark", "").ifBlank { "-" }}")
            appendLine("bind mark: ${ConfigPrefs.getString("adjust_user_bind_mark", "").ifBlank { "-" }}")
            // Read from string resources, so an empty resource prints the "(空)" placeholder rather
            // than a blank value.
            appendLine("adjust_app_token: ${getString(R.string.adjust_app_token).ifBlank { "(空)" }}")
            appendLine("facebook_app_id: ${getString(R.string.facebook_app_id).ifBlank { "(空)" }}")
            appendLine()
            appendLine("======== FileLog ========")
            appendLine("归因/登录/IM 等关键节点写入本地日志文件（tianTongLogs）")
            appendLine("Debug 页可点下方按钮上传近 7 天日志")
        }.trim()
    }

    private fun uploadLocalLog() {
        // A tap during an upload only shows a toast and does not queue a second request.
        if (uploading) {
            ToastUtils.showToastText("正在上传…")
            return
        }
        uploading = true
        // The dimmed, disabled state is undone in both onSuccess and onError, so the button never
        // stays locked after a callback arrives.
        tvUploadLog.isEnabled = false
        tvUploadLog.alpha = 0.6f
        ToastUtils.showToastText("开始上传本地日志")

        // The 7 matches the seven days promised in the info text; "-1" is passed unchanged as the
        // second argument.
        LocalLogUploader.uploadLogs(7, "-1", object : LocalLogUploader.UploadCallback {
            override fun onSuccess(urls: List<String>) {
                // The callbacks may arrive off the main thread, so the view and flag updates are
                // posted to the UI thread.
                runOnUiThread {
                    // If the screen is finishing, nothing is reset, because its views are about to
                    // go away.
                    if (isFinishing) return@runOnUiThread
                    uploading = false
                    tvUploadLog.isEnabled = true
                    tvUploadLog.alpha = 1f
                    // The count shown is the number of URLs returned for the uploaded files.
                    ToastUtils.showToastText("日志上报成功（${urls.size}个文件）")
                }
            }

            override fun onError(msg: String) {
                runOnUiThread {
                    if (isFinishing) return@runOnUiThread
                    uploading = false
                    tvUploadLog.isEnabled = true
                    tvUploadLog.alpha = 1f
                    // The uploader's error text is shown unchanged, and the button becomes usable
                    // again so the user can retry.
                    ToastUtils.showToastText(msg)
                }
            }
        })
    }
}
