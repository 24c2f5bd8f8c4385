/*
 * Transitional screen that works out how to enter a voice room, then hands off to
 * NewLiveRoomActivity. Static launchers throttle repeated entries through shared static fields,
 * finish any open room screen and start this activity with the room extras. onCreate reads those
 * extras and calls checkSuccess. That method either re-fetches details for the room held in the
 * floating bean, leaves that other room first, or enters directly. enterRoom and enterRoomNeedPwd
 * loop through the password dialog when the server asks for one, and both success paths end in
 * openLiveRoom, which finishes this screen. Network callbacks return early once the activity is
 * finishing.
 */
package com.bellenor.live.room.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.HnLoadingDialog;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnRoomFloatBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.BaseResponseModel;
import com.teamgame.top.R;
import com.bellenor.live.newcore.ui.NewLiveRoomActivity;
import com.bellenor.live.room.agora.VoiceRtcHelper;
import com.bellenor.live.room.dialog.HnEditChatPwdDialog;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;

import app.log.LogFacade;

import app.util.StatusBarHelper;

import com.bellenor.live.foreground.ActivityTracker;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;

/**
 * 进入房间的过渡页
 */

public class HnRoomEnterActivity extends AppCompatActivity {

    /**
     * Minimum gap between two entry attempts: with 1200 ms, a second tap 800 ms after the first is
     * refused with a toast.
     */
    private static final long ENTER_COOLDOWN_MS = 1200L;
    /**
     * Static, so it spans launches. It is true from onCreate until onDestroy of an enter screen,
     * and volatile so a write is visible to other threads.
     */
    private static volatile boolean sEntering;
    /**
     * Written only in markEnterAttempt, just before an activity start. It starts at 0, so the
     * first attempt always clears the cooldown.
     */
    private static long sLastEnterAttemptMs;

    public HnLoadingDialog mLoadingDialog;

    private String mRoomId;

    private HnRoomFloatBean mFloatBean;

    private String trackConst;
    /*
     * 进房加载视图
     * */
    private View mLoadingView;

    /**
     * 加入房间
     *
     * @param context
     * @param roomId  房间id
     * @param needPwd 是否需要输入房间密码
     */
    public static void luncher(Context context, String roomId, boolean needPwd, String roomUserId, String inviteUserId) {
        // Delegates with isTourist false; the target overload repeats the throttle check and
        // records the attempt.
        if (blockEnterIfNeeded()) {
            return;
        }
        luncher(context, roomId, needPwd, roomUserId, inviteUserId, false);
    }

    /**
     * 加入房间
     *
     * @param context
     * @param roomId  房间id
     * @param needPwd 是否需要输入房间密码
     */
    public static void luncher(Context context, String roomId, boolean needPwd, String roomUserId, String inviteUserId, boolean isTourist) {
        if (blockEnterIfNeeded()) {
            return;
        }
        // Any open room screen is closed before the new entry. The attempt time is recorded before
        // startActivity, so a quick repeat is throttled even before onCreate sets sEntering.
        ActivityTracker.getInstance().finishActivity(NewLiveRoomActivity.class);
        markEnterAttempt();
        context.startActivity(new Intent(context, HnRoomEnterActivity.class)
                .putExtra("roomId", roomId).putExtra("needPwd", needPwd)
                .putExtra("roomUserId", roomUserId).putExtra("isTourist", isTourist)
                .putExtra("inviteUserId", inviteUserId)
        );
    }

    public static void actionStart(Context context, String trackConst, String roomId, boolean needPwd, String roomUserId, String inviteUserId) {
        if (blockEnterIfNeeded()) {
            return;
        }
        actionStart(context, trackConst, roomId, needPwd, roomUserId, inviteUserId, false);
    }

    /**
     * Refuses entry while an enter screen is alive or within the cooldown. Example: last attempt
     * at t=10000 ms; a call at t=10900 gives 900 < 1200 and is refused with a toast, while one at
     * t=11200 passes.
     */
    private static boolean blockEnterIfNeeded() {
        long now = System.currentTimeMillis();
        if (sEntering || now - sLastEnterAttemptMs < ENTER_COOLDOWN_MS) {
            ToastUtils.displayToast(AppUtils.getStringById(R.string.room_enter_too_frequent));
            return true;
        }
        return false;
    }

