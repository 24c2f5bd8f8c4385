/*
 * A screen with no content of its own that turns a type string, plus optional info and bannerId
 * extras, into a jump to another screen, then closes. luncher packs the extras. onCreate reads
 * them and picks one branch by exact type match. It finishes at once unless the branch is
 * send_posts or invite_dialog, which finish later from their network callbacks. The instance is
 * registered with ActivityTracker from onCreate until onDestroy.
 */
package com.bellenor.live.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.team.dialog.BindPhoneDialogLauncher;
import app.util.ToastUtils;
import app.session.UserSession;
import app.util.StatusBarHelper;
import com.bellenor.live.foreground.ActivityTracker;

import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnShareUrlModel;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.account.activity.HnInviteEarningsActivity;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.account.withdraw.WithdrawMviActivity;
import com.bellenor.live.ui.community.activity.HnCommunityActivity;
import com.bellenor.live.ui.community.activity.HnCommunityPublishActivity;
import com.bellenor.live.ui.community.activity.HnVoicePublishActivty;
import com.bellenor.live.ui.guild.activity.HnGuildActivity;
import com.bellenor.live.ui.invite.share.InviteShareMviActivity;
import com.bellenor.live.ui.mall.activity.HnMySyviNexActivity;
import com.bellenor.live.ui.user.activity.HnFeedbackActivity;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;
import com.bellenor.live.ui.user.dialog.ShareDialog;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import org.greenrobot.eventbus.EventBus;

public class TxWebSkipActivity extends AppCompatActivity {

    /**
     * Static helper that needs a live instance, because it only forwards to that instance's
     * openActivity.
     */
    public static void launch(TxWebSkipActivity activity, Class clazz) {
        activity.openActivity(clazz);
    }

