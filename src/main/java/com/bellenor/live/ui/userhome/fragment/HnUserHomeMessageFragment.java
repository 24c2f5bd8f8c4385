/*
 * Shows one user's profile tags plus short previews of their image/text posts and voice posts on a
 * user-home tab. fetchData requests the first page of image posts, and that request's callback, on
 * success or failure, then requests voice posts, so the two lists always load in that order.
 * Visibility of each section and of the empty placeholder follows the contents of voiceItems and
 * imageItems, which the load callbacks, the delete menu and the like callbacks all mutate. Like
 * toggles go through HnCommunityBiz, whose results come back to requestSuccess and requestFail.
 * Post counts for the section headers arrive separately as an EventBus event in postNum.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.view.roundbutton.RoundButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.bean.HnGiftSendSucceccBean;
import com.seldarel.event.HnGiftEvent;
import com.seldarel.model.HnCommunityListModel;
import com.seldarel.model.HnUserMessageDetailModel;
import com.teamgame.top.R;
import com.dalriro.jzvd.Jzvd;
import com.bellenor.live.biz.HnCommunityBiz;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.ui.community.dialog.CommunityPopDialog;
import com.bellenor.live.ui.gift.HnOnSendGiftListener;
import com.bellenor.live.ui.gift.dialog.HnGiftDialog;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeCommunityActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeVoiceActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.live.bubble.AudioPlayer;
import app.base.BaseCommunityItem;
import com.hn.library.base.RequestCallback;
import community.adapter.CommunityPostAdapter;
import community.adapter.UserHomeVoiceAdapter;
import app.image.FrescoLoader;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.util.AppUtils;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.ZodiacUtils;

/**
 * Implements RequestCallback so that HnCommunityBiz, created in initView with this fragment as its
 * listener, reports like results back to requesting, requestFail and requestSuccess.
 */
public class HnUserHomeMessageFragment extends BaseCommunityItem implements RequestCallback {


    @BindView(R.id.mRecyclerVoice)
    public RecyclerView mRecyclerVoice;
    @BindView(R.id.mRecyclerImage)
    public RecyclerView mRecyclerImage;
    /**
     * Backing list for voiceAdapter and its child-click positions. It is only mutated in place
     * (cleared, refilled, rows removed) and never reassigned after setupViews hands it to the
     * adapter.
     */
    public List<HnCommunityListModel.DBean.ItemsBean> voiceItems = new ArrayList<>();
    /**
     * Backing list for imageAdapter, kept in place the same way as voiceItems.
     */
    public List<HnCommunityListModel.DBean.ItemsBean> imageItems = new ArrayList<>();
    public HnCommunityBiz communityBiz;
    public UserHomeVoiceAdapter voiceAdapter;
    public CommunityPostAdapter imageAdapter;
    public View emptyView;
    @BindView(R.id.mTvEmpty)
    public LinearLayout mTvEmpty;

    /**
     * Read from the "id" fragment argument in initView. It is used for both post requests, for the
     * header click launches, and to check that userDetail belongs to the same user.
     */
    public String userId;

    @BindView(R.id.empty_img)
    public FrescoImageView empty_img;
    /**
     * Taken from the host HnUserHomeActivity in fetchData. It is shown only when its user id
     * equals userId.
     */
    public HnUserMessageDetailModel.DBean userDetail;
    @BindView(R.id.mTvVoice)
    public TextView mTvVoice;
    @BindView(R.id.mTvImage)
    public TextView mTvImage;
    /**
     * Header counts kept as text. Both start at "0" and are replaced by postNum, where imageCount
     * is derived as total posts minus voice posts.
     */
    public String imageCount = "0";
    public String voiceCount = "0";

