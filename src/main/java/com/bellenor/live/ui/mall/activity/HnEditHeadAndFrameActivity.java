/*
 * Lets the user replace their avatar photo and put on or take off an avatar frame chosen from a
 * paged grid of owned frames. Tapping the head runs a phone-binding check, then a photo permission
 * request, then the media picker; the chosen file is previewed and uploaded through HnMallBiz.
 * Every server result comes back through requestSuccess or requestFail and is handled according to
 * its action string. The grid, the adapter and the load-more handler all share items and
 * pageIndex. avatarFrame holds the worn frame that refreshHeadWear draws over the head, and
 * mallBiz, created in onCreateNew, is needed by every loader and handler.
 */
package com.bellenor.live.ui.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ColorUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnMallListModel;
import com.seldarel.model.HnMySyviNexModel;
import com.seldarel.model.HnUserHeadCerficationModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.mall.dialog.HnPersonalityFrameDialog;

import app.permission.PermissionConstants;

import app.team.dialog.BindPhoneDialogLauncher;

import app.image.FrescoLoader;

import java.util.ArrayList;
import java.util.List;

import app.loadmore.DefaultLoadMoreView;

import mall.MallPersonalityTireAdapter;

import app.picker.OnMediaResultCallback;

import org.greenrobot.eventbus.EventBus;

import app.permission.PermissionManager;

import app.picker.MediaPicker;

import com.hn.library.base.RequestCallback;

import app.util.AppUtils;
import app.util.ToastUtils;

/**
 * 修改头像和头像框
 * 1.选择头像
 * 2.更换头像框
 */
public class HnEditHeadAndFrameActivity extends BaseActivity implements RequestCallback {
    /**
     * Created in onCreateNew with this activity as its callback; both request callbacks ignore
     * results while it is null.
     */
    public HnMallBiz mallBiz;
    @BindView(R.id.mIvHead)
    public FrescoImageView mIvHead;
    @BindView(R.id.mIvHeadWear)
    public FrescoImageView mIvHeadWear;
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;

    @BindView(R.id.mTvState)
    public TextView mTvState;

    /**
     * Page of the frame list to request, counting from 1; page 1 replaces items, later pages
     * append, and a failed later page is stepped back by one.
     */
    public int pageIndex = 1;
    /**
     * The same list instance is handed to the adapter, so changes made here show up after
     * notifyDataSetChanged.
     */
    public List<HnMallListModel.DBean.ListBean> items = new ArrayList<>();
    public MallPersonalityTireAdapter adapter;
    /**
     * Inflated once in initAdapter and attached to the adapter only while items is empty.
     */
    public View emptyView;

    /**
     * Frame the user currently wears; it stays null until a list response or a selection sets it,
     * and an ornament id of "0" means none is worn.
     */
    public HnMySyviNexModel.DBean.UserAvatarFrameBean avatarFrame;

    /**
     * The inRoom extra is read back in onCreateNew.
     */
    public static void start(Activity activity, boolean inRoom) {
        activity.startActivity(new Intent(activity, HnEditHeadAndFrameActivity.class)
                .putExtra("inRoom", inRoom));
    }

