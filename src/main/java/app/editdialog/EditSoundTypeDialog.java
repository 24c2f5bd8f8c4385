/*
 * Shows a bottom dialog where the user picks one sound type, shown as flow-wrapped chips, from a
 * comma-separated list the server returns. onCreateDialog reads the preselected names from the
 * argument, styles the save button from the stored sound type, and setupList attaches the adapter
 * and requests the options. A "ProfileSelect" result builds the options, marks as chosen those
 * equal to the stored sound type or named in the argument, refreshes the list and only then wires
 * the save click. Save sends the first selected option with editSoundType. A successful
 * "EditSoundType" stores the response as the user's sound type, notifies the listener and
 * dismisses. options, selectedOptions and saveButton are shared by the chip clicks and the request
 * callbacks.
 */
package app.editdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.recycler.FlowLayoutManager;
import com.seldarel.bean.HnUserInfoSelectBean;
import com.seldarel.model.HnProfileSelectModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnEditBiz;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;
import app.util.ToastUtils;
import app.spacing.SpaceItemDecoration;
import com.hn.library.base.RequestCallback;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;

/**
 * 音色选择弹窗.
 */
public class EditSoundTypeDialog extends DialogFragment implements RequestCallback {

    /**
     * Comma-separated names from the argument, matched against the options only after they load.
     */
    private String selectedSound;
    private SoundSaveListener listener;
    /**
     * One bean per server item, in server order; each bean's isChoose flag drives its chip's
     * selected state.
     */
    private List<HnUserInfoSelectBean> options = new ArrayList<>();
    private List<String> pickedSounds = new ArrayList<>();
    /**
     * Save uses only the first entry; chip taps leave it holding either one option or none.
     */
    private List<HnUserInfoSelectBean> selectedOptions = new ArrayList<>();
    private SimpleRecyclerAdapter adapter;
    private BaseActivity activity;
    private HnEditBiz editBiz;
    /**
     * Uses the main background while something is chosen and the other background while nothing
     * is.
     */
    private TextView saveButton;

