/*
 * Shows a horizontal pager of recommended rooms passed in through the intent, with a row of dot
 * indicators and an enter-room button. The room list and the indicator flags are kept in step.
 * initData fills both from the bean. When a drag comes to rest, scrollToPosition snaps the pager
 * to one item and marks only that index true in the indicator list. mCurrentPosition is the index
 * shared by the snapping logic and the enter-room click. Opening the screen stores the current
 * date in preferences, and destroying it posts an event on the default EventBus.
 */
package com.bellenor.live.room.activity;

import app.color.RecyclerFlingUtil;
import app.color.ViewExtKt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldarel.event.EventBusBean;
import com.teamgame.top.R;
import com.bellenor.live.room.entity.HnRoomRecommendDailyBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.util.DateUtils;
import app.util.Logger;
import app.util.ConfigPrefs;

import app.home.adapter.IndicatorAdapter;
import app.home.adapter.RoomRecommendDailyAdapter;

import app.tracking.PageIds;

import com.bellenor.live.foreground.ActivityTracker;
import app.util.StatusBarHelper;

/**
 * des:今日推荐房间
 */
public class HnRoomRecommondDailyActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Rooms shown by the pager. initData refills this list in place, so the adapter built in
     * initRv keeps reading the same list object.
     */
    private List<HnRoomRecommendDailyBean.DBean.ListBean> mList = new ArrayList<>();
    private RecyclerView rvRecommondRoom;
    private RecyclerView rvIndicator;
    private RoomRecommendDailyAdapter mAdapter;
    /**
     * Index of the room the enter button opens; scrollToPosition and the mTvExchange case of
     * onClick assign it.
     */
    private int mCurrentPosition = 0;
    private IndicatorAdapter mIndicatorAdapter;
    /**
     * One flag per room, true only at the current index; the indicator adapter reads these to
     * light one dot.
     */
    private List<Boolean> mIndicatorList = new ArrayList<>();
    /**
     * Set from the sign of the last horizontal scroll delta; it decides whether snapping stays on
     * the first visible item or moves on to the next one.
     */
    private boolean isScrollToLeft = false;
    private boolean isScrollStateSetting = false;//是否是SCROLL_STATE_SETTING状态

    /**
     * The bean travels as a parcelable extra under "bean", the key onCreate reads back.
     */
    public static void actionStart(Context context, HnRoomRecommendDailyBean bean) {
        Intent intent = new Intent(context, HnRoomRecommondDailyActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * Finishes the activity when the bean carries no rooms, since there is nothing to page
     * through. Otherwise it copies the rooms and builds the indicator flags, so three rooms give
     * [true, false, false] with the first dot lit. Adapters are notified only if they already
     * exist.
     */
    private void initData(HnRoomRecommendDailyBean bean) {
        if (bean == null || bean.getD() == null || bean.getD().getList() == null || bean.getD().getList().size() <= 0) {
            finish();
            return;
        }
        if (mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(bean.getD().getList());
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mIndicatorList.size() > 0) {
            mIndicatorList.clear();
        }
        for (int i = 0; i < mList.size(); i++) {
            mIndicatorList.add(i == 0);
        }
        if (mIndicatorAdapter != null) {
            mIndicatorAdapter.notifyDataSetChanged();
        }
    }

    private void initListener() {
        // A tap within 1000 ms of the previous one is dropped, so a double tap opens the room
        // once; the bounds check keeps mList.get from reading outside the list.
        ViewExtKt.setDebouncedClickListener(findViewById(R.id.mTvEnterRoom), 1000L, (View view) -> {
            // 判断当前数据是否正确
            if (mCurrentPosition < mList.size() && mCurrentPosition >= 0) {
                HnRoomEnterActivity.actionStart(HnRoomRecommondDailyActivity.this, PageIds.accessor.getFirstPopupEnterRoom(), mList.get(mCurrentPosition).getRoom_id(), false, "", "", false);
            }
            // The listener is a function that must return a value, and null is that value here.
            return null;
        });
    }

    private void initRv() {
        mAdapter = new RoomRecommendDailyAdapter(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvRecommondRoom.setLayoutManager(layoutManager);
        rvRecommondRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 如果前面是SCROLL_STATE_SETTING，现在又是SCROLL_STATE_IDLE，那就忽略
                        if (isScrollStateSetting) {
                            isScrollStateSetting = false;
                        } else { // 否则就执行滑动的逻辑
                            Logger.d("HnRoomRecommondDailyActivity", "SCROLL_STATE_IDLE");
                            // A drag released without a fling goes straight from dragging to idle
                            // and arrives here, where the pager is snapped to one item.
                            scrollToPosition();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 手指拖动中
                        Logger.d("HnRoomRecommondDailyActivity", "SCROLL_STATE_DRAGGING");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING: // 快速滑动
                        // A user fling and the smoothScrollToPosition call inside scrollToPosition
                        // both pass through settling. The idle that follows is therefore skipped
                        // once, so a programmatic snap does not set off another snap.
                        isScrollStateSetting = true;
                        Logger.d("HnRoomRecommondDailyActivity", "SCROLL_STATE_SETTLING");
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dx of zero counts as not moving left.
                if (dx < 0) {
                    isScrollToLeft = true;
                } else {
                    isScrollToLeft = false;
                }
            }
        });
        // Zero is passed as the pager's maximum fling velocity.
        RecyclerFlingUtil.setMaxFlingVelocity(rvRecommondRoom, 0);
        rvRecommondRoom.setAdapter(mAdapter);
    }

    private void initRvIndicator() {
        mIndicatorAdapter = new IndicatorAdapter(mIndicatorList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvIndicator.setLayoutManager(layoutManager);
        rvIndicator.setAdapter(mIndicatorAdapter);
    }

    /**
     * Snaps to the first visible item when the last scroll went left, and otherwise to the item
     * after it, clamped to the last index. With four rooms and item 1 first visible, a left scroll
     * stays on 1 and a right scroll moves to 2. With item 3 first visible, the target stays 3. The
     * indicator flags are then rewritten so only the target index is true.
     */
    private void scrollToPosition() {
        RecyclerView.LayoutManager layoutManager = rvRecommondRoom.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            mCurrentPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            Logger.d("HnRoomRecommondDailyActivity", "mCurrentPosition：" + mCurrentPosition);
            try {
                if (isScrollToLeft) {
                    // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no
                    // item is visible, and that is clamped to 0 here.
                    if (mCurrentPosition < 0) {
                        mCurrentPosition = 0;
                    }
                } else {
                    // When the first visible position is the last index, the position stays on
                    // the last index.
                    if (mCurrentPosition < mList.size() - 1) {
                        mCurrentPosition = mCurrentPosition + 1;
                    } else {
                        mCurrentPosition = mList.size() - 1;
                    }
                }
                rvRecommondRoom.smoothScrollToPosition(mCurrentPosition);
                if (mIndicatorList.size() > 0) {
                    // A target past the end of the flag list leaves the indicators unchanged.
                    if (mCurrentPosition >= mIndicatorList.size()) {
                        return;
                    }
                    for (int i = 0; i < mIndicatorList.size(); i++) {
                        if (i == mCurrentPosition) {
                            mIndicatorList.set(i, true);
                        } else {
                            mIndicatorList.set(i, false);
                        }
                    }
                    if (mIndicatorAdapter != null) {
                        mIndicatorAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_recommond_daily);
        // Stores the formatted current date, built from an epoch-seconds timestamp, under the
        // daily recommendation key.
        ConfigPrefs.putString("ROOM_RECOMMEND_DAILY_DIALOG", DateUtils.formatDefaultDate(System.currentTimeMillis() / 1000 + ""));
        // Registered with the tracker here and removed again in onDestroy.
        ActivityTracker.getInstance().addActivity(this);
        StatusBarHelper.setStatusBar(this, true);
        rvRecommondRoom = findViewById(R.id.rvRecommondRoom);
        rvIndicator = findViewById(R.id.rvIndicator);
        findViewById(R.id.mIvClose).setOnClickListener(this);
        findViewById(R.id.viewClose).setOnClickListener(this);
        findViewById(R.id.mLl).setOnClickListener(this);
        // Both adapters are created before initData runs, so its notify calls reach them.
        initRv();
        initRvIndicator();
        HnRoomRecommendDailyBean roomRecommendDailyBean = (HnRoomRecommendDailyBean) getIntent().getParcelableExtra("bean");
        // A missing extra closes the screen before the enter listener is attached.
        if (roomRecommendDailyBean == null) {
            finish();
            return;
        }
        initData(roomRecommendDailyBean);
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, including the early finish when no rooms were supplied.
        EventBus.getDefault().post(new EventBusBean(0, "tourist_first_recommend_room", ""));
        ActivityTracker.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key bypasses the superclass onKeyDown and is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // mLl is also registered with this listener but matches no case, so a tap on it does
        // nothing.
        switch (v.getId()) {
            case R.id.mTvExchange:
                // With four rooms, current 1 scrolls smoothly to 2. Current 2 fails the test (3 <
                // 3), so the pager jumps to index 0 without animation and mCurrentPosition is
                // reset.
                if (mCurrentPosition + 1 < mList.size() - 1) {
                    rvRecommondRoom.smoothScrollToPosition(mCurrentPosition + 1);
                } else {
                    mCurrentPosition = 0;
                    rvRecommondRoom.scrollToPosition(0);
                }
                break;
            case R.id.viewClose:
            case R.id.mIvClose:
                finish();
                break;
        }
    }
}
