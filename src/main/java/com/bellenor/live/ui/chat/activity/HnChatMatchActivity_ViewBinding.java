/*
 * Binds the match page's views by id into the activity's fields and routes taps on the cancel and
 * close views to its onViewClicked, while unbind undoes this. Each lookup throws if the layout
 * lacks the id or the view has another type, and names the field in the message.
 */
package com.bellenor.live.ui.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hn.library.fresco.FrescoImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

/**
 * 聊天UI绑定
 */
public class HnChatMatchActivity_ViewBinding implements Unbinder
{
	/**
	 * Cleared by unbind, so a second unbind throws.
	 */
	public HnChatMatchActivity target;

	/**
	 * Kept so unbind can detach the click listeners.
	 */
	public View cancelView;
	public View finishView;

	public HnChatMatchActivity_ViewBinding(final HnChatMatchActivity target, View source)
	{
		this.target = target;
		View view;
		// SVGA 动画视图
		target.mSVGAAnim = Utils.findRequiredViewAsType(source, R.id.mSVGAAnim, "field 'mSVGAAnim'", SVGAImageView.class);
		// 头像
		target.mIvMatchHead = Utils.findRequiredViewAsType(source, R.id.mIvMatchHead, "field 'mIvMatchHead'", FrescoImageView.class);
		// 提示文本
		target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
		// 状态文本，比如等待中等
		target.mTvState = Utils.findRequiredViewAsType(source, R.id.mTvState, "field 'mTvState'", TextView.class);
		// SuperTextView 控件
		view = Utils.findRequiredView(source, R.id.mTvCancel, "field 'mTvCancel' and method 'onViewClicked'");
		target.mTvCancel = Utils.castView(view, R.id.mTvCancel, "field 'mTvCancel'",
				SuperTextView.class);
		cancelView = view;
		// The debouncing listener drops clicks on debounced views until the main thread has
		// handled the current one, so a fast double tap cannot run onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onViewClicked(clicked);
			}
		});
		// FrescoImageView 控件
		target.ivGifP = Utils.findRequiredViewAsType(source, R.id.ivGifP, "field 'ivGifP'", FrescoImageView.class);
		target.ivFastMatchFail = Utils.findRequiredViewAsType(source, R.id.ivFastMatchFail, "field 'ivFastMatchFail'", ImageView.class);
		target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
		// 关闭按钮
		view = Utils.findRequiredView(source, R.id.mIvFinish, "method 'onViewClicked'");
		finishView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	public void unbind()
	{
		HnChatMatchActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSVGAAnim = null;
		target.mIvMatchHead = null;
		target.mTvHint = null;
		target.mTvState = null;
		target.mTvCancel = null;
		target.ivGifP = null;
		target.ivFastMatchFail = null;
		target.rlRoot = null;

		// Detaching the listeners stops the views from calling back into a page whose fields are
		// now null.
		cancelView.setOnClickListener(null);
		cancelView = null;
		finishView.setOnClickListener(null);
		finishView = null;
	}
}
