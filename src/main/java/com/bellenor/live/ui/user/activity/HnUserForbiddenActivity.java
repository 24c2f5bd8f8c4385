/*
 * Lets a user ban another account. It reads the target id and name from the launching intent,
 * offers ban durations taken from the cached app config, collects up to three evidence images and
 * posts them with a reason to the forbidAccount endpoint. The image list keeps a trailing "add"
 * placeholder whenever it holds fewer than three images. Picking goes through a permission
 * request, the media picker and an upload whose returned URL replaces that placeholder. Commit
 * requires a reason and at least one image, sends the chosen duration id plus device and IP flags,
 * then shows a success dialog and closes after 1.5 seconds.
 */
package com.bellenor.live.ui.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.FileUploadUtil;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.HnLocalImageModel;
import com.seldarel.bean.HnReportDataBean;
import com.seldarel.model.BaseResponseModel;
import com.teamgame.top.R;
import com.bellenor.live.room.dialog.HnRoomReportSuccessDialog;

import java.util.ArrayList;
import java.util.List;

import app.image.FrescoLoader;
import app.picker.OnMediaResultCallback;

import app.permission.PermissionManager;

import app.picker.MediaPicker;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import app.util.AppUtils;
import app.util.ToastUtils;

import app.permission.PermissionConstants;

public class HnUserForbiddenActivity extends BaseActivity {
    /**
     * 原因输入框
     */
    @BindView(R.id.mEtReason)
    public EditText mEtReason;


    /**
     * 提交按钮
     */
    @BindView(R.id.mTvCommit)
    public TextView mTvCommit;

    /**
     * Two-column grid of ban durations built from typeList; tapping one moves the selection.
     */
    @BindView(R.id.mTypeRecycler)
    public RecyclerView mTypeRecycler;

    /**
     * 图片recycler
     */
    @BindView(R.id.mImageRecycler)
    public RecyclerView mImageRecycler;

    /**
     * Both adapters read typeList and imageList directly, so every change to those lists must be
     * followed by notifyDataSetChanged on the matching adapter.
     */
    public SimpleRecyclerAdapter typeAdapter;
    public SimpleRecyclerAdapter imageAdapter;
    /**
     * Created lazily on the first successful submit.
     */
    public HnRoomReportSuccessDialog reportSuccessDialog;
    /**
     * 被举报人id
     */
    public String toUserId;

    /**
     * 是否禁设备；
     */
    public boolean deviceForbid = true;

    /**
     * 是否禁IP
     */
    public boolean ipForbid = true;
    /**
     * 禁设备
     */
    @BindView(R.id.mRgDeviceModel)
    public RadioGroup mRgDeviceModel;

    /**
     * 是
     */
    @BindView(R.id.mRbDeviceYes)
    public RadioButton mRbDeviceYes;

    /**
     * 否
     */
    @BindView(R.id.mRbDeviceNo)
    public RadioButton mRbDeviceNo;

    /**
     * 禁IP
     */
    @BindView(R.id.mRgIpModel)
    public RadioGroup mRgIpModel;

    /**
     * 是
     */
    @BindView(R.id.mRbIpYes)
    public RadioButton mRbIpYes;

    /**
     * 否
     */
    @BindView(R.id.mRbIpNo)
    public RadioButton mRbIpNo;

    /**
     * Duration options in config order; each bean holds the raw value as type id, a display label
     * and a selected flag.
     */
    public List<HnReportDataBean> typeList = new ArrayList<>();
    /**
     * 图片集合
     */
    public List<HnLocalImageModel> imageList = new ArrayList<>();

    /**
     * Scratch list rebuilt on every submit from the non-placeholder entries of imageList and
     * joined with commas for the request.
     */
    public List<String> imagePaths = new ArrayList<>();
    /**
     * 当前选中类型位置
     */
    public int selectedTypeIndex = 0;


    /**
     * Opens the ban screen; to_user_id becomes toUserId and userName is shown in the title.
     */
    public static void luncher(Activity context, String toUserId2,String userName) {
        context.startActivity(new Intent(context, HnUserForbiddenActivity.class)
                .putExtra("to_user_id", toUserId2)
                .putExtra("userName", userName));
    }

