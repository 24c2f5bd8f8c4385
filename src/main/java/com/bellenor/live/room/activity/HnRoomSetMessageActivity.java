/*
 * Loads one room's settings, lets the user edit them, and submits the edited set back through
 * HnRoomBiz. getInitData starts the load for the room id passed in the Intent, and the
 * RoomSetMessage result is stored in mRoomBean and pushed into the views by setMessage. From then
 * on the radio-group listeners, tag clicks and uploads write the user's choices straight into
 * mRoomBean, which is the working copy sent on save. Picking a category tag runs setRoomSetData,
 * which forces some flags for that category and rebuilds the background list from only the
 * backgrounds tagged with it. The throttled Save button validates name, background and password
 * and calls updateRoomSetting; on success the screen either closes or enters the room, and an
 * EventBus close event can also finish it.
 */
package com.bellenor.live.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import app.rx.ViewClicks;

import app.util.ColorUtils;

import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.FileUploadUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.view.edit.HnEditText;
import com.hn.library.view.roundbutton.RoundButton;
import com.luck.picture.lib.entity.LocalMedia;
import com.seldarel.bean.HnRoomSetBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnRoomSetMessageModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.adapter.HnRoomBackgroundAdapter;

import app.permission.PermissionConstants;

import app.image.FrescoLoader;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.picker.OnMediaResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.permission.PermissionManager;

import app.picker.MediaPicker;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import com.hn.library.base.RequestCallback;

import app.util.AppUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;

/**
 * @describe：房间设置页面
 *
 */

public class HnRoomSetMessageActivity extends BaseActivity implements RequestCallback {
    /**
     * Switched between the Loading, Success and Empty states as the settings request starts,
     * succeeds or fails.
     */
    @BindView(R.id.mLoading)
    public HnLoadingLayout mLoading;

    @BindView(R.id.mEtName)
    public HnEditText mEtName;

    @BindView(R.id.mEtPwd)
    public HnEditText mEtPwd;

    @BindView(R.id.mIvImg)
    public FrescoImageView mIvImg;

    @BindView(R.id.mImageStateBg)
    public SuperTextView mImageStateBg;

    @BindView(R.id.mTvImageState)
    public SuperTextView mTvImageState;

    /**
     * Its listener writes room_auth_flg ("Y" for mRbEncrypt, "N" for mRbPublic) into mRoomBean and
     * shows or hides the password row.
     */
    @BindView(R.id.mRgPwd)
    public RadioGroup mRgPwd;
    @BindView(R.id.mLlPwd)
    public LinearLayout mLlPwd;
    @BindView(R.id.mLlPwdChose)
    public LinearLayout mLlPwdChose;
    @BindView(R.id.mRbFreedomModel)
    public RadioButton mRbFreedomModel;
    @BindView(R.id.mRbPublic)
    public RadioButton mRbPublic;

    @BindView(R.id.mRbRowModel)
    public RadioButton mRbRowModel;


    @BindView(R.id.mRbEncrypt)
    public RadioButton mRbEncrypt;
    @BindView(R.id.mRgState)
    public RadioGroup mRgState;
    @BindView(R.id.mRbTurnoff)
    public RadioButton mRbTurnoff;
    @BindView(R.id.mRbTurnon)
    public RadioButton mRbTurnon;
    @BindView(R.id.mLlOpenState)
    public LinearLayout mLlOpenState;

    @BindView(R.id.mRgHeartState)
    public RadioGroup mRgHeartState;
    @BindView(R.id.mRbHeartClose)
    public RadioButton mRbHeartClose;
    @BindView(R.id.mRbHeartOpen)
    public RadioButton mRbHeartOpen;
    /**
     * Hidden by setRoomSetData for the "team_battles" and "friend" categories, which force the
     * heart flag on.
     */
    @BindView(R.id.mLlOpenHeart)
    public LinearLayout mLlOpenHeart;

    @BindView(R.id.mRgLeaveModeState)
    public RadioGroup mRgLeaveModeState;
    @BindView(R.id.mRbLeaveModeOff)
    public RadioButton mRbLeaveModeOff;
    @BindView(R.id.mRbLeaveModeOn)
    public RadioButton mRbLeaveModeOn;
    /**
     * Hidden by setRoomSetData for every category except the default branch, because those
     * categories force the "auth" live model.
     */
    @BindView(R.id.mLlMicModel)
    public LinearLayout mLlMicModel;