    /**
     * Opens the image picker only for a user with a bound phone and a granted photo permission;
     * otherwise it shows the bind-phone dialog or the denial tip. The isFinishing checks stop UI
     * work when a callback arrives after the activity has begun closing.
     */
    public final void checkPermission() {
        if (isFinishing()) {
            return;
        }
        if (!HnUserControl.getInstance().hasPhone()) {
            BindPhoneDialogLauncher.show(this);
        } else {
            PermissionManager.getInstance()
                    .withCallback(new PermissionManager.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            if (isFinishing()) {
                                return;
                            }
                            MediaPicker.getInstance().selectImage(HnEditHeadAndFrameActivity.this, true, true, true, false, new OnMediaResultCallback() {
                                @Override
                                public void onResult(LocalMedia result) {
                                    // An empty path means nothing usable was picked, so there is
                                    // no preview and no upload.
                                    if (!TextUtils.isEmpty(result.getAvailablePath())) {
                                        // The local file is shown at once; a successful EditAvatar
                                        // result later swaps in the server URL.
                                        FrescoLoader.loadLocalFile(mIvHead, result.getAvailablePath());
                                        // The progress shown here is closed by done(), which each
                                        // request callback calls first.
                                        showDoing("", null);
                                        mallBiz.uploadAvatar(result.getAvailablePath());
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }

                        @Override
                        public void onDenied(String permission) {
                            if (isFinishing()) {
                                return;
                            }
                            PermissionManager.getInstance().showDeniedTip(HnEditHeadAndFrameActivity.this, permission);
                        }

                        @Override
                        public void rationale(boolean alwaysDenied) {
                        }
                    }).request(this, PermissionConstants.PermissionGroup.PHOTO);

        }
    }

    /**
     * Shows the cached avatar, calls updateAvatar(null) and fetches frame page pageIndex; nextPage
     * reuses this method, so every load-more repeats the avatar steps too.
     */
    @Override
    public void getInitData() {
        FrescoLoader.loadImageWithHierarchy(mIvHead, HnUserControl.getInstance().getAvatar());
        mallBiz.updateAvatar(null);
        mallBiz.loadMySyviNexList("avatar_frame", pageIndex);
    }

    /**
     * Load-more hook: it advances pageIndex before fetching, for example from 2 to 3, and
     * requestFail steps it back if that page fails.
     */
    private void nextPage() {
        pageIndex++;
        getInitData();
    }

    /**
     * Sets up a three-column grid whose adapter shares items, prepares the empty view, and wires
     * load-more and item clicks.
     */
    public final void initAdapter() {
        mRecycler.setBackgroundColor(ColorUtils.getColor(this, R.color.main_color));
        mRecycler.setPadding(10, 0, 10, 0);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MallPersonalityTireAdapter(items, true);
        // Inflated against the RecyclerView's parent for layout params but not attached, so
        // showEmptyView can later hand it to the adapter.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout loadingLayout = emptyView.findViewById(R.id.mLoading);
        loadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        loadingLayout.setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more fires once scrolling comes within 6 items of the end of the list.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::nextPage);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * The bounds check skips positions past the data, such as a load-more footer. The tapped item
     * is marked selected before the dialog opens, and applyFrame runs only through the dialog's
     * callback.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position >= items.size()) {
            return;
        }
        this.adapter.setSelectedId(items.get(position).getOrnament_id());
        HnPersonalityFrameDialog.newInstance(items.get(position), false)
                .setCallback(() -> applyFrame(position))
                .show(getFragmentManager(), "personalityFrame");
    }

    /**
     * Reuses avatarFrame when it exists and copies the item's fields into it, with the expire time
     * filled from the effective-day field. It then writes the frame source and SVGA into the
     * cached user info, posts an event for other screens and redraws the overlay.
     */
    private void applyFrame(int position) {
        //点击过期道具。
        if ("Y".equals(items.get(position).getExpire_flg())) {
            // Resetting to 1 makes the next list response replace items instead of appending to
            // them.
            pageIndex = 1;
            getInitData();
        } else {
            //从新组装avatarframe数据。
            if (avatarFrame == null) {
                avatarFrame = new HnMySyviNexModel.DBean.UserAvatarFrameBean();
            }
            avatarFrame.setOrnament_id(items.get(position).getOrnament_id());
            avatarFrame.setOrnament_name(items.get(position).getOrnament_name());
            avatarFrame.setOrnament_static_img(items.get(position).getOrnament_static_img());
            avatarFrame.setOrnament_source(items.get(position).getOrnament_source());
            avatarFrame.setOrnament_expire_time(items.get(position).getOrnament_effective_day());
            avatarFrame.setShow_time(items.get(position).getShow_time());
            //设置手持信息源
            HnUserControl.getInstance().loadUserInfo().setUser_frame_source(items.get(position).getOrnament_source());
            HnUserControl.getInstance().loadUserInfo().setUser_avatar_frame_svga(items.get(position).getOrnament_svga_source());
            //通知其他地方刷新头像信息。
            EventBus.getDefault().post(new EventBusBean(0, "Change_HeadWear_Success", ""));
            refreshHeadWear();

        }
    }