    @Override
    public int getContentViewId() {
        return com.teamgame.top.R.layout.activity_user_report;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // toUserId may be null if the launcher omitted the extra; it is put into the request as
        // to_user_id as is.
        toUserId = getIntent().getStringExtra("to_user_id");
        setMainColorTitleBar();
        setTitle("封号：" +getIntent().getStringExtra("userName"));
        setShowBack(true);
        initView();
        initRadioState();


    }


    @Override
    public void getInitData() {
        // initAdapter fills typeList before creating the adapters, so the grid's first bind sees
        // the config durations.
        initAdapter();

    }


    @Override
    public void onDestroy() {
        // Only the local lists are emptied; an upload or request still running calls back later,
        // and the upload-success and request callbacks check isFinishing first.
        super.onDestroy();
        if (imagePaths != null) {
            imagePaths.clear();
        }
        if (imageList != null) {
            imageList.clear();
        }
    }

    /**
     * Shows a busy indicator, uploads the file at localPath and registers a listener whose success
     * handler swaps the trailing placeholder for the returned URL.
     */
    public final void upLoadImag(String localPath) {
        showDoing("", null);
        FileUploadUtil.uploadChecked(localPath, 1);
        FileUploadUtil.setListener(new FileUploadUtil.UploadListener() {
            @Override
            public void uploadProgress(int progress) {

            }

            @Override
            public void uploadSuccess(String value, Object data, int type) {
                if (isFinishing()) {
                    return;
                }
                done();

                // Assumes the last entry is the "add" placeholder, which holds because picking is
                // started only from that item. Example: [a, add] becomes [a, b], then size 2 < 3
                // re-adds the placeholder, giving [a, b, add]; from [a, b, add] the result is [a,
                // b, c] with no placeholder, capping the list at three images.
                imageList.remove(imageList.size() - 1);
                HnLocalImageModel model = new HnLocalImageModel();
                // Any type other than "add" marks an uploaded image to the adapter and to submit;
                // the URL stored is the string returned by the upload, not the local path.
                model.setType("localPath");
                model.setUrl(value);
                imageList.add(model);
                if (3 > imageList.size()) {
                    HnLocalImageModel add = new HnLocalImageModel("", "add");
                    imageList.add(add);
                }
                imageAdapter.notifyDataSetChanged();
            }

            @Override
            public void uploadError(int type, String msg) {
                // Failure leaves the list unchanged, so the placeholder stays and the user can
                // pick again.
                done();
                ToastUtils.displayToast(msg);
            }
        });
    }