    /**
     * name may hold several comma-separated names; each one that matches an option gets
     * preselected.
     */
    public static EditSoundTypeDialog newInstance(String name) {
        EditSoundTypeDialog fragment = new EditSoundTypeDialog();
        Bundle args = new Bundle();
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the width is set to the display width; the height keeps the value from the window
     * attributes.
     */
    private Dialog initDialog(View view) {
        Dialog bottomDialog = new Dialog(activity, R.style.PXBottomDialog);
        bottomDialog.setContentView(view);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        return bottomDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        editBiz = new HnEditBiz(activity);
        editBiz.setCallback(this);
        View view = View.inflate(activity, R.layout.dialog_edit_user_timbre, null);
        RecyclerView recyclerView = view.findViewById(R.id.rvJob);
        // Read before the list loads, so requestSuccess can mark these names as chosen.
        if (getArguments() != null) {
            selectedSound = getArguments().getString("name", "");
        }
        view.findViewById(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        saveButton = view.findViewById(R.id.tvSave);
        // The initial save style follows the stored sound type, not the argument.
        if (!TextUtils.isEmpty(HnUserControl.getInstance().getSoundType())) {
            saveButton.setBackgroundResource(R.drawable.shape_main_max_radius_20);
        } else {
            saveButton.setBackgroundResource(R.drawable.shape_ac_max_radius_20);
        }
        setupList(recyclerView);
        return initDialog(view);
    }

    /**
     * Returns early when the list or the activity is missing, and then no adapter is set and no
     * options request is sent.
     */
    private void setupList(RecyclerView recyclerView) {
        if (recyclerView == null || activity == null) return;
        // The spacing decoration gets two 16dp values converted to pixels.
        recyclerView.addItemDecoration(new SpaceItemDecoration(
                DensityUtil.dp(getActivity(), 16.0F), DensityUtil.dp(getActivity(), 16.0F)));
        recyclerView.setLayoutManager(new FlowLayoutManager());
        recyclerView.setHasFixedSize(true);
        adapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return options.size();
            }

            @Override
            public int getLayoutID(int type) {
                return R.layout.adapter_user_timbre_select;
            }

            @Override
            public void onBindView(final BaseViewHolder2 holder, final int position) {
                // The bounds check keeps a bind that arrives after options has changed size from
                // reading past the end.
                if (options != null && position < options.size()) {
                    TextView textView = (TextView) holder.getView(R.id.mTvContent);
                    textView.setText(options.get(position).getContent());
                    textView.setSelected(options.get(position).isChoose());
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Single choice. Tapping the chosen chip clears the selection; tapping
                            // another clears every flag first. For example, with A chosen among A,
                            // B, C, tapping C leaves only C chosen and selectedOptions holding
                            // [C].
                            if (options.get(position).isChoose()) {
                                selectedOptions.clear();
                                options.get(position).setChoose(false);
                                if (saveButton != null) {
                                    saveButton.setBackgroundResource(R.drawable.shape_ac_max_radius_20);
                                }
                            } else {
                                for (int i = 0; i < options.size(); i++) {
                                    options.get(i).setChoose(false);
                                }
                                selectedOptions.clear();
                                selectedOptions.add(options.get(position));
                                options.get(position).setChoose(true);
                                if (saveButton != null) {
                                    saveButton.setBackgroundResource(R.drawable.shape_main_max_radius_20);
                                }
                            }
                            // A full refresh is needed because one tap can change the selected
                            // state of two chips.
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Asks for the "user_sound_type" list; the reply is handled under the "ProfileSelect"
        // branch of requestSuccess.
        editBiz.requestProfileSelect("user_sound_type");
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String reqName, int errorCode, String reason) {
        if (activity == null || activity.isFinishing() || editBiz == null) return;
        if (!TextUtils.isEmpty(reason)) {
            ToastUtils.showToast(reason);
        }
    }

    @Override
    public void requestSuccess(String reqName, String responseBody, Object extraData) {
        if (activity == null || activity.isFinishing() || editBiz == null) return;
        if ("ProfileSelect".equals(reqName)) {
            // For this request the extra data is cast to the model type, so any other type would
            // throw a ClassCastException here.
            HnProfileSelectModel resp = (HnProfileSelectModel) extraData;
            if (resp.getD() != null && !TextUtils.isEmpty(resp.getD().getSelect())) {
                // A value such as "a,b,c" yields three options; options is cleared first, so a
                // repeated reply replaces the list instead of appending to it.
                String[] items = resp.getD().getSelect().split(",");
                options.clear();
                for (int i = 0; i < items.length; i++) {
                    // Marks the option equal to the stored sound type, but does not add it to
                    // selectedOptions.
                    if (!TextUtils.isEmpty(HnUserControl.getInstance().getSoundType())) {
                        if (HnUserControl.getInstance().getSoundType().equals(items[i])) {
                            options.add(new HnUserInfoSelectBean(items[i], true));
                        } else {
                            options.add(new HnUserInfoSelectBean(items[i], false));
                        }
                    } else {
                        options.add(new HnUserInfoSelectBean(items[i], false));
                    }
                }
                // For example, with stored type "b" and argument "c", chips b and c both show as
                // selected while selectedOptions holds only [c].
                if (!TextUtils.isEmpty(selectedSound)) {
                    String[] names = selectedSound.split(",");
                    for (int i = 0; i < names.length; i++) {
                        for (int j = 0; j < options.size(); j++) {
                            if (names[i].equals(options.get(j).getContent())) {
                                options.get(j).setChoose(true);
                                selectedOptions.add(options.get(j));
                            }
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            // Save gets its click handler only after a "ProfileSelect" reply, so before the
            // options load, or if that request fails, tapping save does nothing.
            if (saveButton != null) {
                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editBiz == null || selectedOptions == null) return;
                        if (selectedOptions.size() > 0) {
                            editBiz.editSoundType(selectedOptions.get(0).getContent());
                        } else {
                            // Shown when nothing is selected, and no request is sent.
                            ToastUtils.showToast("请选择您的音色~");
                        }
                    }
                });
            }
        } else if ("EditSoundType".equals(reqName)) {
            ToastUtils.showToast("保存成功！");
            // Storing the response here lets the next opening of the dialog mark it as chosen and
            // style the save button.
            HnUserControl.getInstance().setSoundType(responseBody);
            if (listener != null) {
                listener.onSaved(responseBody);
            }
            dismissAllowingStateLoss();
        }
    }

    public EditSoundTypeDialog setListener(SoundSaveListener l) {
        this.listener = l;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commit();
            // Removes this instance first, then shows it under the fixed tag "editJobDialog",
            // ignoring the given tag; if the transaction throws, the error is printed and nothing
            // is shown.
            super.show(manager, "editJobDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SoundSaveListener {
        void onSaved(String sound);
    }
}
