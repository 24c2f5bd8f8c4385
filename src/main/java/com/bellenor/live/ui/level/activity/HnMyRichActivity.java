/*
 * Shows the signed-in user's wealth level on a fragment screen. initView creates the HnLevelBiz,
 * sets the loading layout to Loading, fills the name and avatar, builds a three-column grid over
 * iconRules and embeds an explain fragment. fetchData asks the biz for the rich level, and the biz
 * answers through the RequestCallback methods. A "RichLevel" result is stored in richLevelData,
 * and setMessage pushes it into the level icons, progress bar, remaining-experience text, ruleText
 * and iconRules. levelBiz is only created in initView, so fetchData depends on initView having run
 * first.
 */
package com.bellenor.live.ui.level.activity;

import app.color.ViewExtKt;
import app.image.FrescoLoader;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.seldarel.model.HnRichLevelModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnLevelBiz;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.util.ColorUtils;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import ui.levelexplain.LevelExplainDialog;

import app.util.AppUtils;
import app.util.LiveLevelIcons;
import app.util.StatusBarUtils;

import kotlin.jvm.functions.Function1;

public class HnMyRichActivity extends BaseFragment implements RequestCallback {
	@BindView(R.id.layoutProfileHeader)
	public View layoutProfileHeader;
	@BindView(R.id.mTvName)
    public TextView mTvName;
	@BindView(R.id.mIvLvLeft)
    public ImageView mIvLvLeft;
	@BindView(R.id.mSeekBar)
    public SeekBar mSeekBar;
	@BindView(R.id.mIvLvRight)
    public ImageView mIvLvRight;
	@BindView(R.id.mTvNeed)
    public TextView mTvNeed;
	@BindView(R.id.mIvImg)
	public FrescoImageView mIvImg;
	@BindView(R.id.mRecycler)
	public RecyclerView mRecycler;
	@BindView(R.id.mLoading)
	public HnLoadingLayout mLoading;

	@BindView(R.id.mIvLevel)
    public ImageView mIvLevel;
	@BindView(R.id.layoutLevelCard)
	public View layoutLevelCard;
	
	/**
	 * Stays empty until setMessage fills it, and the level-icon click opens a dialog only when it
	 * is non-empty.
	 */
	public String ruleText = "";
	/**
	 * Backs the grid adapter, and setMessage clears and refills it in place so the adapter keeps
	 * reading the same list.
	 */
	public List<HnRichLevelModel.DBean.IconRuleBean> iconRules = new ArrayList<>();
	public HnRichLevelModel.DBean richLevelData;
	public SimpleRecyclerAdapter adapter;
	
	public HnLevelBiz levelBiz;

	@Override
	public int getContentViewId() {
		return R.layout.activity_my_rich;
	}

	@Override
	public void fetchData() {
		levelBiz.requestRichLevel();
	}

	public final void initAdapter(){
		adapter = new SimpleRecyclerAdapter() {
			@Override
			public int getLayoutID(int i) {
				return R.layout.adapter_level_power;
			}

			@Override
			public int getItemCount() {
				return iconRules.size();
			}

			@Override
			public void onBindView(BaseViewHolder2 holder, int position) {
				// Positions past the end of the list are left unbound.
				if(position >= iconRules.size())
					return;

				((TextView)holder.getView(R.id.mTvTitle)).setText(iconRules.get(position).getTitle());

				// the last entry shows a placeholder icon
				if(position == iconRules.size() - 1){
					FrescoLoader.loadResourceImage((FrescoImageView) holder.getView(R.id.iv),R.drawable.icon_charm_wait);

				}else{
					FrescoLoader.loadBlurImage((FrescoImageView) holder.getView(R.id.iv),iconRules.get(position).getIcon());
				}
			}
		};

		// Lays the rule items out three per row.
		mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
		mRecycler.setHasFixedSize(true);
		mRecycler.setAdapter(adapter);
		mRecycler.setNestedScrollingEnabled(false);
	}
		
	@Override
	public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Responses come back to this fragment through requestSuccess and requestFail.
		levelBiz = new HnLevelBiz(mActivity);
		levelBiz.setRequestCallback(this);

