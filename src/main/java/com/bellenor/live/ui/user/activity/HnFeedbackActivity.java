/*
 * A feedback form screen: the user describes a problem, gives a contact, can attach up to four
 * uploaded images shown in a four-column grid, and submits. The images list holds the uploaded
 * entries followed by a trailing "add" placeholder. Tapping the placeholder requests media
 * permission, opens the picker and uploads the chosen file through FileUploadUtil. The upload
 * listener set in initAdapter swaps the placeholder for the returned URL and adds a new
 * placeholder while fewer than four entries remain. Submitting checks both text fields, joins the
 * image URLs with commas and posts a multipart request; on success a dialog shows and the screen
 * closes 1.5 s later.
 */
package com.bellenor.live.ui.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.FileUploadUtil;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.view.group.KeyboardLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.HnLocalImageModel;
import com.seldarel.model.BaseResponseModel;
import com.teamgame.top.R;
import com.bellenor.live.room.dialog.HnRoomReportSuccessDialog;
import com.bellenor.live.ui.customerservice.CustomerServiceMviActivity;

import app.image.FrescoLoader;
import app.picker.OnMediaResultCallback;
import app.permission.PermissionManager;
import app.permission.PermissionConstants;
import app.picker.MediaPicker;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;
import app.util.DensityUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HnFeedbackActivity extends BaseActivity {
    @BindView(R.id.mEtReason)
    public EditText mEtReason;
    @BindView(R.id.mImageRecycler)
    public RecyclerView mImageRecycler;
    @BindView(R.id.mEtPhone)
    public EditText mEtPhone;
    @BindView(R.id.mKeyBoard)
    public KeyboardLayout mKeyBoard;
    /**
     * Entries have type "add" (the placeholder, empty URL) or "localPath" (URL returned by the
     * upload). When a placeholder is present it is the last entry.
     */
    public List<HnLocalImageModel> images = new ArrayList<>();
    public SimpleRecyclerAdapter mAdapter;
    public HnRoomReportSuccessDialog reportDialog;
    /**
     * Rebuilt from images on every submit.
     */
    public List<String> imageUrls = new ArrayList<>();
    @Override
    public int getContentViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.feedback);
        setShowBack(true);
        setShowSubTitle(true);
        setMainColorTitleBar();
        mSubtitle.setText("联系客服");
        initAdapter();
        // Touching either area hides the keyboard for both fields. Returning false leaves the
        // touch unconsumed, so scrolling and item clicks still work.
        mKeyBoard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                DensityUtils.hideSoftKeyboard(mEtPhone, HnFeedbackActivity.this);
                DensityUtils.hideSoftKeyboard(mEtReason, HnFeedbackActivity.this);
                return false;
            }
        });
        mImageRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                DensityUtils.hideSoftKeyboard(mEtPhone, HnFeedbackActivity.this);
                DensityUtils.hideSoftKeyboard(mEtReason, HnFeedbackActivity.this);
                return false;
            }
        });
        // Any exception from opening customer service is swallowed, so the tap simply does
        // nothing.
        mSubtitle.setOnClickListener(v -> {
            try {
                CustomerServiceMviActivity.launch(HnFeedbackActivity.this);
            }catch (Exception e){

            }
        });
    }

    @Override
    public void getInitData() {

    }

    /**
     * Starts from a single placeholder, so an empty form shows only the add tile.
     */
    public final void initAdapter() {
        images.clear();
        HnLocalImageModel model = new HnLocalImageModel("", "add");
        images.add(model);
        mImageRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return images.size();
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_feekback_image;
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {

                HnLocalImageModel model = images.get(position);
                // The placeholder shows only the add icon. An uploaded entry shows its image and a
                // delete button.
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
                        // position is the index from this bind; notifyDataSetChanged below rebinds
                        // every row, so later clicks use fresh indexes.
                        images.remove(position);
                        // Restores a placeholder when the list was full. Example: four images and
                        // no placeholder; deleting one leaves three images, and "add" is appended
                        // to make four entries.
                        if (!"add".equals(images.get(images.size() - 1).getType())) {
                            HnLocalImageModel model = new HnLocalImageModel();
                            model.setType("add");
                            images.add(model);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
                holder.getView(R.id.mIvAddImage).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkPermission();
                    }
                });
            }

        };
        mImageRecycler.setHasFixedSize(true);
        mImageRecycler.setAdapter(mAdapter);
        // Upload results for this screen arrive here, not through a return value of upLoadImag.
        FileUploadUtil.setListener(new FileUploadUtil.UploadListener() {
            @Override
            public void uploadProgress(int progress) {

            }

            @Override
            public void uploadSuccess(String url, Object tag, int pos) {
                // A result arriving after the screen started finishing is dropped.
                if (isFinishing()) {
                    return;
                }
                // Pairs with showDoing in upLoadImag.
                done();
                // Uploads start only from the placeholder tile, so the last entry here is the
                // placeholder being replaced.
                images.remove(images.size() - 1);
                HnLocalImageModel model = new HnLocalImageModel();
                model.setType("localPath");
                model.setUrl(url);
                images.add(model);
                // Caps the grid at four entries. With two images, the third upload leaves three
                // entries and a placeholder is added (four). The fourth upload leaves four images
                // and no placeholder, which hides the add tile.
                if (4 > images.size()) {
                    images.add(new HnLocalImageModel("", "add"));
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void uploadError(int poi, String error) {
                done();
                ToastUtils.displayToast(error);
            }

        });
    }

    /**
     * Picking starts only after the MEDIA permission group is granted. On denial,
     * PermissionManager shows its tip.
     */
    public final void checkPermission() {
        if (isFinishing()) {
            return;
        }
        PermissionManager.getInstance().setCallback(new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted() {
                if (isFinishing()) {
                    return;
                }
                MediaPicker.getInstance().selectImage(HnFeedbackActivity.this, false, true, true, false,
                        new OnMediaResultCallback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onResult(LocalMedia localMedia) {
                                // A selection whose getAvailablePath() is empty is ignored and nothing is
                                // uploaded.
                                if (!TextUtils.isEmpty(localMedia.getAvailablePath())) {
                                    upLoadImag(localMedia.getAvailablePath());
                                }
                            }

                        });
            }

            @Override
            public void rationale(boolean alwaysDenied) {

            }

            @Override
            public void onDenied(String permission) {
                PermissionManager.getInstance().showDeniedTip(HnFeedbackActivity.this, permission);
            }
        }).request(this, PermissionConstants.PermissionGroup.MEDIA);

    }

    /**
     * Shows the progress state first; the upload listener in initAdapter handles the result.
     */
    public final void upLoadImag(String localPath) {
        showDoing("", null);
        FileUploadUtil.uploadChecked(localPath, 1);
    }

    /**
     * Both fields must be non-blank after trimming. Otherwise a toast asks for the missing part
     * and nothing is sent.
     */
    @OnClick(R.id.mTvCommit)
    public void onViewClicked() {
        if (TextUtils.isEmpty(mEtReason.getText().toString().trim())) {
            ToastUtils.showToastText("请描述您遇到的问题");
            return;
        }
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            ToastUtils.showToastText("请填写您的联系方式（请填写QQ/手机号/邮箱）");
            return;
        }
        imageUrls.clear();
        for (int i = 0; i < images.size(); i++) {
            if (!"add".equals(images.get(i).getType())) {
                imageUrls.add(images.get(i).getUrl());
            }
        }
        // Example: two uploaded URLs "a" and "b" are sent as "a,b". With no images null is passed,
        // and submitFeedback then leaves out the images parameter.
        submitFeedback(mEtReason.getText().toString().trim(), mEtPhone.getText().toString().trim(), imageUrls.size() < 1 ? null : TextUtils.join(",", imageUrls));
    }

    public final void submitFeedback(String content, String phone, String images) {
        HnHashMap map = new HnHashMap();
        map.put("content", content);
        map.put("user_link", phone);
        if (!TextUtils.isEmpty(images)) {
            map.put("images", images);
        }
        // Sends content, user_link and an optional images parameter as a multipart POST to the
        // feedback endpoint.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/app/basic/feedback")).params(map).isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToastText(error);
            }

            @Override
            public void onRequestSuccess(BaseResponseModel response, String msg) {
                // Skips the dialog when the screen is closing or its bound views have already been
                // cleared.
                if (isFinishing() ||null==mImageRecycler) {
                    return;
                }
                // The dialog is created once and reused if submit succeeds again.
                if (reportDialog == null) {
                    reportDialog = HnRoomReportSuccessDialog.newInstance();
                }
                reportDialog.show(getSupportFragmentManager(), "reportSuccess");
                // Closes the dialog and the screen after 1500 ms. dismissAllowingStateLoss lets
                // the dismiss run even if the activity state has already been saved.
                mImageRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        if (null != reportDialog) {
                            reportDialog.dismissAllowingStateLoss();
                        }
                        finish();
                    }
                }, 1500);
            }
        });
    }

    /**
     * Empties both lists after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != imageUrls) {
            imageUrls.clear();
        }
        if (null != images) {
            images.clear();
        }
    }
}
