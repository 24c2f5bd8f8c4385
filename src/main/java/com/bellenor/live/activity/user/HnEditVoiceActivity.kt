/*
 * Lets the user record, play back, upload, save or delete a voice introduction. start() passes an
 * existing URL and duration as extras, and onCreateNew uses them to choose between the preview and
 * record layouts. A record tap asks for permissions and then drives AudioRecorder, whose listener
 * updates the mic level, the seconds counter and the ring progress. Its stop callback keeps the
 * file path and duration in the shared voiceUrl and duration fields. The finish button deletes
 * through HnEditBiz, or uploads through MediaUploader and then saves through HnEditBiz; results
 * come back in requestSuccess and requestFail, matched by tag, which post an UPDATE_VOICE_SIGN
 * event.
 */
package com.bellenor.live.activity.user

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.live.bubble.AudioPlayer
import app.live.bubble.AudioRecorder
import com.hn.library.base.BaseActivity
import com.hn.library.dialog.CommDialog
import com.orhanobut.hawk.Hawk
import com.calnotix.chatui.enity.MessageInfo
import com.tbruyelle.rxpermissions2.RxPermissions
import com.teamgame.top.R
import com.bellenor.live.biz.HnEditBiz
import com.bellenor.live.widget.voice.ProgressRecordView
import app.sticky.EventChannel
import ext.create
import ext.getValue
import ext.logWithTag
import ext.onClick
import ext.putAnyExtra
import ext.setVisibleOrGone
import ext.showIf
import ext.toResultState
import io.reactivex.disposables.Disposable
import app.permission.PermissionManager
import event.VoiceSignEvent as VoiceSignMessage
import app.permission.PermissionConstants
import com.hn.library.base.RequestCallback
import app.chat.upload.MediaUploader
import app.util.Logger
import util.displayToast
import util.getStringById
import util.showToastText

/**
 * Acts as the RequestCallback of its own HnEditBiz, so every edit and delete result for this
 * screen arrives in requestSuccess or requestFail.
 */
class HnEditVoiceActivity : BaseActivity(), RequestCallback {

    private val tvDuration: TextView by create(R.id.tvDuration)

    private val tvVoiceHint: TextView by create(R.id.tvVoiceHint)

    private val tvBtnHint: TextView by create(R.id.tvBtnHint)

    private val ivRerecord: ImageView by create(R.id.ivRerecord)

    private val ivPlay: ImageView by create(R.id.ivPlay)

    private val ivFinish: ImageView by create(R.id.ivFinish)

    private val ivBack: ImageView by create(R.id.ivBack)

    private val ivRecord: ImageView by create(R.id.ivRecord)

    private val llBottomBtnGroup: LinearLayout by create(R.id.llBottomBtnGroup)

    private val ivMicPhone: ImageView by create(R.id.ivMicPhone)

    private val prv: ProgressRecordView by create(R.id.prv)

    /**
     * Reads the PARAM_URL extra written by start(); a missing or non-String value becomes an empty
     * string, which onCreateNew treats as having no saved voice.
     */
    private val urlParam: String by lazy(LazyThreadSafetyMode.NONE) { intent?.extras?.get("PARAM_URL") as? String ?: "" }

    private val durationParam: String by lazy(LazyThreadSafetyMode.NONE) { intent?.extras?.get("PARAM_DURATION") as? String ?: "" }

    /**
     * True only when the screen opened with a non-empty URL; cleared when a recording stops or a
     * delete succeeds. It decides whether the finish button deletes (true) or uploads (false).
     */
    private var hasRecord: Boolean = false

    /**语音文件地址*/
    private var voiceUrl: String? = null
    /**是否正在录制*/
    private var recording = false
    /**
     * Holds the permission request subscription so that a repeated record tap or a finishing
     * onPause can dispose it.
     */
    private var disposable: Disposable? = null
    /**音频时长*/
    private var duration = ""

