/*
 * A dialog fragment that reports a post. newInstance stores the post id in its arguments, and
 * onCreateDialog builds a centred window 80% of the screen wide, reading the id back in initViews.
 * OK sends the trimmed text as a multipart POST to /user/shortposts/report, and the outcome
 * reaches the caller through ReportListener as a message and a success flag. Cancel and close only
 * dismiss.
 */
package com.bellenor.live.ui.community.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.view.edit.HnEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.teamgame.top.R;

import app.util.AppUtils;

public class HnCommunityReportDialog extends DialogFragment implements View.OnClickListener {
    public BaseActivity activity;
    public TextView cancelView;
    public TextView okView;
    public HnEditText contentEdit;
    /**
     * Read from the arguments in initViews during onCreateDialog, so it is null before the dialog
     * is built.
     */
    public String postId;

    public ReportListener listener;

    /**
     * Returns this so a call can be chained, as in newInstance(id).setListener(l).
     */
    public HnCommunityReportDialog setListener(ReportListener listener) {
        this.listener = listener;
        return this;
    }

    public static HnCommunityReportDialog newInstance(String postId) {

        Bundle args = new Bundle();
        args.putString("postId", postId);
        HnCommunityReportDialog fragment = new HnCommunityReportDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvClose:
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_ok:
                // With no post id, no request is made; success is reported and the dialog closes
                // at once.
                if (TextUtils.isEmpty(postId)) {
                    if (listener != null) {
                        listener.onReportResult(AppUtils.getStringById(R.string.report_submitted_wait_official), true);
                    }
                    dismiss();
                } else if (!TextUtils.isEmpty(contentEdit.getText().toString()) && !TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    submitReport(contentEdit.getText().toString().trim());
                } else {
                    if (listener != null) {
                        listener.onReportResult(AppUtils.getStringById(R.string.input_report_content), false);
                    }
                }
                break;


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(activity,
                R.layout.dialog_report_user_layout, null);
        Dialog dialog = new Dialog(activity, R.style.PXRightDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        initViews(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // On a display 1080 px wide, this gives (int)(1080 × 0.8) = 864 px.
        params.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8f);
        window.setAttributes(params);
        return dialog;
    }

    public final void initViews(View view) {
        postId = getArguments().getString("postId");
        cancelView = view.findViewById(R.id.tv_cancle);
        cancelView.setOnClickListener(this);
        okView = view.findViewById(R.id.tv_ok);
        okView.setOnClickListener(this);
        contentEdit = view.findViewById(R.id.mEtContent);
        view.findViewById(R.id.mIvClose).setOnClickListener(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes any earlier instance of this fragment before showing it. Exceptions are
            // printed and swallowed, so a failed show does nothing visible.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交举报内容
     */
    public final synchronized void submitReport(String content) {
        // The post id and the report text go as form fields of a multipart request.
        HnHashMap params = new HnHashMap();
        params.put("posts_id", postId);
        params.put("report_content", content);
        PostRequest postRequest = (PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/shortposts/report")).params(params);
        postRequest.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel baseResponseModel, String type) {
                // If the fragment is detached from its activity, the result is dropped and the
                // listener is not called.
                if (getActivity() == null) {
                    return;
                }
                if (listener != null) {
                    listener.onReportResult(AppUtils.getStringById(R.string.report_submitted_wait_official), true);
                }
                // dismiss is called only while the fragment is still added to its host.
                if (HnCommunityReportDialog.this.isAdded()) {
                    dismiss();
                }
            }

            @Override
            public void onRequestFailure(int status, String msg) {
                if (getActivity() == null) {
                    return;
                }

                if (listener != null) {
                    // The failure message comes from the callback. The dialog closes on failure
                    // too, unlike the empty-input case.
                    listener.onReportResult(msg, false);
                }
                if (HnCommunityReportDialog.this.isAdded()) {
                    dismiss();
                }
            }
        });

    }

    /**
     * The dialog calls this for each result, passing the text to show and whether the report
     * counts as a success.
     */
    public interface ReportListener {
        void onReportResult(String tips, boolean isSuccess);
    }

}
