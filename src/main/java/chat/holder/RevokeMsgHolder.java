/*
 * Binds a centred notice row. The date is hidden for the "notice" message type and otherwise
 * follows displayTimeStamp. The notice text is chosen by message type and click type. "beat" uses
 * a self or other string with a nickname. "send_gift" and "follow" append a coloured tap hint to
 * the content. "chat" sets the content as is. Any other type sets the content only when it is not
 * empty. Text building sits in a try/catch that ignores exceptions, so a failure leaves the view's
 * previous text in place.
 */
package chat.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hn.library.control.HnUserControl;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

import app.util.AppUtils;
import app.util.ColorUtils;
import app.util.TimeUtils;

public class RevokeMsgHolder extends BaseMessageHolder {

    public TextView dateView;
    public TextView noticeMsgView;

    public RevokeMsgHolder(View itemView, OnAvatarClickListener avatarListener,
                           OnItemClickListener itemClickListener,
                           OnItemLongClickListener itemLongClickListener) {
        super(itemView, avatarListener, itemClickListener, itemLongClickListener);
        initViews(itemView);
    }

    public static BaseMessageHolder create(ViewGroup parent,
                                           OnAvatarClickListener avatarListener,
                                           OnItemClickListener itemClickListener,
                                           OnItemLongClickListener itemLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_revoke_msg, parent, false);
        return new RevokeMsgHolder(view, avatarListener, itemClickListener, itemLongClickListener);
    }

    @Override
    public void bind(IMessage message, boolean displayTimeStamp) {
        super.bind(message, displayTimeStamp);

        // "notice" rows never show the date, whatever displayTimeStamp says.
        if ("notice".equals(message.getImMessage().getMsgType())) {//通知区域
            dateView.setVisibility(View.GONE);
        } else {
            if (displayTimeStamp) {
                dateView.setVisibility(View.VISIBLE);
                if (message.getTime() > 0) {
                    dateView.setText(TimeUtils.formatTimestamp(message.getTime() + ""));
                } else {
                    dateView.setText(TimeUtils.formatTimestamp((System.currentTimeMillis() / 1000) + ""));
                }
            } else {
                dateView.setVisibility(View.GONE);
            }
        }

        try {
            if ("beat".equals(message.getImMessage().getMsgType())) {//beat类型通知
                // When the current user sent the beat, the self wording names the recipient;
                // otherwise the other wording names the sender.
                if (HnUserControl.getInstance().isSelf(message.getFromUserId())) {
                    this.noticeMsgView.setText(noticeMsgView.getContext().getString(R.string.chat_beat_self, message.getImMessage().getToUser().getUser_nickname()));
                } else {
                    this.noticeMsgView.setText(noticeMsgView.getContext().getString(R.string.chat_beat_other, message.getImMessage().getFromUser().getUser_nickname()));
                }
            } else if ("send_gift".equals(message.getClickType())) {
                // An empty content is replaced by a default string and written back into the
                // message, so later binds of the same message see the default.
                if (TextUtils.isEmpty(message.getContent())) {
                    message.setContent(AppUtils.getStringById(R.string.chat_default_send_gift));
                }
                String tapAction = AppUtils.getStringById(R.string.chat_notice_tap_send_gift);
                // The hint is colour-only, spanning from the end of the content to the end of the
                // text. For example, content "Hi" (2 chars) and a 4-char hint give the span 2 to
                // 6. EXCLUSIVE_EXCLUSIVE keeps text added at either edge outside the span.
                SpannableString builder = new SpannableString(message.getContent() + tapAction);
                // Only the colour changes; taps are handled by the click listener on the whole
                // notice view.
                final ForegroundColorSpan clickSpan = new ForegroundColorSpan(ColorUtils.getColor(AppUtils.getAppContext(), R.color.comm_text_color_main));
                builder.setSpan(clickSpan, message.getContent().length(), message.getContent().length() + tapAction.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                noticeMsgView.setText(builder);

            } else if ("follow".equals(message.getClickType())) {
                if (TextUtils.isEmpty(message.getContent())) {
                    message.setContent(AppUtils.getStringById(R.string.chat_default_follow));
                }
                String tapAction = AppUtils.getStringById(R.string.chat_notice_tap_follow);
                // Same layout as the gift case: the default content when empty, then the coloured
                // follow hint after it.
                SpannableString builder = new SpannableString(message.getContent() + tapAction);
                final ForegroundColorSpan clickSpan = new ForegroundColorSpan(ColorUtils.getColor(AppUtils.getAppContext(), R.color.comm_text_color_main));
                builder.setSpan(clickSpan, message.getContent().length(), message.getContent().length() + tapAction.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                noticeMsgView.setText(builder);

            } else if ("chat".equals(message.getClickType())) {//通用消息
                // The content is set even when it is empty.
                this.noticeMsgView.setText(message.getContent());
            } else {
                // Empty content leaves the text the view already had.
                if (!TextUtils.isEmpty(message.getContent())) {//其他类型的通知区域
                    this.noticeMsgView.setText(message.getContent());
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Final so the constructor's call cannot be overridden. Only the notice text is clickable, and
     * it has no long-click handler.
     */
    public final void initViews(View itemView) {
        dateView = (TextView) itemView.findViewById(R.id.tv_date);
        noticeMsgView = (TextView) itemView.findViewById(R.id.mTvNoticeMsg);
        noticeMsgView.setOnClickListener(this);
    }

}
