/*
 * Dialog fragment listing the users on mic seats. Companion.start stores the seat list in the
 * fragment arguments, and a lazy delegate reads it back on first use. initView sets the empty or
 * success state, debounces the back button and fills an inner adapter with every seat except the
 * current user's. A tap on a row's tvBuild view only dismisses the dialog.
 */
package com.bellenor.live.ui.gift.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.color.ViewExtKt;
import app.dialog.BaseDialogFragment;
import app.dialog.DialogBuilder;
import app.image.FrescoLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.teamgame.top.R;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class HnMicPersonAdapter extends BaseDialogFragment {
	/**
	 * Key shared by Companion.start and the lazy delegate; both must use this same constant or the
	 * list reads back as null.
	 */
	private static final String DATA = "dada";
	/**
	 * NONE mode does no locking, and the first result is cached, including null. If the list is
	 * read before arguments are set, it stays null for the fragment's lifetime.
	 */
	private final Lazy listsDelegate =
		LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean>>() {
			public ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> invoke() {
				Bundle arguments = HnMicPersonAdapter.this.getArguments();
				return arguments != null ? arguments.getParcelableArrayList(DATA) : null;
			}
		});

	public HnMicPersonAdapter() {
		super();
	}

	public HnMicPersonAdapter(DialogBuilder dialogBuilder) {
		super(dialogBuilder);
	}

	private ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> getLists() {
		return (ArrayList) listsDelegate.getValue();
	}

	@Override
	public void initView(View view) {

		if (view != null) {
			HnLoadingLayout layout = (HnLoadingLayout) view.findViewById(R.id.loadingLayout);
			layout.setEmptyText("\u9ea6\u4e0a\u6ca1\u6709\u4eba\u54e6~");
			// Success requires a non-null, non-empty list. The status uses the full list, before
			// the current user's seat is filtered out below.
			if (getLists() != null) {
				ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> lists = getLists();
				if (!lists.isEmpty()) {
					layout.setStatus(HnLoadingLayout.Success);
				} else {
					layout.setStatus(HnLoadingLayout.Empty);
				}
			} else {
				layout.setStatus(HnLoadingLayout.Empty);
			}

			View view1 = (ImageView) view.findViewById(R.id.ivBack);
			if (view1 != null) {
				view1.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View view) {
						// Debounce: the click counts only if more than 1000 ms have passed since
						// the time last stored with setTagTime, or if the view is Checkable. For
						// example, with a stored time of 5000, a tap at 5600 is ignored and a tap
						// at 6100 dismisses the dialog.
						long currentTimeMillis = System.currentTimeMillis();
						if (currentTimeMillis - ViewExtKt.getTagTime(view1) > 1000L
							|| view1 instanceof Checkable) {
							ViewExtKt.setTagTime(view1, currentTimeMillis);
							HnMicPersonAdapter.this.dismissAllowingStateLoss();
						}

					}
				});
			}

			RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
			recyclerView.setLayoutManager(new HnLinearLayoutManager(recyclerView.getContext()));
			// Starts with no data. Rows are added one by one so that seats can be filtered.
			BaseQuickAdapter micAdapter = new HnMicPersonDialog();
			ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> seats = getLists();
			if (seats != null) {
				// the current user is not listed
				for (TtEnterRoomMessageModel.DBean.RoomSeatBean bean : seats) {
					// Leaves out the seat that belongs to the logged-in user.
					if (!HnUserControl.getInstance().isSelf(bean.getUser_id())) {
						micAdapter.addData(bean);
					}
				}
			}
			// tvBuild is the only registered child view, so any child click just closes the
			// dialog. No seat-specific action runs.
			micAdapter.setOnItemChildClickListener((baseAdapter, view3, i) -> {
				dismissAllowingStateLoss();
			});

			recyclerView.setAdapter(micAdapter);
		}

	}

	/**
	 * Row adapter for seats. tvBuild is registered as a child-click view so the dialog's child
	 * listener receives its taps.
	 */
	public final class HnMicPersonDialog extends BaseQuickAdapter<TtEnterRoomMessageModel.DBean.RoomSeatBean,
		BaseViewHolder> {
		public HnMicPersonDialog() {
			super(R.layout.item_mic_person, null);
			addChildClickViewIds(R.id.tvBuild);
		}

		@Override
		public void convert(BaseViewHolder holder, TtEnterRoomMessageModel.DBean.RoomSeatBean item) {
			FrescoImageView view = (FrescoImageView) holder.getView(R.id.mIvHead);
			// Shows the seat user's avatar through the blur loader; the nickname goes in tvname.
			FrescoLoader.loadBlurImageSized(view, item.getUser_avatar(), 0.0F, 2, null);
			holder.setText(R.id.tvname, item.getUser_nickname());
		}
	}

	/**
	 * Static entry point whose start method builds a configured instance.
	 */
	public static final HnMicPersonAdapter.Companion Companion = new HnMicPersonAdapter.Companion();

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public static final class Companion {
		/**
		 * Builds the dialog with a fixed height of 341 and bottom display, and stores the list
		 * under DATA, the key the lazy delegate reads.
		 */
		public final HnMicPersonAdapter start(ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> mMicData) {
			DialogBuilder builder = (new DialogBuilder()).setHeight(341).
				setShowBottomEnable(true).
				setResId(R.layout.dialog_mic_person);
			HnMicPersonAdapter adapter = new HnMicPersonAdapter(builder);
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList(DATA, mMicData);
			adapter.setArguments(bundle);
			return adapter;
		}

		private Companion() {

		}
	}
}