    /**
     * An ornament id of "0" means no frame is worn, so there is nothing to remove; otherwise "0"
     * is sent, and requestSuccess clears the frame when the edit returns result "0".
     */
    private void onCancelWear(View view) {
        if (avatarFrame == null || "0".equals(avatarFrame.getOrnament_id())) {
            ToastUtils.displayToast("未选择头像装饰");
        } else {
            //发送取消请求
            mallBiz.updateAvatarFrame("0");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_user_head_and_frame;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.head);
        setShowSubTitle(true);
        //传入是否在房间中
        boolean isRoom = getIntent().getBooleanExtra("inRoom", false);
        // mallBiz has to exist before initAdapter wires handlers that call it and before any list
        // request is made.
        mallBiz = new HnMallBiz(this);
        mallBiz.setCallback(this);

        // The title bar's subtitle acts as the button that removes the frame.
        mSubtitle.setText(R.string.cancle_head_wear);
        mSubtitle.setOnClickListener(this::onCancelWear);
        initAdapter();
    }

    @Override
    public void requesting() {

    }

    /**
     * The view binding routes taps on the head here through a debouncing listener.
     */
    @OnClick({R.id.mIvHead})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mIvHead) {
            checkPermission();
        }
    }

    /**
     * Ignores failures once the activity is finishing. A failed list page keeps the items already
     * shown, shows the empty view if there are none, and rolls pageIndex back; a failed page 3
     * leaves pageIndex at 2, so the next load-more asks for page 3 again. Any other failure shows
     * the server message.
     */
    @Override
    public void requestFail(String action, int errorid, String des) {
        if (!isFinishing() && mallBiz != null) {
            done();
            if ("EditAvatar".equals(action)) {
                ToastUtils.displayToast(des);
            } else if ("MallMySyviNexList".equals(action)) {
                showEmptyView();
                AppUtils.updateLoadMore(adapter, pageIndex, 20, items.size());
                if (pageIndex > 1) {
                    pageIndex--;
                }
            } else {
                ToastUtils.displayToast(des);
            }
        }
    }

    /**
     * Handles each result according to its action string after closing progress with done();
     * results are ignored when the activity is finishing or mallBiz is null.
     */
    @Override
    public void requestSuccess(String action, String result, Object t) {
        if (!isFinishing() && mallBiz != null) {
            done();
            if ("EditAvatar".equals(action)) {
                // A non-empty URL from the upload replaces the local preview; the result is then
                // passed to updateAvatar even when it is empty.
                if (!TextUtils.isEmpty(result)) {

                    if (mIvHead != null) {
                        FrescoLoader.loadImageWithHierarchy(mIvHead, result);
                    }
                }
                mallBiz.updateAvatar(result);

            } else if ("UserAvatarCerfication".equals(action)) {
                // The certification URL is shown in every case. Check flag C marks the avatar as
                // under review and N marks it as rejected; Y or any other value stores the URL as
                // the user's avatar and hides the status label.
                HnUserHeadCerficationModel userCerfication = (HnUserHeadCerficationModel) t;
                FrescoLoader.loadImageWithHierarchy(mIvHead, userCerfication.getD().getCertification_url());
                switch (userCerfication.getD().getCheck_flg()) {
                    case "C":
                        updateAuditState(false);
                        break;
                    case "N":
                        updateAuditState(true);
                        break;
                    case "Y":
                    default:
                        //审核成功重置头像
                        if (HnUserControl.getInstance().loadUserInfo() != null) {
                            HnUserControl.getInstance().loadUserInfo().setUser_avatar(userCerfication.getD().getCertification_url());
                        }
                        mTvState.setVisibility(View.GONE);
                        break;
                }
            } else if ("MallMySyviNexList".equals(action)) {
                HnMallListModel model = (HnMallListModel) t;
                if (model != null && model.getD() != null && model.getD().getList() != null) {
                    // Page 1 replaces the list and later pages append to it; 12 entries arriving
                    // for page 2 after 20 on page 1 give 32 items.
                    if (pageIndex == 1) {
                        items.clear();
                    }
                    items.addAll(model.getD().getList());
                    adapter.notifyDataSetChanged();
                    showEmptyView();
                } else {
                    showEmptyView();
                }
                // Runs for every list response, with or without data, so the load-more footer
                // follows the page index and item count.
                AppUtils.updateLoadMore(adapter, pageIndex, 20, items.size());
                // A response with no d leaves the current frame as it is.
                if (model != null && model.getD() != null) {
                    avatarFrame = model.getD().getUser_avatar_frame();
                }
                // Only the first page redraws the worn frame and, when a frame is worn and the
                // list has items, marks the first item as selected.
                if (pageIndex == 1) {
                    refreshHeadWear();
                    //是否已经佩戴
                    if (avatarFrame != null && !"0".equals(avatarFrame.getOrnament_id()) && items.size() > 0) {
                        if (adapter != null) {
                            adapter.setSelectedId(items.get(0).getOrnament_id());
                        }
                    }
                }
            } else if ("MallEditAvatarFrame".equals(action)) {
                // Result "0" confirms that the frame was removed: the worn id becomes "0", the
                // overlay hides, "-1" clears the grid selection, and the cached frame sources are
                // nulled before other screens are told.
                if ("0".equals(result)) {
                    avatarFrame.setOrnament_id("0");
                    refreshHeadWear();
                    adapter.setSelectedId("-1");
                    //设置手持信息源
                    HnUserControl.getInstance().loadUserInfo().setUser_frame_source(null);
                    HnUserControl.getInstance().loadUserInfo().setUser_avatar_frame_svga(null);
                    //通知其他地方刷新头像信息。
                    EventBus.getDefault().post(new EventBusBean(0, "Change_HeadWear_Success", ""));
                }
            }
        }
    }

    /**
     * Attaches the empty view only when no items are loaded. It is first removed from any current
     * parent, because Android allows a view only one parent.
     */
    public synchronized void showEmptyView() {
        if ((items == null || items.size() < 1) && adapter != null) {
            if (emptyView != null) {
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                adapter.setEmptyView(emptyView);
            }
        }
    }

    //头像审核状态 false：审核中 true：审核不通过
    public final void updateAuditState(boolean state) {
        // Both branches make the label visible; only the text and the background colour differ.
        if (!state) {
            mTvState.setVisibility(View.VISIBLE);
            mTvState.setText("头像审核中..");
            mTvState.setBackgroundColor(ColorUtils.getColor(this, R.color.message_auditing));
        } else {
            mTvState.setVisibility(View.VISIBLE);
            mTvState.setText("头像审核不通过，请重新上传");
            mTvState.setBackgroundColor(ColorUtils.getColor(this, R.color.message_audit_nopass));
        }
    }

    /**
     * Hides the overlay when no frame is worn, the id is "0" or the source is empty; otherwise it
     * shows the overlay and loads the source. The null check covers calls made before binding or
     * after unbind.
     */
    public final void refreshHeadWear() {
        if (mIvHeadWear == null) {
            return;
        }
        if (avatarFrame == null || "0".equals(avatarFrame.getOrnament_id()) ||
                TextUtils.isEmpty(avatarFrame.getOrnament_source())) {
            mIvHeadWear.setVisibility(View.GONE);
        } else {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(mIvHeadWear, avatarFrame.getOrnament_source());
        }
    }
}