    private static void markEnterAttempt() {
        sLastEnterAttemptMs = System.currentTimeMillis();
    }

    public static void actionStart(Context context, String trackConst, String roomId, boolean needPwd, String roomUserId, String inviteUserId, boolean isTourist) {
        if (blockEnterIfNeeded()) {
            return;
        }
        ActivityTracker.getInstance().finishActivity(NewLiveRoomActivity.class);
        markEnterAttempt();
        context.startActivity(new Intent(context, HnRoomEnterActivity.class)
                .putExtra("roomId", roomId).putExtra("needPwd", needPwd)
                .putExtra("roomUserId", roomUserId).putExtra("isTourist", isTourist).putExtra("trackConst", trackConst)
                .putExtra("inviteUserId", inviteUserId)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so launches arriving while this screen loads are refused. onDestroy clears
        // it, including when the room id is missing and finish() runs below.
        sEntering = true;
        // Inflated without a parent, so the root's layout_ attributes are ignored and
        // FrameLayout's default match-parent params apply once it is added.
        mLoadingView = LayoutInflater.from(this).inflate(R.layout.layout_enter_room, null);
        ((FrameLayout) findViewById(android.R.id.content)).addView(mLoadingView);
        ActivityTracker.getInstance().addActivity(this);
        ActivityTracker.getInstance().finishActivity(HnRoomRecommondDailyActivity.class);
        StatusBarHelper.setLightStatusBar(this, true);
        mRoomId = getIntent().getStringExtra("roomId");
        trackConst = getIntent().getStringExtra("trackConst");

        String roomUserId = getIntent().getStringExtra("roomUserId");
        String inviteUserId = getIntent().getStringExtra("inviteUserId");
        boolean needPwd = getIntent().getBooleanExtra("needPwd", false);

        // Without a room id there is nothing to enter, so the screen closes at once.
        if (TextUtils.isEmpty(mRoomId)) {
            finish();
            return;
        }

        // Normalised to an empty string because it is passed on to
        // NewLiveRoomActivity.startFromEnter.
        if (trackConst == null) {
            trackConst = "";
        }

        // A previously stored room state, if present; its room id decides the branch taken in
        // checkSuccess.
        if (Hawk.contains("ROOM_FLOAT_SERVICE_BEAN")) {
            mFloatBean = Hawk.get("ROOM_FLOAT_SERVICE_BEAN");
        }
        checkSuccess(mRoomId, needPwd, roomUserId, true, inviteUserId);
    }


    @Override
    public void onDestroy() {
        // Cleared before anything else, so a new entry is allowed again even if later steps throw.
        sEntering = false;
        super.onDestroy();
        // Only tourist entries post this event when the screen goes away, whether or not the room
        // opened.
        if (getIntent().getBooleanExtra("isTourist", false)) {
            //游客房间销毁
            EventBus.getDefault().post(new EventBusBean(0, "tourist_first_recommend_room", ""));
        }
        ActivityTracker.getInstance().removeActivity(this);
    }

    private void checkSuccess(final String roomId, boolean needPwd, String roomUserId, boolean checkStutas, String inviteUserId) {
        if (isFinishing()) {
            return;
        }
        // The empty branch keeps the password requirement only for a room owned by someone else.
        // When roomUserId is empty or equals the current user, needPwd is forced false.
        if (!TextUtils.isEmpty(roomUserId) && !roomUserId.equals(HnUserControl.getInstance().getUserId())) {
        } else {
            needPwd = false;
        }
        // Same room as the floating bean: only the room detail is fetched and no enter request is
        // sent.
        if (mFloatBean!=null && roomId.equals(mFloatBean.getRoomId())) {
            enterRoomDetail(roomId);
        } else if (mFloatBean!=null && !TextUtils.isEmpty(mFloatBean.getRoomId())) {
            if (checkStutas) {
                // The voice engine is released and the server asked to leave the old room before
                // the new one is entered; if that request fails, the screen closes without
                // entering.
                VoiceRtcHelper.releaseVoiceEngine();
                // Copied to a final local because the anonymous callback can only capture
                // effectively final values.
                final boolean finalNeedPwd = needPwd;
                OkGo.post(NetConstant.setHttpUrl("/user/profile/leaveRoom")).execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel baseModel, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        if (finalNeedPwd) {
                            enterRoomNeedPwd(roomId, inviteUserId);
                        } else {
                            enterRoom(roomId, null, inviteUserId);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errcode, String errmsg) {
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils.displayToast(errmsg);
                        HnRoomEnterActivity.this.finish();
                    }
                });
            } else {
                if (needPwd) {
                    enterRoomNeedPwd(roomId, inviteUserId);
                } else {
                    VoiceRtcHelper.releaseVoiceEngine();
                    enterRoom(roomId, null, inviteUserId);
                }
            }
        } else {
            if (needPwd) {
                enterRoomNeedPwd(roomId, inviteUserId);
            } else {
                VoiceRtcHelper.releaseVoiceEngine();
                enterRoom(roomId, null, inviteUserId);
            }
        }
    }

    private void enterRoomDetail(String roomId) {
        if (isFinishing()) {
            return;
        }
        HnHashMap map = new HnHashMap();
        map.put("room_id", roomId);
        PostRequest postRequest = OkGo.post(NetConstant.setHttpUrl("/live/room/detail")).params(map);
        postRequest.isMultipart(true).execute(new JsonCallback<TtEnterRoomMessageModel>() {
            @Override
            public void onRequestSuccess(TtEnterRoomMessageModel roomModel, String msg) {
                if (isFinishing()) {
                    return;
                }
                // done() dismisses the loading dialog only if one is showing, so calling it when
                // none was opened does nothing.
                done();
                if (roomModel.getD() == null) {
                    ToastUtils.displayToast(AppUtils.getStringById(R.string.room_not_exist));
                    HnRoomEnterActivity.this.finish();
                    return;
                } else {
                    LogFacade.logInfo("[Live]-enter", "reenter ok roomId=" + roomId);
                    // Re-entry passes an empty password and eventEnter false, while a fresh enter
                    // passes true.
                    openLiveRoom(roomModel.getD(), "", false);
                }
            }

            @Override
            public void onRequestFailure(int errcode, String errmsg) {
                if (isFinishing()) {
                    return;
                }
                done();
                LogFacade.logDebug("[Live]-enter", "reenter fail roomId=" + roomId + " errCode=" + errcode + " msg=" + errmsg);
                ToastUtils.displayToast(localizeEnterRoomMessage(errmsg));
                HnRoomEnterActivity.this.finish();
            }
        });
    }

    /**
     * 加入房间
     */
    private void enterRoom(final String roomId, final String roompwd, final String inviteUserId) {

        if (isFinishing()) {
            return;
        }

        // The floating bean's old room id is broadcast under finish_Room before the enter request,
        // so listeners can close that room.
        if(mFloatBean!=null) {
            EventBus.getDefault().post(new EventBusBean(0, "finish_Room",mFloatBean.getRoomId()));
        }
        HnHashMap map = new HnHashMap();
        map.put("room_id", roomId);
        map.put("client_send_flg", "Y");  //客户端推送
        // The password key is sent only when non-empty, so an empty dialog input is treated as no
        // password.
        if (!TextUtils.isEmpty(roompwd)) {
            map.put("room_auth", roompwd);
        }
        if (!TextUtils.isEmpty(inviteUserId)) {
            // The key is sent exactly as written.
            map.put("invite_user_id", inviteUserId);
        }
        PostRequest postRequest = OkGo.post(NetConstant.setHttpUrl("/live/room/enter")).params(map);
        postRequest.isMultipart(true).execute(new JsonCallback<TtEnterRoomMessageModel>() {
            @Override
            public void onRequestSuccess(TtEnterRoomMessageModel liveMsgDetailModel, String msg) {
                if (isFinishing()) {
                    return;
                }
                done();
                if (liveMsgDetailModel.getD() == null) {
                    ToastUtils.displayToast(AppUtils.getStringById(R.string.room_not_exist));
                    HnRoomEnterActivity.this.finish();
                    return;
                }
                // The invite id is stored on the returned detail so the room screen receives it.
                liveMsgDetailModel.getD().setInviteUserId(inviteUserId);
                LogFacade.logInfo("[Live]-enter", "enter ok roomId=" + roomId);
                // A null password becomes "" for the room screen.
                openLiveRoom(liveMsgDetailModel.getD(), roompwd == null ? "" : roompwd, true);
            }

            @Override
            public void onRequestFailure(int errcode, String errmsg) {
                if (isFinishing()) {
                    return;
                }
                done();
                // The toast is shown for every failure, including the password case just before
                // the dialog opens.
                ToastUtils.displayToast(localizeEnterRoomMessage(errmsg));
                LogFacade.logDebug("[Live]-enter", "enter fail roomId=" + roomId + " errCode=" + errcode + " msg=" + errmsg);
                // 10011：需要输入房间密码
                if (10011 == errcode) {
                    // If the server answers with this code again after a password try, the dialog
                    // is shown again until the user cancels.
                    enterRoomNeedPwd(roomId, inviteUserId);
                } else {
                    HnRoomEnterActivity.this.finish();
                }
            }
        });


    }

    /**
     * Confirming the dialog retries enterRoom with the typed password; cancelling closes this
     * screen.
     */
    private void enterRoomNeedPwd(String roomId, String inviteUserId) {
        HnEditChatPwdDialog.newInstance().setOnSureListener(new HnEditChatPwdDialog.OnSureListener() {
            @Override
            public void onSure(String password) {
                enterRoom(roomId, password, inviteUserId);
            }

            @Override
            public void onCancle() {
                HnRoomEnterActivity.this.finish();
            }
        }).show(getSupportFragmentManager(), "roomPwd");
    }

    /** 把加入房间失败时的 msg 映射为对应的本地化提示 */
    private static String localizeEnterRoomMessage(String errmsg) {
        // Order matters. An empty message and rate-limit wording both map to the too-frequent
        // text, then "not exist" wording, then in-call wording; anything else is shown unchanged.
        // For example, a message containing both 频繁 and 不存在 gets the too-frequent text because
        // that check runs first.
        if (TextUtils.isEmpty(errmsg)) {
            return AppUtils.getStringById(R.string.room_enter_too_frequent);
        }
        if (errmsg.contains("频繁") || errmsg.contains("过快")
                || errmsg.contains("稍后再试") || errmsg.contains("稍候")) {
            return AppUtils.getStringById(R.string.room_enter_too_frequent);
        }
        if (errmsg.contains("房间不存在") || errmsg.contains("不存在")) {
            return AppUtils.getStringById(R.string.room_not_exist);
        }
        if (errmsg.contains("通话")) {
            return AppUtils.getStringById(R.string.room_enter_in_call);
        }
        return errmsg;
    }

    private void openLiveRoom(TtEnterRoomMessageModel.DBean detailBean, String password, boolean eventEnter) {
        // finish() follows the start so this transitional screen does not stay in the back stack.
        // overridePendingTransition has to come right after startActivity and finish to take
        // effect.
        NewLiveRoomActivity.startFromEnter(this, detailBean, password, trackConst, eventEnter);
        finish();
        // 进房淡入淡出过渡
        overridePendingTransition(R.anim.room_enter_fade_in, R.anim.room_enter_fade_out);
    }

    /**
     * Reuses one dialog. An open one is cancelled first, which fires the previous cancel listener,
     * before the new text and listener are set.
     */
    public void showDoing(String hintText, DialogInterface.OnCancelListener OnCancelListener){
        if(isFinishing()){
            return;
        }
        if(mLoadingDialog == null){
            mLoadingDialog = DensityUtils.createLoadingDialog(this, hintText, OnCancelListener);
        } else {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.cancel();
            }
            mLoadingDialog.setLoadingMessage(hintText);
            mLoadingDialog.setOnCancelListener(OnCancelListener);
        }
        mLoadingDialog.show();
    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    public void done(){
        if( mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

}
