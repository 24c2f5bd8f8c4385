/*
 * Row holder for a match-success message that shows two blurred avatars, the message sender's and
 * the current user's. Only the avatar click is wired.
 */
package chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

import app.image.FrescoLoader;

public class MatchSuccessHolder extends BaseMessageHolder{

    //左右头像
    public FrescoImageView leftAvatarView;
    public FrescoImageView matchAvatarView;
    public MatchSuccessHolder(View itemView, OnAvatarClickListener avatarListener) {
        // Passes null item, long-click and resend listeners; BaseMessageHolder checks each one for
        // null before calling it.
        super(itemView, avatarListener,null,null,null);
        initViews(itemView);
    }

    /**
     * Both ids must exist in item_chat_match_success_msg, or setOnClickListener throws
     * NullPointerException. The second view gets no click listener.
     */
    public final void initViews(View itemView) {
        leftAvatarView = itemView.findViewById(R.id.iv_avatar);
        matchAvatarView = itemView.findViewById(R.id.mIvLeft);

        leftAvatarView.setOnClickListener(this);
    }

    @Override
    public void bind(IMessage entity, boolean isShowTime) {
        FrescoLoader.loadBlurImage(leftAvatarView,entity.getHeader());
        FrescoLoader.loadBlurImage(matchAvatarView,HnUserControl.getInstance().getAvatar());
    }




    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself.
     */
    public static BaseMessageHolder create(ViewGroup parent, OnAvatarClickListener avatarListener) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_match_success_msg, parent, false);

        return new MatchSuccessHolder(view,avatarListener);
    }
}
