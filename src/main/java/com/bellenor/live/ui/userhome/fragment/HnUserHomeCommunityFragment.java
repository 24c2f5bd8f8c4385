/*
 * Builds the profile tab of a user's home page: profile fields (job, city, constellation, age), an
 * entry for the room the user is in, a five-post preview of their short posts, and a horizontal
 * list of rooms. initView reads the user id, creates two biz objects that report back through
 * requestSuccess, and wires both adapters. fetchData (and refresh) takes the user detail from the
 * host activity and requests the post preview, while showUserInfo fills the profile views from a
 * detail bean. userBean is shared state that both fetchData and showUserInfo set and every click
 * handler reads, so each handler checks it for null first.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.team.dialog.BindPhoneDialogLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.view.edit.HnSkinCenterTextView;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.HnGiftSendSucceccBean;
import com.seldarel.event.HnGiftEvent;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnCommunityListModel;
import com.seldarel.model.HnHomeCateRoomModel;
import com.seldarel.model.HnUserMessageDetailModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnCommunityBiz;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.ui.community.activity.HnCommunityPublishActivity;
import com.bellenor.live.ui.community.dialog.CommunityPopDialog;
import com.bellenor.live.ui.gift.HnOnSendGiftListener;
import com.bellenor.live.ui.gift.dialog.HnGiftDialog;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeCommunityActivity;

import app.color.ViewExtKt;
import app.image.FrescoLoader;
import app.base.BaseCommunityItem;
import app.tracking.PageIds;
import app.util.AppUtils;
import app.util.GenderViewHelper;
import app.util.ToastUtils;
import app.util.ZodiacUtils;
import com.hn.library.base.RequestCallback;
import roomlist.RoomAdapter;
import community.adapter.CommunityListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 个人主页 -- 资料
 */
public class HnUserHomeCommunityFragment extends BaseCommunityItem implements RequestCallback {

    @BindView(R.id.mTvCommunityNum)
    public TextView mTvCommunityNum;
    @BindView(R.id.mRvCommunity)
    public RecyclerView mRvCommunity;

    @BindView(R.id.mLlInRoom)
    public RelativeLayout mLlInRoom;
    @BindView(R.id.mIvGif)
    public GifImageView mIvGif;
    @BindView(R.id.mIvRoomImg)
    public FrescoImageView mIvRoomImg;
    @BindView(R.id.mTvRoomName)
    public TextView mTvRoomName;
    @BindView(R.id.mTvRoomNameHint)
    public TextView mTvRoomNameHint;
    @BindView(R.id.mTvPlayEach)
    public HnSkinCenterTextView mTvPlayEach;

    @BindView(R.id.mTvRoomTitle)
    public TextView mTvRoomTitle;
    @BindView(R.id.mRvSkill)
    public RecyclerView mRvSkill;
    @BindView(R.id.mRvRoom)
    public RecyclerView mRvRoom;

    /**
     * Holds the user's constellation, or the "not set" string when it is empty.
     */
    @BindView(R.id.mTvXZ)
    public TextView mTvXZ;
    @BindView(R.id.mTvCity)
    public TextView mTvCity;
    @BindView(R.id.mTvJob)
    public TextView mTvJob;
    @BindView(R.id.mTvAge)
    public TextView mTvAge;

    @BindView(R.id.mTvSkillTitle)
    public TextView mTvSkillTitle;
    /**
     * Made visible by updateCancelAccountHint for written-off or login-forbidden accounts, with a
     * different text for each case.
     */
    @BindView(R.id.mTvCancelAccountHint)
    public TextView mTvCancelAccountHint;
    @BindView(R.id.mScrollView)
    public ScrollView mScrollView;      //滚动布局

    /**
     * Shown in place of mRvCommunity whenever the adapter holds no posts.
     */
    @BindView(R.id.mTvComEmptyView)
    public TextView mTvComEmptyView;

    /**
     * Starts as "" so that isSelf and the request parameters never see null before initView reads
     * the "id" argument.
     */
    public String userId = "";
    public CommunityListAdapter communityAdapter;
    /**
     * Stays null until fetchData or showUserInfo sets it.
     */
    public HnUserMessageDetailModel.DBean userBean;
    public HnCommunityBiz communityBiz;
    public HnHomeBiz homeBiz;
    public RoomAdapter roomAdapter;

