/*
 * Lets the user report either a live room or another user, chosen by the isRoom extra. Report
 * types come from a string array and appear as a two-column grid where several can be selected.
 * Evidence images are picked after a photo permission request, uploaded one at a time, and kept in
 * a horizontal strip. While fewer than three images are present, the strip ends with an "add"
 * tile. Submitting requires at least one type and one image, then posts the comma-joined values to
 * the room or user report endpoint; on success a dialog is shown and the screen closes 1500 ms
 * later.
 */
package com.bellenor.live.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.control.FileUploadUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.bean.HnLocalImageModel;
import com.seldarel.bean.HnReportDataBean;
import com.seldarel.model.BaseResponseModel;
import com.teamgame.top.R;
import com.bellenor.live.room.dialog.HnRoomReportSuccessDialog;

import java.util.ArrayList;
import java.util.List;

import app.picker.OnMediaResultCallback;

import app.picker.MediaPicker;

import app.util.ToastUtils;
import app.util.AppUtils;

import app.permission.PermissionConstants;

import app.permission.PermissionManager;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import app.image.FrescoLoader;

import app.util.ColorUtils;

/**
 * 房间举报 或者 个人举报
 */
@Route(path = "/app/HnRoomReportActivity")
public class HnRoomReportActivity extends BaseActivity {
    /**
     * Report types with their selection flags; initTypeData rebuilds this list from resources.
     */
    private List<HnReportDataBean> mTypeData = new ArrayList<>();
    /**
     * Uploaded images typed "localPath", followed by at most one entry typed "add" that renders as
     * the add tile. The image adapter and the submit check both tell the two apart by that type
     * string.
     */
    private List<HnLocalImageModel> mImageData = new ArrayList<>();
    /**
     * Scratch list of selected type names, refilled on every submit attempt.
     */
    private List<String> mSelectTypeData = new ArrayList<>();
    /**
     * Scratch list of uploaded image URLs, refilled on every submit attempt.
     */
    private List<String> mSelectImageData = new ArrayList<>();
    @BindView(R.id.mTypeRecycler)
    public RecyclerView mTypeRecycler;
    @BindView(R.id.mImageRecycler)
    public RecyclerView mImageRecycler;
    private SimpleRecyclerAdapter mTypeAdapter, mImageAdapter;
    @BindView(R.id.mTvCommit)
    public TextView mTvCommit;
    @BindView(R.id.mEtReason)
    public EditText mEtReason;
    /**
     * Chooses both the id parameter key and the endpoint in reportUser.
     */
    private boolean mIsRoom;
    /**
     * Holds a room id or a user id, depending on mIsRoom.
     */
    private String mRoomOrUserId;
    @BindView(R.id.mTvName)
    public TextView mTvName;
    /**
     * 举报成功弹窗
     */
    private HnRoomReportSuccessDialog mSuccessDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_room_report;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // These extra keys must match the ones luncher writes.
        mIsRoom = getIntent().getBooleanExtra("isRoom", false);
        mRoomOrUserId = getIntent().getStringExtra("mRoomOrUserId");
        setTitle(R.string.report);
        setShowBack(true);
        String name = getIntent().getStringExtra("name");
        // Only the format string differs between the room title and the user title.
        if (mIsRoom) {
            String strTitle = String.format(AppUtils.getStringById(R.string.report_user_room), name);
            setRoomRoomName(strTitle, name);
        } else {
            String strTitle = String.format(AppUtils.getStringById(R.string.report_user_name), name);
            setRoomRoomName(strTitle, name);
        }
        initView();
    }

    /**
     * 个人名字
     *
     * @param strTitle
     * @param name
     */
    private void setRoomRoomName(String strTitle, String name) {
        if (!TextUtils.isEmpty(strTitle)) {
            if (!TextUtils.isEmpty(name)) {
                int index = strTitle.indexOf(name);
                int endIndex = index + name.length();
                if (index > -1 && endIndex > -1) {
                    SpannableString spannableString = new SpannableString(strTitle);
                    spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(this, R.color.colorAccent)),
                            index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvName.setText(spannableString);
                } else {
                    mTvName.setText(strTitle);
                }
            }
        }
    }

    @Override
    public void getInitData() {
        // Builds the type grid and the image strip along with their adapters.
        initAdapter();
    }


    /**
     * 检测权限
     */
    private void checkPermission() {
        if (this.isFinishing()) return;
        PermissionManager.getInstance().setCallback(new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted() {
                if (isFinishing()) return;
                MediaPicker.getInstance().selectImage(HnRoomReportActivity.this,
                        false, true, true,
                        false, new OnMediaResultCallback() {
                            @Override
                            public void onResult(LocalMedia localMedia) {
                                if (!TextUtils.isEmpty(localMedia.getAvailablePath())) {
                                    upLoadImag(localMedia.getAvailablePath());
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }

            @Override
            public void onDenied(String permission) {
            }

            @Override
            public void rationale(boolean permission) {
            }
        }).request(this, PermissionConstants.PermissionGroup.PHOTO);//添加Group对应的权限进行申请
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        initTypeData();
        mImageData.clear();
        // The strip starts out holding only the add tile.
        HnLocalImageModel model = new HnLocalImageModel("", "add");
        mImageData.add(model);
        mTypeRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mTypeAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return mTypeData.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, final int position) {
                final TextView mTvReportType = (TextView) holder.getView(R.id.mTvReportType);
                mTvReportType.setText(mTypeData.get(position).getTypeName());
                TextView tvReportExample = (TextView) holder.getView(R.id.tvReportExample);
                RelativeLayout rlRoot = (RelativeLayout) holder.getView(R.id.rlRoot);
                // Both branches set the same white text; only the selected state of rlRoot differs
                // between them.
                if (mTypeData.get(position).isSelect()) {
                    mTvReportType.setTextColor(ColorUtils.getColor(HnRoomReportActivity.this, R.color.white));
                    tvReportExample.setTextColor(ColorUtils.getColor(HnRoomReportActivity.this, R.color.white));
                    rlRoot.setSelected(true);
                } else {
                    mTvReportType.setTextColor(ColorUtils.getColor(HnRoomReportActivity.this, R.color.white));
                    tvReportExample.setTextColor(ColorUtils.getColor(HnRoomReportActivity.this, R.color.white));
                    rlRoot.setSelected(false);
                }
                rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap toggles one type on its own, so several types can be selected
                        // at once, and the whole grid is redrawn.
                        if (mTypeData.get(position).isSelect()) {
                            mTypeData.get(position).setSelect(false);
                        } else {
                            mTypeData.get(position).setSelect(true);
                        }
                        mTypeAdapter.notifyDataSetChanged();
                    }
                });
                // The example text is hidden for every row.
                holder.setVisible(R.id.tvReportExample, false);
            }

            @Override
            public int getLayoutID(int position) {
                return R.layout.adapter_room_reprot_type_new;
            }
        };
        mTypeRecycler.setHasFixedSize(true);
        mTypeRecycler.setAdapter(mTypeAdapter);
        mImageRecycler.setLayoutManager(new HnLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mImageAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return mImageData.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, final int position) {
                HnLocalImageModel model = mImageData.get(position);
                // An entry typed "add" shows the add button and hides the image and delete
                // buttons. Any other entry loads its uploaded URL and shows a delete button.
                if ("add".equals(model.getType())) {
                    holder.getView(R.id.mIvImage).setVisibility(View.GONE);
                    holder.getView(R.id.mIvAddImage).setVisibility(View.VISIBLE);
                    holder.getView(R.id.mIvDelete).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.mIvImage).setVisibility(View.VISIBLE);
                    holder.getView(R.id.mIvAddImage).setVisibility(View.GONE);
                    FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(R.id.mIvImage), model.getUrl());
                    holder.getView(R.id.mIvDelete).setVisibility(View.VISIBLE);
                }
                holder.getView(R.id.mIvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除数据
                        mImageData.remove(position);
                        if (!("add".equals(mImageData.get(mImageData.size() - 1).getType()))) {
                            HnLocalImageModel model = new HnLocalImageModel();
                            model.setType("add");
                            mImageData.add(model);
                        }
                        mImageAdapter.notifyDataSetChanged();
                    }
                });
                holder.getView(R.id.mIvAddImage).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add tile only starts the permission request; the upload runs from
                        // the picker result.
                        checkPermission();

                    }
                });
            }

            @Override
            public int getLayoutID(int position) {
                return R.layout.adapter_room_report_image;
            }
        };
        mImageRecycler.setHasFixedSize(true);
        mImageRecycler.setAdapter(mImageAdapter);
    }

    /**
     * 初始化数据
     */
    private void initTypeData() {
        // Adds one unselected bean per string in the array, in array order.
        mTypeData.clear();
        String[] report = getResources().getStringArray(R.array.room_report_types);
        for (int i = 0; i < report.length; i++) {
            HnReportDataBean bean = new HnReportDataBean(report[i], false);
            mTypeData.add(bean);
        }
    }

    private void initView() {
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the name of every selected type; if none is selected, a toast is shown
                // and nothing is sent.
                mSelectTypeData.clear();
                for (int i = 0; i < mTypeData.size(); i++) {
                    if (mTypeData.get(i).isSelect()) {
                        mSelectTypeData.add(mTypeData.get(i).getTypeName());
                    }
                }
                if (mSelectTypeData == null || mSelectTypeData.size() < 1) {
                    ToastUtils.displayToast(AppUtils.getStringById(R.string.please_select_report_type));
                    return;
                }
                mSelectImageData.clear();
                // Collects the URLs of uploaded images and skips the add tile; at least one image
                // is required.
                for (int i = 0; i < mImageData.size(); i++) {
                    if (!("add".equals(mImageData.get(i).getType()))) {
                        mSelectImageData.add(mImageData.get(i).getUrl());
                    }
                }
                if (mSelectImageData.size() == 0) {
                    ToastUtils.displayToast(AppUtils.getStringById(R.string.report_upload_evidence_required));
                    return;
                }
                //提交信息
                mTvCommit.setEnabled(false);
                // The button was disabled just before this call, so a second tap cannot send a
                // duplicate report, and only a failed request enables it again. Types and image
                // URLs are each joined with commas, and the reason text is trimmed.
                reportUser(TextUtils.join(",", mSelectTypeData), mEtReason.getText().toString().trim(), mSelectImageData.size() < 1 ? null : TextUtils.join(",", mSelectImageData));

            }
        });
    }


    /**
     * Starts the report screen; the extra keys must match the ones onCreateNew reads.
     */
    public static void luncher(Activity activity, String roomUserId, String name, boolean isRoom) {
        Intent intent = new Intent(activity, HnRoomReportActivity.class);
        intent.putExtra("mRoomOrUserId", roomUserId);
        intent.putExtra("name", name);
        intent.putExtra("isRoom", isRoom);
        activity.startActivity(intent);
    }

    /**
     * 举报
     *
     * @param type    举报类型
     * @param content 举报理由
     * @param img     举报截图 多张英文逗号隔开
     */
    private void reportUser(String type, String content, String img) {
        // The target id goes under room_id for a room and under to_user_id for a user.
        // report_images is sent only when the image string is not empty.
        HnHashMap params = new HnHashMap();
        if (mIsRoom) {
            params.put("room_id", mRoomOrUserId);
        } else {
            params.put("to_user_id", mRoomOrUserId);
        }
        params.put("report_title", type);
        params.put("report_content", content);
        if (!TextUtils.isEmpty(img)) {
            params.put("report_images", img);
        }
        // The endpoint path follows mIsRoom, and the request is sent as multipart form data.
        PostRequest request = OkGo.post(NetConstant.setHttpUrl(mIsRoom ? "/live/room/addReport" : "/user/user/addReport")).params(params);
        request.isMultipart(true);
        request.execute(new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                // Ignored once the activity is finishing. Otherwise the button is enabled again
                // for a retry and the server's message is shown.
                if (isFinishing()) return;
                mTvCommit.setEnabled(true);
                ToastUtils.showToastText(errorMsg);
            }

            @Override
            public void onRequestSuccess(BaseResponseModel baseResponseModel, String msg) {
                // The dialog is created once and reused. A runnable posted on mTvName closes
                // everything 1500 ms after the dialog is shown.
                if (!isFinishing() && mTvName != null) {
                    if (mSuccessDialog == null) {
                        mSuccessDialog = HnRoomReportSuccessDialog.newInstance();
                    }
                    mSuccessDialog.show(getSupportFragmentManager(),
                            "reportSuccess");
                    mTvName.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            // Dismisses the dialog only while it is still added and resumed, then
                            // finishes; on this path the submit button stays disabled.
                            if (mSuccessDialog != null && mSuccessDialog.isAdded() && mSuccessDialog.isResumed()) {
                                mSuccessDialog.dismiss();
                            }
                            finish();
                        }
                    }, 1500);
                }

            }
        });


    }

    /**
     * 上传图片
     *
     * @param path
     */
    private void upLoadImag(String path) {
        showDoing("", null);
        FileUploadUtil.setFile(path, 1);
        // 上传图片
        FileUploadUtil.upload(new FileUploadUtil.UploadListener() {
            @Override
            public void uploadSuccess(String imgurl, Object map, int is_link) {
                if (isFinishing()) {
                    return;
                }
                done();
                // 成功
                mImageData.remove(mImageData.size() - 1);
                HnLocalImageModel model1 = new HnLocalImageModel();
                model1.setType("localPath" + "");
                model1.setUrl(imgurl);
                mImageData.add(model1);
                if (3 > mImageData.size()) {
                    HnLocalImageModel model2 = new HnLocalImageModel("", "add");
                    mImageData.add(model2);
                }
                mImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void uploadProgress(int progress) {

            }

            @Override
            public void uploadError(int code, String msg) {
                // Hides the progress indicator and shows the uploader's message, leaving the image
                // list unchanged.
                done();
                ToastUtils.displayToast(msg);
            }
        });

    }

    @Override
    public void onDestroy() {
        // Empties the selected-image, image and selected-type lists when the screen is destroyed.
        super.onDestroy();
        if (mSelectImageData != null) {
            mSelectImageData.clear();

        }
        if (mImageData != null) {
            mImageData.clear();
        }
        if (mSelectTypeData != null) {
            mSelectTypeData.clear();
        }
    }
}
