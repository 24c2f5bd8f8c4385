/*
 * Binds each greeting item to a chat-bubble row showing the current user's avatar, either a text
 * bubble or a voice row with its duration, a status label and a voice icon. Playback state lives
 * in each item's isPlaying flag and the shared AudioPlayer. Binding a playing item animates its
 * icon and plays the item's content, while stopAllPlaying clears every flag and rebinds the list.
 * Taps on tvStatus go to the adapter's child-click listener.
 */
package app.setting.greeting

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.color.NullHolder
import app.color.Success
import app.color.ContextResKt.getColorOf
import app.color.ContextResKt.getDrawableOf
import app.image.FrescoLoader
import app.live.bubble.AudioPlayer
import app.util.Logger
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.control.HnUserControl
import com.hn.library.fresco.FrescoImageView
import com.seldarel.model.HnSkillSayHiModel
import com.teamgame.top.R

class SayHiEditAdapter : BaseQuickAdapter<HnSkillSayHiModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_setting_edit_say_hello_item) {

    init {
        addChildClickViewIds(R.id.tvStatus)
    }

    override fun convert(holder: BaseViewHolder, item: HnSkillSayHiModel.DBean.ListBean) {

        val ivHeader = holder.getView<FrescoImageView>(R.id.ivHeader)
        FrescoLoader.loadImageWithHierarchy(ivHeader, HnUserControl.getInstance().avatar)

        // Category "1" selects the voice layout and any other value selects text.
        val voiceOrText = item.category == "1"
        val voiceState = if (voiceOrText) {
            holder.setGone(R.id.tvContent, true)
            holder.setGone(R.id.rlVoice, false)
            Success(holder.setText(R.id.tvVoice, item.voice_duration + "”"))
        } else {
            NullHolder.INSTANCE
        }
        // Rows are recycled, so the text branch must undo the voice setup: without it, a holder
        // last bound to a voice item would keep rlVoice visible and its old duration.
        when (voiceState) {
            is NullHolder -> {
                holder.setGone(R.id.tvContent, false)
                holder.setGone(R.id.rlVoice, true)
                holder.setText(R.id.tvVoice, "")
            }
            is Success<*> -> { }
        }

        val tvContent = holder.getView<TextView>(R.id.tvContent)
        tvContent.text = item.content
        // Only the item with id 0 gets the colored bubble with white text; all others get gray
        // with black.
        val bgResId = if (item.id == 0) R.drawable.shape_chat_right_bg else R.drawable.shape_chat_right_bg_gray
        tvContent.background = getDrawableOf(tvContent.context, bgResId)
        val textColorResId = if (item.id == 0) R.color.comm_text_color_white else R.color.comm_text_color_black
        tvContent.setTextColor(getColorOf(tvContent.context, textColorResId))


        holder.setGone(R.id.tvStatus, item.id == 0) // 第一个不用显示删除
        val status = item.status
        // Any status other than "0" or "1" leaves the label empty.
        val statusText = when {
            status == "0" -> "审核中"
            status == "1" -> "删除"
            else -> ""
        }
        holder.setText(R.id.tvStatus, statusText)

        val identityIconTint = holder.getView<ImageView>(R.id.iv_voice_tint)
        val playState = if (item.isPlaying) {
            identityIconTint.setImageResource(R.drawable.voice_edit_say_hi)
            val animationDrawable: AnimationDrawable =
                identityIconTint.drawable as AnimationDrawable
            animationDrawable.start()
            // Stopping and releasing first keeps a single clip playing when another playing row is
            // bound.
            AudioPlayer.stop()
            Logger.logTag(identityIconTint.javaClass.simpleName)
            AudioPlayer.release()
            AudioPlayer.play(item.content) { player ->
                SayHiEditAdapter.onVoicePlayCompleted(identityIconTint, player)
            }
            Success(Unit)
        } else {
            NullHolder.INSTANCE
        }
        when (playState) {
            is NullHolder -> {
                // Resets icons on recycled rows that were animating.
                identityIconTint.setImageResource(R.drawable.chat_yy3_black)
            }
            is Success<*> -> { }
        }
    }

    companion object {
        /**
         * Runs when a clip finishes: it restores the static icon and releases the shared player.
         */
        private fun onVoicePlayCompleted(
            biaoqing: ImageView,
            it: MediaPlayer
        ) {
            Logger.d("", "播放完成")
            biaoqing.setImageResource(R.drawable.chat_yy3_black)
            AudioPlayer.stop()
            Logger.logTag(biaoqing.javaClass.simpleName)
            AudioPlayer.release()
        }
    }

    fun stopAllPlaying() {
        AudioPlayer.stop()
        Logger.logTag(SayHiEditAdapter::class.java.simpleName)
        AudioPlayer.release()
        for (item in this.data) {
            item.isPlaying = false
        }
        // Rebinding sends every row through the not-playing branch, which restores the static
        // icon.
        notifyDataSetChanged()
    }
}
