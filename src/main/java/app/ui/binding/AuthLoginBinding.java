/*
 * Holds typed references to a form layout whose root is a RelativeLayout: three library edit
 * texts, a send-code button, two LinearLayout groups, image views and text links. inflate builds
 * the tree from a layout resource and passes the root to bind. bind checks fifteen child ids in a
 * fixed order and returns a binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id. Callers use the public final fields to switch
 * groups, read input and attach listeners.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.view.HnSendVerifyCodeButton;
import com.hn.library.view.edit.HnEditText;
import com.teamgame.top.R;

public final class AuthLoginBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final HnSendVerifyCodeButton btnSendCode;

    @NonNull
    public final HnEditText etCode;

    @NonNull
    public final HnEditText etPassword;

    @NonNull
    public final HnEditText etPhone;

    @NonNull
    public final LinearLayout groupPassword;

    @NonNull
    public final LinearLayout groupSms;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPasswordEye;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final TextView tvForgotPassword;

    @NonNull
    public final TextView tvSignIn;

    @NonNull
    public final TextView tvSwitchMode;

    /**
     * bind supplies the views positionally in this parameter order; three HnEditText and four
     * trailing TextView parameters share types, so a swapped argument compiles but binds the wrong
     * widget to a field.
     */
    public AuthLoginBinding(@NonNull RelativeLayout rootView, @NonNull HnSendVerifyCodeButton btnSendCode,
            @NonNull HnEditText etCode, @NonNull HnEditText etPassword, @NonNull HnEditText etPhone,
            @NonNull LinearLayout groupPassword, @NonNull LinearLayout groupSms, @NonNull ImageView ivBack,
            @NonNull AppCompatImageView ivLogo, @NonNull ImageView ivPasswordEye, @NonNull LinearLayout layoutForm,
            @NonNull TextView tvCountryCode, @NonNull TextView tvForgotPassword, @NonNull TextView tvSignIn,
            @NonNull TextView tvSwitchMode) {
        this.rootView = rootView;
        this.btnSendCode = btnSendCode;
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.groupPassword = groupPassword;
        this.groupSms = groupSms;
        this.ivBack = ivBack;
        this.ivPasswordEye = ivPasswordEye;
        this.tvCountryCode = tvCountryCode;
        this.tvForgotPassword = tvForgotPassword;
        this.tvSignIn = tvSignIn;
        this.tvSwitchMode = tvSwitchMode;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false); the root gets no parent layout params and is
     * not attached anywhere.
     */
    @NonNull
    public static AuthLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and attaching afterwards lets a non-null parent supply
        // layout params; attachToParent true with a null parent throws NullPointerException at
        // parent.addView.
        View root = inflater.inflate(R.layout.activity_auth_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthLoginBinding bind(@NonNull View rootView) {
        // The labeled block lets any failed lookup jump straight to the throw with id still set to
        // that view; e.g., if etPassword is found but etPhone is not, the message names etPhone
        // and no later ids are checked.
        int id = R.id.btnSendCode;
        missingId: {
            // findChildViewById returns null when the id is absent; a view present under this id
            // but of another class throws ClassCastException here rather than being reported as
            // missing.
            HnSendVerifyCodeButton btnSendCode = (HnSendVerifyCodeButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSendCode == null) {
                break missingId;
            }

            id = R.id.etCode;
            HnEditText etCode = (HnEditText) ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.etPassword;
            HnEditText etPassword = (HnEditText) ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.etPhone;
            HnEditText etPhone = (HnEditText) ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.groupPassword;
            LinearLayout groupPassword = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (groupPassword == null) {
                break missingId;
            }

            id = R.id.groupSms;
            LinearLayout groupSms = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (groupSms == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            // The view under this id must be an AppCompatImageView or a subclass, which is
            // stricter than the plain ImageView casts used for the other icons.
            AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ivPasswordEye;
            ImageView ivPasswordEye = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordEye == null) {
                break missingId;
            }

            id = R.id.layoutForm;
            LinearLayout layoutForm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutForm == null) {
                break missingId;
            }

            id = R.id.tvCountryCode;
            TextView tvCountryCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }

            id = R.id.tvForgotPassword;
            TextView tvForgotPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvForgotPassword == null) {
                break missingId;
            }

            id = R.id.tvSignIn;
            TextView tvSignIn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSignIn == null) {
                break missingId;
            }

            id = R.id.tvSwitchMode;
            TextView tvSwitchMode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchMode == null) {
                break missingId;
            }

            // Requires the layout's root to be a RelativeLayout; argument order must track the
            // constructor's parameter order one for one.
            return new AuthLoginBinding((RelativeLayout) rootView, btnSendCode, etCode, etPassword, etPhone, groupPassword,
                    groupSms, ivBack, ivLogo, ivPasswordEye, layoutForm, tvCountryCode, tvForgotPassword, tvSignIn,
                    tvSwitchMode);
        }
        // getResourceName converts the id still held in id into its readable package:type/entry
        // name for the message.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
