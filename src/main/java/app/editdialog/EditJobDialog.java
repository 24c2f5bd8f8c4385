/*
 * Shows a bottom sheet of job options laid out in a flow, lets the user choose at most one, and
 * saves it through HnEditBiz. setupList creates the adapter and asks the server for the
 * "user_profession" list. requestSuccess splits the returned comma-separated string into options,
 * marks the ones named in the "name" argument, and only then wires up the save button. Saving
 * sends the first selected option with editJob; the "EditJob" result shows a toast, passes the job
 * to the listener and closes the dialog. The adapter's click handler, the response parser and the
 * save handler all share options and selectedOptions.
 */
package app.editdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.hn.library.recycler.FlowLayoutManager;
import com.seldarel.bean.HnUserInfoSelectBean;
import com.seldarel.model.HnProfileSelectModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnEditBiz;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;
import app.util.DensityUtils;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import com.hn.library.base.RequestCallback;

/**
 * 编辑职业
 */
public class EditJobDialog extends DialogFragment implements RequestCallback {
    public BaseActivity activity;
    public HnEditBiz editBiz;
    public SimpleRecyclerAdapter adapter;
    /**
     * Comma-separated job names from the "name" argument. Once the list arrives, options that
     * match these names are pre-selected.
     */
    public String preselected;
    /**
     * Every option shown in the list, rebuilt from each "ProfileSelect" response.
     */
    public List<HnUserInfoSelectBean> options = new ArrayList<>();
    /**
     * Holds the chosen option. Tapping an option leaves zero or one entry here, and the save
     * handler reads only the first element.
     */
    public List<HnUserInfoSelectBean> selectedOptions = new ArrayList<>();
    public TextView saveButton;

    public EditJobDialog() {
        new ArrayList<>();
    }