    @BindView(R.id.mTvUserAge)
    public RoundButton mTvUserAge;
    @BindView(R.id.mTvUserJob)
    public RoundButton mTvUserJob;
    @BindView(R.id.mTvUserStar)
    public RoundButton mTvUserStar;
    @BindView(R.id.mTvUserLove)
    public RoundButton mTvUserLove;
    @BindView(R.id.mScrollView)
    public ScrollView mScrollView;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_userhome_message;
    }

    /**
     * Chooses the dialog's page origin by comparing the post author with the logged-in user:
     * "CommunityMine" for one's own post, otherwise "CommunityListAndDetail". isVoice selects
     * which list a deletion result is applied to.
     */
    public final void showCommunityMenu(String postId, final int position, String user_id, final boolean isVoice) {
        String mPageFrom;
        if (!TextUtils.isEmpty(user_id) && user_id.equals(HnUserControl.getInstance().loadUserInfo().getUser_id())) {
            mPageFrom = "CommunityMine";
        } else {
            mPageFrom = "CommunityListAndDetail";
        }

        CommunityPopDialog.newInstanceWithFollow(mPageFrom, user_id, postId, position, false).setPopListener(new CommunityPopDialog.CommunityPopListener() {
            @Override
            public void onPopAction(int funId, String result, int position) {
                // Results that arrive after the fragment lost its activity are ignored.
                if (mActivity == null) {
                    return;
                }
                // 2: the post was deleted
                if (2 == funId) {
                    if (isVoice) {
                        // The position was captured when the dialog opened. If a reload has since
                        // shrunk the list, an out-of-range position returns early and also skips
                        // updateEmptyView.
                        if (position < voiceItems.size() && position >= 0) {
                            voiceItems.remove(position);
                            if (voiceAdapter != null) {
                                voiceAdapter.notifyItemRemoved(position);
                            }

                            // Example: deleting position 0 from a one-item voice list leaves it
                            // empty, so the voice header and list are hidden. updateEmptyView then
                            // shows the placeholder if the image list is empty too.
                            if (voiceItems.size() == 0) {
                                mTvVoice.setVisibility(View.GONE);
                                mRecyclerVoice.setVisibility(View.GONE);
                            } else {
                                mTvVoice.setVisibility(View.VISIBLE);
                                mRecyclerVoice.setVisibility(View.VISIBLE);
                            }
                        } else {
                            return;
                        }
                    } else {
                        if (position < imageItems.size() && position >= 0) {
                            imageItems.remove(position);

                            if (imageAdapter != null) {
                                imageAdapter.notifyItemRemoved(position);
                            }


                            if (imageItems.size() == 0) {
                                mTvImage.setVisibility(View.GONE);
                                mRecyclerImage.setVisibility(View.GONE);
                            } else {
                                mTvImage.setVisibility(View.VISIBLE);
                                mRecyclerImage.setVisibility(View.VISIBLE);
                            }
                        } else {
                            return;
                        }
                    }
                    // Runs after either list shrank, so the placeholder appears once both sections
                    // are empty.
                    updateEmptyView();
                }
            }
        }).show(getChildFragmentManager(), "communityFun");
    }


    /**
     * Fills the four profile tags. The age comes from ZodiacUtils using the birth date, with the
     * suffix 岁. Empty profession, constellation or city values show 保密 instead. Nothing is bound
     * when the activity is gone or destroyed, or when userDetail is not set yet.
     */
    public final void bindUserInfo() {
        if (getActivity() == null || userDetail == null) {
            return;
        }
        if (getActivity().isDestroyed()) {
            return;
        }
        mTvUserAge.setText(ZodiacUtils.getAgeFromBirthday(userDetail.getUser_birth()) + "岁");
        mTvUserJob.setText(TextUtils.isEmpty(userDetail.getUser_profession()) ?
                "保密" : userDetail.getUser_profession());

        mTvUserStar.setText(TextUtils.isEmpty(userDetail.getUser_constellation()) ?
                "保密" : userDetail.getUser_constellation());

        // The fourth tag shows the city field.
        mTvUserLove.setText(TextUtils.isEmpty(userDetail.getUser_city()) ?
                "保密" : userDetail.getUser_city());


    }


    @Override
    public View getScrollableView() {
        return mScrollView;
    }

    @Override
    public void fetchData() {
        loadPosts(1, userId, false); // 获取图文动态
        try {
            if (getActivity() instanceof HnUserHomeActivity) {
                userDetail = ((HnUserHomeActivity) getActivity()).getUserDetail();
            }
            if (userDetail != null) {
                if (!TextUtils.isEmpty(userDetail.getUser_id()) && userDetail.getUser_id().equals(userId)) {
                    bindUserInfo();
                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * 加载图文动态或语音
     */
    public void loadPosts(int page, String userId, final boolean voice) {
        // Asks for the given page with three items. The user id is sent under the key position,
        // and user_voice_flg is Y for voice posts and N for image/text posts.
        HnHashMap map = new HnHashMap();
        map.put("page", page + "");

        map.put("pagesize", "3");
        map.put("position", userId);
        map.put("user_voice_flg", voice ? "Y" : "N");
        // Sent as a multipart POST to the path resolved by NetConstant.setHttpUrl.
        PostRequest<HnCommunityListModel> request = OkGo.<HnCommunityListModel>post(NetConstant.setHttpUrl("/user/shortposts/index")).params(map).isMultipart(true);
        request.execute(new JsonCallback<HnCommunityListModel>() {

            @Override
            public void onRequestFailure(int state, String msg) {

                // Drops the result if the fragment is detached or its views are no longer bound;
                // mTvVoice stands in for all bound views.
                if (getActivity() == null)
                    return;
                if (mTvVoice == null)
                    return;
                // A failed voice load hides only the voice section. A failed image load hides the
                // image section and still starts the voice load, so voice posts appear even when
                // image posts could not be fetched.
                if (voice) {//获取语音动态出错
                    mTvVoice.setVisibility(View.GONE);
                    mRecyclerVoice.setVisibility(View.GONE);
                    updateEmptyView();
                } else { //获取图文动态出错
                    mTvImage.setVisibility(View.GONE);
                    mRecyclerImage.setVisibility(View.GONE);
                    // Uses the field through the outer-class reference because the method
                    // parameter named userId shadows it here.
                    loadPosts(1, HnUserHomeMessageFragment.this.userId, true);
                }
            }

            @Override
            public void onRequestSuccess(HnCommunityListModel data, String msg) {

                if (getActivity() == null)

                    return;
                if (mTvVoice == null)
                    return;
                if (voice) {//获取到语音动态
                    // Page 1 replaces the list contents entirely instead of appending.
                    voiceItems.clear();
                    voiceItems.addAll(data.getD().getItems());

                    if (voiceItems.size() == 0) {
                        mTvVoice.setVisibility(View.GONE);
                        mRecyclerVoice.setVisibility(View.GONE);
                    } else {
                        mTvVoice.setVisibility(View.VISIBLE);
                        mRecyclerVoice.setVisibility(View.VISIBLE);
                    }
                    // Called even when the list is empty, so rows from an earlier load are
                    // cleared.
                    voiceAdapter.notifyDataSetChanged();
                    updateEmptyView();
                } else { //获取到图文动态

                    imageItems.clear();
                    imageItems.addAll(data.getD().getItems());

                    if (imageItems.size() == 0) {
                        mTvImage.setVisibility(View.GONE);
                        mRecyclerImage.setVisibility(View.GONE);
                    } else {
                        mTvImage.setVisibility(View.VISIBLE);
                        mRecyclerImage.setVisibility(View.VISIBLE);
                        imageAdapter.notifyDataSetChanged();
                    }
                    // Starts the voice load only after the image list is filled, so the later
                    // updateEmptyView sees both final lists.
                    loadPosts(1, HnUserHomeMessageFragment.this.userId, true);
                }
            }
        });
    }



    @Override
    public void initView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); // 注册event bus
        }
        // Requires the "id" argument; getArguments() must be non-null here.
        userId = getArguments().getString("id");
        communityBiz = new HnCommunityBiz(mActivity);
        communityBiz.setListener(this);
        // setupViews dereferences the bound views, so it must run after view binding.
        setupViews();
    }


    @Override
    public void refresh() {
        fetchData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so postNum stops receiving events after destroy.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops audio and video when the fragment pauses, so nothing keeps playing off-screen.
        stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 停止语音播放
     */
    public final void stopPlayback() {
        // Stops and releases the shared AudioPlayer, releases every Jzvd video, then resets the
        // voice adapter's playing state if the adapter exists.
        AudioPlayer.stop();
        Logger.info(getClass().getSimpleName());
        AudioPlayer.release();
        Jzvd.releaseAllVideos();
        if (voiceAdapter != null) {
            voiceAdapter.stopPlaying();
        }
    }

    /**
     * 设置列表view
     */
    public final void setupViews() {

        // Both lists sit inside mScrollView. Vertical scrolling and nested scrolling are turned
        // off so the outer ScrollView handles all movement.
        mRecyclerVoice.setLayoutManager(new HnLinearLayoutManager(mActivity, HnLinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerVoice.setHasFixedSize(true);
        mRecyclerVoice.setNestedScrollingEnabled(false);

        voiceAdapter = new UserHomeVoiceAdapter(voiceItems);
        mRecyclerVoice.setAdapter(voiceAdapter);


        imageAdapter = new CommunityPostAdapter(imageItems);
        mRecyclerImage.setHasFixedSize(true);
        mRecyclerImage.setNestedScrollingEnabled(false);
        mRecyclerImage.setLayoutManager(new HnLinearLayoutManager(mActivity, HnLinearLayoutManager.VERTICAL, false) {


            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerImage.setAdapter(imageAdapter);

        if (mTvVoice != null) {
            // Shows the stored counts, which are "0" unless postNum already ran.
            mTvVoice.setText("声控 (" + voiceCount + ")");
        }
        if (mTvImage != null) {
            mTvImage.setText("图文动态 (" + imageCount + ")");
        }

        // Header taps open the full voice or image post list for this user, passing on the "type"
        // argument.
        mTvVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HnUserHomeVoiceActivity.luncher(mActivity, userId, getArguments().getString("type"));

            }
        });

        mTvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HnUserHomeCommunityActivity.luncher(mActivity, userId, getArguments().getString("type"));

            }
        });

        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout,
                (ViewGroup) mRecyclerVoice.getParent(), false);
        HnLoadingLayout loadingLayout = (HnLoadingLayout) emptyView.findViewById(R.id.mLoading);
        loadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        loadingLayout.setStatus(HnLoadingLayout.Empty);
        voiceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Guards against a stale adapter position after the list was refreshed.
                if (position >= voiceItems.size()) {
                    return;
                }
                if (view.getId() == R.id.mTvZanNum) {
                    // A like id that is non-empty and not "0" means the post is already liked, so
                    // "N" is sent to unlike; otherwise "Y" is sent. Example: like id "0" sends
                    // "Y".
                    if (!TextUtils.isEmpty(voiceItems.get(position).getPosts_like_id()) &&
                            !"0".equals(voiceItems.get(position).getPosts_like_id())
                    ) {
                        communityBiz.likePost(voiceItems.get(position).getShort_posts_id(), "N", position);
                    } else {
                        communityBiz.likePost(voiceItems.get(position).getShort_posts_id(), "Y", position);
                    }
                } else if (view.getId() == R.id.mTvReport) {

                    showCommunityMenu(voiceItems.get(position).getShort_posts_id(), position,
                            voiceItems.get(position).getUser_id(), true);
                }
            }
        });


        imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, final
            int position) {
                if (position >= imageItems.size()) {
                    return;
                }
                // The row's model is captured now so the gift dialog gets this post's id, author,
                // nickname and avatar.
                final HnCommunityListModel.DBean.ItemsBean model = imageItems.get(position);
                if (view.getId() == R.id.mTvZanNum) {
                    if (!TextUtils.isEmpty(imageItems.get(position).getPosts_like_id()) &&
                            !"0".equals(imageItems.get(position).getPosts_like_id())
                    ) {
                        communityBiz.likePost(imageItems.get(position).getShort_posts_id(), "N", position);
                    } else {
                        communityBiz.likePost(imageItems.get(position).getShort_posts_id(), "Y", position);
                    }
                } else if (view.getId() == R.id.mTvReport) {
                    showCommunityMenu(imageItems.get(position).getShort_posts_id(), position,
                            imageItems.get(position).getUser_id(), false);
                } else if (view.getId() == R.id.mTvGiftNum) { // 发送礼物
                    // Opens the gift dialog aimed at the post's author, tagged with the source
                    // "SendUserCommunity".
                    HnGiftDialog dialog = HnGiftDialog.newInstance(
                            model.getShort_posts_id(),
                            model.getUser_id(),
                            model.getUser_nickname(),
                            model.getUser_avatar(),
                            null,
                            "SendUserCommunity",false);
                    dialog.setOnSendGiftListener(new HnOnSendGiftListener() {
                        @Override
                        public void onSuccess(HnGiftSendSucceccBean bean) {

                            if (getActivity() == null || mActivity == null) {
                                return;
                            }
                            ToastUtils.showToastText(AppUtils.getStringById(R.string.send_gift_success));

                            // Re-checks the range because the list may have changed while the
                            // dialog was open. Example: a gift count of 4 becomes 5 locally, and
                            // only that row is redrawn.
                            if (position < imageItems.size()) {
                                imageItems.get(position).setShort_posts_gift_num(imageItems.get(position).getShort_posts_gift_num() + 1);
                                if (imageAdapter != null) {
                                    imageAdapter.notifyItemChanged(position);
                                }
                            }

                        }

                        // Wall-style gift events are not used on this screen.
                        @Override
                        public void onWall(String type, String avatar, String nickname, String userId, ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> seat, String accum, boolean isAccum, boolean continueFlag, HnGiftEvent evnet) {

                        }
                    }).show(mActivity.getSupportFragmentManager(),"gift");

                }
            }
        });
    }

    /**
     * 更新空view
     */
    public final void updateEmptyView() {
        // The placeholder shows only when both lists are empty. The empty image is reloaded each
        // time it becomes visible.
        if (mTvEmpty != null && mActivity != null) {

            if (imageItems.size() == 0 && voiceItems.size() == 0) {
                mTvEmpty.setVisibility(View.VISIBLE);
                FrescoLoader.loadResourceImage(empty_img, R.drawable.icon_def_empty);

            } else {
                mTvEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postNum(HnUserMessageDetailModel.DBean num) {
        try {
            voiceCount = num.getUser_posts_voice_total();
            int imageCountTemp = Integer.parseInt(num.getUser_posts_total()) - Integer
                    .parseInt(num.getUser_posts_voice_total());
            imageCount = imageCountTemp + "";
            if (mTvVoice != null) {
                mTvVoice.setText("声控 (" + num.getUser_posts_voice_total() + ")");
            }
            if (mTvImage != null) {
                mTvImage.setText("图文动态 (" + imageCountTemp + ")");
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void requesting() {

    }



    @Override
    public void requestFail(String tag,int code, String message) {
        if (mActivity == null || communityBiz == null) {
            return;
        }
        hideLoading();
        if ("Commnunity_Zan".equals(tag)) {
            ToastUtils.displayToast(message);
        }
    }


    @Override
    public void requestSuccess(String tag,String id, Object model) {
        if (mActivity == null || communityBiz == null) {
            return;
        }

        if ("Commnunity_Zan".equals(tag)) {
            if (TextUtils.isEmpty(id))
                return;
            boolean found = false;
            for (int i = 0; i < imageItems.size(); i++) {
                if (id.equals(imageItems.get(i).getShort_posts_id())) {
                    // Example: like id "0" with a like count of 7 becomes liked with a count of 8.
                    // A liked item is cleared to null and its count drops by one.
                    if (TextUtils.isEmpty(imageItems.get(i).getPosts_like_id()) ||
                            "0".equals(imageItems.get(i).getPosts_like_id())) {
                        // The post id is stored as the like id. Any non-empty value other than "0"
                        // counts as liked for the click handlers.
                        imageItems.get(i).setPosts_like_id(id);
                        imageItems.get(i).setShort_posts_like_num(imageItems.get(i).getShort_posts_like_num() + 1);
                    } else {
                        imageItems.get(i).setPosts_like_id(null);
                        imageItems.get(i).setShort_posts_like_num(imageItems.get(i).getShort_posts_like_num() - 1);
                    }
                    if (imageAdapter != null) {
                        imageAdapter.notifyItemChanged(i);
                    }
                    found = true;
                }
            }
            if (!found) {
                // Same toggle as the image loop, but the whole voice list is redrawn instead of a
                // single row.
                for (int i = 0; i < voiceItems.size(); i++) {
                    if (id.equals(voiceItems.get(i).getShort_posts_id())) {
                        if (TextUtils.isEmpty(voiceItems.get(i).getPosts_like_id()) ||
                                "0".equals(voiceItems.get(i).getPosts_like_id())) {
                            voiceItems.get(i).setPosts_like_id(id);
                            voiceItems.get(i).setShort_posts_like_num(voiceItems.get(i).getShort_posts_like_num() + 1);
                        } else {
                            voiceItems.get(i).setPosts_like_id(null);
                            voiceItems.get(i).setShort_posts_like_num(voiceItems.get(i).getShort_posts_like_num() - 1);
                        }
                        if (voiceAdapter != null) {
                            voiceAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Calls done() on the host activity whenever this fragment stops.
        if (mActivity != null) {
            mActivity.done();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the pager hides this tab, playback stops just as it does on pause.
        if (!isVisibleToUser) {
            stopPlayback();
        }
    }

    public void hideLoading() {
        if (mActivity == null) return;
        // Only an HnUserHomeActivity host is told that the refresh finished; other hosts get no
        // signal.
        if (getActivity() instanceof HnUserHomeActivity) {
            ((HnUserHomeActivity) getActivity()).onDataRefreshed();
        }
    }

    @Override
    public void gotoTop() {
        super.gotoTop();
        getActivity();
    }
}
