/*
 * Renders a red-packet message sent by the signed-in user as one row of a chat list. create
 * inflates the row layout, and the constructor runs bindViews once to cache the child views. bind
 * is then called on every reuse of the row and refills those views. Text, coin amount, claim
 * state, time and send state come from the message. Avatar and head-wear frame come from the
 * profile held by HnUserControl, not from the message.
 */
package chat.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.image.FrescoLoader;
import app.util.TimeUtils;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

public class SendRedpackHolder extends BaseMessageHolder {

  public TextView timeText;
  public ImageView failedIcon;
  public ProgressBar sendingProgress;
  public FrescoImageView headWear;
  public FrescoImageView avatar;
  public TextView contentText;
  public TextView coinText;
  public TextView stateText;

  public SendRedpackHolder(View itemView,
                           OnAvatarClickListener onAvatarClickListener,
                           OnItemClickListener onItemClickListener,
                           OnItemLongClickListener onItemLongClickListener,
                           OnResendListener onResendListener) {
    super(itemView, onAvatarClickListener, onItemClickListener, onItemLongClickListener, onResendListener);
    // Must run before any bind call, because bind dereferences every field assigned here.
    bindViews(itemView);
  }

  public static BaseMessageHolder create(ViewGroup viewGroup,
                                         OnAvatarClickListener onAvatarClickListener,
                                         OnItemClickListener onItemClickListener,
                                         OnItemLongClickListener onItemLongClickListener,
                                         OnResendListener onResendListener) {
    // Passing false keeps the parent's layout parameters but leaves attaching the row to the
    // caller.
    View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_send_redpack_msg, viewGroup, false);
    return new SendRedpackHolder(v, onAvatarClickListener, onItemClickListener, onItemLongClickListener, onResendListener);
  }

  @Override
  public void bind(IMessage message, boolean isShowTime) {
      // Visibility is set on both branches because the holder is reused, so a hidden time label
      // from an earlier message must be undone.
      if (isShowTime) {
        timeText.setVisibility(View.VISIBLE);
      } else {
        timeText.setVisibility(View.GONE);
      }

      contentText.setText(message.getImMessage().getRepacket_content());
      coinText.setText(message.getImMessage().getRepacket_coin());

      // Maps the server's state string to a label. "normal", "repeatGet" and any unrecognised
      // value all show the sent label. A Java switch on a null string throws NullPointerException,
      // so the state must be non-null.
      switch (message.getImMessage().getRepacket_state()) {
        case "openCan":
          stateText.setText(R.string.chat_redpack_unclaimed);
          break;
        case "notHaveAuth":
          stateText.setText(R.string.chat_redpack_unavailable);
          break;
        case "expires":
          stateText.setText(R.string.chat_redpack_expired);
          break;
        case "over":
          stateText.setText(R.string.chat_redpack_all_claimed);
          break;
        case "normal":
        case "repeatGet":
        default:
          stateText.setText(R.string.chat_redpack_sent);
          break;
      }

      // Message time is handled in seconds, matching the fallback below. When the time is zero or
      // negative the current time is used instead; for example, 1234567 ms becomes "1234".
      if (message.getTime() > 0) {
        timeText.setText(TimeUtils.formatTimestamp(message.getTime() + ""));
      } else {
        timeText.setText(TimeUtils.formatTimestamp(System.currentTimeMillis()/1000+""));
      }

      FrescoLoader.loadImageWithHierarchy(avatar, HnUserControl.getInstance().getAvatar());

      // Any state other than 4 or 5, including an unset value, falls through to the in-progress
      // spinner.
      if (4 == message.getSendState()) {
        // 发送失败
        failedIcon.setVisibility(View.VISIBLE);
        sendingProgress.setVisibility(View.GONE);
      } else if (5 == message.getSendState()) {
        // 发送完成
        failedIcon.setVisibility(View.GONE);
        sendingProgress.setVisibility(View.GONE);
      } else {
        // 发送中
        failedIcon.setVisibility(View.GONE);
        sendingProgress.setVisibility(View.VISIBLE);
      }
      // The frame is hidden when there is no profile or no frame source, so a recycled row never
      // keeps a frame from the previous message.
      if (HnUserControl.getInstance().loadUserInfo() != null && !TextUtils.isEmpty(HnUserControl.getInstance().loadUserInfo().getUser_frame_source())) {
        headWear.setVisibility(View.VISIBLE);
        FrescoLoader.loadSeatImage(headWear, HnUserControl.getInstance().loadUserInfo().getUser_frame_source());
      } else {
        headWear.setVisibility(View.GONE);
      }

  }

  public final void bindViews(final View itemView) {
    timeText = itemView.findViewById(R.id.tv_date);
    failedIcon = itemView.findViewById(R.id.iv_failed);
    ImageView vipIcon = itemView.findViewById(R.id.mIvVip);
    sendingProgress = itemView.findViewById(R.id.pb_sending);
    avatar = itemView.findViewById(R.id.iv_avatar);
    TextView nickText = itemView.findViewById(R.id.tv_nick);
    contentText = itemView.findViewById(R.id.mTvContent);
    coinText = itemView.findViewById(R.id.mTvCoin);
    headWear = itemView.findViewById(R.id.mIvHeadWear);
    stateText = itemView.findViewById(R.id.mTvState);

    // Avatar and failure-icon clicks are delivered to this holder's own click handling inherited
    // from BaseMessageHolder.
    avatar.setOnClickListener(this);
    failedIcon.setOnClickListener(this);

  }
}