		// Pushes the header down so it sits below the status bar and the top bar.
		addTopMarginForStatusBar(layoutProfileHeader);
		mLoading.setEmptyText(AppUtils.getStringById(R.string.level_not_open_yet));
		// Loading stays until a callback switches it to Success or Empty.
		mLoading.setStatus(HnLoadingLayout.Loading, mLoading);
		mTvName.setText(HnUserControl.getInstance().getNickname());
        FrescoLoader.loadBlurImage(mIvImg, HnUserControl.getInstance().getAvatar());
		initAdapter();
		// the progress bar is display-only
		mSeekBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so the thumb cannot be dragged.
				return true;
			}
		});

		getChildFragmentManager().beginTransaction().replace(R.id.frameExplain,HnLevelExplainActivity.newInstance(true)).commit();
		if (mIvLevel != null) {
			ViewExtKt.setDebouncedClickListener(mIvLevel, 1000, new Function1<ImageView, Unit>() {
				@Override
				public Unit invoke(ImageView view) {
					// Before setMessage has run, ruleText is empty and the click does nothing.
					if(!TextUtils.isEmpty(ruleText)){
						LevelExplainDialog.newInstance(ruleText).show(getChildFragmentManager(),"");
					}
					return Unit.INSTANCE;
				}
			});
		}
	}

	/**
	 * Adds the status bar height plus dp_44 to the view's existing top margin, for example 72 px +
	 * 132 px = 204 px extra. Because it adds rather than sets, each call shifts the view further
	 * down.
	 */
	public final void addTopMarginForStatusBar(View profileView) {
		if(mActivity == null || profileView == null)
			return;

		int statusBarHeight = StatusBarUtils.getStatusBarHeight(mActivity);
		int topBarHeight = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_44);
		int topMargin = statusBarHeight+topBarHeight;
		// Assumes the parent hands out margin layout params, otherwise the cast throws.
		ViewGroup.MarginLayoutParams profileParams = (ViewGroup.MarginLayoutParams)profileView.getLayoutParams();
		if (profileParams !=null){
			profileParams.topMargin+=topMargin;
			profileView.setLayoutParams(profileParams);
		}
	}
	
	@Override
	public void requesting() {

	}
	
	@Override
	public void requestFail(String method, int flag, String message) {
		// Callbacks that arrive after the host activity is gone or finishing are ignored, so no
		// views are touched during teardown.
		if(mActivity == null || levelBiz == null || mActivity.isFinishing())
			return;
		
		if("RichLevel".equals(method)) {
			// A failed rich-level request shows the empty state with the text set in initView.
			mLoading.setStatus(HnLoadingLayout.Empty, mLoading);
		}
	}
	
	@Override
	public void requestSuccess(String method, String message, Object result) {
		if(mActivity == null || levelBiz == null || mActivity.isFinishing())
			return;
		
		if("RichLevel".equals(method)) {
			richLevelData = ((HnRichLevelModel)result).getD();
			setMessage();
		}
	}
	
	// 赋值
	public final void setMessage() {
		// A response without data shows the empty state and leaves every other view unchanged.
		if(richLevelData == null){
			mLoading.setStatus(HnLoadingLayout.Empty, mLoading);
			return;
		}

		mLoading.setStatus(HnLoadingLayout.Success, mLoading);

		try{
			LiveLevelIcons.setWealthLevelImage(mIvLvLeft,richLevelData.getUser_level());
			// The right icon shows the next level, so "5" gives "6". A non-numeric level throws
			// here, and the catch below skips the rest of the block.
			LiveLevelIcons.setWealthLevelImage(mIvLvRight,String.valueOf(Integer.parseInt(richLevelData.getUser_level())+1));
			// For example, 30 of 120 exp gives rate 0.25 and progress 25. Rates above 1 are
			// clamped to 100. A next-level exp of zero yields infinity or NaN, and both fall into
			// the last branch.
			float rate = (float)richLevelData.getUser_exp() / richLevelData.getNext_level_exp();
			if(rate<=0)
				mSeekBar.setProgress(0);
			else if(rate <=1)
				mSeekBar.setProgress((int)(rate * 100));
			else
				mSeekBar.setProgress(1 * 100);

			// The experience still needed, for example 120 - 30 = 90. A negative value means the
			// user is past the threshold and gets the max-level text.
			long mLastAnim = richLevelData.getNext_level_exp() - richLevelData.getUser_exp();
			if (mLastAnim >=0 ) {
				String awayStr = String.valueOf(mLastAnim);
				String allStr = String.format(AppUtils.getStringById(R.string.my_level_upgrade_need), awayStr);
				SpannableString ss = new SpannableString(allStr);
				int index = allStr.indexOf(awayStr);
				// If the number cannot be found in the formatted text, the text is shown without
				// the highlight.
				if (index >= 0) {
					// highlight the remaining experience in white
					ForegroundColorSpan textColorSpan = new ForegroundColorSpan(ColorUtils.getColor(mActivity, R.color.white));
					ss.setSpan(textColorSpan,index,index+awayStr.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				mTvNeed.setText(ss);
				
			} else{
				mTvNeed.setText(R.string.now_hava_max_user_level);
			}

		} catch(java.lang.Exception e) {
		}
		
		// Runs after the try block, so ruleText and the grid still update when the level fields
		// fail to parse.
		ruleText = String.format(AppUtils.getStringById(R.string.my_level_rich_rule), HnAppConfigUtil.getDefaultCoinName());
		
		iconRules.clear();
		iconRules.addAll(richLevelData.getIcon_rule());

		// The adapter is null only when initAdapter has not run yet.
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
}
