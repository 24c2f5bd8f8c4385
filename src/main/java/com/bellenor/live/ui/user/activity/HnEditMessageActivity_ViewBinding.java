package com.bellenor.live.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.teamgame.top.R;

/**
 * Binds the views of HnEditMessageActivity into its fields; taps on 9 of them go to onViewClicked.
 */
public class HnEditMessageActivity_ViewBinding implements Unbinder {
    public HnEditMessageActivity target;

    public View viewMIvHead;
    public View viewMRlHead;
    public View viewMTvSex;
    public View viewMTvCity;
    public View viewMTvBirth;
    public View viewMTvJob;
    public View viewMEtName;
    public View viewMTvSign;
    public View viewMTvSoundType;

    public HnEditMessageActivity_ViewBinding(HnEditMessageActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mIvHead, "field 'mIvHead' and method 'onViewClicked'");
        target.mIvHead = Utils.castView(view, R.id.mIvHead, "field 'mIvHead'", FrescoImageView.class);
        viewMIvHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvSex, "field 'mTvSex' and method 'onViewClicked'");
        target.mTvSex = Utils.castView(view, R.id.mTvSex, "field 'mTvSex'", TextView.class);
        viewMTvSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvBirth, "field 'mTvBirth' and method 'onViewClicked'");
        target.mTvBirth = Utils.castView(view, R.id.mTvBirth, "field 'mTvBirth'", TextView.class);
        viewMTvBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvCity, "field 'mTvCity' and method 'onViewClicked'");
        target.mTvCity = Utils.castView(view, R.id.mTvCity, "field 'mTvCity'", TextView.class);
        viewMTvCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvJob, "field 'mTvJob' and method 'onViewClicked'");
        target.mTvJob = Utils.castView(view, R.id.mTvJob, "field 'mTvJob'", TextView.class);
        viewMTvJob = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.mEtName, "field 'mEtName' and method 'onViewClicked'");
        target.mEtName = Utils.castView(view, R.id.mEtName, "field 'mEtName'", TextView.class);
        viewMEtName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvSign, "field 'mTvSign' and method 'onViewClicked'");
        target.mTvSign = Utils.castView(view, R.id.mTvSign, "field 'mTvSign'", TextView.class);
        viewMTvSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvSoundType, "field 'mTvSoundType' and method 'onViewClicked'");
        target.mTvSoundType = Utils.castView(view, R.id.mTvSoundType, "field 'mTvSoundType'", TextView.class);
        viewMTvSoundType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivHeaderStatus = Utils.findRequiredViewAsType(source, R.id.ivHeaderStatus, "field 'ivHeaderStatus'", ImageView.class);
        target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rvAlbum, "field 'rvAlbum'", RecyclerView.class);
        target.llVoice = Utils.findRequiredViewAsType(source, R.id.llVoice, "field 'llVoice'", LinearLayout.class);
        target.tvVoiceHint = Utils.findRequiredViewAsType(source, R.id.tvVoiceHint, "field 'tvVoiceHint'", TextView.class);
        target.mIvVoicePlay = Utils.findRequiredViewAsType(source, R.id.mIvVoicePlay, "field 'mIvVoicePlay'", ImageView.class);
        target.mTvLong = Utils.findRequiredViewAsType(source, R.id.mTvLong, "field 'mTvLong'", TextView.class);
        target.rlVoiceToEdit = Utils.findRequiredViewAsType(source, R.id.rlVoiceToEdit, "field 'rlVoiceToEdit'", RelativeLayout.class);
        target.ivVoiceWave = Utils.findRequiredViewAsType(source, R.id.ivVoiceWave, "field 'ivVoiceWave'", FrescoImageView.class);
        view = Utils.findRequiredView(source, R.id.mRlHead, "method 'onViewClicked'");
        viewMRlHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HnEditMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHead = null;
        target.mTvSex = null;
        target.mTvBirth = null;
        target.mTvCity = null;
        target.mTvJob = null;
        target.mLoadLayout = null;
        target.mEtName = null;
        target.mTvSign = null;
        target.mTvSoundType = null;
        target.ivHeaderStatus = null;
        target.rvAlbum = null;
        target.llVoice = null;
        target.tvVoiceHint = null;
        target.mIvVoicePlay = null;
        target.mTvLong = null;
        target.rlVoiceToEdit = null;
        target.ivVoiceWave = null;

        viewMIvHead.setOnClickListener(null);
        viewMIvHead = null;
        viewMRlHead.setOnClickListener(null);
        viewMRlHead = null;
        viewMTvSex.setOnClickListener(null);
        viewMTvSex = null;
        viewMTvCity.setOnClickListener(null);
        viewMTvCity = null;
        viewMTvBirth.setOnClickListener(null);
        viewMTvBirth = null;
        viewMTvJob.setOnClickListener(null);
        viewMTvJob = null;
        viewMEtName.setOnClickListener(null);
        viewMEtName = null;
        viewMTvSign.setOnClickListener(null);
        viewMTvSign = null;
        viewMTvSoundType.setOnClickListener(null);
        viewMTvSoundType = null;
    }
}