    /**
     * type picks the destination. mea travels as the info extra (room number, user id, guild id or
     * topic), and id becomes bannerId for the share request.
     */
    public static void luncher(Activity context, String type, String mea,String id) {
        context.startActivity(new Intent(context, TxWebSkipActivity.class)
                .putExtra("type", type)
                .putExtra("info", mea)
                .putExtra("bannerId", id));

    }
    /**
     * 检验话题或发布帖子
     * @param is_voices 是否发布语音帖
     * @param name 话题
     */
    public synchronized void checkPublishRule(boolean is_voices, String name) {
        // Posts to checkRule with no parameters and lets the outcome choose the next screen; both
        // callbacks finish this activity.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/shortposts/checkRule"))
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestFailure(int failureCode, String msg) {
                        // The response can arrive after the screen has started closing, and
                        // returning early keeps a finishing activity from opening anything.
                        if (isFinishing()) return;
                        // Failure code 10010 opens the bind-phone dialog; any other failure code
                        // falls back to the community screen.
                        if(10010==failureCode) {
                            BindPhoneDialogLauncher.show(TxWebSkipActivity.this);
                        }else{
                            launch(TxWebSkipActivity.this, HnCommunityActivity.class);
                        }
                        finish();
                    }

                    @Override
                    public void onRequestSuccess(BaseResponseModel responseModel, String msg) {
                        if (isFinishing()) return;
                        // Voice posts ignore the topic, while text posts pass it on as the tagName
                        // extra.
                        if (is_voices)
                            launch(TxWebSkipActivity.this, HnVoicePublishActivty.class);
                        else
                            startActivity(new Intent(TxWebSkipActivity.this, HnCommunityPublishActivity.class).putExtra("tagName", name));
                        finish();
                    }
                });
    }
    /**
     * Set in onCreate from the bannerId extra and read by showShareDialog; null when the launcher
     * passed none.
     */
    public String bannerId;

    /**
     * 邀请好友分享
     * @param category 分享类别
     */
    public final void showShareDialog(String category) {
        HnHashMap params = new HnHashMap();
        // Null or empty values are left out of the request instead of being sent blank.
        if(!TextUtils.isEmpty(category)) params.put("category", category);
        if(!TextUtils.isEmpty(bannerId)) params.put("info_id", bannerId);

        OkGo.<HnShareUrlModel>post(NetConstant.setHttpUrl("/app/basic/shareInfo"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnShareUrlModel>() {

                    @Override
                    public void onRequestFailure(int failureCode, String msg) {
                        if(isFinishing()) return;

                        // On failure the server message is shown as a toast and the screen closes.
                        ToastUtils.displayToast(msg);
                        finish();
                    }

                    @Override
                    public void onRequestSuccess(HnShareUrlModel hnShareUrlModel, String msg) {
                        if(isFinishing()) return;
                        // Without share data or a share URL the method returns without finishing,
                        // so the screen stays open.
                        if(hnShareUrlModel.getD() == null || TextUtils.isEmpty(hnShareUrlModel.getD().getShare_url())) return;

                        // The last argument is always download. In the success path, dismissing
                        // the share dialog is what finishes this activity.
                        ShareDialog.create(hnShareUrlModel.getD().getShare_title(), hnShareUrlModel.getD().getShare_detail(),
                                hnShareUrlModel.getD().getShare_icon(), hnShareUrlModel.getD().getShare_url(), "download")
                                .setOnDismissListener(new ShareDialog.ShareDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        finish();
                                    }
                                }).show(getSupportFragmentManager(), "share");
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.getInstance().addActivity(this);

        StatusBarHelper.setStatusBar(this, true);


        String type = getIntent().getStringExtra("type");
        String mea = getIntent().getStringExtra("info");
        bannerId = getIntent().getStringExtra("bannerId");
        // Every branch compares exact strings. room, profile and guild also need a non-empty info;
        // without it nothing opens and the activity just closes below.
        if("feed_back".equals(type)) {
            //意见反馈
            openActivity(HnFeedbackActivity.class);

        } else if("user_dress".equals(type)) {
            //装扮
            openActivity(HnMySyviNexActivity.class);

        } else if("inviteFriend".equals(type)) {
            //邀请好友
            InviteShareMviActivity.launch(this);
            finish();

        } else if("recharge".equals(type)) {
            //充值
            RechargeMviActivity.launch(this);
            finish();

        }else if("todaySignIn".equals(type)) {
            //每日签到
            HnMineSignAndTaskActivity.launch(this);

        } else if ("room".equals(type) && !TextUtils.isEmpty(mea)) {
            //房间号
            HnRoomEnterActivity.luncher(this, mea, false, "0", null);

        } else if("profile".equals(type) && !TextUtils.isEmpty(mea)) {
            //他人主页
            HnUserHomeActivity.launch(this, mea);

        } else if("guild".equals(type) && !TextUtils.isEmpty(mea)) {
            //工会主页
            HnGuildActivity.Companion.start(this, mea);

        } else if("send_posts".equals(type)){
            //发送帖子：话题 发布
            checkPublishRule(false,mea);
        }else if("dynamic_Square".equals(type)){
            //动态：社区
            openActivity(HnCommunityActivity.class);
        }else if("party".equals(type)){
            //主页
            openActivity(HnMainActivity.class);
            // The main screen is asked over EventBus to switch tabs, with the tab passed as a
            // string: party sends "1", live_room "2", and news "3" with a first argument of 3.
            EventBus.getDefault().post(new EventBusBean(0, UserSession.EventNames.homeChangeTab, "1"));
        }else if("live_room".equals(type)){
            //Realtime Broadcast Hall  直播房间
            openActivity(HnMainActivity.class);
            EventBus.getDefault().post(new EventBusBean(0, UserSession.EventNames.homeChangeTab, "2"));
        }else if("news".equals(type)){
            //新闻  消息那里
            openActivity(HnMainActivity.class);
            EventBus.getDefault().post(new EventBusBean(3, UserSession.EventNames.homeChangeTab, "3"));
        }else if("go_to_the_wallet".equals(type)){
            //去钱包
            WithdrawMviActivity.luncher(this, HnUserControl.getInstance().getDot(), "dot");
        }else if("promotion_income".equals(type)){
            //邀请收益
            openActivity(HnInviteEarningsActivity.class);
        }else if("go_to_knock_money".equals(type)){
            //去敲金蛋
            WithdrawMviActivity.luncher(this, HnUserControl.getInstance().getDot(), "dot");
        }else if("invite_dialog".equals(type)){
            // The type itself is sent as the share category, so the category here is always
            // invite_dialog.
            showShareDialog(type);
        }

        // send_posts and invite_dialog close from their callbacks. Every other type, including an
        // unknown or null one, closes right away.
        if(!"invite_dialog".equals(type) && !"send_posts".equals(type))
            finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityTracker.getInstance().removeActivity(this);
    }

    /**
     * An explicit intent with no extras or flags.
     */
    public final void openActivity(Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        startActivity(intent);
    }

}
