/*
 * Shows the details of one red packet: the header is first filled from the launch intent's avatar,
 * name and message, then the detail is requested by id through LyRedpacketBiz, whose results come
 * back to requestSuccess or requestFail because the activity registers itself as the listener.
 * getInitData relies on redpacketBiz already created in onCreateNew, and requestSuccess relies on
 * the adapter built in getInitData. The adapter shares claimedList with requestSuccess, which
 * refills it in place. All view lookups go through _$_findCachedViewById, which remembers found
 * views in viewCache. Companion.start launches the screen only for a usable id.
 */
package com.example.redpacketlibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RedpacketDetailAdapter;
import app.image.FrescoLoader;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.hn.library.base.RequestCallback;
import app.util.ColorUtils;
import app.util.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.redpacketlibrary.LyRedpacketBiz;
import com.example.redpacketlibrary.R;
import com.example.redpacketlibrary.bean.LyRedpacketDetailModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 红包详情
 */
public final class LyRedpacketDetailActivity extends BaseActivity implements RequestCallback {
    /**
     * Built in getInitData; requestSuccess calls notifyDataSetChanged on it, so it has to be set
     * before a response is handled.
     */
    public RedpacketDetailAdapter adapter;

    public LyRedpacketBiz redpacketBiz;

    /**
     * The same list object is handed to the adapter, so it is only cleared and refilled, never
     * reassigned, which keeps the adapter and this field in step.
     */
    public final List<LyRedpacketDetailModel.DetailData.DetailItem> claimedList = new ArrayList<>();

    public static final Companion Companion = new Companion(null);