    @BindView(R.id.mRgModel)
    public RadioGroup mRgModel;

    /**
     * Horizontal background row backed by mBgAdapter; position 0 is always the custom-upload slot,
     * real backgrounds start at position 1.
     */
    @BindView(R.id.mRecyclerBg)
    public RecyclerView mRecyclerBg;
    @BindView(R.id.mRecyclerTip)
    public RecyclerView mRecyclerTip;

    /**
     * Reports through this activity, registered as its listener, so every load and update result
     * arrives in requestSuccess or requestFail keyed by a flag string.
     */
    private HnRoomBiz mRoomBiz;

    private HnRoomBackgroundAdapter mBgAdapter;
    private SimpleRecyclerAdapter mTipAdapter;
    /**
     * Fixed list of five category tags built in onCreateNew; the tag row draws them in this order
     * and highlights the one whose type equals mRoomTipItem.
     */
    private List<HnRoomSetBean> mRoomTipData = new ArrayList<>();
    /**
     * Null until the load succeeds; Save, the radio listeners and setRoomSetData all skip their
     * bean updates while it is null, and once set it holds the edits that Save submits.
     */
    private HnRoomSetMessageModel.DBean mRoomBean; //房间详情
    /**
     * Type string of the selected category; starts as "normal", is replaced by room_category in
     * setMessage and changes on each tag click, and it also filters the backgrounds.
     */
    private String mRoomTipItem = "normal";//房间标签
    private String mRoomId;
    /**
     * Becomes true on the first touch of the password field; only then is the field's text
     * validated and sent, otherwise Save sends an empty password.
     */
    private boolean mChangePwd = false;//是否改变了房间密码
    /**
     * Reused for each filter pass in setRoomSetData and handed to mBgAdapter, so it is cleared
     * rather than reallocated.
     */
    private ArrayList<HnRoomSetMessageModel.DBean.RoomBackgroundListBean> mFilterBg = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_room_message;
    }

    /**
     * Opens the screen with inTheRoom false, so a successful save ends by entering the room
     * instead of just closing.
     */
    public static void luncher(Activity activity, String roomId) {
        luncher(activity, roomId, false);
    }

    /**
     * Both extras are read back later: "roomId" in onCreateNew and "inTheRoom" after a successful
     * update.
     */
    public static void luncher(Activity activity, String roomId, boolean inTheRoom) {
        Intent intent = new Intent(activity, HnRoomSetMessageActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("inTheRoom", inTheRoom);
        activity.startActivity(intent);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setMainColorTitleBar();
        setShowBack(true);
        setShowTitleBar(true);
        setTitle(R.string.room_message_set);
        setShowSubTitle(true);
        mRoomId = getIntent().getStringExtra("roomId");
        mRoomBiz = new HnRoomBiz(this);
        mRoomBiz.setListener(this);
        // The title bar's subtitle text serves as the Save button.
        mSubtitle.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_black));
        mSubtitle.setText(R.string.save);
        // throttleFirst keeps only the first click in each 1200 ms window, so a quick double tap
        // sends one update, not two.
        ViewClicks.clicks(mSubtitle)
                .throttleFirst(1200, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        //保存房间信息
                        if (mRoomBean == null) return;
                        // Hides the keyboard from both fields before any validation toast appears.
                        ScreenUtils.hideKeyboardFromView(mEtName);
                        ScreenUtils.hideKeyboardFromView(mEtPwd);
                        // Name rules use the trimmed text: empty is rejected first, then any
                        // length outside 4 to 20 characters, e.g. "abc" (3) fails and a
                        // 20-character name passes.
                        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                            ToastUtils.showToastText(AppUtils.getStringById(R.string.please_input_you_room_name));
                            return;
                        }
                        if (mEtName.getText().toString().trim().length() < 4 || mEtName.getText().toString().trim().length() > 20) {
                            ToastUtils.showToastText(AppUtils.getStringById(R.string.room_name_length_hint));
                            return;
                        }
                        // Background choice: position 0 (a custom upload) sends the uploaded URL
                        // plus the room's current background id; any other selected position sends
                        // that item's id with an empty URL; no selection falls back to the current
                        // id.
                        String bgId;
                        String bgUrl = "";
                        if (mBgAdapter.haveSelect()) {
                            if (mBgAdapter.getSelectPos() == 0) {
                                bgUrl = mBgAdapter.getItem(0).getRoom_background_url();
                                bgId = String.valueOf(mRoomBean.getRoom_background());
                            } else {
                                bgId = mBgAdapter.getItem(mBgAdapter.getSelectPos()).getRoom_background_id();
                            }
                        } else {
                            bgId = String.valueOf(mRoomBean.getRoom_background());
                        }
                        // Blocks saving only when neither an id nor an uploaded URL is available.
                        if (TextUtils.isEmpty(bgId) && TextUtils.isEmpty(bgUrl)) {
                            ToastUtils.showToast("请选择房间背景~");
                            return;
                        }
                        //是否改变了密码
                        if (mChangePwd) {
                            // Runs only after the password field was touched; for an encrypted
                            // room the trimmed password must be non-empty and at least 6
                            // characters, e.g. "12345" is rejected.
                            if ("Y".equals(mRoomBean.getRoom_auth_flg()) && TextUtils.isEmpty(mEtPwd.getText().toString().trim())) {
                                ToastUtils.showToastText(AppUtils.getStringById(R.string.please_set_your_room_pwd));
                                return;
                            }
                            if ("Y".equals(mRoomBean.getRoom_auth_flg()) && mEtPwd.getText().toString().trim().length() < 6) {
                                ToastUtils.showToastText(AppUtils.getStringById(R.string.room_pwd_length_hint));
                                return;
                            }
                            // Applies even to public rooms, and rejects any text containing "*",
                            // which also catches the "******" mask that setMessage puts in the
                            // field.
                            if (mEtPwd.getText().toString().trim().contains("*")) {
                                ToastUtils.showToastText(AppUtils.getStringById(R.string.please_input_true_pwd_and_six_number));
                                return;
                            }

                            // Sends every field from mRoomBean as the radio listeners and uploads
                            // left it, plus the name, tag, background and the typed password.
                            mRoomBiz.updateRoomSetting(mRoomId, mEtName.getText().toString().trim(),
                                    mRoomBean.getRoom_cover(), bgId, mRoomBean.getRoom_auth_flg(),
                                    mEtPwd.getText().toString().trim(), mRoomBean.getRoom_live_model(),
                                    mRoomBean.getRoom_open_flg(), mRoomTipItem, mRoomBean.getRoom_heart_stat_open_flg(), mRoomBean.getRoom_offline_mode_flg(), bgUrl);
                        } else {
                            // Same update with an empty password, so the masked placeholder text
                            // is never submitted when the user did not touch the password field.
                            mRoomBiz.updateRoomSetting(mRoomId, mEtName.getText().toString().trim(),
                                    mRoomBean.getRoom_cover(), bgId, mRoomBean.getRoom_auth_flg(), "",
                                    mRoomBean.getRoom_live_model(), mRoomBean.getRoom_open_flg(),
                                    mRoomTipItem, mRoomBean.getRoom_heart_stat_open_flg(), mRoomBean.getRoom_offline_mode_flg(), bgUrl);
                        }
                    }
                });
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_room_set_wait_try));
        // Shows the loading state until requestSuccess or requestFail replaces it.
        setLoadViewState(HnLoadingLayout.Loading, mLoading);
        // Cleared first so the tag list never holds duplicates; the order built below gives friend
        // 0, music 1, normal 2, team_battles 3 and circle 4.
        mRoomTipData.clear();
        mRoomTipData.add(new HnRoomSetBean(AppUtils.getStringById(R.string.making_friends), "friend")); //交友
        mRoomTipData.add(new HnRoomSetBean(AppUtils.getStringById(R.string.music), "music")); //音乐
        mRoomTipData.add(new HnRoomSetBean(AppUtils.getStringById(R.string.normal_chat), "normal")); //普通
        mRoomTipData.add(new HnRoomSetBean(AppUtils.getStringById(R.string.team_battles), "team_battles"));
        mRoomTipData.add(new HnRoomSetBean(AppUtils.getStringById(R.string.small_circle), "circle")); //小圈子
        // Adapters are created before any load result can arrive, because setMessage and
        // setRoomSetData call into mTipAdapter and mBgAdapter.
        initAdapter();
        initListener();
        mEtName.setFocusable(true);
        mEtName.setFocusableInTouchMode(true);
    }

    private void initAdapter() {
        // Horizontal only; vertical scrolling is turned off so the row does not compete with the
        // page's own scrolling.
        mRecyclerBg.setLayoutManager(new HnLinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerBg.setNestedScrollingEnabled(false);
        // Starts empty and is filled only by setRoomSetData once room data exists.
        mBgAdapter = new HnRoomBackgroundAdapter(new ArrayList<>());
        mRecyclerBg.setAdapter(mBgAdapter);
        mBgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Position 0 is the upload slot, so tapping it opens the picker for a custom
                // background instead of selecting an item.
                if (position == 0) {
                    //跳转到本地相册自定义上传背景
                    checkPermission(false);
                } else {
                    mBgAdapter.setSelectPos(position);
                    // Keeps the tapped background in view; any exception from the scroll is caught
                    // and only printed.
                    try {
                        mRecyclerBg.scrollToPosition(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //tip外面的适配器初始化
        mRecyclerTip.setLayoutManager(new HnLinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerTip.setNestedScrollingEnabled(false);
        mTipAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return mRoomTipData.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                // Skips positions beyond the tag list so binding never indexes past mRoomTipData.
                if (position >= mRoomTipData.size()) return;
                RoundButton view = (RoundButton) holder.getView(R.id.mTvTip);
                view.setText(mRoomTipData.get(position).getName());

                // The selected tag gets the theme colours and the others get grey, so a full
                // redraw is needed whenever mRoomTipItem changes.
                if (mRoomTipItem.equals(mRoomTipData.get(position).getType())) {
                    view.setBtnBackgroundColor(ColorUtils.getColor(HnRoomSetMessageActivity.this, R.color.main_color_theme_tra_80));
                    view.setTextColor(ColorUtils.getColor(HnRoomSetMessageActivity.this, R.color.main_color_theme));
                } else {
                    view.setTextColor(ColorUtils.getColor(HnRoomSetMessageActivity.this, R.color.comm_text_color_black_hs));
                    view.setBtnBackgroundColor(0xfff5f5f5);
                }
                holder.getView(R.id.mTvTip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time, then setRoomSetData applies
                        // that category's rules and refilters the backgrounds before both rows are
                        // redrawn.
                        mRoomTipItem = mRoomTipData.get(position).getType();
                        setRoomSetData();
                        notifyDataSetChanged();
                        if (mBgAdapter != null) {
                            mBgAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_set_room_message_tip;
            }
        };
        mRecyclerTip.setAdapter(mTipAdapter);
    }

    private void initListener() {
        // Each group listener copies the checked button into mRoomBean; setChecked calls made in
        // setMessage and setRoomSetData also fire these, keeping bean and buttons in step.
        mRgPwd.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.mRbEncrypt:
                    if (mRoomBean != null)
                        mRoomBean.setRoom_auth_flg("Y");
                    if (mLlPwd != null)
                        mLlPwd.setVisibility(View.VISIBLE);
                    break;
                case R.id.mRbPublic:
                    if (mRoomBean != null)
                        mRoomBean.setRoom_auth_flg("N");
                    if (mLlPwd != null)
                        mLlPwd.setVisibility(View.GONE);
                    ScreenUtils.hideKeyboardFromView(mEtPwd);
                    break;
            }
        });
        // Live model is stored as "free" or "auth".
        mRgModel.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.mRbFreedomModel:
                    if (mRoomBean != null)
                        mRoomBean.setRoom_live_model("free");
                    break;
                case R.id.mRbRowModel:
                    if (mRoomBean != null)
                        mRoomBean.setRoom_live_model("auth");
                    break;
            }
        });

        // Open flag is stored as "N" or "Y"; its row is visible only to super or owner roles.
        mRgState.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.mRbTurnoff:
                    if (mRoomBean != null)
                        mRoomBean.setRoom_open_flg("N");
                    break;
                case R.id.mRbTurnon:
                    if (mRoomBean != null)
                        mRoomBean.setRoom_open_flg("Y");
                    break;
            }
        });

        // Offline mode uses "0" and "1" rather than the "N"/"Y" pair the other flags use.
        mRgLeaveModeState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mRbLeaveModeOff:
                        if (mRoomBean != null)
                            mRoomBean.setRoom_offline_mode_flg("0");
                        break;
                    case R.id.mRbLeaveModeOn:
                        if (mRoomBean != null)
                            mRoomBean.setRoom_offline_mode_flg("1");
                        break;
                }
            }
        });


        // Heart-stat flag "N" or "Y"; setRoomSetData forces "Y" for some categories and hides this
        // row then.
        mRgHeartState.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.mRbHeartClose:
                    if (mRoomBean != null)
                        mRoomBean.setRoom_heart_stat_open_flg("N");
                    break;
                case R.id.mRbHeartOpen:
                    if (mRoomBean != null)
                        mRoomBean.setRoom_heart_stat_open_flg("Y");
                    break;
            }
        });
        // Every touch event, including later ones after typing, marks the password as changed and
        // clears the field; returning false lets the field still take focus and place the cursor.
        mEtPwd.setOnTouchListener((v, event) -> {
            mChangePwd = true;
            mEtPwd.setText("");
            return false;
        });

    }


    /**
     * Fills every control from mRoomBean; a null bean shows the empty state instead.
     */
    private void setMessage() {
        if (mRoomBean == null) {
            setLoadViewState(HnLoadingLayout.Empty, mLoading);
            return;
        }
        //设置房间名字
        mEtName.setText(mRoomBean.getRoom_name());
        // Cover status "Y" shows the approved cover at a 120 size with no overlay; any other
        // status shows the check image under an overlay, labelled under review for "C" and failed
        // otherwise.
        if ("Y".equals(mRoomBean.getRoom_cover_check_status())) {
            FrescoLoader.loadImageWithHierarchySized(mIvImg, mRoomBean.getRoom_cover(), 120.0F);
            mImageStateBg.setVisibility(View.GONE);
            mTvImageState.setVisibility(View.GONE);
        } else {  //C 待审核，其余审核失败
            FrescoLoader.loadImageWithHierarchy(mIvImg, mRoomBean.getRoom_cover_check_image());
            mImageStateBg.setVisibility(View.VISIBLE);
            mTvImageState.setVisibility(View.VISIBLE);
            if ("C".equals(mRoomBean.getRoom_cover_check_status())) {
                mTvImageState.setText(R.string.under_review);
                mTvImageState.setSolid(ColorUtils.getColor(this, R.color.message_auditing));
                mImageStateBg.setSolid(ColorUtils.getColor(this, R.color.message_auditing_tra));
            } else {
                mTvImageState.setText("审核失败");
                mTvImageState.setSolid(ColorUtils.getColor(this, R.color.message_audit_nopass));
                mImageStateBg.setSolid(ColorUtils.getColor(this, R.color.message_audit_nopass_tra));
            }
        }
        // Role decides whether the password rows show, but the auth-flag block below sets mLlPwd
        // again, so that later setting wins for mLlPwd.
        if (TtRoomConstans.userIsManage(mRoomBean.getOwner_role_flg())) {
            mLlPwd.setVisibility(View.VISIBLE);
            mLlPwdChose.setVisibility(View.VISIBLE);
        } else {
            mLlPwd.setVisibility(View.GONE);
            mLlPwdChose.setVisibility(View.GONE);
        }
        // The open/close row is shown only to super or owner roles.
        if (TtRoomConstans.userIsSuperOrOwner(mRoomBean.getOwner_role_flg())) {
            // 开播
            mLlOpenState.setVisibility(View.VISIBLE);
        } else {
            mLlOpenState.setVisibility(View.GONE);
        }

        //房间密码
        if ("Y".equals(mRoomBean.getRoom_auth_flg())) {
            //加密
            mRbEncrypt.setChecked(true);
            // An encrypted room shows the password row with a six-star mask; the real password is
            // never filled in here.
            mLlPwd.setVisibility(View.VISIBLE);
            mEtPwd.setText("******");
        } else {
            //公开
            mRbPublic.setChecked(true);
            mLlPwd.setVisibility(View.GONE);
        }
        //room_live_model上麦模式
        if ("free".equals(mRoomBean.getRoom_live_model())) {
            // Any value other than "free" selects row mode, so an unknown model shows as "auth"
            // and the listener writes "auth" back.
            mRbFreedomModel.setChecked(true);
        } else {
            mRbRowModel.setChecked(true);
        }
        //room_open_flg开播
        if ("Y".equals(mRoomBean.getRoom_open_flg())) {
            mRbTurnon.setChecked(true);
        } else {
            mRbTurnoff.setChecked(true);
        }
        //离开站台无人操作是否下麦
        if ("1".equals(mRoomBean.getRoom_offline_mode_flg())) {
            mRbLeaveModeOn.setChecked(true);
        } else {
            mRbLeaveModeOff.setChecked(true);
        }
        //room_heart_stat_open_flg是否开启活跃值
        if ("Y".equals(mRoomBean.getRoom_heart_stat_open_flg())) {
            mRbHeartOpen.setChecked(true);
        } else {
            mRbHeartClose.setChecked(true);
        }
        //设置房间标签
        mRoomTipItem = mRoomBean.getRoom_category();
        if (TextUtils.isEmpty(mRoomTipItem)) {
            mRoomTipItem = "normal";
            mRoomBean.setRoom_category("normal");
        }
        if (mTipAdapter != null) mTipAdapter.notifyDataSetChanged();
        // Scrolls the tag row to a fixed position per type; "normal" leaves the scroll unchanged
        // and unknown types go to position 3.
        switch (mRoomTipItem) {
            case "friend":
                mRecyclerTip.scrollToPosition(0);
                break;
            case "music":
                mRecyclerTip.scrollToPosition(2);
                break;
            case "radio":
                mRecyclerTip.scrollToPosition(1);
                break;
            case "order":
                mRecyclerTip.scrollToPosition(5);
                break;
            case "normal":
                break;
            case "team_battles":
                mRecyclerTip.scrollToPosition(4);
                break;
            case "circle":
                mRecyclerTip.scrollToPosition(6);
                break;
            default:
                mRecyclerTip.scrollToPosition(3);
                break;
        }

        // Applies the category rules and builds the filtered background list from the loaded data.
        setRoomSetData();

        // Runs after setRoomSetData, so the background row ends at its start whatever position
        // setRoomSetData scrolled to.
        mRecyclerBg.scrollToPosition(0);
    }

    /**
     * For "team_battles" and "friend" it forces heart "Y" and live model "auth" and hides both
     * rows; "radio" and "order" force only "auth"; any other type shows both rows and leaves the
     * flags as they are.
     */
    private void setRoomSetData() {
        switch (mRoomTipItem) {
            case "team_battles":
                mLlMicModel.setVisibility(View.GONE);
                mRbHeartOpen.setChecked(true);
                mRbRowModel.setChecked(true);
                mLlOpenHeart.setVisibility(View.GONE);
                if (mRoomBean != null) {
                    mRoomBean.setRoom_heart_stat_open_flg("Y");
                    mRoomBean.setRoom_live_model("auth");
                }
                break;
            case "friend":
                mLlMicModel.setVisibility(View.GONE);
                mRbHeartOpen.setChecked(true);
                mRbRowModel.setChecked(true);
                mLlOpenHeart.setVisibility(View.GONE);
                if (mRoomBean != null) {
                    mRoomBean.setRoom_heart_stat_open_flg("Y");
                    mRoomBean.setRoom_live_model("auth");
                }
                break;
            case "radio":
                mLlMicModel.setVisibility(View.GONE);
                mRbRowModel.setChecked(true);
                mLlOpenHeart.setVisibility(View.VISIBLE);
                if (mRoomBean != null)
                    mRoomBean.setRoom_live_model("auth");
                break;
            case "order":
                mLlMicModel.setVisibility(View.GONE);
                mRbRowModel.setChecked(true);
                mLlOpenHeart.setVisibility(View.VISIBLE);
                if (mRoomBean != null)
                    mRoomBean.setRoom_live_model("auth");
                break;
            default:
                mLlMicModel.setVisibility(View.VISIBLE);
                mLlOpenHeart.setVisibility(View.VISIBLE);
                break;
        }
        // Needs a bean with a non-empty background list before filtering; otherwise the background
        // row keeps its previous items.
        if (mRoomBean == null || mRoomBean.getRoom_background_list().isEmpty()) return;
        //筛选背景列表
        mFilterBg.clear();
        // Index 0 is the placeholder with id "-1" that acts as the upload slot, so real
        // backgrounds always start at index 1.
        mFilterBg.add(new HnRoomSetMessageModel.DBean.RoomBackgroundListBean("-1"));
        int checkPos = -1;
        // Keeps backgrounds whose categories contain the current type and records the last kept
        // one marked "Y"; e.g. [A(music, Y), B(friend)] with "music" gives [placeholder, A] and
        // checkPos 1.
        for (int i = 0; i < mRoomBean.getRoom_background_list().size(); i++) {
            if (mRoomBean.getRoom_background_list().get(i).getRoom_categorys().contains(mRoomTipItem)) {
                mFilterBg.add(mRoomBean.getRoom_background_list().get(i));
                if ("Y".equals(mRoomBean.getRoom_background_list().get(i).getSelected()))
                    checkPos = mFilterBg.size() - 1;
            }
        }
        mBgAdapter.setList(mFilterBg);
        // With no "Y" match and at least one real background, the first real one (position 1) is
        // selected; otherwise checkPos is used, which is -1 when only the placeholder is left.
        if (checkPos == -1 && mFilterBg.size() > 1) {
            mBgAdapter.setSelectPos(1);
            mRecyclerBg.scrollToPosition(1);
        } else {
            //选中
            mBgAdapter.setSelectPos(checkPos);
            mRecyclerBg.scrollToPosition(checkPos);
        }
    }

    /**
     * No progress UI is driven from here; the loading layout is handled in onCreateNew and the
     * result callbacks.
     */
    @Override
    public void requesting() {

    }

    /**
     * Starts the settings request for mRoomId; its result returns through requestSuccess or
     * requestFail.
     */
    @Override
    public void getInitData() {

        mRoomBiz.setRoomBackground(mRoomId);
    }

    @Override
    public void requestSuccess(String flag, String msg, Object data) {
        // Results can arrive after the screen starts closing, so they are ignored then.
        if (isFinishing()) return;
        if (mRoomBiz == null) return;
        // A load result carries a HnRoomSetMessageModel whose D becomes the working bean and fills
        // the views.
        if (mRoomBiz.RoomSetMessage.equals(flag)) {
            setLoadViewState(HnLoadingLayout.Success, mLoading);
            mRoomBean = ((HnRoomSetMessageModel) data).getD();
            setMessage();
        } else if (mRoomBiz.RoomUpdateMessage.equals(flag)) {
           // After an update the tip dialog shows the server message; its callback closes the
           // screen when opened from inside the room, otherwise it records the returned room id as
           // the user's own room and enters that room.
           setTipDialog(msg, 2, () -> {
                if (isFinishing()) return;

                if (getIntent().getBooleanExtra("inTheRoom", false)) {
                    finish();
                } else {
                    HnUserControl.getInstance().setOwnRoomId(((HnRoomSetMessageModel) data).getD().getRoom_id());
                    HnRoomEnterActivity.luncher(HnRoomSetMessageActivity.this, ((HnRoomSetMessageModel) data).getD().getRoom_id(), false, HnUserControl.getInstance().getUserId(), null);
                }

            });
        }
    }

    /**
     * A failed load shows the empty state with the network view; a failed update only toasts the
     * server message so the user's edits stay on screen.
     */
    @Override
    public void requestFail(String flag, int code, String msg) {
        if (isFinishing()) return;
        if (mRoomBiz == null) return;
        if (mRoomBiz.RoomSetMessage.equals(flag)) {
            setLoadViewState(HnLoadingLayout.Empty, mLoading);
            setNetwork(mLoading);
        } else if (mRoomBiz.RoomUpdateMessage.equals(flag)) {
            ToastUtils.showToastText(msg);
        }
    }

    /**
     * isHead true uploads a new cover and false uploads a custom background; both request the
     * MEDIA permission group first and do nothing further on denial.
     */
    private void checkPermission(boolean isHead) {
        if (isFinishing()) return;
        PermissionManager.getInstance().setCallback(new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted() {
                if (isFinishing()) return;
                if (isHead) {
                    // Opens the image picker and, when the chosen file has a path, uploads it with
                    // type 1 and "room" inside a showDoing/done progress pair.
                    MediaPicker.getInstance().selectImage(HnRoomSetMessageActivity.this, true, true, true, false, new OnMediaResultCallback() {
                        @Override
                        public void onResult(LocalMedia localMedia) {
                            if (!TextUtils.isEmpty(localMedia.getAvailablePath())) {
                                showDoing("", null);
                                FileUploadUtil.uploadCheckedWithTypeAndListener(localMedia.getAvailablePath(), 1, "room", new FileUploadUtil.UploadListener() {
                                    @Override
                                    public void uploadError(int code, String msg) {
                                        if (isFinishing()) return;
                                        done();
                                        ToastUtils.showToastText("上传失败");

                                    }

                                    @Override
                                    public void uploadProgress(int progress) {

                                    }

                                    @Override
                                    public void uploadSuccess(String fullAddress, Object flag, int code) {
                                        // Stores the uploaded address as room_cover so Save
                                        // submits it, hides the overlay and shows the new image.
                                        if (isFinishing()) return;
                                        done();
                                        if (mImageStateBg != null)
                                            mImageStateBg.setVisibility(View.GONE);
                                        if (mRoomBean != null)
                                            mRoomBean.setRoom_cover(fullAddress);
                                        if (mIvImg != null) {
                                            FrescoLoader.loadImageWithHierarchy(mIvImg, fullAddress);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    // Same picker and upload flow as the cover branch, except for the fourth
                    // picker argument.
                    MediaPicker.getInstance().selectImage(HnRoomSetMessageActivity.this, true, true, false, false, new OnMediaResultCallback() {
                        @Override
                        public void onResult(LocalMedia localMedia) {
                            if (!TextUtils.isEmpty(localMedia.getAvailablePath())) {
                                showDoing("", null);
                                FileUploadUtil.uploadCheckedWithTypeAndListener(localMedia.getAvailablePath(), 1, "room", new FileUploadUtil.UploadListener() {
                                    @Override
                                    public void uploadError(int code, String msg) {
                                        if (isFinishing()) return;
                                        done();
                                        ToastUtils.showToastText("上传失败");
                                    }

                                    @Override
                                    public void uploadProgress(int progress) {

                                    }

                                    @Override
                                    public void uploadSuccess(String fullAddress, Object flag, int code) {
                                        // Puts the uploaded address on placeholder item 0 and
                                        // selects it, so Save sends it as bgUrl together with the
                                        // room's current background id.
                                        if (isFinishing()) return;
                                        done();
                                        mBgAdapter.getItem(0).setRoom_background_url(fullAddress);
                                        mBgAdapter.setSelectPos(0);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }

            @Override
            public void onDenied(String permission) {

            }

            @Override
            public void rationale(boolean alwaysDenied) {

            }
        }).request(this, PermissionConstants.PermissionGroup.MEDIA);
    }

    /**
     * mImageStateBg is GONE once the cover is approved or newly uploaded, so this cover picker can
     * be reached only while the overlay is showing.
     */
    @OnClick({R.id.mImageStateBg})
    public void onViewClicked() {
        checkPermission(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreateNew.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and finishes the screen only for the "Close_SetRoomMessageActivity"
     * event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(EventBusBean event) {
        if ("Close_SetRoomMessageActivity".equals(event.getType())) {
            if (isFinishing()) return;
            finish();
        }
    }

}
