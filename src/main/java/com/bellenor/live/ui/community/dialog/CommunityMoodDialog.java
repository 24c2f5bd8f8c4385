/*
 * Shows a bottom-anchored dialog with a four-column grid of moods loaded through HnCommunityBiz,
 * and hands the chosen one to a MoodSelectListener when the submit view is tapped. newInstance
 * stores the starting position in the arguments. onCreateDialog reads that position, empties the
 * list, builds the adapter and requests the mood config, whose answer arrives in requestSuccess.
 * lastPos decides which cell is highlighted, and selectedMood holds the mood given to the
 * listener; both change when a cell is tapped and when the list first loads.
 */
package com.bellenor.live.ui.community.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnGridLayoutManager;
import com.seldarel.model.HnDynamicsMoodModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnCommunityBiz;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;
import app.decoration.GridSpacingItemDecoration;
import app.image.FrescoLoader;
import app.util.DensityUtil;
import app.util.ToastUtils;

import com.hn.library.base.RequestCallback;

/**
 * Bottom dialog for picking a mood for a community post.
 */
public class CommunityMoodDialog extends AppCompatDialogFragment implements OnClickListener, RequestCallback {

    public BaseActivity activity;
    public MoodSelectListener moodListener;
    /**
     * Holds the dialog most recently built by newInstance; setMoodListener returns this static
     * field rather than this.
     */
    public static CommunityMoodDialog instance;
    public RecyclerView recyclerView;
    public SimpleRecyclerAdapter adapter;
    public List<HnDynamicsMoodModel.DBean.ListBean> moodList = new ArrayList<>();
    public HnCommunityBiz communityBiz;
    /**
     * Index of the highlighted cell, or -1 after the highlighted cell is tapped again; a passed
     * position past the loaded list highlights no cell.
     */
    public int lastPos = 0;
    /**
     * Stays null until requestSuccess picks a default from lastPos or another cell is tapped;
     * submit reports nothing while it is null.
     */
    public HnDynamicsMoodModel.DBean.ListBean selectedMood;

    public static CommunityMoodDialog newInstance(int lastPos) {
        instance = new CommunityMoodDialog();
        Bundle args = new Bundle();
        args.putInt("lastPos", lastPos);
        instance.setArguments(args);
        return instance;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.popwind_community_mood, null);
        view.findViewById(R.id.mTvSubmit).setOnClickListener(this);
        Bundle bundle = getArguments();
        // Without arguments lastPos keeps its initial 0, so the first mood becomes the default
        // once the list loads.
        if (bundle != null) {
            this.lastPos = bundle.getInt("lastPos");
        }
        communityBiz = new HnCommunityBiz(activity);
        communityBiz.setListener(this);
        recyclerView = view.findViewById(R.id.mRecycler);
        if (moodList == null) {
            moodList = new ArrayList<>();
        }
        moodList.clear();
        initAdapter();
        // The answer comes back to requestSuccess or requestFail under the mark
        // Commnunity_Mood_Config.
        communityBiz.getMoodConfig();

        Dialog dialog = new Dialog(activity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // 设置显示在下方
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Sizes the window to the full display width.
        layoutParams.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);
        return dialog;
    }

    public final void initAdapter() {
        adapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return moodList.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 baseViewHolder2, final int position) {
                // Skips binding once the fragment is detached or when the position is past a list
                // that has since shrunk.
                if (getActivity() == null || position >= moodList.size()) {
                    return;
                }
                RelativeLayout rootView = (RelativeLayout) baseViewHolder2.getView(R.id.mRootView);
                TextView mTvMood = (TextView) baseViewHolder2.getView(R.id.mTvMoodText);
                FrescoImageView moodIcon = (FrescoImageView) baseViewHolder2.getView(R.id.mIvMood);
                FrameLayout fl = (FrameLayout) baseViewHolder2.getView(R.id.fl);
                FrescoLoader.loadBlurImage(moodIcon, moodList.get(position).getMood_icon());
                mTvMood.setText(moodList.get(position).getMood_word());
                // Only the cell whose position equals lastPos is marked selected, so lastPos -1
                // leaves every cell unselected.
                fl.setSelected(lastPos == position);
                rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null || position >= moodList.size() || communityBiz == null) {
                            return;
                        }
                        // Tapping the selected mood again clears the highlight
                        if (lastPos == position) {
                            lastPos = -1;
                        } else {
                            // Moving to another cell also replaces selectedMood, but clearing the
                            // highlight above keeps the old selectedMood: tapping cell 2 twice and
                            // submitting reports cell 2's mood with position -1.
                            lastPos = position;
                            selectedMood = moodList.get(lastPos);
                        }
                        // Rebinds every cell so the old highlight is cleared and the new one
                        // drawn.
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getLayoutID(int position) {
                return R.layout.bbs_adapter_community_mood_pop;
            }
        };
        recyclerView.setLayoutManager(new HnGridLayoutManager(getActivity(), 4));
        // Four columns, with spacing values of 24dp and 20dp converted to pixels for this device.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dp2px(activity, 24.0F), DensityUtil.dp2px(activity, 20.0F)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvSubmit) {
            // With no selected mood, submit only dismisses; dismissAllowingStateLoss closes even
            // after the host has saved its state.
            if (moodListener != null && selectedMood != null) {
                moodListener.onMoodSelected(selectedMood, lastPos);
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String mark, int error, String msg) {
        // Callbacks are dropped once the fragment is detached or hidden.
        if (getActivity() == null || communityBiz == null || isHidden()) return;
        if ("Commnunity_Mood_Config".equals(mark)) {
            ToastUtils.showToast(msg);
        }

    }

    @Override
    public void requestSuccess(String mark, String result, Object bean) {
        if (getActivity() == null || communityBiz == null || isHidden()) return;
        if ("Commnunity_Mood_Config".equals(mark)) {
            HnDynamicsMoodModel model = (HnDynamicsMoodModel) bean;
            moodList.clear();
            if (model.getD() != null && model.getD().getList().size() > 0) {
                moodList.addAll(model.getD().getList());
                // A list without data leaves moodList empty and the adapter un-notified.
                if (selectedMood == null && lastPos >= 0 && lastPos < moodList.size()) {
                    // The default selection uses lastPos only when it indexes a loaded mood.
                    selectedMood = moodList.get(lastPos);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public CommunityMoodDialog setMoodListener(MoodSelectListener moodListener) {
        this.moodListener = moodListener;
        // Returns the static instance, which is this object only when called on the dialog from
        // the latest newInstance call.
        return instance;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this fragment from the manager before adding it again through super.show;
            // any exception from either step is printed and the dialog is not shown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the selected mood and lastPos at submit time.
     */
    public interface MoodSelectListener {
        void onMoodSelected(HnDynamicsMoodModel.DBean.ListBean mood, int position);
    }
}
