/*
 * Shows a grid of chat attachment actions and hands the chosen media to a listener. onViewCreated
 * fills functionList and binds an adapter whose item clicks call checkPermissionAndRun. That
 * method requests the camera permission group and then branches by type to the gallery picker, the
 * video picker or the camera capture path. Camera capture stores its target in the shared
 * imageFile field before launching, and onActivityResult reads that field back for request code 2.
 * Results leave through sendImgListener: onMessageSent gets an image path and onFileSelected gets
 * a video path with its thumbnail path.
 */
package com.calnotix.chatui.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.view.edit.HnSkinTextView;
import com.luck.picture.lib.entity.LocalMedia;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.MessageFunctionEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import common.BaseSupportFragment;
import app.picker.OnMediaResultCallback;
import app.chat.ChatMessageListener;
import app.live.bubble.AudioTaskRunner;
import app.live.bubble.MediaFiles;
import app.picker.MediaPicker;
import app.util.ToastUtils;
import app.permission.PermissionManager;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;
import app.permission.PermissionConstants;

public class ChatFunctionFragment extends BaseSupportFragment {
    public RecyclerView recyclerView;
    public SimpleRecyclerAdapter adapter;
    public List<MessageFunctionEntity> functionList = new ArrayList<>();
    public File imageFile;

    public static ChatFunctionFragment newInstance() {
        return new ChatFunctionFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2 is the request code both capture paths pass to startImageCapture. The camera app
        // writes into imageFile through EXTRA_OUTPUT, so a path is sent only when that file exists
        // afterwards. Any exception here is dropped and nothing is sent.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (imageFile != null && imageFile.exists()) {
                        if (sendImgListener != null) {
                            sendImgListener.onMessageSent(imageFile.getAbsolutePath());
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so later calls return the same view and
        // recyclerView stays tied to it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chat_function, container, false);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecycler);
        }
        return rootView;
    }

    public View rootView;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing first keeps entries from doubling when the view is created again for the same
        // instance.
        functionList.clear();
        // Types: 1 = album, 2 = camera, 3 = video
        functionList.add(new MessageFunctionEntity(1, "相片", R.drawable.chat_album));
        functionList.add(new MessageFunctionEntity(3, "视频", R.drawable.chat_video));
        // Five columns; the two entries fill the first two cells of a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView.setHasFixedSize(true);
        adapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return functionList.size();
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.item_chat_function;
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                // Guard so a position beyond the list binds nothing instead of throwing.
                if (position >= functionList.size()) {
                    return;
                }

                HnSkinTextView mTvItem = (HnSkinTextView) holder.getView(R.id.mTvItem);
                mTvItem.setText(functionList.get(position).getName());
                mTvItem.setTopDrawable(functionList.get(position).getImageId());

                mTvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type is read from functionList when the click happens, using the
                        // position captured at bind time.
                        checkPermissionAndRun(functionList.get(position).getType());
                    }
                });
            }
        };

        recyclerView.setAdapter(adapter);
    }

    public final void checkPermissionAndRun(int type) {
        // The CAMERA permission group is requested for every entry, including the gallery and
        // video pickers.
        PermissionManager.getInstance().request(new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted() {
                // The callback can arrive after the fragment is detached; a null mContext stops
                // all three branches.
                if (mContext == null) {
                    return;
                }

                if (2 == type) {
                    startCameraCapture();
                } else if (1 == type) {
                    chooseImageFromGallery();
                } else if (3 == type) {
                    // Duration is in milliseconds. For example, 4999 is rejected as too short,
                    // 5000 to 59999 are sent, and 60000 or more is rejected as too long.
                    // Cancelling does nothing.
                    MediaPicker.getInstance().selectVideo(getActivity(), false, new OnMediaResultCallback() {
                        @Override
                        public void onResult(LocalMedia selected) {
                            // Only videos between 5 and 60 seconds are accepted
                            if (selected.getDuration() < 5000) {
                                ToastUtils.showToastText("请选择大于5秒的视频");
                            } else if (selected.getDuration() >= 1 * 60 * 1000) {
                                ToastUtils.showToastText("请选择小于60秒的视频");
                            } else {
                                if (sendImgListener != null) {
                                    sendImgListener.onFileSelected(selected.getRealPath(), selected.getVideoThumbnailPath());
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }

            @Override
            public void onDenied(String content) {
                // On denial the user is shown a settings dialog with the content text passed in by
                // the permission manager.
                PermissionManager.getInstance().showSettingsDialog(getActivity(), content);
            }

            @Override
            public void rationale(boolean showTips) {

            }
        }).check(mContext, PermissionConstants.Group.CAMERA);
    }

    public final void chooseImageFromGallery() {
        MediaPicker.getInstance().selectImage(getActivity(), false, true, true, true, new OnMediaResultCallback() {
            @Override
            public void onResult(LocalMedia selected) {
                // Only a non-empty available path is forwarded as an image message; otherwise the
                // pick is silently ignored.
                if (!TextUtils.isEmpty(selected.getAvailablePath())) {
                    if (sendImgListener != null) {
                        sendImgListener.onMessageSent(selected.getAvailablePath());
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public ChatMessageListener sendImgListener;

    /**
     * If this is never set, or is set to null, all picked or captured media is dropped without
     * notice.
     */
    public void setOnSendImgMsgListener(ChatMessageListener l) {
        sendImgListener = l;
    }

    /**
     * On API 24 and above, the content URI is built for imageFile through the FileProvider
     * authority held in R.string.file_authorities. Older versions get a plain file URI for the
     * argument.
     */
    public final Uri getFileUri(Context context, File fileUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getResources().getString(R.string.file_authorities), imageFile);
        }
        return Uri.fromFile(fileUri);
    }

    public void openCameraIfAvailable(final Activity activity, final Fragment callingFragment, final String config) {
        // tryStartCapture returns true on API 17 and above, because startImageCapture catches
        // ActivityNotFoundException itself. So on M and later this method returns here and the
        // camera probe below is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && tryStartCapture(activity, callingFragment, config)) {
            return;
        }

        // Opens and releases the camera to check that it can be used
        FutureTask<Boolean> testCamera = AudioTaskRunner.getInstance().submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                try {
                    Camera.open().release();
                } catch (Exception e) {
                    return false;
                }
                return true;
            }
        });

        // If the runner returns no task, nothing is launched.
        if (testCamera == null) {
            return;
        }

        boolean isOk;
        try {
            // get blocks the calling thread until the probe finishes. The probe releases the
            // camera so the capture app can open it.
            isOk = testCamera.get();

            if (isOk) {
                // The capture is launched only if the probe opened and released the camera; a
                // failed probe or an interrupted wait launches nothing.
                startImageCapture(activity, callingFragment, config, MediaStore.ACTION_IMAGE_CAPTURE, 2);
            }
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
        }
    }

    public final void startImageCapture(Activity activity, Fragment callingFragment,
                                        String config, String action, int resultCode) {
        boolean isCameraAvailable = false;
        // ensureDirectory is the call here that declares the caught ExecutionException and
        // InterruptedException. When it reports false, no file is created and no intent is sent.
        String directoryName = MediaFiles.getStorageDir(config);
        try {
            isCameraAvailable = MediaFiles.ensureDirectory(directoryName);
            if (isCameraAvailable) {
                // The name is the current time in milliseconds plus ".jpg". The field must be set
                // before launch because onActivityResult reads it to find the photo.
                imageFile = new File(directoryName, System.currentTimeMillis() + ".jpg");
                String cameraFilePath = imageFile.getPath();
                Intent intent = new Intent(action);
                Uri uri = getFileUri(activity.getApplicationContext(), imageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                try {
                    // The request is started from this fragment, so the result comes back to this
                    // fragment's onActivityResult. If no camera app exists, the error is swallowed
                    // and imageFile still points at a file that is never written.
                    startActivityForResult(intent, resultCode);
                } catch (ActivityNotFoundException e) {

                }
            }
        } catch (ExecutionException e) {
        } catch (InterruptedException e) {
        }
    }

    public final void startCameraCapture() {
        // Passes the current activity, this fragment and a fixed config string that
        // MediaFiles.getStorageDir turns into the target directory.
        openCameraIfAvailable(getActivity(), this, "/yuyin/image");
    }

    public final boolean tryStartCapture(Activity activity, Fragment callingFragment, String config) {
        // Below API 17 this returns false, so openCameraIfAvailable falls through to the camera
        // probe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                startImageCapture(activity, callingFragment, config, MediaStore.ACTION_IMAGE_CAPTURE, 2);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