    /**
     * Resets imageList to a single placeholder, then wires both recyclers; the image row scrolls
     * horizontally.
     */
    public final void initAdapter() {
        initTypeData();
        imageList.clear();
        HnLocalImageModel add = new HnLocalImageModel("", "add");
        imageList.add(add);

        mTypeRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        typeAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return typeList.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, final int position) {
                TextView viewById = (TextView) holder.getView(com.teamgame.top.R.id.mTvReportType);
                viewById.setText(typeList.get(position).getTypeName());
                if (typeList.get(position).isSelect()) {
                    viewById.setSelected(true);
                } else {
                    viewById.setSelected(false);
                }
                viewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single-choice selection: only the tapped item is flagged and its index
                        // stored for submit, e.g. tapping position 1 clears item 0 and sets
                        // selectedTypeIndex to 1.
                        for (int i = 0; i < typeList.size(); i++) {
                            if (position == i) {
                                selectedTypeIndex = position;
                                typeList.get(i).setSelect(true);
                            } else {
                                typeList.get(i).setSelect(false);
                            }
                        }
                        typeAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getLayoutID(int position) {
                return com.teamgame.top.R.layout.adapter_room_reprot_type;
            }
        };
        mTypeRecycler.setHasFixedSize(true);
        mTypeRecycler.setAdapter(typeAdapter);
        mImageRecycler.setLayoutManager(new HnLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imageAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return imageList.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, final int position) {
                HnLocalImageModel model = imageList.get(position);
                // The placeholder shows only the add button; real entries show the loaded image
                // and a delete button.
                if ("add".equals(model.getType())) {
                    holder.getView(com.teamgame.top.R.id.mIvImage).setVisibility(View.GONE);
                    holder.getView(com.teamgame.top.R.id.mIvAddImage).setVisibility(View.VISIBLE);
                    holder.getView(com.teamgame.top.R.id.mIvDelete).setVisibility(View.GONE);
                } else {
                    holder.getView(com.teamgame.top.R.id.mIvImage).setVisibility(View.VISIBLE);
                    holder.getView(com.teamgame.top.R.id.mIvAddImage).setVisibility(View.GONE);
                    FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(com.teamgame.top.R.id.mIvImage), model.getUrl());
                    holder.getView(com.teamgame.top.R.id.mIvDelete).setVisibility(View.VISIBLE);
                }
                holder.getView(com.teamgame.top.R.id.mIvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the one captured at bind time; the full refresh after
                        // removal rebinds every row, so later taps see current indexes.
                        imageList.remove(position);
                        // After removing, a placeholder is appended if none ends the list, e.g.
                        // deleting b from [a, b, c] gives [a, c] and then [a, c, add]; from [a, b,
                        // add] the result [a, add] already ends in one.
                        String type = imageList.get(imageList.size() - 1).getType();
                        boolean add = "add".equals(type);
                        if (!add) {
                            HnLocalImageModel model = new HnLocalImageModel();
                            model.setType("add");
                            imageList.add(model);
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                });
                holder.getView(com.teamgame.top.R.id.mIvAddImage).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the placeholder row shows this button, so each pick adds to the end
                        // of the list.
                        checkPermission();
                    }
                });

            }

            @Override
            public int getLayoutID(int position) {
                return com.teamgame.top.R.layout.adapter_room_report_image;
            }
        };
        mImageRecycler.setHasFixedSize(true);
        mImageRecycler.setAdapter(imageAdapter);
    }

    /**
     * Asks for the image-picking permission group and opens the media picker only once it is
     * granted; the denial and rationale callbacks do nothing, so the list stays as it was.
     */
    public final void checkPermission() {
        if (isFinishing()) {
            return;
        }
        PermissionManager.getInstance().setCallback(new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted() {
                // The grant can arrive after the screen started closing, so this is checked again
                // before opening the picker.
                if (isFinishing()) {
                    return;
                }
                MediaPicker.getInstance()
                        .selectImage(HnUserForbiddenActivity.this, false, true, true, false, new OnMediaResultCallback() {
                            @Override
                            public void onResult(LocalMedia result) {
                                // Only a non-empty result.getAvailablePath() is uploaded. Cancel does nothing.
                                if (!TextUtils.isEmpty(result.getAvailablePath())) {
                                    upLoadImag(result.getAvailablePath());

                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onDenied(String errMsg) {

            }

            @Override
            public void rationale(boolean alwaysDenied) {

            }

        }).request(this, PermissionConstants.PermissionGroup.PICK_IMAGE);
    }

    /**
     * Builds typeList from the cached config's forbid_duration list. With no cache, no list or an
     * empty list it stays empty, and the commit click then returns without sending because index 0
     * is out of range.
     */
    public final void initTypeData() {
        typeList.clear();
        if (HnAppConfigUtil.getConfigPreferCache() == null) {
            return;
        }

        if (HnAppConfigUtil.getConfigPreferCache().getForbid_duration() == null) {
            return;
        }

        if (HnAppConfigUtil.getConfigPreferCache().getForbid_duration().size() == 0) {
            return;
        }
        for (int i = 0; i < HnAppConfigUtil.getConfigPreferCache().getForbid_duration().size(); i++) {
            String model = HnAppConfigUtil.getConfigPreferCache().getForbid_duration().get(i);
            // Null entries are skipped; the first entry (i == 0) starts selected to match
            // selectedTypeIndex 0.
            if (model == null) {
                continue;
            }
            // -1 gets the 永久 label; any other value v is shown as v followed by 天, e.g. 7 becomes
            // 7天, while the raw value is what gets sent as duration.
            if ("-1".equals(model)) {
                typeList.add(new HnReportDataBean(model, "永久", i == 0 ? true : false));
            } else {
                typeList.add(new HnReportDataBean(model, model + "天", i == 0 ? true : false));
            }

        }
    }


    /**
     * Submit validates in order: a non-blank reason, at least one uploaded image and a valid
     * duration index; each failure stops without a request.
     */
    public final void initView() {
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = mEtReason.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.displayToast(AppUtils.getStringById(com.teamgame.top.R.string.input_report_content));
                    return;
                }
                imagePaths.clear();
                // Placeholders are skipped, so e.g. [a, b, add] yields two URLs.
                for (int i = 0; i < imageList.size(); i++) {
                    boolean add = "add".equals(imageList.get(i).getType());
                    if (!add) {
                        imagePaths.add(imageList.get(i).getUrl());
                    }
                }
                if (imagePaths.size() == 0) {
                    ToastUtils.displayToast("请上传违规证据图");
                    return;
                }
                if (selectedTypeIndex >= typeList.size()) {
                    return;
                }
                // Disabled before the request so repeated taps cannot send twice; only the failure
                // callback re-enables it.
                mTvCommit.setEnabled(false);
                reportUser(typeList.get(selectedTypeIndex).getTypeId(), mEtReason.getText().toString().trim(), imagePaths.size() < 1 ? null : TextUtils.join(",", imagePaths));
            }
        });


    }

    /**
     * 封号
     */
    public final void reportUser(String duration, String reason, String images) {
        // Fields go out as a multipart POST: images is a comma-joined URL list and is omitted when
        // empty, and both flags are encoded as Y or N.
        HnHashMap okParams = new HnHashMap();
        if (!TextUtils.isEmpty(images)) {
            okParams.put("images", images);
        }
        okParams.put("duration", duration);
        okParams.put("desc", reason);
        okParams.put("to_user_id", toUserId);
        okParams.put("device_forbid", deviceForbid ? "Y" : "N");
        okParams.put("ip_forbid", ipForbid ? "Y" : "N");

        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/user/forbidAccount")).params(okParams).isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestSuccess(BaseResponseModel model, String error) {
                if (isFinishing()) {
                    return;
                }
                // mRgDeviceModel is null once the views are unbound, and it also supplies the
                // handler for the delayed close below.
                if(mRgDeviceModel==null){
                    return;
                }

                // Submit stays disabled after a success, so the dialog is shown once.
                if (reportSuccessDialog == null) {
                    reportSuccessDialog = HnRoomReportSuccessDialog.newInstance();
                }
                reportSuccessDialog.show(getSupportFragmentManager(), "reportSuccess");
                // Waits 1500 ms so the dialog is visible, then dismisses it only if it is still
                // added and resumed, and finishes the screen either way.
                mRgDeviceModel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        if (reportSuccessDialog != null && reportSuccessDialog.isAdded() && reportSuccessDialog.isResumed()) {
                            reportSuccessDialog.dismiss();
                        }
                        finish();
                    }
                }, 1500L);

            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                // Re-enabling lets the user retry with the same inputs.
                mTvCommit.setEnabled(true);
                ToastUtils.showToastText(msg);
            }
        });
    }

    /**
     * Checks the buttons to match the default flags before attaching listeners, so these
     * setChecked calls do not reach the listeners; later taps update the flags read by reportUser.
     */
    public final void initRadioState() {
        mRbDeviceYes.setChecked(deviceForbid);
        mRbDeviceNo.setChecked(!deviceForbid);
        mRgDeviceModel.setOnCheckedChangeListener((radioGroup, position) -> {
            switch (position) {
                // position here is the checked button's id, not an index; ids other than the two
                // buttons leave the flag unchanged.
                case com.teamgame.top.R.id.mRbDeviceNo://否
                    deviceForbid = false;
                    break;
                case com.teamgame.top.R.id.mRbDeviceYes://是
                    deviceForbid = true;
                    break;
            }
        });
        mRbIpYes.setChecked(ipForbid);
        mRbIpNo.setChecked(!ipForbid);
        // Same mapping as the device group, driving ipForbid.
        mRgIpModel.setOnCheckedChangeListener((radioGroup, position) -> {
            switch (position) {
                case com.teamgame.top.R.id.mRbIpNo://否
                    ipForbid = false;
                    break;
                case com.teamgame.top.R.id.mRbIpYes://是
                    ipForbid = true;
                    break;
            }
        });
    }

}
