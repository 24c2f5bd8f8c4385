/*
 * Shows the task center: a seven-column sign-in grid, a list of one-time tasks and a list of daily
 * tasks, along with the user's score, a blurred avatar and an optional avatar frame. HnSignBiz
 * makes the requests and reports back through the RequestCallback methods, where the tag
 * ("TaskDetail", "TaskGetReward" or "SignAdd") decides how the screen is updated. A task detail
 * response is kept in taskDetail and copied by refreshViews into the three backing lists the
 * adapters were built over, so those lists are refilled in place and never replaced. Tapping a
 * task either claims its reward or opens the place where the task can be done. Every resume after
 * the first reloads the details, so the lists show progress made elsewhere.
 */
package com.bellenor.live.ui.user.activity;

import adapters.TaskAdapter;
import adapters.TaskCenterSignAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.team.dialog.BindPhoneDialogLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.orhanobut.hawk.Hawk;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnSignAddModel;
import com.seldarel.model.HnSignDetailModel;
import com.seldarel.model.HnTaskDetailModel;
import com.seldarel.model.HnTaskGetRewardModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnSignBiz;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.community.activity.HnCommunityActivity;
import com.bellenor.live.ui.user.dialog.BoxOpenDialog;
import com.bellenor.live.ui.user.dialog.ShareDialog;

import app.editdialog.RecordSoundDialog;

import app.dialog2.PointExchangeDialog;

import app.image.FrescoLoader;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import org.greenrobot.eventbus.EventBus;

import com.hn.library.base.RequestCallback;

import app.session.UserSession;

import app.tracking.PageIds;
import app.tracking.PageTracker;

import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.ToastUtils;

public class HnMineSignAndTaskActivity extends BaseActivity implements RequestCallback {
    @BindView(R.id.mViewTop)
    public View mViewTop;
    @BindView(R.id.mRecycler)
    public HnMeaRecyclerView mRecyclerSign;
    @BindView(R.id.mTvIntegralNum)
    public TextView mTvIntegralNum;
    @BindView(R.id.mTvNewUser)
    public TextView mTvNewUser;
    @BindView(R.id.mRecyclerTaskNew)
    public HnMeaRecyclerView mRecyclerTaskNew;
    @BindView(R.id.mTvOneDay)
    public TextView mTvOneDay;
    @BindView(R.id.mRecyclerTaskDay)
    public HnMeaRecyclerView mRecyclerTaskDay;
    //头像框
    @BindView(R.id.mIvHeadWear)
    public FrescoImageView mIvHeadWear;
    //头像
    @BindView(R.id.mIvHead)
    public FrescoImageView mIvHead;
    //签到
    @BindView(R.id.mTvSign)
    public TextView mTvSign;
    //兑换中心
    @BindView(R.id.mFlExchange)
    public FrameLayout mFlExchange;
    public TaskCenterSignAdapter signAdapter;
    public TaskAdapter dailyAdapter;
    public TaskAdapter newUserAdapter;
    /**
     * Backing list given to signAdapter in initAdapter. refreshViews clears and refills this same
     * instance and then notifies the adapter, rather than assigning a new list.
     */
    public List<HnSignDetailModel.DBean.SigninConfigBean> signConfigs = new ArrayList<>();
    /**
     * Daily tasks still on screen. Tasks flagged "Y" are dropped by refreshViews, and a task is
     * removed by index after its reward is granted, so a click position indexes straight into this
     * list.
     */
    public List<HnTaskDetailModel.DBean.TaskListBean> dailyTasks = new ArrayList<>();
    public List<HnTaskDetailModel.DBean.TaskListBean> newUserTasks = new ArrayList<>();
    /**
     * Lets the first onResume skip loading, leaving the initial load to getInitData. Every later
     * resume reloads, which is how returning from a screen opened by a task refreshes the lists.
     */
    public boolean firstResume = true;

