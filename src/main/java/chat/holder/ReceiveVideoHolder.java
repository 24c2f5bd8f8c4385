/*
 * Binds a received video message row: timestamp, avatar, optional avatar frame and a video cover
 * whose source depends on the message's read type. "destroy" shows a fixed icon, "once" shows a
 * resized cover or placeholder, and any other type shows the cover URL. When there is no cover
 * URL, a frame is extracted from the video file on an IO thread with RxJava and set on the main
 * thread. frameDisposable holds that extraction so the next bind can dispose it before the row
 * shows another message.
 */
package chat.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import app.image.FrescoLoader;
import app.util.TimeUtils;
import app.util.VideoFrameExtractor;

public class ReceiveVideoHolder extends BaseMessageHolder {
    public FrescoImageView avatarView, headWearView;
    public FrescoImageView videoCoverView;
    public TextView dateView;
    /**
     * Subscription of the frame extraction started by the latest bind, or null when none was
     * started.
     */
    private Disposable frameDisposable;

    public ReceiveVideoHolder(View itemView, OnAvatarClickListener avatarListener,
                              OnItemClickListener itemClickListener,
                              OnItemLongClickListener itemLongClickListener) {
        super(itemView, avatarListener, itemClickListener, itemLongClickListener);
        initViews(itemView);
    }


    public static BaseMessageHolder create(ViewGroup parent, OnAvatarClickListener
            avatarListener, OnItemClickListener itemClickListener,
                                           OnItemLongClickListener itemLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_receive_video_msg, parent, false);
        return new ReceiveVideoHolder(view, avatarListener, itemClickListener, itemLongClickListener);
    }

    @Override
    public void bind(final IMessage message, boolean displayTimeStamp) {
        // The base bind runs first, then this method sets the view state specific to video rows.
        super.bind(message, displayTimeStamp);

        if (displayTimeStamp) {
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }

        FrescoLoader.loadImageWithHierarchy(avatarView, message.getHeader());

        //添加头像框
        if (message.getImMessage().getFromUser() != null && !TextUtils.isEmpty(message
                .getImMessage().getFromUser().getUser_frame_source())) {
            headWearView.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(headWearView, message.getImMessage().getFromUser().getUser_frame_source());
        } else {
            headWearView.setVisibility(View.GONE);
        }


        // Disposing the earlier extraction keeps its bitmap from landing on the row after it has
        // been rebound to a different message. Resetting the field to null means branches that
        // start no extraction leave no handle behind.
        if (frameDisposable != null) {
            frameDisposable.dispose();
            frameDisposable = null;
        }

        // The read type chooses the cover: "destroy" uses a static icon, "once" loads the cover
        // through the resized loader, and everything else falls through to the normal cover.
        if ("destroy".equals(message.getReadType())) {
            FrescoLoader.loadResourceImage(videoCoverView, R.drawable.icon_msg_destory);
        } else if ("once".equals(message.getReadType())) {
            if (!TextUtils.isEmpty(message.getImMessage().getFile().getVideoCoverUrl())) {
                FrescoLoader.loadImageResized(videoCoverView, message.getImMessage().getFile
                        ().getVideoCoverUrl(), 8, 100);
            } else {
                FrescoLoader.loadResIconResized(videoCoverView, R.drawable.icon_def_place_one, 8, 100);
            }
        } else {
            if (!TextUtils.isEmpty(message.getImMessage().getFile().getVideoCoverUrl())) {
                FrescoLoader.loadImageWithHierarchy(videoCoverView, message.getImMessage()
                        .getFile().getVideoCoverUrl());
            } else {
                //没有封面时，从视频文件截取首帧
                if (!TextUtils.isEmpty(message.getFileUrl())) {
                    // Clears the recycled image first, so the previous video's cover is not shown
                    // while extraction runs.
                    videoCoverView.setImageBitmap(null);
                    // The map runs on the IO scheduler chosen by subscribeOn, and the result is
                    // delivered on the main thread. RxJava 2 does not allow map to return null, so
                    // a failed extraction returns the file URL as a marker value, which the
                    // consumer filters out.
                    frameDisposable = Observable.just(message.getFileUrl()).map(new Function<String, Object>() {
                        @Override
                        public Object apply(@NonNull String s) throws Exception {
                            if (VideoFrameExtractor.extractVideoFrame(s, 80, 80) == null) {
                                return message.getFileUrl();
                            } else {
                                return VideoFrameExtractor.extractVideoFrame(s, 80, 80);
                            }
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<Object>() {
                                // Sets the bitmap only when the result is not the URL marker and
                                // the cover view exists; otherwise the cover stays cleared.
                                @Override
                                public void accept(@NonNull Object o) throws Exception {
                                    //空指针保护
                                    if (o != null && getVideoCoverView(ReceiveVideoHolder.this) != null
                                            && !message.getFileUrl().equals(o)) {
                                        // Any result other than the URL marker is the Bitmap from
                                        // the extractor; the marker case leaves the cover
                                        // cleared.
                                        getVideoCoverView(ReceiveVideoHolder.this).setImageBitmap((Bitmap) o);
                                    }
                                }
                            });
                }
            }
        }


        //时间戳
        if (message.getTime() > 0) {
            // As in the other rows, a non-positive time is replaced by the current time in
            // seconds.
            dateView.setText(TimeUtils.formatTimestamp(message.getTime() + ""));
        } else {
            dateView.setText(TimeUtils.formatTimestamp((System.currentTimeMillis() /
                    1000) + ""));
        }

    }

    /**
     * Static accessor used by the Rx consumer to reach the cover view of this holder.
     */
    public static FrescoImageView getVideoCoverView(ReceiveVideoHolder refrence) {
        return refrence.videoCoverView;
    }

    /**
     * Final so the constructor's call cannot be overridden. The cover takes both click and long
     * click, and the avatar takes click only.
     */
    public final void initViews(View itemView) {
        avatarView = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        headWearView = (FrescoImageView) itemView.findViewById(R.id.mIvHeadWear);
        TextView nickView = (TextView) itemView.findViewById(R.id.tv_nick);
        videoCoverView = (FrescoImageView) itemView.findViewById(R.id
                .iv_msg_content);
        dateView = (TextView) itemView.findViewById(R.id.tv_date);
        ImageView vipView = (ImageView) itemView.findViewById(R.id.mIvVip);
        avatarView.setOnClickListener(this);
        videoCoverView.setOnClickListener(this);
        videoCoverView.setOnLongClickListener(this);
    }
}
