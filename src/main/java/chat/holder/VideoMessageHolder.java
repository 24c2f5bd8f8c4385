/*
 * Row holder for a video message in the send layout. bind shows the timestamp row, the current
 * user's avatar and head frame, a cover image and a send-state indicator. The cover comes from the
 * message's cover URL through Fresco. When the URL is empty and a local path exists, Glide loads
 * it from the local video file instead.
 */
package chat.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

import java.io.File;

import com.hn.library.base.AppContextHolder;
import app.image.FrescoLoader;
import app.util.TimeUtils;

public class VideoMessageHolder extends BaseMessageHolder {
    public FrescoImageView avatarView, headWearView;
    public FrescoImageView videoCoverView;
    public TextView dateView;
    public ImageView failedIcon;

    public ProgressBar sendingProgress;

    public VideoMessageHolder(View itemView, OnAvatarClickListener avatarListener, OnItemClickListener itemListener, OnItemLongClickListener longClickListener, OnResendListener resendListener) {
        super(itemView, avatarListener, itemListener, longClickListener, resendListener);


        initViews(itemView);
    }

    /**
     * videoCoverView uses id iv_msg_content, so BaseMessageHolder.onClick sends cover taps to the
     * item listener. Every view that gets a listener must exist in item_send_video_msg.
     */
    public final void initViews(View itemView) {
        dateView = itemView.findViewById(R.id.tv_date);
        failedIcon = itemView.findViewById(R.id.iv_failed);
        ImageView rightVipView = itemView.findViewById(R.id.mIvVip);
        sendingProgress = itemView.findViewById(R.id.pb_sending);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        TextView nickTextView = itemView.findViewById(R.id.tv_nick);
        videoCoverView = itemView.findViewById(R.id.iv_msg_content);
        headWearView = itemView.findViewById(R.id.mIvHeadWear);

        avatarView.setOnClickListener(this);
        videoCoverView.setOnClickListener(this);
        videoCoverView.setOnLongClickListener(this);
        failedIcon.setOnClickListener(this);
    }

    @Override
    public void bind(final IMessage entity, boolean isShowTime) {
        // BaseMessageHolder.bind is empty, so this call changes nothing in the row.
        super.bind(entity, isShowTime);

        if (isShowTime) {
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }


        FrescoLoader.loadImageWithHierarchy(avatarView, HnUserControl.getInstance().getAvatar());

        // Glide reads the local file only when the cover URL is empty and a file path exists. In
        // every other case Fresco gets the URL, even an empty one when both are empty.
        if (TextUtils.isEmpty(entity.getImMessage().getFile().getVideoCoverUrl()) && !TextUtils.isEmpty(entity.getFilepath())) {
            Glide.with(AppContextHolder.getContext()).load(Uri.fromFile(new File(entity.getFilepath()))).dontAnimate().into(videoCoverView);
        } else {
            FrescoLoader.loadImageWithHierarchy(videoCoverView, entity.getImMessage().getFile().getVideoCoverUrl());
        }

        // Uses the same seconds fallback as the text row: a time of zero or less shows the current
        // time.
        if (entity.getTime() > 0) {
            dateView.setText(TimeUtils.formatTimestamp(entity.getTime() + ""));
        } else {
            dateView.setText(TimeUtils.formatTimestamp(System.currentTimeMillis() / 1000 + ""));
        }

        //设置状态
        if (4 == entity.getSendState()) {//发送失败

            // Only the failed icon and progress bar change here. There is no forbidden state, so
            // any value other than 4 or 5, including 9, shows the progress bar.
            failedIcon.setVisibility(View.VISIBLE);
            sendingProgress.setVisibility(View.GONE);

        } else if (5 == entity.getSendState()) {//发送成功

            failedIcon.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.GONE);

        } else {//发送中
            failedIcon.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.VISIBLE);
        }

        //头像框
        if (HnUserControl.getInstance().loadUserInfo() != null && !TextUtils.isEmpty(HnUserControl.getInstance().loadUserInfo().getUser_frame_source())) {
            // Visibility is set in both branches so a recycled row does not keep a previous frame.
            headWearView.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(headWearView, HnUserControl.getInstance().loadUserInfo().getUser_frame_source());
        } else {
            headWearView.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates item_send_video_msg without attaching it to the parent, leaving that to
     * RecyclerView.
     */
    public static BaseMessageHolder create(ViewGroup parent, OnAvatarClickListener avatarListener, OnItemClickListener itemListener, OnItemLongClickListener longClickListener, OnResendListener resendListener) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_video_msg, parent, false);

        return new VideoMessageHolder(view, avatarListener, itemListener, longClickListener, resendListener);
    }

}