    /**
     * Set to null in onDestroy. The request callbacks and the sign click check it, so a response
     * that arrives after destroy is dropped.
     */
    public HnSignBiz signBiz;
    /**
     * Last task detail payload. It is null until the first TaskDetail response, and the exchange,
     * sign and share handlers check it before use.
     */
    public HnTaskDetailModel.DBean taskDetail;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, HnMineSignAndTaskActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_mine_sign_and_task;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionStatue();
        addRelateStatusBar(mViewTop);
        setShowTitleBar(false);

        // The callback is set before any load because getInitData and onResume expect every result
        // to come back through this activity's requesting, requestSuccess and requestFail.
        signBiz = new HnSignBiz(this);
        signBiz.setCallback(this);

        FrescoLoader.loadBlurImage(mIvHead, HnUserControl.getInstance().getAvatar());

        // The frame is shown only when user info is loaded and has a non-empty frame source.
        // Otherwise the view is made INVISIBLE rather than GONE, which keeps its space in the
        // layout.
        if (HnUserControl.getInstance().loadUserInfo() != null && !TextUtils.isEmpty(HnUserControl.getInstance().loadUserInfo().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(mIvHeadWear, HnUserControl.getInstance().loadUserInfo().getUser_frame_source());
        } else {
            mIvHeadWear.setVisibility(View.INVISIBLE);
        }


        initAdapter();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing signBiz makes requestSuccess and requestFail ignore any response that arrives
        // after destroy.
        signBiz = null;
    }

    @Override
    public void getInitData() {
        // Loads the task detail; the result arrives in requestSuccess under the tag "TaskDetail".
        // It is also the reload that runs after a voice recording is saved.
        if (signBiz != null) {
            signBiz.loadTaskDetail();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The leave report reuses the random value taken in onResume for the enter report, so the
        // two events pair up.
        PageTracker.INSTANCE
                .reportLeave(PageIds.accessor.getMineTaskCenter(),
                             random);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            if (signBiz != null) {
                signBiz.loadTaskDetail();
            }
        }
        // A fresh short timestamp is taken on each resume and stored in random, so the matching
        // onPause reports the same value.
        random = PageTracker.INSTANCE
                            .shortTimestamp();
        PageTracker.INSTANCE
                   .reportEnter(PageIds.accessor.getMineTaskCenter(),
                                random);
    }

