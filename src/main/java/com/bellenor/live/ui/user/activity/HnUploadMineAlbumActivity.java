/*
 * Lets the user manage a photo album of up to 9 cells in a 3-column grid: loading it, uploading
 * new pictures and deleting selected ones. mAlbumList holds the photos plus, while there is room,
 * one trailing placeholder whose user_image_id is empty; tapping it opens the picker. A picked
 * file goes through FileUploadUtil, whose success calls addMinePhoto, and HnEditBiz reports each
 * request through requestSuccess or requestFail tagged "MinePhotoAlbum", "MinePhotoAlbumAdd" or
 * "MinePhotoAlbumDelete". The subtitle switches manage mode, where rows can be selected, and
 * leaving it asks to delete the selection.
 */
package com.bellenor.live.ui.user.activity;

import adapters.PhotoAlbumAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.FileUploadUtil;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.seldarel.model.HnMinePhotoAddModel;
import com.seldarel.model.HnMinePhotoAlbunModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnEditBiz;

import app.image.FrescoLoader;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import app.picker.OnMediaResultCallback;

import app.permission.PermissionManager;

import app.picker.MediaPicker;

import com.hn.library.base.RequestCallback;

import app.util.AppUtils;
import app.util.ToastUtils;

import app.permission.PermissionConstants;

/**
 * 个人相册上传界面
 */