    /**
     * Created on first access, so the recorder is built by startRecording or, if the user never
     * recorded, by the recorder.stop() call in onStop.
     */
    private val recorder by lazy(LazyThreadSafetyMode.NONE) {
        AudioRecorder().apply {
            setOnAudioStatusUpdateListener(object : AudioRecorder.AudioStatusListener {
                override fun onStart() {}

                override fun onVolumeChanged(db: Double, time: Long) {
                    if (isFinishing) {
                        return
                    }
                    logWithTag("onUpdate:db=$db，time=$time", "HnEditVoiceActivity")
                    // Maps decibels onto a drawable level: 0 dB gives 3000, 50 dB gives 6000, 100
                    // dB gives 9000.
                    ivMicPhone.drawable?.level = (3000 + 6000 * db / 100).toInt()
                    tvDuration.text = "${time / 1000}″"
                    prv.run {
                        setPressing(true)
                        // Advances the ring by 12 per second, so 30 s gives 360, the same scale
                        // the playback animator sweeps (0 to 360).
                        setProgress(12f * (time / 1000f))
                    }
                    // Stops on the first update after 30000 ms, which leads to onStop below with
                    // the final time.
                    if (time > 30 * 1000) {//最大30s
                        stop()
                    }
                }

                override fun onStop(time: Long, filePath: String?) {
                    if (isFinishing) {
                        return
                    }
                    voiceUrl = filePath
                    // Whole seconds by truncation, e.g. 6999 ms becomes "6"; this string is later
                    // sent with the upload and used as the playback animation length.
                    duration = "${time / 1000}"
                    logWithTag("onStop:filePath=$filePath，time=$time", "HnEditVoiceActivity")
                    recording = false
                    hasRecord = false
                    // Requires strictly more than 6000 ms: 6500 ms shows the finish layout (with
                    // duration "6"), while 5000 ms shows a toast and returns to the record layout.
                    if (time > 6 * 1000) {//录制6秒以上为有效录制
                        showFinishState()
                    } else {
                        getStringById(R.string.record_user_hint_time)?.let { toResultState(it) }
                        showRecordState()
                    }
                }

                // A recorder error shows a message and closes the screen instead of returning to a
                // record layout.
                override fun onError() {
                    recording = false
                    toResultState(getString(R.string.edit_voice_record_error))
                    finish()
                }

            })
        }
    }

    /**
     * Called with no arguments, it resets the ring to not pressed with zero progress.
     */
    private fun setRecordProgress(pressing: Boolean = false, progress: Float = 0f) {
        prv.run {
            setPressing(pressing)
            setProgress(progress)
        }
    }

    /**
     * Registers this activity as callback so the tags compared in requestSuccess and requestFail
     * come from this same instance.
     */
    private val biz: HnEditBiz by lazy(LazyThreadSafetyMode.NONE) {
        HnEditBiz(this).apply {
            setCallback(this@HnEditVoiceActivity)
        }
    }

    /**
     * Shows the duration with an "s" suffix, unlike the ″ suffix used while recording.
     */
    private fun showRecordState() {
        ivMicPhone.drawable?.level = 0
        llBottomBtnGroup.setVisibleOrGone(false)
        ivRecord.run {
            setVisibleOrGone(true)
            setImageResource(R.drawable.icon_record_voice_pause)
        }
        tvBtnHint.text = getString(R.string.edit_voice_tap_to_record)
        tvVoiceHint.showIf(true)
        tvDuration.text = "${duration}s"
    }

    /**
     * Used for an existing voice: the finish button carries the delete icon, matching hasRecord
     * being true, and re-record is hidden.
     */
    private fun showPreviewState() {
        llBottomBtnGroup.setVisibleOrGone(true)
        ivRecord.setVisibleOrGone(false)
        ivFinish.run {
            setVisibleOrGone(true)
            setImageResource(R.drawable.icon_record_voice_delete)
        }
        tvBtnHint.text = getString(R.string.edit_voice_tap_to_preview)
        tvVoiceHint.showIf(false)
        tvDuration.text = "${duration}s"
        ivRerecord.showIf(false)

    }

    /**
     * Registers the listener on the shared MediaUploader; onCreateNew calls it before
     * initListener, so it is in place before any upload tap. On success the uploaded URL and the
     * current duration go to biz.editVoiceIntro, whose result lands in requestSuccess.
     */
    private fun uploadVoice() {
        MediaUploader.setUploadListener(object : MediaUploader.UploadCallback {
            override fun uploadProgress(progress: Int) {
            }

            override fun uploadError(code: Int, msg: String?, info: MessageInfo?) {
                if (isFinishing) {
                    return
                }
                // Dismisses the loading view shown by the finish button before reporting the
                // error.
                done()
                showToastText(msg)
            }

            override fun uploadSuccess(url: String?, info: MessageInfo?, mediaSource: Int) {
                if (isFinishing) return
                try {
                    // Any exception thrown here is swallowed, so the loading view stays until
                    // another callback calls done().
                    biz.editVoiceIntro(url, duration)
                } catch (e: Exception) {
                }
            }
        })
    }

    private fun startRecording() {
        if (isFinishing) return
        // Set before starting so the next record tap goes to recorder.stop() instead of asking for
        // permissions again.
        recording = true
        recorder.start(this)
        llBottomBtnGroup.setVisibleOrGone(false)
        ivRecord.run {
            setVisibleOrGone(true)
            setImageResource(R.drawable.icon_record_voice_pause)
        }
        tvBtnHint.text = getString(R.string.edit_voice_tap_to_stop)
        tvDuration.showIf(true)
        tvVoiceHint.showIf(true)
    }