    public final void initAdapter() {
        signAdapter = new TaskCenterSignAdapter(signConfigs);
        mRecyclerSign.setAdapter(signAdapter);
        // Seven columns, so a sign configuration of seven entries fills one row and longer ones
        // wrap onto further rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        mRecyclerSign.setLayoutManager(gridLayoutManager);
        mRecyclerSign.setNestedScrollingEnabled(true);
        mRecyclerSign.setHasFixedSize(true);

        newUserAdapter = new TaskAdapter(newUserTasks);
        mRecyclerTaskNew.setLayoutManager(new HnLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerTaskNew.setHasFixedSize(true);
        mRecyclerTaskNew.setNestedScrollingEnabled(true);
        mRecyclerTaskNew.setAdapter(newUserAdapter);
        mRecyclerTaskNew.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Adds 8dp of space below every new-user task item, converted to pixels by
                // DensityUtil.
                outRect.bottom = DensityUtil.dp2px(AppUtils.getAppContext(), 8.0F);
            }
        });

        dailyAdapter = new TaskAdapter(dailyTasks);
        mRecyclerTaskDay.setLayoutManager(new HnLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerTaskDay.setHasFixedSize(true);
        mRecyclerTaskDay.setNestedScrollingEnabled(true);
        mRecyclerTaskDay.setAdapter(dailyAdapter);
        mRecyclerTaskDay.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Same 8dp bottom spacing for the daily task items.
                outRect.bottom = DensityUtil.dp2px(AppUtils.getAppContext(), 8.0F);
            }
        });
    }

    public final void initListener() {
        newUserAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Positions past the end of the backing list are ignored, so handleTaskClick can
                // index the list without a bounds check.
                if (position >= newUserTasks.size()) {
                    return;
                }
                handleTaskClick(true, position);
            }
        });
        dailyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position >= dailyTasks.size()) {
                    return;
                }
                handleTaskClick(false, position);
            }
        });
        signAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Sign taps do nothing before task details have loaded or after destroy.
                if (taskDetail == null || signBiz == null) {
                    return;
                }
                // Only the cell right after the signed streak reacts. Positions are zero-based and
                // the serial total counts the signed days, so with 3 days signed (cells 0 to 2)
                // only cell 3 signs, and only while today's flag is not "Y".
                if (position == taskDetail.getUser_signin_serial_total()) {
                    if (!"Y".equals(taskDetail.getToday_is_signin())) {
                        //可以签到
                        signBiz.signIn();
                    }
                }
            }
        });
    }

    @OnClick({ R.id.mIvFinish, R.id.mFlExchange, R.id.mTvIntegralDetail })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvFinish:
                finish();
                break;
            case R.id.mFlExchange:
                //打开兑换中心
                if (taskDetail == null || taskDetail.getExchange_star() == null || taskDetail.getExchange_star()
                                                                                              .isEmpty()) {
                    // With no exchange items there is nothing to offer, so the tap is ignored.
                    return;
                }
                // The dialog gets the exchange items and rules from the payload. On a successful
                // exchange it reports the star cost, which deductScore takes off the displayed
                // score.
                PointExchangeDialog.newInstance(taskDetail.getExchange_star(), taskDetail.getExchange_rule())
                                   .setCallback(new PointExchangeDialog.Callback() {
                                       @Override
                                       public void onExchangeSuccess(long costStar) {
                                           deductScore(costStar);
                                       }
                                   })
                                   .show(getSupportFragmentManager(), "");
                break;
            case R.id.mTvIntegralDetail:
                openActivity(HnMineIntegralDetailActivity.class);
                break;
            default:
                break;
        }
    }

    public final void refreshViews() {
        // A response can land after finish has been called; the view updates are skipped then.
        if (isFinishing()) {
            return;
        }
        // taskDetail is read without a null check. This method is only reached from requestSuccess
        // after a non-null payload has been stored.
        mTvIntegralNum.setText(taskDetail.getUser_score() + "");
        //是否需要显示
        if (taskDetail.getSignin_config() != null && taskDetail.getSignin_config()
                                                               .size() >= 1) {
            mTvSign.setVisibility(View.VISIBLE);
            mRecyclerSign.setVisibility(View.VISIBLE);
            // Refilled in place because signAdapter holds this list. setSignState gets today's
            // flag and the streak count before the redraw, the same two values the sign click
            // compares against.
            signConfigs.clear();
            signConfigs.addAll(taskDetail.getSignin_config());
            if (signAdapter != null) {
                signAdapter.setSignState(taskDetail.getToday_is_signin(), taskDetail.getUser_signin_serial_total());
                signAdapter.notifyDataSetChanged();
            }
        } else {
            mTvSign.setVisibility(View.GONE);
            mRecyclerSign.setVisibility(View.GONE);
        }

        if (taskDetail.getOnce_task_list() != null && taskDetail.getOnce_task_list()
                                                                .size() >= 1) {
            mTvNewUser.setVisibility(View.VISIBLE);
            mRecyclerTaskNew.setVisibility(View.VISIBLE);
            newUserTasks.clear();
            newUserTasks.addAll(taskDetail.getOnce_task_list());
            // 从后往前遍历并移除满足条件的元素
            for (int i = newUserTasks.size() - 1; i >= 0; i--) {
                // The loop runs backwards so that removing index i never shifts an element not yet
                // checked. With flags [Y, N, Y] it removes index 2, keeps index 1 and removes
                // index 0, leaving [N].
                if ("Y".equals(newUserTasks.get(i)
                                          .getReward_flg())) {
                    newUserTasks.remove(i);
                }
            }
            if (newUserAdapter != null) {
                newUserAdapter.notifyDataSetChanged();
            }
            // If every one-time task was flagged "Y", the header and list are hidden even though
            // the payload contained tasks.
            if (newUserTasks.size() == 0) {
                mTvNewUser.setVisibility(View.GONE);
                mRecyclerTaskNew.setVisibility(View.GONE);
            }
        } else {
            mTvNewUser.setVisibility(View.GONE);
            mRecyclerTaskNew.setVisibility(View.GONE);
        }
        if (taskDetail.getDaily_task_list() != null && taskDetail.getDaily_task_list()
                                                                .size() >= 1) {
            mTvOneDay.setVisibility(View.VISIBLE);
            mRecyclerTaskDay.setVisibility(View.VISIBLE);
            dailyTasks.clear();
            dailyTasks.addAll(taskDetail.getDaily_task_list());
            // 从后往前遍历并移除满足条件的元素
            for (int i = dailyTasks.size() - 1; i >= 0; i--) {
                // The same backwards removal of "Y" tasks, applied to the daily list.
                if ("Y".equals(dailyTasks.get(i)
                                         .getReward_flg())) {
                    dailyTasks.remove(i);
                }
            }
            if (dailyAdapter != null) {
                dailyAdapter.notifyDataSetChanged();
            }
            // As with the one-time list, the daily section hides when every task in it was already
            // flagged "Y".
            if (dailyTasks.size() == 0) {
                mTvOneDay.setVisibility(View.GONE);
                mRecyclerTaskDay.setVisibility(View.GONE);
            }
        } else {
            mTvOneDay.setVisibility(View.GONE);
            mRecyclerTaskDay.setVisibility(View.GONE);
        }
    }

    /**
     * 是否是新手任务，position
     */
    public final void handleTaskClick(boolean isNewTask, int position) {
        // position comes from an adapter click and was already checked against the size of this
        // same list by the listeners set in initListener.
        HnTaskDetailModel.DBean.TaskListBean task = null;
        if (isNewTask) {
            task = newUserTasks.get(position);
        } else {
            task = dailyTasks.get(position);
        }
        // Tasks without an id are ignored, because the id is what the reward request sends.
        if (task == null || TextUtils.isEmpty(task.getTask_id())) {
            return;
        }
        // Flag "C" claims the reward. The TaskGetReward handler later reads a position and a
        // new-user flag from the response to choose which item to remove. Flag "N" opens the place
        // where the task can be done, and any other flag does nothing.
        if ("C".equals(task.getReward_flg())) {
            //可以领取
            signBiz.getReward(task.getTask_id(), position, isNewTask);
        } else if ("N".equals(task.getReward_flg())) {
            // Any flag that starts with "task_daily_recharge_" opens recharge here, before the
            // switch is reached.
            if (task.getTask_flg()
                    .startsWith("task_daily_recharge_")) {
                //充值
                RechargeMviActivity.launch(this);
                return;
            }
            switch (task.getTask_flg()) {
                case "task_daily_room_send_chat":
                    //发言
                case "task_daily_room_buy_gift":
                    //送礼
                case "task_once_collect_room":
                    //新手房间收藏
                case "task_daily_get_score_gift":
                    // These four tasks share one path: post a homeChangeTab event carrying 0, then
                    // close this screen.
                    EventBus.getDefault()
                            .post(new EventBusBean(0, UserSession.EventNames.homeChangeTab, null));
                    finish();
                    break;
                case "task_daily_chat_user_number":
                    // Posts the same event carrying 2, then closes this screen.
                    EventBus.getDefault()
                            .post(new EventBusBean(2, UserSession.EventNames.homeChangeTab, null));
                    finish();
                    break;
                // Only closes this screen.
                case "task_daily_online_minute":
                    finish();
                    break;
                case "task_once_has_pass_posts":
                    //发布社区动态
                    openActivity(HnCommunityActivity.class);
                    break;
                case "task_once_set_voice":
                    //打开录音
                    if (Hawk.contains("ROOM_FLOAT_SERVICE_BEAN")) {
                        // While the Hawk key "ROOM_FLOAT_SERVICE_BEAN" is stored, a toast is shown
                        // instead of the recording dialog.
                        ToastUtils.displayToast(AppUtils.getStringById(R.string.exit_room_can_change_sound_sign));
                    } else {
                        RecordSoundDialog.newInstance()
                                         .setCallback(new RecordSoundDialog.RecordCallback() {
                                             @Override
                                             public void onSaved(String localVoicePath, String videoUrl) {
                                                 // Reloads the task details once a recording is
                                                 // saved, so this task's state updates without
                                                 // leaving the screen.
                                                 getInitData();
                                             }
                                         })
                                         .show(getSupportFragmentManager(), "");
                    }
                    break;
                case "task_once_set_image":
                    //新手任务上传图片
                    Intent intent = new Intent(this, HnUploadMineAlbumActivity.class);//头像/相册
                    // When the user returns, onResume reloads the task details, because
                    // firstResume is already false by then.
                    startActivityForResult(intent, 11001);
                    break;
                case "task_once_bind_phone":
                    //绑定手机
                    BindPhoneDialogLauncher.show(this);
                    break;
                case "task_daily_share_times":
                    //分享
                    if (taskDetail == null) {
                        return;
                    }
                    if (taskDetail.getShare() == null) {
                        return;
                    }
                    // The title, content, image and url come from the payload's share block, with
                    // "download" as the last argument. The tap is ignored when there is no payload
                    // or no share block.
                    ShareDialog.create(
                            taskDetail.getShare()
                                      .getTitle(), taskDetail.getShare()
                                                             .getContent(), taskDetail.getShare()
                                                                                      .getImage(), taskDetail.getShare()
                                                                                                             .getUrl(),
                            "download"
                    ).show(getSupportFragmentManager(), "share");
                    break;
                case "task_daily_recharge_times":
                    RechargeMviActivity.launch(this);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void requesting() {
        if (isFinishing()) {
            return;
        }
        // Shows a progress indicator while a request runs. requestSuccess and requestFail close it
        // with done().
        showDoing("", null);
    }

    @Override
    public void requestSuccess(String tag, String msg, Object baseResponseModel) {
        // Responses that arrive after finish or destroy are dropped before any view is touched.
        if (isFinishing() || signBiz == null) {
            return;
        }
        done();
        if ("TaskDetail".equals(tag)) {
            HnTaskDetailModel taskDetailModel = (HnTaskDetailModel) baseResponseModel;
            // Finishing here means refreshViews never runs with a null taskDetail.
            if (taskDetailModel.getD() == null) {
                //如果d为空，告诉用户活动未开始
                ToastUtils.displayToast(AppUtils.getStringById(R.string.now_not_open));
                finish();
                return;
            }
            taskDetail = taskDetailModel.getD();
            refreshViews();
        } else if ("TaskGetReward".equals(tag)) {
            HnTaskGetRewardModel taskGetRewardModel = (HnTaskGetRewardModel) baseResponseModel;
            // pos indexes the list chosen by isNewUserTask. The bounds check skips the removal if
            // the list has since shrunk.
            int pos = taskGetRewardModel.getD()
                                        .getPos();
            if (taskGetRewardModel.getD()
                                  .isNewUserTask()) {
                if (pos < newUserTasks.size()) {
                    newUserTasks.remove(pos);
                    newUserAdapter.notifyDataSetChanged();
                }
                if (newUserTasks.size() == 0) {
                    mRecyclerTaskNew.setVisibility(View.GONE);
                    mTvNewUser.setVisibility(View.GONE);
                }
            } else {
                if (pos < dailyTasks.size()) {
                    dailyTasks.remove(pos);
                    dailyAdapter.notifyDataSetChanged();
                }
                if (dailyTasks.size() == 0) {
                    mRecyclerTaskDay.setVisibility(View.GONE);
                    mTvOneDay.setVisibility(View.GONE);
                }
            }
            //刷新积分
            HnUserControl.getInstance()
                         .setScore(taskGetRewardModel.getD()
                                                     .getUser_score());
            // The label and HnUserControl both take the new total from the response; nothing is
            // added up on this side.
            if (mTvIntegralNum != null) {
                mTvIntegralNum.setText(taskGetRewardModel.getD()
                                                         .getUser_score() + "");
            }
            ToastUtils.displayToast(
                    "恭喜你获得" + taskGetRewardModel.getD()
                                                     .getScore() + "积分");
        } else if ("SignAdd".equals(tag)) {
            HnSignAddModel signAddModel = (HnSignAddModel) baseResponseModel;
            // Sign-in state is updated locally instead of reloading. Today becomes "Y" and the
            // streak grows by one, so a streak of 3 becomes 4. The click target moves from cell 3
            // to cell 4, and it stays blocked while today's flag is "Y".
            taskDetail.setToday_is_signin("Y");
            taskDetail.setUser_signin_serial_total(taskDetail.getUser_signin_serial_total() + 1);
            signAdapter.setSignState(taskDetail.getToday_is_signin(), taskDetail.getUser_signin_serial_total());
            signAdapter.notifyDataSetChanged();

            // The header score is refreshed only when the response has a payload. Without one,
            // only the grid changes and a plain success toast is shown.
            if (signAddModel.getD() != null) {
                // The score is updated only when the response carries a body.
                HnUserControl.getInstance()
                             .setScore(signAddModel.getD()
                                                   .getUser_score());
                if (mTvIntegralNum != null) {
                    mTvIntegralNum.setText(signAddModel.getD()
                                                       .getUser_score() + "");
                }
                //如果为盲盒，弹出盲盒开启dialog，不吐司签到成功
                if ("Y".equals(signAddModel.getD()
                                           .getSpecial_goods_flg())) {
                    // A box reward opens a dialog built from the response payload in place of the
                    // success toast. Its dismiss listener does nothing.
                    BoxOpenDialog.newInstance(signAddModel.getD())
                                 .setOnDismissListener(new BoxOpenDialog.BoxOpenDismissListener() {
                                     @Override
                                     public void onDismiss() {
                                     }
                                 })
                                 .show(getSupportFragmentManager(), "boxOpen");
                } else {
                    ToastUtils.displayToast(AppUtils.getStringById(R.string.sign_success));
                }
            } else {
                ToastUtils.displayToast(AppUtils.getStringById(R.string.sign_success));
            }
        }
    }

    @Override
    public void requestFail(String tag, int errorCode, String errorMsg) {
        if (isFinishing() || signBiz == null) {
            return;
        }
        done();
        // Any error code other than 10010 just shows the message from the request as a toast.
        if (10010 == errorCode) {
            //需要绑定手机
            BindPhoneDialogLauncher.show(this);
        } else {
            ToastUtils.displayToast(errorMsg);
        }
    }

    /**
     * 兑换成功扣除积分
     */
    public final void deductScore(long score) {
        if (mTvIntegralNum != null) {
            // The current score is parsed back from the label text. For example, "500" minus a
            // cost of 120 shows "380". The score kept in HnUserControl is not changed here.
            Integer integralCurrent = Integer.valueOf(mTvIntegralNum.getText()
                                                                    .toString());
            mTvIntegralNum.setText(String.valueOf(integralCurrent - score));
        }
    }
}