    @BindView(R.id.mTvPublishCommunity)
    public HnSkinCenterTextView mTvPublishCommunity;

    /**
     * The user id is stored under key "id", the same key initView reads back, so the fragment has
     * to be created through this factory.
     */
    public static HnUserHomeCommunityFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", userId);
        HnUserHomeCommunityFragment fragment = new HnUserHomeCommunityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_home_community;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null here, otherwise this line throws; a missing "id" key
        // falls back to "".
        userId = getArguments().getString("id", "");
        communityBiz = new HnCommunityBiz(mActivity);
        // Both biz objects report to this fragment's requestSuccess, which tells their results
        // apart by tag.
        communityBiz.setListener(this);
        homeBiz = new HnHomeBiz(mActivity);
        homeBiz.setListener(this);

        // userId must already be set at this point, because initRoomList builds RoomAdapter with
        // isSelf(userId); if mActivity is null, both init methods leave their adapters null.
        initCommunityList();
        initRoomList();

        //技能区域始终隐藏
        if (mTvSkillTitle != null) {
            mTvSkillTitle.setVisibility(View.GONE);
        }
        if (mRvSkill != null) {
            mRvSkill.setVisibility(View.GONE);
        }
        if (mTvPlayEach != null) {
            mTvPlayEach.setVisibility(View.GONE);
        }
    }

    /**
     * 获得实际用的滚动布局
     */
    @Override
    public View getScrollableView() {
        return mScrollView;
    }

    @Override
    public void refresh() {
        // A refresh reloads the same data as the first load.
        fetchData();
    }

    /**
     * 加载数据
     */
    @Override
    public void fetchData() {
        if (mActivity != null) {
            // The host must be HnUserHomeActivity, because this cast is unchecked, whereas
            // notifyHostRefresh tests with instanceof.
            userBean = ((HnUserHomeActivity) mActivity).getUserDetail();
        }
        // The user id goes into the request's "position" parameter.
        loadCommunityList(userId);
    }

    @OnClick({R.id.mLlInRoom, R.id.mTvCommunityNum, R.id.mTvPublishCommunity})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.mLlInRoom:
                // A missing room id or a room id of "0" means the user is in no room, so the tap
                // does nothing.
                if (userBean == null || TextUtils.isEmpty(userBean.getRoom_id()) || "0".equals(userBean.getRoom_id()) || mActivity == null) {
                    return;
                }
                // Dispatches on room_type: a team room asks the host to invite, a live room is
                // entered with an empty room-user id, a game room does nothing, and every other
                // type falls through to the nested user_enter_room data.
                if ("music_team".equals(userBean.getRoom_type())) {
                    ((HnUserHomeActivity) mActivity).inviteToTeam();
                } else if ("live".equals(userBean.getRoom_type())) {
                    HnRoomEnterActivity.actionStart(mActivity, PageIds.accessor.getPersonalPageEnterRoom(), userBean.getRoom_id(), false, "", userBean.getUser_id());
                } else if ("music_game".equals(userBean.getRoom_type())) {
                } else {
                    // In the fallback branch the room comes from user_enter_room; a null object or
                    // a room id of "0" stops the tap.
                    if (userBean.getUser_enter_room() == null || "0".equals(userBean.getUser_enter_room().getRoom_id())) {
                        return;
                    }

                    // A room whose open flag is not "Y" is ignored silently, with no tip shown.
                    if ("Y".equals(userBean.getUser_enter_room().getRoom_open_flg())) {
                        HnRoomEnterActivity.actionStart(mActivity, PageIds.accessor.getPersonalPageEnterRoom(), userBean.getUser_enter_room().getRoom_id(),
                                false, userBean.getUser_enter_room().getRoom_user_id(), userBean.getUser_id());
                    }
                }
                break;
            case R.id.mTvPublishCommunity:
                //判断资质
                checkAndPublish();
                break;
            case R.id.mTvCommunityNum:      //动态
                if (userBean == null) {
                    return;
                }
                // The tab shows at most five posts, so this opens the full post list for the same
                // user.
                HnUserHomeCommunityActivity.luncher(mActivity, userBean.getUser_id(), userBean.getUser_nickname());
                break;
        }
    }

    @Override
    public void requestSuccess(String tag, String des, Object obj) {
        if (mActivity == null || communityBiz == null) {
            return;
        }
        if ("Commnunity_Zan".equals(tag)) {
            if (TextUtils.isEmpty(des)) {
                return;
            }
            // obj must be non-null and hold an integer string, or parsing throws.
            int position = Integer.parseInt(obj.toString());
            if (communityAdapter == null) {
                return;
            }
            // Guards against a stale position when a reload has replaced the list with fewer
            // items.
            if (position >= communityAdapter.getData().size()) {
                return;
            }
            // Uses the same empty-or-"0" test as the click handler. Example: a post with like id
            // "0" and 4 likes becomes like id des and 5 likes, and a second successful toggle sets
            // the id to null and the count back to 4.
            if (TextUtils.isEmpty(communityAdapter.getData().get(position).getPosts_like_id()) || "0".equals(communityAdapter.getData().get(position).getPosts_like_id())) {     //点赞
                communityAdapter.getData().get(position).setPosts_like_id(des);
                communityAdapter.getData().get(position).setShort_posts_like_num(communityAdapter.getData().get(position).getShort_posts_like_num() + 1);
            } else {            //取消点赞
                communityAdapter.getData().get(position).setPosts_like_id(null);
                communityAdapter.getData().get(position).setShort_posts_like_num(communityAdapter.getData().get(position).getShort_posts_like_num() - 1);
            }
            if (communityAdapter != null) {
                communityAdapter.notifyItemChanged(position);
            }
        } else if ("HomeRoomList".equals(tag)) {
            // A room-list result is not applied here; it only tells the host to refresh.
            notifyHostRefresh();
        }
    }

    /**
     * Only an HnUserHomeActivity host is notified; any other host is skipped without error.
     */
    public void notifyHostRefresh() {
        if (mActivity == null) {
            return;
        }
        if (getActivity() instanceof HnUserHomeActivity) {
            ((HnUserHomeActivity) getActivity()).onDataRefreshed();
        }
    }

    /**
     * Failures from both biz objects are ignored, so like counts keep their previous values.
     */
    @Override
    public void requestFail(String tag, int code, String mes) {

    }

    @Override
    public void requesting() {

    }

    /**
     * Always asks for page 1 with page size 5, with user_posts_all set to "Y" and sent as
     * multipart. Example: a user with 12 posts shows only 5 here, while mTvCommunityNum shows the
     * total and opens the rest.
     */
    public void loadCommunityList(String position) {
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("page", "1");
        hnHashMap.put("pagesize", "5");
        hnHashMap.put("position", position);
        hnHashMap.put("user_posts_all", "Y");
        OkGo.<HnCommunityListModel>post(NetConstant.setHttpUrl("/user/shortposts/index")).params(hnHashMap).isMultipart(true).execute(new JsonCallback<HnCommunityListModel>() {
            @Override
            public void onRequestSuccess(HnCommunityListModel data, String mes) {
                // The response may arrive after the fragment is detached or its views are unbound,
                // so each of these checks ends the callback early.
                if (getActivity() == null) {
                    return;
                }
                if (mRvCommunity == null) {
                    return;
                }
                if (communityAdapter == null) {
                    return;
                }
                // A null item list leaves the previous posts in place, but visibility is still
                // worked out from what the adapter holds.
                if (data.getD().getItems() != null) {
                    communityAdapter.setList(data.getD().getItems());
                }
                updateCommunityVisibility(communityAdapter.getDefItemCount() > 0);
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (getActivity() == null) {
                    return;
                }
                if (mRvCommunity != null) {
                    // On failure the current list is kept and only the list/empty-view visibility
                    // is synced again.
                    updateCommunityVisibility(communityAdapter.getDefItemCount() > 0);
                }
            }
        });
    }

    /**
     * 判断发布动态的权限
     */
    public synchronized void checkAndPublish() {
        // Shows the progress indicator before the rule check; both callbacks call done(), unless
        // the activity is finishing by then.
        mActivity.showDoing("", null);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/shortposts/checkRule")).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel data, String mes) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                mActivity.done();
                // Passing the rule check opens the publish screen directly.
                openActivity(HnCommunityPublishActivity.class);
            }

            @Override
            public void onRequestFailure(int code, String mes) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                mActivity.done();
                // Error code 10010 goes to the phone-binding dialog; any other failure shows the
                // server's message as a toast.
                if (10010 == code) {
                    BindPhoneDialogLauncher.show(mActivity);
                } else {
                    ToastUtils.showToastText(mes);
                }
            }
        });
    }

    public final void updateCommunityVisibility(boolean hasData) {
        // The list and the empty view are always shown one at a time, never both.
        ViewExtKt.setVisibleOrGone(mRvCommunity, hasData);
        ViewExtKt.setVisibleOrGone(mTvComEmptyView, !hasData);
        // The publish button depends only on whether the profile is the viewer's own, not on
        // whether posts exist.
        ViewExtKt.setVisibleOrGone(mTvPublishCommunity, HnUserControl.getInstance().isSelf(userId));
    }

    /**
     * 初始化动态列表
     */
    public final void initCommunityList() {
        if (mActivity == null) {
            return;
        }
        List<HnCommunityListModel.DBean.ItemsBean> itemsBeans = new ArrayList<>();
        // Starts with an empty list that loadCommunityList later replaces with setList.
        communityAdapter = new CommunityListAdapter(itemsBeans, false, false);
        communityAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view1, int position) {
                if (communityAdapter == null) {
                    return;
                }
                // Every child click is dropped if the position no longer exists in the data.
                if (position >= communityAdapter.getData().size()) {
                    return;
                }
                // Child views: the avatar opens that poster's home, the like count toggles the
                // like, the report view opens the menu, and the gift count opens the gift dialog.
                if (view1.getId() == R.id.mIvImag) {
                    HnUserHomeActivity.launch(mActivity, communityAdapter.getData().get(position).getUser_id());
                } else if (view1.getId() == R.id.mTvZanNum) {       //点赞
                    // Sends "Y" to like when the like id is empty or "0", and "N" otherwise; the
                    // UI changes only after requestSuccess confirms.
                    if (TextUtils.isEmpty(communityAdapter.getData().get(position).getPosts_like_id()) || "0".equals(communityAdapter.getData().get(position).getPosts_like_id())) {          //没点赞或者取消点赞
                        communityBiz.likePost(communityAdapter.getData().get(position).getShort_posts_id(), "Y", position);
                    } else {                 //点赞了
                        communityBiz.likePost(communityAdapter.getData().get(position).getShort_posts_id(), "N", position);
                    }
                } else if (view1.getId() == R.id.mTvReport) {         //弹出面板
                    showCommunityMenu(communityAdapter.getData().get(position).getShort_posts_id(),
                            communityAdapter.getData().get(position).getUser_id(), position);
                } else if (view1.getId() == R.id.mTvGiftNum) {        //送礼
                    // The dialog gets the post id, the author's id, nickname and avatar, null, and
                    // the "SendUserCommunity" source string.
                    HnGiftDialog hnGiftDialog = HnGiftDialog.newInstance(communityAdapter.getData().get(position).getShort_posts_id(),
                            communityAdapter.getData().get(position).getUser_id(),
                            communityAdapter.getData().get(position).getUser_nickname(),
                            communityAdapter.getData().get(position).getUser_avatar(), null,
                            "SendUserCommunity", false);
                    hnGiftDialog.setOnSendGiftListener(new HnOnSendGiftListener() {

                        // Wall-style sends are not handled on this page.
                        @Override
                        public void onWall(String postsId, String token, String activityId, String giftId, ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> selectArrayList,
                                           String giftIdNum, boolean canSendNum, boolean liverank_close_flg, HnGiftEvent gift) {

                        }

                        @Override
                        public void onSuccess(HnGiftSendSucceccBean hnGiftSendSucceccBean) {
                            if (getActivity() == null || mActivity == null) {
                                return;
                            }
                            ToastUtils.showToastText(AppUtils.getStringById(R.string.send_gift_success));
                            if (communityAdapter == null) {
                                return;
                            }
                            if (position >= communityAdapter.getData().size()) {       //防止数据被删减
                                return;
                            }
                            // Adds one to the local gift count per successful send instead of
                            // reloading it from the server.
                            communityAdapter.getData().get(position).setShort_posts_gift_num(communityAdapter.getData().get(position).getShort_posts_gift_num() + 1);
                            if (communityAdapter != null) {
                                communityAdapter.notifyItemChanged(position);
                            }
                        }

                    });
                    hnGiftDialog.show(mActivity.getSupportFragmentManager(), "gift");
                }
            }
        });

        // Scrolling is off in both directions and nested scrolling is disabled, so the list lays
        // out all its rows and mScrollView (returned by getScrollableView) does the scrolling.
        mRvCommunity.setHasFixedSize(true);
        mRvCommunity.setNestedScrollingEnabled(false);
        mRvCommunity.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        mRvCommunity.setAdapter(communityAdapter);
    }

    /**
     * 房间列表
     */
    public final void initRoomList() {
        if (mActivity == null) {
            return;
        }
        // Horizontal strip with vertical scrolling turned off, so vertical drags reach the outer
        // scroll view.
        mRvRoom.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvRoom.setHasFixedSize(true);
        // The adapter's own-profile flag is fixed at creation from userId.
        roomAdapter = new RoomAdapter(HnUserControl.getInstance().isSelf(userId));
        roomAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position >= roomAdapter.getDefItemCount()) {
                    return;
                }
                // Removing oneself as admin needs all three checks to pass: a user detail is
                // loaded, the row's role is admin, and the profile is the viewer's own.
                if (view.getId() == R.id.tvExitManager) {
                    if (userBean == null) {
                        return;
                    }
                    if (!TtRoomConstans.userIsAdmin(roomAdapter.getItem(position).getUser_role_flg())) {
                        return;
                    }
                    if (!HnUserControl.getInstance().isSelf(userBean.getUser_id())) {
                        return;
                    }
                    CommDialog.create(getActivity())
                            .showDoubleButtons(new CommDialog.ButtonClickListener() {
                                @Override
                                public void rightClick() {
                                    // Checked again inside the dialog because the list or userBean
                                    // may have changed while the dialog was open.
                                    if (position >= roomAdapter.getDefItemCount()) {
                                        return;
                                    }
                                    if (userBean == null) {
                                        return;
                                    }
                                    // "Y" is sent as remove_flg, asking the server to remove the
                                    // admin role.
                                    setRoomAdmin(roomAdapter.getItem(position).getRoom_id(), userBean.getUser_id(), "Y", position);
                                }

                                @Override
                                public void leftClick() {

                                }
                            })
                            .setMessage(getString(R.string.user_home_revoke_room_admin_confirm))
                            .showIfNotShowing();
                }
            }
        });
        roomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position >= roomAdapter.getDefItemCount()) {
                    return;
                }
                // A live room is entered directly with the auth flag false; any other room is
                // entered when its open flag is "Y" or the viewer owns it, with the room's auth
                // flag passed on. Example: a closed room owned by the viewer is still entered,
                // while a closed room owned by someone else shows the closed-room tip.
                HnHomeCateRoomModel.DBean.ListBean listBean = roomAdapter.getItem(position);
                if ("live".equals(listBean.getRoom_category())) {
                    HnRoomEnterActivity.actionStart(mActivity, PageIds.accessor.getPersonalPageEnterRoom(), listBean.getRoom_id(), false, listBean.getRoom_user_id(), userId);
                } else if ("Y".equals(listBean.getRoom_open_flg()) || HnUserControl.getInstance().isSelf(listBean.getRoom_user_id())) {
                    HnRoomEnterActivity.actionStart(mActivity, PageIds.accessor.getPersonalPageEnterRoom(), listBean.getRoom_id(), "Y".equals(listBean.getRoom_auth_flg()), listBean.getRoom_user_id(), userId);
                } else {
                    mActivity.setTipDialog(AppUtils.getStringById(R.string.room_is_close), 2);
                }
            }
        });
        mRvRoom.setAdapter(roomAdapter);
    }

    /**
     * 显示举报弹窗
     */
    public final void showCommunityMenu(String id, String publisherId, int position) {
        // "CommunityMine" is picked only when publisherId is non-empty and equals the logged-in
        // user's id; any other case gets "CommunityListAndDetail".
        CommunityPopDialog dialog = CommunityPopDialog.newInstance(TextUtils.isEmpty(publisherId) || !publisherId.equals(HnUserControl.getInstance().loadUserInfo().getUser_id()) ? "CommunityListAndDetail" :
                "CommunityMine", publisherId, id, position);
        dialog.setPopListener(new CommunityPopDialog.CommunityPopListener() {
            @Override
            public void onPopAction(int type, String id, int position) {
                if (mActivity == null) {
                    return;
                }
                if (communityAdapter == null) {
                    return;
                }
                // Only action type 2 changes this list: the post is removed locally, after a
                // bounds check, without reloading. Every other type is left to the dialog.
                if (type == 2) {        //删除
                    if (position < communityAdapter.getData().size() && position >= 0) {
                        communityAdapter.getData().remove(position);
                        if (communityAdapter != null) {
                            communityAdapter.notifyItemRemoved(position);
                        }
                    }
                }
            }
        });
        dialog.show(mActivity.getSupportFragmentManager(), "communityFun");
    }

    /**
     * 取消房管理员
     */
    public final void setRoomAdmin(String roomId, String userId, String status, int position) {
        // The userId parameter here hides the field of the same name; it is the id sent as
        // to_user_id.
        mActivity.showDoing("", null);
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("room_id", roomId);
        hnHashMap.put("to_user_id", userId);
        hnHashMap.put("remove_flg", status);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/setAdmin"))
                .params(hnHashMap).isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String mes) {
                        // done() is reached only while attached; a detached fragment skips it on
                        // both outcomes.
                        if (getActivity() == null) {
                            return;
                        }
                        mActivity.done();
                        ToastUtils.showToastText(getString(R.string.have_remove));
                        // The row is removed only if its position still exists after the request
                        // returns.
                        if (position >= roomAdapter.getDefItemCount()) {
                            return;
                        }
                        roomAdapter.removeAt(position);
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (getActivity() == null) {
                            return;
                        }
                        mActivity.done();
                        ToastUtils.showToastText(message);
                    }
                });
    }

    /**
     * 设置用户信息
     */
    public void showUserInfo(HnUserMessageDetailModel.DBean userBean) {
        // Unbound views or a null bean hide the room entry and return, leaving userBean unchanged.
        if (mScrollView == null) {
            hideRoomEntry(false);
            return;
        }
        if (userBean == null) {
            hideRoomEntry(false);
            return;
        }
        this.userBean = userBean;

        // Written-off or login-forbidden accounts show only the account hint and return before the
        // host is notified.
        if ("Y".equals(userBean.getUser_written_off_flg()) || "Y".equals(this.userBean.getUser_login_forbid_flg())) {    //当前不该阅读
            hideRoomEntry(false);
            updateCancelAccountHint();
            return;
        }
        hideRoomEntry(true);

        // Own profile and other profiles use different post-count strings, each filled with the
        // post total.
        if (HnUserControl.getInstance().isSelf(userBean.getUser_id())) {
            mTvCommunityNum.setText(getString(R.string.user_home_my_moments_count, this.userBean.getUser_posts_total()));
        } else {
            mTvCommunityNum.setText(getString(R.string.user_home_their_moments_count, this.userBean.getUser_posts_total()));
        }

        // Empty job, city or constellation values fall back to the shared "not set" string.
        mTvJob.setText(TextUtils.isEmpty(this.userBean.getUser_profession()) ? getString(R.string.profile_not_set) : this.userBean.getUser_profession());
        mTvCity.setText(TextUtils.isEmpty(this.userBean.getUser_city()) ? getString(R.string.profile_not_set) : this.userBean.getUser_city());
        mTvXZ.setText(TextUtils.isEmpty(this.userBean.getUser_constellation()) ? getString(R.string.profile_not_set) : this.userBean.getUser_constellation());
        // The age is worked out from the birthday, and the gender helper then styles the same
        // view.
        mTvAge.setText(String.valueOf(ZodiacUtils.getAgeFromBirthday(this.userBean.getUser_birth())));
        GenderViewHelper.applyGenderToView(mTvAge, this.userBean.getUser_gender());

        if ("Y".equals(this.userBean.getUser_written_off_flg()) || "Y".equals(this.userBean.getUser_login_forbid_flg())
                || TextUtils.isEmpty(this.userBean.getRoom_id()) || "0".equals(this.userBean.getRoom_id())) {
            mLlInRoom.setVisibility(View.GONE);
        } else {
            mLlInRoom.setVisibility(View.GONE);
            try {
                // If decoding the GIF fails, only the stack trace is printed and the room image
                // and texts are still filled.
                GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.icon_white_wave_gif);
                mIvGif.setImageDrawable(gifDrawable);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Team and game rooms show the user's avatar and the bean's text. Other types need an
            // open user_enter_room, and live rooms update their texts only when a cover is
            // present.
            if ("music_team".equals(this.userBean.getRoom_type())) {
                FrescoLoader.loadImageWithHierarchy(mIvRoomImg, this.userBean.getUser_avatar());
                mTvRoomName.setText(getString(R.string.user_home_in_team_room));
                mTvRoomNameHint.setText(this.userBean.getText());
            } else if ("music_game".equals(this.userBean.getRoom_type())) {
                FrescoLoader.loadImageWithHierarchy(mIvRoomImg, this.userBean.getUser_avatar());
                mTvRoomName.setText(getString(R.string.user_home_in_game_room));
                mTvRoomNameHint.setText(this.userBean.getText());
            } else if (this.userBean.getUser_enter_room() == null || "0".equals(this.userBean.getUser_enter_room().getRoom_id())
                    || !"Y".equals(this.userBean.getUser_enter_room().getRoom_open_flg())) {
                mLlInRoom.setVisibility(View.GONE);
                mTvRoomName.setSelected(false);
            } else {
                //直播和交友房
                if ("live".equals(this.userBean.getRoom_type())) {
                    if (this.userBean.getUser_enter_room() != null) {
                        if (!TextUtils.isEmpty(this.userBean.getUser_enter_room().getRoom_cover())) {
                            FrescoLoader.loadBlurImage(mIvRoomImg, this.userBean.getUser_enter_room().getRoom_cover());
                            mTvRoomName.setText(getString(R.string.user_home_in_live_room));
                            mTvRoomNameHint.setText(this.userBean.getUser_enter_room().getRoom_name());
                        }
                    }
                } else {
                    FrescoLoader.loadBlurImage(mIvRoomImg, this.userBean.getUser_enter_room().getRoom_cover());
                    mTvRoomName.setText(getString(R.string.user_home_in_party_room));
                    mTvRoomNameHint.setText(this.userBean.getUser_enter_room().getRoom_name());
                }
            }
        }
        // Reached only for a bean that is not blocked, after every profile view has been filled.
        notifyHostRefresh();
    }

    public final void hideRoomEntry(boolean showRoom) {
        // If mLlInRoom is unbound, the method returns before touching the skill views; otherwise
        // it hides the room entry and the skill area.
        if (mLlInRoom == null) {
            return;
        }
        ViewExtKt.setVisibleOrGone(mLlInRoom, false);
        hideSkillViews(false);
    }

    /**
     * 隐藏技能区域
     */
    public final void hideSkillViews(boolean showSkill) {
        // Each view is null-checked on its own, so a layout without one of them still hides the
        // rest.
        if (mTvSkillTitle != null) {
            mTvSkillTitle.setVisibility(View.GONE);
        }
        if (mRvSkill != null) {
            mRvSkill.setVisibility(View.GONE);
        }
        if (mTvPlayEach != null) {
            mTvPlayEach.setVisibility(View.GONE);
        }
    }

    /**
     * 显示注销提示
     */
    public void updateCancelAccountHint() {
        // userBean must already be set, which showUserInfo does before calling this; the
        // login-forbidden text wins over the written-off text.
        if (mTvCancelAccountHint == null) {
            return;
        }
        if ("Y".equals(userBean.getUser_login_forbid_flg())) {
            mTvCancelAccountHint.setText(R.string.fenghao_user_home);
        } else {
            mTvCancelAccountHint.setText(R.string.cancel_account_user_home);
        }
        mTvCancelAccountHint.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏注销提示
     */
    public void hideCancelAccountHint() {
        // Only hides the hint; its text stays as it was until updateCancelAccountHint sets it
        // again.
        if (mTvCancelAccountHint == null) {
            return;
        }
        mTvCancelAccountHint.setVisibility(View.GONE);
    }

}