    /**
     * Shows the finish icon rather than the delete icon, because hasRecord is false here and a tap
     * will upload.
     */
    private fun showFinishState() {
        llBottomBtnGroup.setVisibleOrGone(true)
        ivRecord.setVisibleOrGone(false)
        tvBtnHint.text = getString(R.string.edit_voice_tap_to_preview)
        tvDuration.showIf(true)
        tvVoiceHint.showIf(true)
        ivFinish.run {
            setVisibleOrGone(true)
            setImageResource(R.drawable.icon_record_voice_finish)
        }
    }

    /**
     * 申请权限
     */
    private fun requestRecordPermission() {
        // Drops any earlier pending request so only one subscription updates the screen.
        disposable?.dispose()
        disposable = RxPermissions(this)
                .request(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    if (isFinishing) {
                        return@subscribe
                    }
                    // RxPermissions emits true only when every requested permission is granted;
                    // otherwise the denied set is turned into readable text for a rationale
                    // dialog.
                    if (it) {
                        startRecording()
                    } else {
                        PermissionConstants.transformText(this,
                                arrayListOf(Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ).run {
                            PermissionManager
                                    .getInstance()
                                    .showRationale(this@HnEditVoiceActivity, getString(R.string.message_permission_rationale, TextUtils.join("\n", this)))
                        }

                    }
                }
    }

    /**
     * 停止播放语音
     */
    private fun stopPlayback() {
        // Resets everything playback changed: mic level, play icon, and the progress animator kept
        // in ivPlay.tag, then stops and releases the player.
        ivMicPhone.drawable?.level = 0
        ivPlay.setImageResource(R.drawable.icon_record_voice_play)
        (ivPlay.tag as? ValueAnimator)?.cancel()
        AudioPlayer.stop()
        AudioPlayer.release()
        Logger.release(HnEditVoiceActivity::class.java.simpleName)
    }

    fun initListener() {
        ivBack.run {
            onClick {
                finish()
            }
        }
        ivPlay.run {
            onClick {
                try {
                    // The play button toggles: if audio is playing it stops, otherwise it cancels
                    // any old animator and starts playback.
                    if (AudioPlayer.isPlaying()) {
                        stopPlayback()
                    } else {
                        (tag as? ValueAnimator)?.cancel()
                        ivPlay.setImageResource(R.drawable.icon_voice_record_pause)
                        if (!TextUtils.isEmpty(voiceUrl)) {
                            // Plays only when voiceUrl is non-empty; completion restores the play
                            // icon, resets the ring and clears the stored animator.
                            AudioPlayer.play(voiceUrl, MediaPlayer.OnCompletionListener {
                                ivPlay.setImageResource(R.drawable.icon_record_voice_play)
                                setRecordProgress()
                                tag = null
                            }, MediaPlayer.OnPreparedListener {
                                if (this@HnEditVoiceActivity.duration.isNotEmpty()) {
                                    // Sweeps 0 to 360 over duration seconds, e.g. "10" gives a
                                    // 10000 ms sweep, matching the 12-per-second scale used while
                                    // recording.
                                    ValueAnimator.ofInt(0, 360).apply {
                                        repeatCount = 0
                                        duration = this@HnEditVoiceActivity.duration.toLong() * 1000
                                        interpolator = LinearInterpolator()
                                        addUpdateListener {
                                            logWithTag("${it.animatedValue}", HnEditVoiceActivity::class.java.simpleName)
                                            setRecordProgress(true, it.animatedValue as Int / 1f)
                                        }
                                        addListener(object : AnimatorListenerAdapter() {
                                            override fun onAnimationEnd(animation: Animator) {
                                                setRecordProgress()
                                                tag = null
                                            }
                                        })
                                        start()
                                        // Keeps the animator in the view tag so stopPlayback and
                                        // the next play tap can cancel it.
                                        tag = this
                                    }
                                }
                            })
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        ivRecord.run {
            onClick {
                if (isFinishing) {
                    return@onClick
                }
                // Recording is blocked while the Hawk key ROOM_FLOAT_SERVICE_BEAN exists; the
                // toast asks the user to leave the room first.
                if ((Hawk.contains("ROOM_FLOAT_SERVICE_BEAN"))) {
                    displayToast(getStringById(R.string.exit_room_can_change_sound_sign))
                    return@onClick
                }
                if (recording) {
                    recorder.stop()
                } else {//未录音状态
                    requestRecordPermission()
                }
            }
        }
        ivRerecord.run {
            onClick {
                // Acts only while visible, and it becomes visible only after a successful delete
                // (requestSuccess).
                if (isFinishing || visibility != View.VISIBLE) {
                    return@onClick
                }
                // Resets to a fresh recording with a zero duration and releases any player left
                // from preview.
                duration = "0"
                recording = false
                setRecordProgress()
                showRecordState()
                AudioPlayer.stop()
                AudioPlayer.release()
                Logger.release(this@HnEditVoiceActivity.javaClass.simpleName)
            }
        }
        ivFinish.run {
            onClick {
                if (isFinishing) {
                    return@onClick
                }
                // Playback is stopped first so neither deleting nor uploading runs while audio
                // plays.
                stopPlayback()
                if (hasRecord) {//有文件删除
                    // With a saved voice, the right dialog button deletes it, and the result
                    // arrives in requestSuccess under deleteVoiceSignTag.
                    CommDialog.create(this@HnEditVoiceActivity)
                            .setTitleVisible(false)
                            .setMessage(getString(R.string.edit_voice_confirm_delete_record))
                            .setDoubleButtonListener(object : CommDialog.ButtonClickListener {
                                override fun leftClick() {
                                }

                                override fun rightClick() {
                                    biz.deleteVoiceIntro()
                                }
                            })
                            .showIfNotShowing()
                } else {
                    // Local copy allows the null and empty check to smart-cast.
                    val voiceUrl = voiceUrl
                    if (voiceUrl == null || voiceUrl.isEmpty()) {//停止录制，并提示必须录音
                        // With nothing recorded, shows the minimum-length hint; when it closes,
                        // the recorder is stopped and the record layout restored.
                        setTipDialog(getStringById(R.string.record_user_hint_time), 3, object : BaseActivity.TipDismissCallback {
                            override fun onDismiss() {
                                recorder.stop()
                                showRecordState()
                            }
                        })
                    } else {
                        showDoing("", null)
                        // Uploads the recorded file; the outcome comes through the listener
                        // registered in uploadVoice.
                        MediaUploader.upload(this@HnEditVoiceActivity.voiceUrl, 3, null)
                    }
                }
            }
        }
    }

    override fun onCreateNew(bundle: Bundle?) {
        // The extras are copied into mutable fields because recording, re-recording and deleting
        // later overwrite them.
        voiceUrl = urlParam
        duration = durationParam
        setMainColorTitleBar()
        setImmersionStatue()
        setShowTitleBar(false)
        // True only for a non-empty URL, which selects the preview layout below.
        hasRecord = voiceUrl?.isEmpty() == false
        if (hasRecord) {//预览
            showPreviewState()
        } else {//拍摄
            showRecordState()
        }
        setRecordProgress()
        uploadVoice()
        initListener()
    }

    /**
     * Pausing always stops playback; the permission subscription is disposed only when the screen
     * is finishing.
     */
    override fun onPause() {
        super.onPause()
        AudioPlayer.stop()
        if (isFinishing) {
            disposable?.run {
                if (!isDisposed) {
                    dispose()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the foreground releases the player and stops the recorder.
        Logger.release(HnEditVoiceActivity::class.java.simpleName)
        AudioPlayer.release()
        recorder.stop()
    }

    override fun getInitData() {}

    override fun getContentViewId(): Int = R.layout.activity_hn_edit_voice

    override fun requesting() {}

    override fun requestFail(tag: String?, code: Int, msg: String?) {
        if (isFinishing) {
            return
        }
        done()
        // Only a failed save shows its message; a failed delete just dismisses the loading view.
        if (biz.editVoiceTag == tag) {//编辑语音签名失败
            setTipDialog(msg, 3)
        }
    }

    override fun requestSuccess(tag: String?, msg: String?, data: Any?) {
        if (isFinishing) {
            return
        }
        done()
        if (biz.editVoiceTag == tag) {//编辑语音签名成功
            // After the success tip closes, posts the current voiceUrl and duration on
            // UPDATE_VOICE_SIGN, then closes the screen.
            setTipDialog(getStringById(R.string.save_success), 2, object : BaseActivity.TipDismissCallback {
                override fun onDismiss() {
                    if (isFinishing) return
                    voiceUrl?.run {
                        EventChannel.instance.with<Any>("UPDATE_VOICE_SIGN").post(VoiceSignMessage(this, duration))
                    }
                    finish()
                }
            })
        } else if (biz.deleteVoiceSignTag == tag) {//删除语音签名成功
            // A successful delete resets to an empty recording, shows re-record and posts an empty
            // URL with duration "0".
            hasRecord = false
            duration = "0"
            showRecordState()
            ivRerecord.showIf(true)
            EventChannel.instance.with<Any>("UPDATE_VOICE_SIGN").post(VoiceSignMessage("", "0"))
        }
    }

    companion object {
        /**
         * Stores both values as extras under the keys that urlParam and durationParam read back.
         */
        fun start(activity: Activity, voice_url: String, duration: String) {
            val params = arrayOf("PARAM_URL" to voice_url, "PARAM_DURATION" to duration)
            val intent = Intent(activity, HnEditVoiceActivity::class.java)
            for (param in params) {
                intent.putAnyExtra(param)
            }
            activity.startActivity(intent)
        }
    }

}