    @Override
    public int getContentViewId() {
        return R.layout.activity_redpacket_detail;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Created here so getInitData can request the detail; registering this activity as
        // listener routes the responses to requestSuccess and requestFail.
        redpacketBiz = new LyRedpacketBiz(this);
        redpacketBiz.setListener(this);

        setColorStatue(R.color.comm_text_color_order_price, false);
        setShowBack(true);
        setToolLineVisibility(false);
        setToolbarColor(R.color.comm_text_color_order_price);
        mBack.setImageResource(R.drawable.ic_back_white);

        setShowSubTitle(true);
        // The subtitle acts as a link: the click listener set below opens the bill page through
        // openVelraLor.
        mSubtitle.setText(R.string.my_bill);
        mSubtitle.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_white));

        // The lookup can return null when the layout has no such id, hence the check before use.
        HnLoadingLayout mLoadingLayout = (HnLoadingLayout) _$_findCachedViewById(R.id.mLoadingLayout);
        if (mLoadingLayout != null) {
            mLoadingLayout.setEmptyText("暂无人领取");
        }

        mSubtitle.setOnClickListener(view -> openVelraLor(view));
        // Unlike the other lookups this result is used without a null check, so the layout must
        // contain mTvCoinName2.
        _$_findCachedViewById(R.id.mTvCoinName2).setOnClickListener(view -> openRechargeCoin(view));
    }

    /**
     * Passes isCoin=true in a bundle to the routed page in group "app"; the clicked view is not
     * used.
     */
    public static final void openVelraLor(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCoin", true);
        ARouter.getInstance().build("/main/HnVelraLorActivity", "app")
                .with(bundle)
                .navigation();
    }

    public static final void openRechargeCoin(View view) {
        ARouter.getInstance().build("/main/HnRechargeCoinActivity", "app").navigation();
    }

    @Override
    public void getInitData() {
        // The layout manager is vertical and not reversed; setHasFixedSize tells the list its own
        // size does not change with its content.
        adapter = new RedpacketDetailAdapter(claimedList);
        ((RecyclerView) _$_findCachedViewById(R.id.mRecycler)).setLayoutManager(new HnLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((RecyclerView) _$_findCachedViewById(R.id.mRecycler)).setHasFixedSize(true);
        ((RecyclerView) _$_findCachedViewById(R.id.mRecycler)).setAdapter(adapter);

        FrescoImageView mIvHead = (FrescoImageView) _$_findCachedViewById(R.id.mIvHead);
        // Throws if the layout has no mIvHead, so a missing head view fails here rather than
        // inside the image loader.
        Intrinsics.checkNotNullExpressionValue(mIvHead, "mIvHead");
        FrescoLoader.loadImageWithHierarchy(mIvHead, getIntent().getStringExtra("avatar"));

        TextView mTvName = (TextView) _$_findCachedViewById(R.id.mTvName);
        if (mTvName != null) {
            // A missing name extra is concatenated as the text "null"; requestSuccess later
            // overwrites this with the server's name.
            mTvName.setText(getIntent().getStringExtra("name") + "的红包");
        }
        TextView mTvContent = (TextView) _$_findCachedViewById(R.id.mTvContent);
        if (mTvContent != null) {
            // A null or empty message falls back to the default greeting.
            mTvContent.setText(TextUtils.isEmpty(getIntent().getStringExtra("content")) ? "大吉大利，财源滚滚！" : getIntent().getStringExtra("content"));
        }

        String redpacketId = getIntent().getStringExtra("redpacketId");
        // With no id extra nothing is requested and the list stays empty.
        if (redpacketId != null) {
            LyRedpacketBiz currentBiz = redpacketBiz;
            LyRedpacketBiz lyRedpacketBiz;
            // A null redpacketBiz raises the uninitialized-property exception, so the request runs
            // whenever onCreateNew has set it.
            if (currentBiz == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRedpacketBiz");
                lyRedpacketBiz = null;
            } else {
                lyRedpacketBiz = currentBiz;
            }
            if (lyRedpacketBiz != null) {
                lyRedpacketBiz.requestDetail(redpacketId);
            }
        }
    }

    /**
     * 秒数格式化
     */
    public final String formatDuration(long duration) {
        // Splits a count of seconds into hours, minutes and seconds and drops leading zero units;
        // zero short-circuits to "0秒".
        if (duration == 0L) {
            return "0秒";
        }
        // For 3725: hour 1, min (3725-3600)/60 = 2, sec 3725-3600-120 = 5, giving "1小时2分5秒"; 125
        // gives "2分5秒" and 45 gives "45秒".
        long hour = duration / 60L / 60L;
        long min = (duration - hour * 60L * 60L) / 60L;
        long sec = duration - hour * 60L * 60L - 60L * min;
        String result;
        if (hour == 0L && min == 0L) {
            result = sec + "秒";
        } else if (hour == 0L) {
            result = min + "分" + sec + "秒";
        } else {
            result = hour + "小时" + min + "分" + sec + "秒";
        }
        return result;
    }

    /**
     * Left empty: nothing changes on screen when a request starts.
     */
    @Override
    public void requesting() {
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        // Raises the uninitialized-property exception if onCreateNew has not set redpacketBiz;
        // replies arriving while finishing are ignored.
        if (redpacketBiz == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRedpacketBiz");
        }
        if (isFinishing()) {
            return;
        }

        // Only failures whose tag matches this biz are handled: the message is toasted and the
        // loading layout switches to its empty state, which shows "暂无人领取".
        if (Intrinsics.areEqual(redpacketBiz.getTag(), tag)) {
            ToastUtils.showToastText(msg);
            setLoadViewState(HnLoadingLayout.Empty, (HnLoadingLayout) _$_findCachedViewById(R.id.mLoadingLayout));
        }
    }

    @Override
    public void requestSuccess(String tag, String msg, Object data) {
        LyRedpacketDetailModel redpackResult;
        if (redpacketBiz == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRedpacketBiz");
        }
        if (isFinishing()) {
            return;
        }

        // As in requestFail, only replies carrying this biz's tag are handled.
        if (Intrinsics.areEqual(redpacketBiz.getTag(), tag)) {
            setLoadViewState(HnLoadingLayout.Success, (HnLoadingLayout) _$_findCachedViewById(R.id.mLoadingLayout));
            redpackResult = (LyRedpacketDetailModel) data;
            // The claim list is filled before the counts below read its size.
            claimedList.clear();
            // A null model, payload or list leaves claimedList empty, so the counts below see size
            // 0.
            if (redpackResult != null && redpackResult.getD() != null && redpackResult.getD().getList() != null) {
                claimedList.addAll(redpackResult.getD().getList());
            }
            adapter.notifyDataSetChanged();

            TextView mTvName = (TextView) _$_findCachedViewById(R.id.mTvName);
            if (mTvName != null) {
                // The server's name replaces the one taken from the intent.
                mTvName.setText((redpackResult != null ? redpackResult.getD() != null ? redpackResult.getD().getName() : null : null) + "的红包");
            }

            TextView tvCoinNum = (TextView) _$_findCachedViewById(R.id.mTvHaveCoin);
            if (tvCoinNum != null) {
                tvCoinNum.setText(redpackResult != null ? redpackResult.getD() != null ? redpackResult.getD().getCoin() : null : null);
            }

            // Status "over" hides the remaining count and shows the time taken instead; any other
            // status, null included, shows the counts.
            if (Intrinsics.areEqual("over", redpackResult != null ?
                    redpackResult.getD() != null ?
                            redpackResult.getD().getStatus() : null
                            : null)) { //已领完
                TextView tvResidueNum = (TextView) _$_findCachedViewById(R.id.mTvResidueNum);
                if (tvResidueNum != null) {
                    tvResidueNum.setVisibility(View.GONE);
                }

                TextView mTvGetNum = (TextView) _$_findCachedViewById(R.id.mTvGetNum);
                if (mTvGetNum != null) {
                    mTvGetNum.setText("已被领完");
                }

                Long totalSeconds = redpackResult != null ?
                        redpackResult.getD() != null ?
                                redpackResult.getD().getFast_left_seconds() : null
                                : null;
                // Both time fields must be present; checkNotNull throws if either is null.
                Intrinsics.checkNotNull(totalSeconds);
                long allTime = totalSeconds.longValue();
                Long leftSeconds = redpackResult != null ?
                        redpackResult.getD() != null ?
                                redpackResult.getD().getLeft_seconds() : null
                                : null;
                Intrinsics.checkNotNull(leftSeconds);
                long leftTime = leftSeconds.longValue();
                // Spent time is fast_left_seconds minus left_seconds, e.g. 600 and 480 give 120
                // and the label "花费2分0秒".
                long spentTime = allTime - leftTime;
                TextView mTvAllNum = (TextView) _$_findCachedViewById(R.id.mTvAllNum);
                if (mTvAllNum != null) {
                    mTvAllNum.setText("花费" + formatDuration(spentTime));
                }
            } else { //显示数量
                TextView tvResidueNum = (TextView) _$_findCachedViewById(R.id.mTvResidueNum);
                if (tvResidueNum != null) {
                    tvResidueNum.setVisibility(View.VISIBLE);
                }

                TextView mTvGetNum = (TextView) _$_findCachedViewById(R.id.mTvGetNum);
                if (mTvGetNum != null) {
                    // Claimed is the list size and the total is nums plus that size, e.g. 3
                    // entries and nums "7" give "已领取3/10个红包"; parseInt throws
                    // NumberFormatException on a null or non-numeric nums.
                    mTvGetNum.setText("已领取" + claimedList.size() + "/" + (Integer.parseInt(redpackResult != null ?
                                    redpackResult.getD() != null ?
                                            redpackResult.getD().getNums()
                                            : null
                                            : null) + claimedList.size()) +
                            "个红包");
                }

                TextView mTvAllNum = (TextView) _$_findCachedViewById(R.id.mTvAllNum);
                if (mTvAllNum != null) {
                    // Shows all_nums minus nums over all_nums, e.g. all_nums "10" and nums "7"
                    // give "共3/10"; both are parsed as integers.
                    mTvAllNum.setText("共" + (Integer.parseInt(redpackResult != null ? redpackResult.getD() != null ? redpackResult.getD().getAll_nums() : null
                            : null) - Integer.parseInt(redpackResult != null ? redpackResult.getD() != null ? redpackResult.getD().getNums() : null
                            : null)) + "/" + (redpackResult != null ? redpackResult.getD() != null ? redpackResult.getD().getAll_nums() : null
                            : null));
                }

                // Same view as tvResidueNum above, made visible there, now given the remaining
                // coin text.
                TextView tvResidueCoin = (TextView) _$_findCachedViewById(R.id.mTvResidueNum);
                if (tvResidueCoin != null) {
                    tvResidueCoin.setText("剩余" + (redpackResult != null ? redpackResult.getD() != null ? redpackResult.getD().getLast_coin() : null
                            : null) + "钻石");
                }
            }

            // The coin row is shown only when get_coin is neither null, empty nor "0"; INVISIBLE
            // rather than GONE keeps its space in the layout.
            if (!TextUtils.isEmpty(redpackResult != null ? redpackResult.getD() != null ? redpackResult.getD().getGet_coin() : null : null) && !"0".equals(redpackResult != null ? redpackResult.getD() != null ? redpackResult.getD().getGet_coin() : null : null)) {
                LinearLayout llGetCoin = (LinearLayout) _$_findCachedViewById(R.id.mLlGetCoin);
                if (llGetCoin != null) {
                    llGetCoin.setVisibility(View.VISIBLE);
                }

                TextView mTvCoinName2 = (TextView) _$_findCachedViewById(R.id.mTvCoinName2);
                if (mTvCoinName2 != null) {
                    mTvCoinName2.setVisibility(View.VISIBLE);
                }
            } else {
                LinearLayout llGetCoin = (LinearLayout) _$_findCachedViewById(R.id.mLlGetCoin);
                if (llGetCoin != null) {
                    llGetCoin.setVisibility(View.INVISIBLE);
                }

                TextView mTvCoinName2 = (TextView) _$_findCachedViewById(R.id.mTvCoinName2);
                if (mTvCoinName2 != null) {
                    mTvCoinName2.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Misses are not cached, so an id absent from the layout is searched with findViewById on
     * every call.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();


    /**
     * Holds the static launcher, reached through the Companion field above.
     */
    public static final class Companion {
        // 方便外部调用的静态启动方法
        public final void start(Activity mActivity, String redpacketId, String avatar, String name, String content) {
            // Each argument must be non-null; a null one throws before any check on its value.
            Intrinsics.checkNotNullParameter(mActivity, "mActivity");
            Intrinsics.checkNotNullParameter(redpacketId, "redpacketId");
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(content, "content");

            // An empty id or "0" starts nothing and the call simply returns.
            if (!TextUtils.isEmpty(redpacketId) && !Intrinsics.areEqual("0", redpacketId)) {
                mActivity.startActivity(new Intent(mActivity, LyRedpacketDetailActivity.class)
                        .putExtra("redpacketId", redpacketId)
                        .putExtra("avatar", avatar)
                        .putExtra("name", name)
                        .putExtra("content", content));
            }
        }

        public Companion() {
        }

        /**
         * The marker argument only selects this overload for the static field; it delegates to the
         * no-argument constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