public class HnUploadMineAlbumActivity extends BaseActivity implements RequestCallback {
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mLoadingLayout)
    public HnLoadingLayout mLoadingLayout;
    @BindView(R.id.empty_img)
    public FrescoImageView empty_img;
    @BindView(R.id.llEmptyView)
    public LinearLayout llEmptyView;

    //是否是管理相册
    public boolean inManageMode = false;
    public PhotoAlbumAdapter mAdapter;
    public HnEditBiz mEditBiz;
    public List<HnMinePhotoAlbunModel.DBean.ListBean> mAlbumList = new ArrayList<>();
    /**
     * Ids of the selected photos, rebuilt from the selection flags each time deletion is
     * confirmed.
     */
    public List<String> mSelectedIds = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_upload_mine_album;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.photo_album);
        setShowSubTitle(true);
        setShowBack(true);
        mEditBiz = new HnEditBiz(this);
        mEditBiz.setCallback(this);
        mSubtitle.setText(getString(R.string.upload_mine_album_manage));
        mSubtitle.setOnClickListener(v -> {
            // Leaving manage mode is what triggers deletion, so the second tap on the subtitle
            // both ends selection and asks to delete.
            inManageMode = !inManageMode;
            mAdapter.setSelectMode(inManageMode);
            mSubtitle.setText(getString(inManageMode ? R.string.upload_mine_album_delete : R.string.upload_mine_album_manage));
            if (!inManageMode) {
                confirmDelete();
            }
        });
        initAdapter();
        initListener();
        mLoadingLayout.setEmptyText(getString(R.string.upload_mine_album_empty));
        mLoadingLayout.setLoadState(4, mLoadingLayout);
        mLoadingLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getInitData();
            }
        });
    }

    @Override
    public void getInitData() {
        mEditBiz.loadPhotoAlbum();
    }

    /**
     * 初始化适配器
     */
    public final void initAdapter() {
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.setHasFixedSize(true);
        mAdapter = new PhotoAlbumAdapter(mAlbumList);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position >= mAlbumList.size()) return;
                // Only the placeholder, which has no image id, opens the picker; taps on real
                // photos do nothing here.
                if (TextUtils.isEmpty(mAlbumList.get(position).getUser_image_id())) {
                    openPicker();
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position >= mAlbumList.size()) return;
            if (view.getId() != R.id.mIvSelect) return;
            // Flips the selection flag stored in the model; confirmDelete and the delete response
            // both read this flag later.
            mAlbumList.get(position).setSelect(!mAlbumList.get(position).isSelect());
            mAdapter.notifyItemChanged(position);
        });
    }

    /**
     * 初始化监听器
     */
    public final void initListener() {
        // The listener is set statically on FileUploadUtil, not per upload, so the one set last
        // receives all upload results.
        FileUploadUtil.setListener(new FileUploadUtil.UploadListener() {
            @Override
            public void uploadProgress(int x) {

            }

            @Override
            public void uploadSuccess(String url, Object d, int type) {
                if (isFinishing()) return;
                done();
                // Only the uploaded URL is sent on; the grid changes when the "MinePhotoAlbumAdd"
                // response arrives.
                mEditBiz.addMinePhoto(url);
            }

            @Override
            public void uploadError(int code, String errMsg) {
                if (isFinishing()) return;
                done();
                ToastUtils.displayToast(errMsg);
            }
        });
    }

    /**
     * 打开相册选择
     */
    public final void openPicker() {
        PermissionManager.getInstance().setCallback(new PermissionManager.PermissionCallback() {
            @Override
            public void rationale(boolean alwaysDenied) {

            }

            @Override
            public void onGranted() {
                if (isFinishing()) return;
                // Fewer than 9 entries always leaves a free slot. At 9 or more, the picker opens
                // only if the last entry is the placeholder: 8 photos plus placeholder make 9
                // entries with an empty last id, so picking is allowed, while 9 real photos show
                // the limit toast.
                if (mAlbumList.size() < 9) {
                    MediaPicker.getInstance().selectImage(HnUploadMineAlbumActivity.this, false, true, true, false, new OnMediaResultCallback() {
                        @Override
                        public void onResult(LocalMedia result) {
                            if (TextUtils.isEmpty(result.getPath())) return;
                            showDoing("", null);
                            FileUploadUtil.uploadChecked(result.getPath(), 1);
                        }

                        @Override
                        public void onCancel() {
                            
                        }
                    });
                } else {
                    if (TextUtils.isEmpty(mAlbumList.get(mAlbumList.size() - 1).getUser_image_id())) {
                        MediaPicker.getInstance().selectImage(HnUploadMineAlbumActivity.this, false, true, true, false, new OnMediaResultCallback() {
                            @Override
                            public void onResult(LocalMedia result) {
                                if (TextUtils.isEmpty(result.getPath())) return;
                                showDoing("", null);
                                FileUploadUtil.uploadChecked(result.getPath(), 1);
                            }

                            @Override
                            public void onCancel() {
                                
                            }
                        });
                    } else {
                        ToastUtils.displayToast(AppUtils.getStringById(R.string.upload_photo_max_hint));
                    }
                }
            }

            @Override
            public void onDenied(String s) {
                if (isFinishing()) return;
            }

        }).request(this, PermissionConstants.PermissionGroup.STORAGE);
    }

    /**
     * 删除相册
     */
    public final void confirmDelete() {
        // The dialog is shown only if at least one entry is selected; otherwise leaving manage
        // mode does nothing more.
        if (mAlbumList.size() < 1) return;
        boolean needDelete = false;
        for (HnMinePhotoAlbunModel.DBean.ListBean bean : mAlbumList) {
            if (bean.isSelect()) {
                needDelete = true;
                break;
            }
        }
        if (!needDelete) return;
        CommDialog.create(this).showDoubleButtons(new CommDialog.ButtonClickListener() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                // Selection is read again on confirmation, and the ids are sent as one
                // comma-joined string, such as "12,15" for two photos.
                mSelectedIds.clear();
                for (HnMinePhotoAlbunModel.DBean.ListBean bean : mAlbumList) {
                    if (bean.isSelect()) {
                        mSelectedIds.add(bean.getUser_image_id());
                    }
                }
                if (mSelectedIds.size() < 1) {
                    ToastUtils.displayToast(AppUtils.getStringById(R.string.choose_delete_photo));
                    return;
                }
                mEditBiz.deleteMinePhoto(TextUtils.join(",", mSelectedIds), -1);
            }
        }).setMessage(AppUtils.getStringById(R.string.sure_delete_choose_photo)).showIfNotShowing();
    }

    @Override
    public void requesting() {
        showDoing("", null);
    }

    @Override
    public void requestFail(String from, int errno, String msg) {
        if (isFinishing() || mEditBiz == null) return;
        done();
        // A failed album load shows the empty state; failed adds or deletes only show the message
        // and leave the list as it is.
        if ("MinePhotoAlbum".equals(from)) {
            showEmptyView();
        } else {
            ToastUtils.displayToast(msg);
        }
    }

    @Override
    public void requestSuccess(String from, String d, Object data) {
        if (isFinishing() || mEditBiz == null) return;
        done();
        if ("MinePhotoAlbum".equals(from)) {
            HnMinePhotoAlbunModel model = (HnMinePhotoAlbunModel) data;
            if (model.getD().getList() != null) {
                // A successful load replaces the whole list, which also drops any selection flags.
                mAlbumList.clear();
                mAlbumList.addAll(model.getD().getList());
                // Appends the placeholder while there are fewer than 9 photos; with 0 photos the
                // list holds just the placeholder, so after a successful load it is never empty.
                if (mAlbumList.size() < 9) {
                    mAlbumList.add(mAlbumList.size(), new HnMinePhotoAlbunModel.DBean.ListBean());
                }
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }
            showEmptyView();
        } else if ("MinePhotoAlbumAdd".equals(from)) {
            try {
                HnMinePhotoAddModel model = (HnMinePhotoAddModel) data;
                // Inserts the new photo just before the last entry, the placeholder. Example: 8
                // photos plus placeholder become 10 entries, and the check below removes the
                // placeholder, leaving 9 photos and no add cell.
                mAlbumList.add(mAlbumList.size() - 1, new HnMinePhotoAlbunModel.DBean.ListBean(model.getD().getUser_image_id(), model.getD().getUser_image_url(), model.getD().getUser_image_check_flg(), false));
                if (mAlbumList.size() > 9) {
                    mAlbumList.remove(mAlbumList.size() - 1);
                }
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                showEmptyView();
            } catch (Exception e) {
            }
        } else if ("MinePhotoAlbumDelete".equals(from)) {
            boolean hasDef = false;
            // Walks from the end so removals do not shift entries still to be visited. After a
            // removal, i points at the entry that followed, or past the end, hence the bounds
            // check. Example: [A selected, B, placeholder] becomes [B, placeholder], with hasDef
            // set at index 2.
            for (int i = mAlbumList.size() - 1; i >= 0; i--) {
                if (mAlbumList.get(i).isSelect()) {
                    mAlbumList.remove(i);
                }
                if (i < mAlbumList.size() && TextUtils.isEmpty(mAlbumList.get(i).getUser_image_id()))
                    hasDef = true;
            }
            // If no placeholder survived, as when the album held 9 photos, one is appended so the
            // add cell returns.
            if (!hasDef)
                mAlbumList.add(mAlbumList.size(), new HnMinePhotoAlbunModel.DBean.ListBean());
            mAdapter.notifyDataSetChanged();
            showEmptyView();
        }
    }

    public synchronized void showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        // Since a loaded album always holds the placeholder, this branch is reached when the list
        // is still empty, as after a failed first load.
        if (mAlbumList == null || mAlbumList.size() < 1) {
            mRecycler.setVisibility(View.GONE);
            llEmptyView.setVisibility(View.VISIBLE);
            FrescoLoader.loadResourceImage(empty_img, R.drawable.icon_def_empty);
        } else {
            if (mRecycler.getVisibility() != View.VISIBLE) {
                mRecycler.setVisibility(View.VISIBLE);
            }
            llEmptyView.setVisibility(View.GONE);
        }
        setNetwork(mLoadingLayout);
    }
}
