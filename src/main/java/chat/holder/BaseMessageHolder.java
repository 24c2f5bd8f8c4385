/*
 * Shared RecyclerView holder for chat rows. It keeps up to four optional listeners and turns
 * clicks and long clicks on child views into callbacks that carry the adapter position. Subclasses
 * register this holder on their views and override bind.
 */
package chat.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

public abstract class BaseMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public OnAvatarClickListener avatarListener;
    public OnItemClickListener itemListener;
    public OnItemLongClickListener longClickListener;
    public OnResendListener resendListener;

    public BaseMessageHolder(View itemView, OnAvatarClickListener avatarListener, OnItemClickListener itemListener,
                             OnItemLongClickListener longClickListener) {
        this(itemView, avatarListener, itemListener, longClickListener, null);
    }

    public BaseMessageHolder(View itemView, OnAvatarClickListener avatarListener, OnItemClickListener itemListener,
                             OnItemLongClickListener longClickListener, OnResendListener resendListener) {
        super(itemView);

        this.avatarListener = avatarListener;
        this.itemListener = itemListener;
        this.longClickListener = longClickListener;
        this.resendListener = resendListener;
    }


    /**
     * Does nothing here; subclasses fill the row from the message and show the timestamp when
     * isShowTime is true.
     */
    public void bind(IMessage entity, boolean isShowTime) {

    }

    /**
     * Routes by view id. The avatar goes to the avatar listener, message-content and notice views
     * to onItemClick2, and the failed icon to the resend listener; other ids are ignored. Each
     * listener may be null and is then skipped.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_avatar) {
            if (avatarListener != null) {
                avatarListener.onAvatarClick(getAdapterPosition());
            }

        } else if (v.getId() == R.id.tv_msg_content
                || v.getId() == R.id.tv_msg_content
                || v.getId() == R.id.rl_msg_content
                || v.getId() == R.id.iv_msg_content
                || v.getId() == R.id.iv_msg_content

                || v.getId() == R.id.mTvNoticeMsg
                || v.getId() == R.id.mIvAccept
                || v.getId() == R.id.mTvGo
        ) {
            //消息点击事件
            if (itemListener != null) {
                itemListener.onItemClick2(this, getAdapterPosition());
            }

        } else if (v.getId() == R.id.iv_failed) {
            //重发
            if (resendListener != null) {
                resendListener.onResendClick(getAdapterPosition());
            }
        }
    }

    /**
     * Returns true even without a listener, so every long press is consumed and no click follows
     * it.
     */
    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(this, getAdapterPosition());
        }
        return true;
    }
}
