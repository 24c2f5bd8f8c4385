/*
 * Shows the user's equipped decorations in seven slots and links each slot to its edit screen. The
 * slots are avatar frame, mount, bubble, entrance effect, sound wave, title and profile effect.
 * onCreateNew reads the "room" flag and registers the activity as the callback of an HnMallBiz,
 * and every onResume asks that biz to load the decorations. requestSuccess keeps the payload in
 * syviNexData and calls setMessage to redraw the slots. The subtitle either opens the personality
 * mall or asks the biz to clear all decorations; a reported clear is applied locally before
 * redrawing.
 */
package com.bellenor.live.ui.mall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.image.FrescoLoader;
import app.util.AppUtils;
import app.util.ToastUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.seldarel.model.HnMySyviNexModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;
import app.util.ColorUtils;
import com.hn.library.base.RequestCallback;

/**
 * Both the load and the clear answer through requestSuccess and requestFail on this one object,
 * and the tag string tells them apart.
 */
public class HnMySyviNexActivity extends BaseActivity implements RequestCallback {


    /**
     * Each slot has an image, a name view and a time view, all bound from
     * R.layout.activity_my_dress_up, which getContentViewId returns.
     */
    @BindView(R.id.mIvFrame)
    public FrescoImageView mIvFrame;
    @BindView(R.id.mTvFrameName)
    public TextView mTvFrameName;
    @BindView(R.id.mTvFrameTime)
    public TextView mTvFrameTime;
    @BindView(R.id.mIvMount)
    public FrescoImageView mIvMount;
    @BindView(R.id.mTvMountName)
    public TextView mTvMountName;
    @BindView(R.id.mTvMountTime)
    public TextView mTvMountTime;
    @BindView(R.id.mIvBubble)
    public FrescoImageView mIvBubble;
    @BindView(R.id.mTvBubbleName)
    public TextView mTvBubbleName;
    @BindView(R.id.mTvBubbleTime)
    public TextView mTvBubbleTime;
    @BindView(R.id.mIvEnter)
    public FrescoImageView mIvEnter;
    @BindView(R.id.mTvEnterName)
    public TextView mTvEnterName;
    @BindView(R.id.mTvEnterTime)
    public TextView mTvEnterTime;
    @BindView(R.id.mIvSpeak)
    public FrescoImageView mIvSpeak;
    @BindView(R.id.mTvSpeakName)
    public TextView mTvSpeakName;
    @BindView(R.id.mTvSpeakTime)
    public TextView mTvSpeakTime;
    /**
     * View Widget
     */
    @BindView(R.id.mLoadingLayout)
    public HnLoadingLayout mLoadingLayout;

    /**
     * Created in onCreateNew; the callbacks and onResume check it for null before touching it.
     */
    public HnMallBiz mallBiz;
    @BindView(R.id.mIvHeadTitle)
    public FrescoImageView mIvHeadTitle;
    @BindView(R.id.mTvHeadTitleName)
    public TextView mTvHeadTitleName;
    @BindView(R.id.mTvHeadTitleTime)
    public TextView mTvHeadTitleTime;

    /**
     * Left empty; the data request is sent from onResume instead, so it repeats each time the
     * screen comes back.
     */
    @Override
    public void getInitData() {

    }

    /**
     * Callers are sent to HnMySyviNexNewActivity, not to this class. Any flag this class needs has
     * to come from the intent extra "room" that onCreateNew reads.
     */
    public static void launch(Activity mActivity, boolean isRoomMode) {
        HnMySyviNexNewActivity.Companion.start(mActivity, isRoomMode);
    }