    /**
     * Removes this fragment first, then shows it under the fixed tag "editJobDialog". Any
     * exception is printed and swallowed.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commit();
            //再次添加
            super.show(manager, "editJobDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static EditJobDialog newInstance(String name) {
        EditJobDialog editNameDialog = new EditJobDialog();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        editNameDialog.setArguments(bundle);
        return editNameDialog;
    }

    /**
     * Bottom-aligned dialog as wide as the default display, with a fixed height of 338 dp
     * converted to pixels for the screen density.
     */
    public final Dialog initDialog(View view) {
        Dialog dialog = new Dialog(activity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        attributes.width = display.getWidth(); //设置宽度
        attributes.height = DensityUtils.dp2px(activity, 338.0F); // height
        window.setAttributes(attributes);
        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        editBiz = new HnEditBiz(activity);
        editBiz.setCallback(this);
        View dialogView = View.inflate(activity, R.layout.dialog_edit_user_job, null);

        RecyclerView rvJob = dialogView.findViewById(R.id.rvJob);

        // Must be set before the "ProfileSelect" response is parsed, because the parser matches
        // options against it.
        if (getArguments() != null) {
            preselected = getArguments().getString("name", "");
        }

        dialogView.findViewById(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        // Only looked up here. Its click listener is attached after the option list loads, so
        // tapping save before then does nothing.
        saveButton = dialogView.findViewById(R.id.tvSave);
        // This call also starts the option request, so editBiz and its callback must already be
        // set above.
        setupList(rvJob);
        return initDialog(dialogView);
    }

    public final void setupList(RecyclerView rvJob) {
        if (rvJob == null || activity == null) return;
        rvJob.setLayoutManager(new FlowLayoutManager());
        rvJob.setHasFixedSize(true);
        adapter = new SimpleRecyclerAdapter() {
            @Override
            public int getLayoutID(int type) {
                return R.layout.adapter_user_info_select;
            }

            @Override
            public int getItemCount() {
                return options.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 baseViewHolder2, int position) {
                if (options != null && position < options.size()) {
                    TextView textView = (TextView) baseViewHolder2.getView(R.id.mTvContent);
                    textView.setText(options.get(position).getContent());
                    textView.setSelected(options.get(position).isChoose());
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a chosen option clears the selection and gives the save
                            // button its other background. Tapping an unchosen option unchecks all
                            // options, chooses only this one and switches the button background.
                            // Example: with A, B and C shown and B chosen, tapping C leaves only C
                            // chosen and selectedOptions holding C.
                            if (options.get(position).isChoose()) {
                                selectedOptions.clear();
                                options.get(position).setChoose(false);
                                if (saveButton != null)
                                    saveButton.setBackgroundResource(R.drawable.shape_ac_max_radius_20);
                            } else {
                                for (int i = 0; i < options.size(); i++) {
                                    options.get(i).setChoose(false);
                                }
                                selectedOptions.clear();
                                selectedOptions.add(options.get(position));
                                options.get(position).setChoose(true);
                                if (saveButton != null)
                                    saveButton.setBackgroundResource(R.drawable.shape_main_max_radius_20);
                            }
                            // Rebinds the whole list so the option that was chosen before also
                            // redraws as unselected.
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        rvJob.setAdapter(adapter);
        // Starts the request whose "ProfileSelect" result fills options; the list stays empty
        // until then.
        editBiz.selectProfile("user_profession");
    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String methodName, int code, String msg) {
        if (activity == null || activity.isFinishing() || editBiz == null) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void requestSuccess(String methodName, String successMsg, Object object) {
        if (activity == null || activity.isFinishing() || editBiz == null) {
            return;
        }

        if ("ProfileSelect".equals(methodName)) {

            HnProfileSelectModel model = (HnProfileSelectModel) object;
            // If the select string is missing or empty, the old options stay as they are, but the
            // save listener below is still attached.
            if (model.getD() != null && !TextUtils.isEmpty(model.getD().getSelect())) {
                // Example: "Teacher,Doctor" gives two unchosen options in that order.
                String[] split = model.getD().getSelect().split(",");
                this.options.clear();
                for (int i = 0; i < split.length; i++) {
                    this.options.add(new HnUserInfoSelectBean(split[i], false));
                }
                // Matching is exact and case-sensitive. Matches are added to selectedOptions in
                // the order of the names, and more than one can be added when several names match.
                if (!TextUtils.isEmpty(preselected)) {
                    String[] names = preselected.split(",");
                    for (int i = 0; i < names.length; i++) {
                        for (int j = 0; j < options.size(); j++) {
                            if (names[i].equals(options.get(j).getContent())) {
                                options.get(j).setChoose(true);
                                selectedOptions.add(options.get(j));
                            }
                        }
                    }
                }

                if (adapter != null) adapter.notifyDataSetChanged();
            }
            if (saveButton != null) {
                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends only the first selected option. With none selected, it shows a
                        // prompt instead of sending a request.
                        if (editBiz != null && selectedOptions != null) {
                            if (selectedOptions.size() > 0) {
                                editBiz.editJob(selectedOptions.get(0).getContent());
                            } else {
                                ToastUtils.showToast("请选择您的职业~");
                            }
                        }
                    }
                });
            }

        } else if ("EditJob".equals(methodName)) {

            ToastUtils.showToast("保存成功！");
            // The listener gets the first entry in selectedOptions as it stands when this response
            // arrives.
            if (listener != null && !selectedOptions.isEmpty()) {
                // Passes the selected job text on.
                listener.onJobSelected(selectedOptions.get(0).getContent());
            }
            // This dialog stays open until the save succeeds, unlike the name and gender dialogs,
            // which close before sending.
            dismissAllowingStateLoss();
        }
    }

    public OnJobSelectedListener listener;

    public interface OnJobSelectedListener {
        void onJobSelected(String job);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public EditJobDialog setListener(OnJobSelectedListener listener) {
        this.listener = listener;
        return this;
    }

}
