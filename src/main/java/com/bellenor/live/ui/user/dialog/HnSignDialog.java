/*
 * Shows a daily check-in dialog: a grid of day rewards and a sign button, backed by HnSignBiz
 * requests whose results come back through the RequestCallback methods. showIfNotSignedToday
 * limits the popup to once a day using a stored date and a detail request, and newInstance passes
 * the detail bean through the arguments. onCreateDialog either renders that bean with setMessage
 * or asks biz to load it. Signing in updates the shared bean and adapter state locally, then
 * either shows a toast and closes, or opens BoxOpenDialog and closes when that box is dismissed;
 * biz is cleared on dismiss, and the callbacks then ignore late responses.
 */
package com.bellenor.live.ui.user.dialog;

import adapters.SignDayAdapter;

import android.app.Dialog;
import android.content.DialogInterface;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.RequestCallback;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnSignAddModel;
import com.seldarel.model.HnSignDetailModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnSignBiz;

import app.team.dialog.BindPhoneDialogLauncher;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.ConfigPrefs;
import app.util.DateUtils;
import app.util.ToastUtils;

public class HnSignDialog extends DialogFragment implements RequestCallback {
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mTvSign)
    public TextView mTvSign;

    public Unbinder unbinder;
    public BaseActivity activity;
    public HnSignBiz biz;
    public HnSignDetailModel.DBean bean;
    public SignDayAdapter adapter;
    /**
     * This list backs both the adapter and the span lookup; setMessage appends to it rather than
     * replacing it.
     */
    public List<HnSignDetailModel.DBean.SigninConfigBean> signConfigs = new ArrayList<>();

    public static void showIfNotSignedToday(BaseActivity activity) {
        // The stored value is the formatted date on which the popup was last offered; if it equals
        // today's formatted date, no request is made, and an empty value always falls through to
        // the request.
        if (!TextUtils.isEmpty(ConfigPrefs.getString("SIGN_DIALOG", ""))) {
            if (DateUtils.formatDefaultDate(System.currentTimeMillis() / 1000 + "").equals(ConfigPrefs.getString("SIGN_DIALOG", "")))
                return;
        }
        // The detail request runs before any dialog exists; its response decides whether one
        // appears.
        OkGo.<HnSignDetailModel>post(NetConstant.setHttpUrl("/user/task/signinDetail")).execute(new JsonCallback<HnSignDetailModel>() {

            @Override
            public void onRequestSuccess(HnSignDetailModel hnResponse, String message) {
                // The activity may have finished while the request was in flight, so it is checked
                // before a fragment is shown on it.
                if (activity == null || activity.isFinishing() || hnResponse.getD() == null) return;
                // Only an explicit "N" shows the dialog, and the date is saved before showing, so
                // later calls today return early even if the user closes without signing.
                if ("N".equals(hnResponse.getD().getToday_is_signin())) {//未签到
                    //记录已提示
                    ConfigPrefs.putString("SIGN_DIALOG", DateUtils.formatDefaultDate(System.currentTimeMillis() / 1000 + ""));
                    HnSignDialog.newInstance(hnResponse.getD()).show(activity.getSupportFragmentManager(), "signDetail");
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {

            }
        });
    }

    public static HnSignDialog newInstance(HnSignDetailModel.DBean dBean) {
        HnSignDialog dialog = new HnSignDialog();
        Bundle args = new Bundle();
        args.putSerializable("bean", dBean);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        biz = new HnSignBiz(activity);
        biz.setCallback(this);
        bean = (HnSignDetailModel.DBean) getArguments().getSerializable("bean");
        View contentView = View.inflate(activity, R.layout.dialog_sign, null);
        unbinder = ButterKnife.bind(this, contentView);
        initAdapter();
        // With no bean in the arguments, the detail is fetched and requestSuccess calls setMessage
        // later; initAdapter runs first in both cases, so setMessage finds the adapter.
        if (bean == null) {
            biz.loadSignDetail();
        } else {
            setMessage();
        }

        Dialog dialog = new Dialog(activity, R.style.PXRightDialog);
        dialog.setContentView(contentView);
        // Touching outside does not close it; only the close button or the sign flow does.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 75% of the display, so a 1080-pixel screen gives (int)(1080 * 0.75) = 810
        // pixels.
        layoutParams.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.75);
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // With biz null, requestFail and requestSuccess return at once for responses that arrive
        // after dismissal.
        biz = null;
    }

    public final void initAdapter() {
        adapter = new SignDayAdapter(signConfigs);
        mRecycler.setAdapter(adapter);
        GridLayoutManager gm = new GridLayoutManager(activity, 4);
        // The grid has 4 columns: a config of item type 2 takes two, any other type takes one, and
        // a position past the end of signConfigs gets one instead of throwing. For example, seven
        // days typed 1,1,1,1,1,1,2 lay out as one row of four, then two singles plus the wide
        // item.
        gm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position >= signConfigs.size())
                    return 1;
                HnSignDetailModel.DBean.SigninConfigBean signConfigBean = signConfigs.get(position);
                if (2 == signConfigBean.getItemType())
                    return 2;
                else
                    return 1;
            }
        });
        mRecycler.setLayoutManager(gm);
        mRecycler.setHasFixedSize(true);
    }

    @OnClick({R.id.mIvClose, R.id.mTvSign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvClose:
                dialogDismiss();
                break;
            case R.id.mTvSign:
                // Clicks before the detail has loaded do nothing, and no request is sent once
                // today is already marked "Y".
                if (bean == null)
                    return;
                if (!"Y".equals(bean.getToday_is_signin()))
                    biz.signIn();
                break;
        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (activity == null || biz == null) return;
        // A failure code of 10010 opens BindPhoneDialogLauncher; every other code shows the server
        // message as a toast.
        if (10010 == code) {
            BindPhoneDialogLauncher.show(activity);
        } else {
            ToastUtils.displayToast(msg);
        }
    }

    @Override
    public void requestSuccess(String tag, String message, Object obj) {
        if (activity == null || biz == null) return;
        // The tag tells which biz request finished: the detail load or the sign-in.
        if (biz.SignDetail.equals(tag)) {
            HnSignDetailModel hnResponse = (HnSignDetailModel) obj;
            if (hnResponse.getD() == null) return;
            bean = hnResponse.getD();
            setMessage();
        } else if (biz.SignAdd.equals(tag)) {
            HnSignAddModel hnResponse = (HnSignAddModel) obj;
            // The counters come from local state, not from the response: today becomes "Y" and the
            // streak total grows by one, so 3 becomes 4, and the adapter redraws with that state.
            bean.setToday_is_signin("Y");
            bean.setUser_signin_serial_total(bean.getUser_signin_serial_total() + 1);
            if (adapter != null) {
                adapter.setSignState(bean.getToday_is_signin(), bean.getUser_signin_serial_total());
                adapter.notifyDataSetChanged();
            }
            updateSignButton();
            // A null payload, or a flag other than "Y", shows a success toast and closes at once;
            // with "Y" this dialog stays open under the box dialog and closes itself through that
            // dialog's dismiss listener.
            if (hnResponse.getD() == null) {
                ToastUtils.displayToast(AppUtils.getStringById(R.string.sign_success));
                dismissAllowingStateLoss();
            } else if ("Y".equals(hnResponse.getD().getSpecial_goods_flg())) {//触发幸运奖励
                BoxOpenDialog.newInstance(hnResponse.getD()).setOnDismissListener(new BoxOpenDialog.BoxOpenDismissListener() {
                    @Override
                    public void onDismiss() {
                        dismissAllowingStateLoss();
                    }
                }).show(activity.getSupportFragmentManager(), "boxOpen");//开启幸运宝箱
            } else {
                ToastUtils.displayToast(AppUtils.getStringById(R.string.sign_success));
                dismissAllowingStateLoss();
            }
        }
    }

    //加载签到详情
    public final void setMessage() {
        // Called from onCreateDialog or after the detail load, and bean must be non-null by then;
        // the button is refreshed even when there is no config list.
        updateSignButton();
        if (bean.getSignin_config() != null) {
            signConfigs.addAll(bean.getSignin_config());
            if (adapter != null) {
                adapter.setSignState(bean.getToday_is_signin(), bean.getUser_signin_serial_total());
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void updateSignButton() {
        if (mTvSign == null) return;
        // Any state other than "Y" leaves the button at full opacity with the sign text; "Y" shows
        // the signed text, disables the button and dims it to half. Nothing here re-enables it, so
        // the state moves only from unsigned to signed.
        if (!"Y".equals(bean.getToday_is_signin())) {
            mTvSign.setText(R.string.sign);
            mTvSign.setBackgroundResource(R.drawable.shape_gradient_main_max);
            mTvSign.setAlpha(1F);
        } else {
            mTvSign.setText(R.string.signed);
            mTvSign.setEnabled(false);
            mTvSign.setBackgroundResource(R.drawable.shape_gradient_main_max);
            mTvSign.setAlpha(0.5F);
        }
    }

    public final void dialogDismiss() {
        // Uses the state-loss variant of dismissal, so closing after the activity has saved its
        // state does not throw.
        if (getDialog().isShowing())
            dismissAllowingStateLoss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Same pattern as BoxOpenDialog.show, with the fixed tag "signDialog".
            manager.beginTransaction().remove(this).commit();
            super.show(manager, "signDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