    /**
     * Set once in onCreateNew and false when the extra is absent. It chooses the subtitle's text
     * and action, and it is passed to six of the seven edit screens.
     */
    public boolean roomMode = false;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        roomMode = getIntent().getBooleanExtra("room", false);
        setTitle(R.string.my_dress_up);
        setShowBack(true);
        setShowSubTitle(true);
        // The subtitle reads "personality mall" in room mode and "reset default" otherwise,
        // matching the two branches of the click listener below.
        mSubtitle.setText(roomMode ? R.string.personality_mall:R.string.reset_default);
        // The listener reads roomMode and mallBiz only when clicked, so assigning mallBiz a few
        // lines further down is early enough.
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomMode) {
                    openActivity(HnPersonalityMallActivity.class);
                } else {
                    // A successful clear comes back under the MallEditUserClear tag and is handled
                    // in requestSuccess without a reload.
                    mallBiz.clearUserDecorations();
                }

            }
        });
        // The callback has to be registered before onResume, because onResume fires the first
        // loadMySyviNex.
        mallBiz = new HnMallBiz(this);
        mallBiz.setCallback(this);
        //设置加载布局文字
        mLoadingLayout.setEmptyText(AppUtils.getStringById(R.string.no_data));
        // The screen stays in the Loading state until the first callback switches it to Success or
        // Empty.
        setLoadViewState(HnLoadingLayout.Loading, mLoadingLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reloads on every resume, so the slots are refreshed after returning from any edit
        // screen that onViewClicked opened.
        if (mallBiz != null)
            mallBiz.loadMySyviNex();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_dress_up;
    }


    /**
     * Clicking a row opens the editor for that slot; the ids here must match the cases in the
     * switch below.
     */
    @OnClick({R.id.mRlHeadTitle, R.id.mRlHomeEff, R.id.mRlFrame, R.id.mRlMount, R.id.mRlBubble, R.id.mRlEnter, R.id.mRlSpeak})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRlFrame:
                HnEditHeadAndFrameActivity.start(this,roomMode);
                break;
            case R.id.mRlMount:
                HnEditMountActivity.launch(this,roomMode);
                break;
            case R.id.mRlBubble:
                HnEditBubbleActivity.start(this,roomMode);
                break;
            case R.id.mRlEnter:
                HnEditEnterEffectActivity.launch(this,roomMode);
                break;
            case R.id.mRlSpeak:
                HnEditSpeakActivity.launch(this,roomMode);
                break;
            case R.id.mRlHeadTitle:
                HnEditHeadTitleActivity.start(this,roomMode);
                break;
            // The home effect editor is the only one started without the roomMode flag.
            case R.id.mRlHomeEff:
                HnEditUserHomeEffActivity.start(this);
                break;
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String tag, int errorType, String message) {
        // Results that arrive after the activity has started finishing, or before mallBiz exists,
        // are dropped.
        if (isFinishing() || mallBiz == null) {
            return;
        }
        ToastUtils.displayToast(message);
        // The message from the failed request is shown as a toast and the layout goes to Empty;
        // the slot views are not reset.
        setLoadViewState(HnLoadingLayout.Empty, mLoadingLayout);
    }

    /**
     * Holds the last non-null payload from a load. The clear branch changes it in place, and
     * setMessage reads it to draw every slot.
     */
    public HnMySyviNexModel.DBean syviNexData;

    @Override
    public void requestSuccess(String tag, String message, Object serializable) {
        if (isFinishing() || mallBiz == null) {
            return;
        }
        // Tags are compared against constants on mallBiz, so a result carrying any other tag is
        // ignored here.
        if (mallBiz.MallMySyviNex.equals(tag)) {
            // Success is set before the null check, and the Empty call below overrides it when the
            // payload carries no data.
            setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
            // The MallMySyviNex tag is what marks the third argument as an HnMySyviNexModel.
            HnMySyviNexModel hnMySyviNexModel = (HnMySyviNexModel) serializable;
            // When the payload is null, syviNexData keeps any earlier value and setMessage is not
            // called. Whatever was drawn before stays in place behind the state-1 layout.
            if (hnMySyviNexModel.getD() == null) {
                setLoadViewState(HnLoadingLayout.Empty, mLoadingLayout);
                return;
            }
            syviNexData = hnMySyviNexModel.getD();
            setMessage();
        } else if (mallBiz.MallEditUserClear.equals(tag)){
            // Instead of reloading, each present slot gets ornament id "0", the value setMessage
            // treats as unset. For example, a bubble with id "0" is then drawn as the default
            // bubble, valid permanently. Slots that are null stay null, and every check repeats
            // the syviNexData null test because it may still be unset.
            if (syviNexData != null && syviNexData.getUser_avatar_frame() != null) {
                syviNexData.getUser_avatar_frame().setOrnament_id("0");
            }
            if (syviNexData != null && syviNexData.getUser_bubble() != null) {
                syviNexData.getUser_bubble().setOrnament_id("0");
            }
            if (syviNexData != null && syviNexData.getUser_mount() != null) {
                syviNexData.getUser_mount().setOrnament_id("0");
            }
            if (syviNexData != null && syviNexData.getUser_entrance_effects() != null) {
                syviNexData.getUser_entrance_effects().setOrnament_id("0");
            }
            if (syviNexData != null && syviNexData.getUser_sound_wave() != null) {
                syviNexData.getUser_sound_wave().setOrnament_id("0");
            }
            if (syviNexData != null && syviNexData.getUser_title_id() != null) {
                syviNexData.getUser_title_id().setOrnament_id("0");
            }
            if (syviNexData != null && syviNexData.getUser_profile_effects() != null) {
                syviNexData.getUser_profile_effects().setOrnament_id("0");
            }
            // If no load ever succeeded, syviNexData is still null here and setMessage draws the
            // all-placeholder layout.
            setMessage();
        }

    }

    @BindView(R.id.mIvHomeEff)
    public FrescoImageView mIvHomeEff;
    @BindView(R.id.mTvHomeEffName)
    public TextView mTvHomeEffName;
    @BindView(R.id.mTvHomeEffTime)
    public TextView mTvHomeEffTime;
    /**
     * Only the frame, mount, title and home effect slots have an in-use marker (1, 2, 6 and 7);
     * the bubble, entrance and sound wave slots have none.
     */
    @BindView(R.id.mTvUse1)
    public TextView mTvUse1;
    @BindView(R.id.mTvUse2)
    public TextView mTvUse2;
    @BindView(R.id.mTvUse6)
    public TextView mTvUse6;
    @BindView(R.id.mTvUse7)
    public TextView mTvUse7;

    /**
     * This method rebuilds all seven slots from syviNexData. Each branch sets the image, the name
     * and the visibility, so the method can run again at any time without clearing old state
     * first.
     */
    public final void setMessage() {
        // With no data, or once finishing, all seven slots get their placeholder icon and the name
        // "无" with the time hidden. This includes bubble, entrance and sound wave, which show
        // default names in their per-slot unset branches below. mTvUse6 and mTvUse7 are not
        // touched on this path.
        if (isFinishing() || syviNexData == null) {
            FrescoLoader.loadResourceImage(mIvFrame, R.drawable.icon_no_set_frame);
            mTvFrameName.setText("无");
            mTvFrameTime.setVisibility(View.INVISIBLE);
            mTvUse1.setVisibility(View.INVISIBLE);
            FrescoLoader.loadResourceImage(mIvMount, R.drawable.icon_no_set_frame);
            mTvMountName.setText("无");
            mTvMountTime.setVisibility(View.INVISIBLE);
            mTvUse2.setVisibility(View.INVISIBLE);
            FrescoLoader.loadResourceImage(mIvBubble, R.drawable.icon_no_set_bubble);
            mTvBubbleName.setText("无");
            mTvBubbleTime.setVisibility(View.INVISIBLE);
            FrescoLoader.loadResourceImage(mIvEnter, R.drawable.icon_no_set_enter);
            mTvEnterName.setText("无");
            mTvEnterTime.setVisibility(View.INVISIBLE);
            FrescoLoader.loadResourceImage(mIvSpeak, R.drawable.icon_no_set_speak);
            mTvSpeakName.setText("无");
            mTvSpeakTime.setVisibility(View.INVISIBLE);
            FrescoLoader.loadResourceImage(mIvHeadTitle, R.drawable.icon_no_set_frame);
            mTvHeadTitleName.setText("无");
            mTvHeadTitleTime.setVisibility(View.INVISIBLE);
            FrescoLoader.loadResourceImage(mIvHomeEff, R.drawable.icon_no_set_frame);
            mTvHomeEffName.setText("无");
            mTvHomeEffTime.setVisibility(View.INVISIBLE);
            return;
        }
        // A slot counts as set when its object is non-null and its ornament id is not "0". An
        // expire time of exactly "-1" shows "永久有效" in black. Any other value shows getShow_time()
        // plus "后到期" in red; a show time of "X" becomes "X后到期".
        if (syviNexData.getUser_avatar_frame() != null && !"0".equals(syviNexData.getUser_avatar_frame().getOrnament_id())) {
            FrescoLoader.loadImageWithHierarchy(mIvFrame, syviNexData.getUser_avatar_frame().getOrnament_static_img());
            mTvFrameName.setText(syviNexData.getUser_avatar_frame().getOrnament_name());
            mTvFrameTime.setVisibility(View.VISIBLE);
            mTvUse1.setVisibility(View.VISIBLE);
            if ("-1".equals(syviNexData.getUser_avatar_frame().getOrnament_expire_time())) {
                mTvFrameTime.setText("永久有效");
                mTvFrameTime.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_black_hs));
            } else {
                mTvFrameTime.setText(syviNexData.getUser_avatar_frame().getShow_time() + "后到期");
                mTvFrameTime.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_red_h));
            }
        } else {
            // Unset means a placeholder icon, the name "无", and both the time view and the in-use
            // marker hidden. INVISIBLE keeps their space in the layout.
            FrescoLoader.loadResourceImage(mIvFrame, R.drawable.icon_no_set_frame);
            mTvFrameName.setText("无");
            mTvFrameTime.setVisibility(View.INVISIBLE);
            mTvUse1.setVisibility(View.INVISIBLE);
        }
        // The mount slot follows the frame slot's rules and falls back to the same frame
        // placeholder icon.
        if (syviNexData.getUser_mount() != null && !"0".equals(syviNexData.getUser_mount().getOrnament_id())) {
            FrescoLoader.loadImageWithHierarchy(mIvMount, syviNexData.getUser_mount().getOrnament_static_img());
            mTvMountName.setText(syviNexData.getUser_mount().getOrnament_name());
            mTvMountTime.setVisibility(View.VISIBLE);
            mTvUse2.setVisibility(View.VISIBLE);
            if ("-1".equals(syviNexData.getUser_mount().getOrnament_expire_time())) {
                mTvMountTime.setText("永久有效");
                mTvMountTime.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_black_hs));
            } else {
                mTvMountTime.setText(syviNexData.getUser_mount().getShow_time() + "后到期");
                mTvMountTime.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_red_h));
            }
        } else {
            FrescoLoader.loadResourceImage(mIvMount, R.drawable.icon_no_set_frame);
            mTvMountName.setText("无");
            mTvMountTime.setVisibility(View.INVISIBLE);
            mTvUse2.setVisibility(View.INVISIBLE);
        }
        // The bubble slot is never shown as empty. When it is unset, it shows the default bubble
        // with its time kept visible and reading permanent.
        if (syviNexData.getUser_bubble() != null && !"0".equals(syviNexData.getUser_bubble().getOrnament_id())) {
            FrescoLoader.loadImageWithHierarchy(mIvBubble, syviNexData.getUser_bubble().getOrnament_static_img());
            mTvBubbleName.setText(syviNexData.getUser_bubble().getOrnament_name());
            mTvBubbleTime.setVisibility(View.VISIBLE);
            if ("-1".equals(syviNexData.getUser_bubble().getOrnament_expire_time())) {
                mTvBubbleTime.setText("永久有效");
                mTvBubbleTime.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_black_hs));
            } else {
                mTvBubbleTime.setText(syviNexData.getUser_bubble().getShow_time() + "后到期");
                mTvBubbleTime.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_red_h));
            }
        } else {
            FrescoLoader.loadResourceImage(mIvBubble, R.drawable.icon_no_set_bubble);
            mTvBubbleName.setText("默认气泡");
            mTvBubbleTime.setVisibility(View.VISIBLE);
            mTvBubbleTime.setText("永久有效");
            mTvBubbleTime.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_black_hs));
        }
        // This branch also makes the name view visible explicitly. The unset branch below does not
        // touch its visibility, so it keeps whatever state it had before.
        if (syviNexData.getUser_entrance_effects() != null && !"0".equals(syviNexData.getUser_entrance_effects().getOrnament_id())) {
            FrescoLoader.loadImageWithHierarchy(mIvEnter, syviNexData.getUser_entrance_effects().getOrnament_static_img());
            mTvEnterName.setText(syviNexData.getUser_entrance_effects().getOrnament_name());
            mTvEnterName.setVisibility(View.VISIBLE);
            mTvEnterTime.setVisibility(View.VISIBLE);
            if ("-1".equals(syviNexData.getUser_entrance_effects().getOrnament_expire_time())) {
                mTvEnterTime.setText("永久有效");
                mTvEnterTime.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_black_hs));
            } else {
                mTvEnterTime.setText(syviNexData.getUser_entrance_effects().getShow_time() + "后到期");
                mTvEnterTime.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_red_h));
            }
        } else {
            // Like the bubble slot, an unset entrance effect shows as the default entry with a
            // permanent time instead of "无".
            FrescoLoader.loadResourceImage(mIvEnter, R.drawable.icon_no_set_enter);
            mTvEnterName.setText("默认入场特效");
            mTvEnterTime.setVisibility(View.VISIBLE);
            mTvEnterTime.setText("永久有效");
            mTvEnterTime.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_black_hs));
        }
        // The sound wave slot uses the same set test, and its unset branch shows the default wave
        // as permanent.
        if (syviNexData.getUser_sound_wave() != null && !"0".equals(syviNexData.getUser_sound_wave().getOrnament_id())) {
            FrescoLoader.loadImageWithHierarchy(mIvSpeak, syviNexData.getUser_sound_wave().getOrnament_static_img());
            mTvSpeakName.setText(syviNexData.getUser_sound_wave().getOrnament_name());
            mTvSpeakName.setVisibility(View.VISIBLE);
            mTvSpeakTime.setVisibility(View.VISIBLE);
            if ("-1".equals(syviNexData.getUser_sound_wave().getOrnament_expire_time())) {
                mTvSpeakTime.setText("永久有效");
                mTvSpeakTime.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_black_hs));
            } else {
                mTvSpeakTime.setText(syviNexData.getUser_sound_wave().getShow_time() + "后到期");
                mTvSpeakTime.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_red_h));
            }
        } else {
            FrescoLoader.loadResourceImage(mIvSpeak, R.drawable.icon_no_set_speak);
            mTvSpeakName.setText("默认光波");
            mTvSpeakTime.setVisibility(View.VISIBLE);
            mTvSpeakTime.setText("永久有效");
            mTvSpeakTime.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_black_hs));

        }
        // The title slot shows in-use marker 6 when set and hides it and the time when unset, like
        // the frame slot. It also reuses the frame placeholder icon.
        if (syviNexData.getUser_title_id() != null && !"0".equals(syviNexData.getUser_title_id().getOrnament_id())) {
            mTvUse6.setVisibility(View.VISIBLE);
            FrescoLoader.loadImageWithHierarchy(mIvHeadTitle, syviNexData.getUser_title_id().getOrnament_static_img());
            mTvHeadTitleName.setText(syviNexData.getUser_title_id().getOrnament_name());
            mTvHeadTitleName.setVisibility(View.VISIBLE);
            mTvHeadTitleTime.setVisibility(View.VISIBLE);
            if ("-1".equals(syviNexData.getUser_title_id().getOrnament_expire_time())) {
                mTvHeadTitleTime.setText("永久有效");
                mTvHeadTitleTime.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_black_hs));
            } else {
                mTvHeadTitleTime.setText(syviNexData.getUser_title_id().getShow_time() + "后到期");
                mTvHeadTitleTime.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_red_h));
            }
        } else {
            FrescoLoader.loadResourceImage(mIvHeadTitle, R.drawable.icon_no_set_frame);
            mTvHeadTitleName.setText("无");
            mTvHeadTitleTime.setVisibility(View.INVISIBLE);
            mTvUse6.setVisibility(View.INVISIBLE);
        }
        // The profile effect slot is the last one and mirrors the title slot, using in-use marker
        // 7 and the frame placeholder icon when unset.
        if (syviNexData.getUser_profile_effects() != null && !"0".equals(syviNexData.getUser_profile_effects().getOrnament_id())) {
            mTvUse7.setVisibility(View.VISIBLE);
            FrescoLoader.loadImageWithHierarchy(mIvHomeEff, syviNexData.getUser_profile_effects().getOrnament_static_img());
            mTvHomeEffName.setText(syviNexData.getUser_profile_effects().getOrnament_name());
            mTvHomeEffName.setVisibility(View.VISIBLE);
            mTvHomeEffTime.setVisibility(View.VISIBLE);
            if ("-1".equals(syviNexData.getUser_profile_effects().getOrnament_expire_time())) {
                mTvHomeEffTime.setText("永久有效");
                mTvHomeEffTime.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_black_hs));
            } else {
                mTvHomeEffTime.setText(syviNexData.getUser_profile_effects().getShow_time() + "后到期");
                mTvHomeEffTime.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_red_h));
            }
        } else {
            FrescoLoader.loadResourceImage(mIvHomeEff, R.drawable.icon_no_set_frame);
            mTvHomeEffName.setText("无");
            mTvHomeEffTime.setVisibility(View.INVISIBLE);
            mTvUse7.setVisibility(View.INVISIBLE);
        }
    }


}
