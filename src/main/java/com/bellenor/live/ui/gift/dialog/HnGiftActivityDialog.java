/*
 * Shows a centred reward dialog, 90% of screen width and 380 dp tall, listing the rewards passed
 * to newInstance along with optional title and button images. One reward is shown in a dedicated
 * item view and several in a two-column grid; each reward's ring image spins continuously. Tapping
 * the button opens the toUrl page when one was given, then dismisses. A static field keeps the
 * most recent instance and is cleared when that instance is destroyed.
 */
package com.bellenor.live.ui.gift.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.image.FrescoLoader;
import app.util.DensityUtil;

import com.hn.library.base.BaseActivity;
import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;
import com.bellenor.live.ui.gift.HnSendGiftModel;
import com.bellenor.live.ui.web.HnWebActivity;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;

public class HnGiftActivityDialog extends AppCompatDialogFragment {

    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mIvItemImg)
    public FrescoImageView mIvItemImg;
    @BindView(R.id.mTvItemName)
    public TextView mTvItemName;
    @BindView(R.id.mIvAnim)
    public ImageView mIvAnim;
    @BindView(R.id.mLlItem)
    public RelativeLayout mLlItem;
    @BindView(R.id.mIvHave)
    public FrescoImageView mIvHave;
    @BindView(R.id.mIvTitle)
    public FrescoImageView mIvTitle;
    private BaseActivity mActivity;
    /**
     * Filled from the bean argument in onCreateDialog; both the single-item view and the grid
     * adapter read it.
     */
    private List<HnSendGiftModel.DBean.RewardListBean> mData = new ArrayList<>();
    private SimpleRecyclerAdapter mAdapter;
    /**
     * Replaced by each newInstance call, and cleared in onDestroy only if it still points to that
     * instance.
     */
    private static HnGiftActivityDialog dialog;
    public Unbinder mUnbinder;
    private String mToUrl;

    public HnGiftActivityDialog() {

    }

    private void initAdapter() {
        mAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                // Guards against positions beyond the list.
                if (position >= mData.size()) {
                    return;
                }
                FrescoLoader.loadSizedImage((FrescoImageView) holder.getView(R.id.mIvItemImg), mData.get(position).getIcon());
                // The label joins name, X and number: name Rose with number 3 gives RoseX3.
                holder.setText(R.id.mTvItemName, mData.get(position).getName() + "X" + mData.get(position).getNumber());
                // One full turn around the view's centre every 2000 ms, linear and endless;
                // fillAfter keeps the last frame.
                RotateAnimation animation = new RotateAnimation(0, 360,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setFillAfter(true);
                animation.setDuration(2000);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setInterpolator(new LinearInterpolator());
                View imageView = holder.getView(R.id.mIvAnim);
                imageView.startAnimation(animation);
            }

            @Override
            public int getLayoutID(int position) {
                return R.layout.adapter_gift_activity_dialog;
            }
        };
        // Two columns; setHasFixedSize tells the RecyclerView its own size doesn't change with the
        // adapter contents.
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);

    }

    public static HnGiftActivityDialog newInstance(ArrayList<HnSendGiftModel.DBean.RewardListBean>
                                                           bean, String titleUrl, String btnUrl, String toUrl) {
        // Each call creates a fresh instance. Rewards and image URLs travel in the arguments, so
        // they are still available when the fragment is re-created.
        dialog = new HnGiftActivityDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bean", bean);
        bundle.putString("titleUrl", titleUrl);
        bundle.putString("btnUrl", btnUrl);
        bundle.putString("toUrl", toUrl);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_gift_activity, null);
        // Views must be bound before any code below touches them.
        mUnbinder = ButterKnife.bind(this, view);

        // A missing bean argument leaves mData as it was, which is empty on a fresh instance, so
        // it falls to the grid branch with no items.
        if (getArguments().getParcelableArrayList("bean") != null) {
            mData.clear();
            mData.addAll(getArguments().getParcelableArrayList("bean"));
        }
        String btnUrl = getArguments().getString("btnUrl");
        String titleUrl = getArguments().getString("titleUrl");
        mToUrl = getArguments().getString("toUrl");

        // An empty or null URL falls back to a bundled drawable.
        if (TextUtils.isEmpty(btnUrl)) {
            FrescoLoader.loadResourceImage(mIvHave, R.drawable.icon_gift_activity_dialog_have);
        } else {
            FrescoLoader.loadImageWithHierarchy(mIvHave, btnUrl);
        }
        if (TextUtils.isEmpty(titleUrl)){
            FrescoLoader.loadResourceImage(mIvTitle, R.drawable.icon_gift_activity_dialog_top);
        }else {
            FrescoLoader.loadImageWithHierarchy(mIvTitle, titleUrl);
        }
        // Exactly one reward uses the item view; zero or several use the grid.
        if (mData.size() == 1) {
            mLlItem.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
            FrescoLoader.loadSizedImage(mIvItemImg, mData.get(0).getIcon());
            mTvItemName.setText(mData.get(0).getName() + "X" + mData.get(0).getNumber());
            RotateAnimation animation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);
            animation.setDuration(2000);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());
            mIvAnim.startAnimation(animation);
        } else {
            mLlItem.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
            initAdapter();
        }

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080 px wide display gives 972 px.
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        lp.height = DensityUtil.dp2px(getActivity(), 380);
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog == this) {
            dialog = null;
        }
    }

    /**
     * Dismisses whether or not a target URL was set.
     */
    @OnClick(R.id.mIvHave)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(mToUrl)) {
            HnWebActivity.launch(getActivity(), "活动", mToUrl, "activity");
        }
        dismissAllowingStateLoss();
    }

    /**
     * Removes this instance first, then shows it under the fixed tag giftActivity and ignores the
     * tag argument; exceptions are printed rather than thrown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, "giftActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
