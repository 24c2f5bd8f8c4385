/*
 * Bottom-anchored dialog fragment that shows a horizontal list of a room's sound effects and plays
 * one when it is tapped. On creation it fills the list from a copy cached in Hawk, then always
 * asks the server for the current list and saves the reply back to Hawk. It redraws from that
 * reply only when no cache existed, and an empty reply or a failed request closes the dialog. A
 * tap is ignored within a second of the last accepted tap or while an effect is playing. Otherwise
 * it plays a downloaded file if one is recorded, or asks for storage permission, starts a download
 * and plays straight from the URL.
 */
package com.bellenor.live.room.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.HnRoomSoundEffectModel;
import com.teamgame.top.R;
import com.bellenor.live.room.music.RoomMusicPlayer;
import com.bellenor.live.room.music.RoomMusicPlayers;

import app.util.AppUtils;
import download.DownloadTaskManager;
import downloadlistener.DownloadCallback;
import app.permission.PermissionConstants;
import app.permission.PermissionManager;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HnRoomSoundEffectDialog extends AppCompatDialogFragment {


    /**
     * Reassigned by each newInstance call to the instance that call builds.
     */
    private static HnRoomSoundEffectDialog dialog;
    private String mRoomId;
    private Activity mActivity;
    /**
     * Hawk key for the cached list; with a sound effect id appended, it becomes the key for that
     * effect's downloaded file path.
     */
    private final String SoundEffect_Data = "SoundEffect_Data";
    /**
     * True when no usable cached list was found, so the server reply must fill mData; false means
     * the cached list is already shown and the reply only refreshes the cache.
     */
    private boolean mGetServerData = false;
    /**
     * Extra height taken from the arguments; it is 0 when the one-argument newInstance is used,
     * because Bundle.getInt defaults to 0. onCreateDialog later adds the laid-out root height to
     * it.
     */
    private int height;

    @BindView(R.id.llRoot)
    public LinearLayout llRoot;

    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;


    private SimpleRecyclerAdapter mAdapter;
    private Unbinder mUnbinder;

    /**
     * Backing list for the adapter; it is always replaced as a whole with clear and addAll, never
     * edited item by item.
     */
    private List<HnRoomSoundEffectModel.DBean.ListBean> mData = new ArrayList<>();
    /**
     * Set on an accepted tap and cleared only by the play-end callback or a permission denial, so
     * a new effect cannot be started while one is flagged as playing.
     */
    private boolean mOnPlaying = false;
    /**
     * Adapter position of the highlighted item, or -1 for none.
     */
    private int mSelectItemPos = -1;
    /**
     * Milliseconds of the last tap accepted by showCanClickTouch; starting at 0 lets the first tap
     * through.
     */
    public long mClickTime = 0; //点击时间间隔


    /**
     * Builds the adapter inline so it reads mData and mSelectItemPos directly, then wires the tap
     * handler that selects, plays or downloads an effect.
     */
    private void initAdapter() {
        mAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_room_sound_effect;
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                // Skips any position outside mData rather than throwing.
                if (position >= mData.size()) return;
                holder.setText(R.id.mTvName, mData.get(position).getSound_effect_name());
                // The selected item gets the highlight background and every other item is reset to
                // the normal one; the reset is needed because item views are recycled.
                if (mSelectItemPos == position) {
                    holder.getView(R.id.mTvName).setBackgroundResource(R.drawable.icon_room_sound_effect_bg);
                } else {
                    holder.getView(R.id.mTvName).setBackgroundResource(R.drawable.shape_main_color_max);
                }
            }

        };
        mRecycler.setLayoutManager(new HnLinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Out-of-range positions are dropped before any state changes.
                if (position < 0) return;
                if (position >= mData.size()) return;
                //避免快速点击多次
                if (!showCanClickTouch()) {
                    return;
                }
                // A tap during playback does nothing and does not move the highlight.
                if (mOnPlaying) {
                    return;
                }
                mOnPlaying = true;
                mSelectItemPos = position;
                // Redraws every row so the old highlight is cleared and the new one shown.
                mAdapter.notifyDataSetChanged();

                //文件地址
                String filePath = (String) Hawk.get(SoundEffect_Data + mData.get(position).getSound_effect_id());

                // The path is written by downMusic's onFinish. A recorded path whose file no
                // longer exists falls through to the download branch, and mOnPlaying stays true
                // until the play-end callback.
                if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {//本地已有音效文件 直接播放本地地址
                    RoomMusicPlayers.get().playSoundEffect(filePath);
                    return;
                }

                // Storage permission is requested first. When it is granted, the effect is
                // downloaded for later taps and also played from its remote source at once,
                // without waiting for the download.
                PermissionManager.getInstance().withCallback(new PermissionManager.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        downMusic(mData.get(position).getSound_effect_source(), mData.get(position).getSound_effect_id());
                        RoomMusicPlayers.get().playSoundEffect(mData.get(position).getSound_effect_source());
                    }

                    @Override
                    public void onDenied(String permission) {
                        // After a denial nothing plays, so the flag and highlight are cleared here.
                        mOnPlaying = false;
                        mSelectItemPos = -1;
                        mAdapter.notifyDataSetChanged();
                        PermissionManager.getInstance().showDeniedDialog(getActivity(), permission);
                    }

                    @Override
                    public void rationale(boolean shouldRationale) {
                    }

                }).start(getActivity(), PermissionConstants.STORAGE);
            }
        });

    }

    private void initData() {

        // Sets the listener on the shared player each time the dialog is built; onDismiss sets it
        // back to null.
        RoomMusicPlayers.get().setOnPlayEndListener(new RoomMusicPlayer.OnPlayEndListener() {
            @Override
            public void onPlayEnd() {
                mOnPlaying = false;
                mSelectItemPos = -1;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        //从本地获取音效数据
        HnRoomSoundEffectModel.DBean model = (HnRoomSoundEffectModel.DBean) Hawk.get(SoundEffect_Data);
        // A missing cache, a null list or an empty list all count as no cache.
        if (model == null || model.getList() == null || model.getList().size() < 1) {
            mGetServerData = true;
            //请求音效数据
            getSoundEffectData();
        } else {
            // Example: with a cached list of 5 items, those 5 show at once and the request below
            // only updates Hawk. The on-screen list therefore changes only the next time the
            // dialog opens.
            mGetServerData = false;
            mData.clear();
            mData.addAll(model.getList());
            mAdapter.notifyDataSetChanged();
            //本地有数据  刷新新的音效数据
            getSoundEffectData();
        }
    }


    /**
     * 获取音效数据
     */
    public void getSoundEffectData() {
        //获取音效
        OkGo.<HnRoomSoundEffectModel>post(NetConstant.setHttpUrl("/live/room/getSoundEffect"))
                .params("room_id", mRoomId)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomSoundEffectModel>() {

                    @Override
                    public void onRequestSuccess(HnRoomSoundEffectModel model, String method) {
                        // A reply with no list closes the dialog, but only while the fragment is
                        // attached, and it leaves the old cache in Hawk as it was.
                        if (model.getD() == null || model.getD().getList() == null || model.getD().getList().size() <= 0) {
                            if (getActivity() != null && isAdded()) {
                                dismissAllowingStateLoss();
                            }
                            return;
                        }
                        //保存新的音效数据  更新下次使用
                        Hawk.put(SoundEffect_Data, model.getD());

                        // The cache is saved even after the fragment has detached; only the UI
                        // update needs an activity.
                        if (getActivity() == null) {
                            return;
                        }
                        //之前没数据 更新
                        if (mGetServerData) {
                            mData.clear();
                            mData.addAll(model.getD().getList());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String responseStr) {
                        // Any failure closes the dialog if it is still attached; any cached list
                        // stays in Hawk.
                        if (getActivity() != null && isAdded()) {
                            dismissAllowingStateLoss();
                        }
                    }
                });
    }

    /**
     * Both factories put their values in the arguments Bundle, which is kept when the fragment is
     * re-created; onCreateDialog reads them back.
     */
    public static HnRoomSoundEffectDialog newInstance(String room_id) {
        dialog = new HnRoomSoundEffectDialog();
        Bundle args = new Bundle();
        args.putString("room_id", room_id);
        dialog.setArguments(args);
        return dialog;
    }

    public static HnRoomSoundEffectDialog newInstance(String room_id, int height) {
        dialog = new HnRoomSoundEffectDialog();
        Bundle args = new Bundle();
        args.putString("room_id", room_id);
        args.putInt("height", height);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for onCreateDialog, which runs after onCreate and uses it for the width, the
        // inflation and the Dialog itself.
        mActivity = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; mUnbinder is null if onCreateDialog never ran.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // getArguments is expected to be non-null here, as newInstance always sets it.
        mRoomId = getArguments().getString("room_id");
        height = getArguments().getInt("height");

        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        View view = View.inflate(mActivity, R.layout.dialog_room_sound_effect, null);

        // Binding must come before initAdapter and initData, because they use mRecycler and
        // mAdapter.
        mUnbinder = ButterKnife.bind(this, view);
        initAdapter();
        initData();

        // The root's height is known only after layout, so the window height is set from a global
        // layout listener that runs once.
        llRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: with 200 passed in and a root laid out at 400, the window height
                // becomes 200 + 400 - 56 = 544.
                height += llRoot.getHeight()-56;

                if (getDialog() != null) {
                    Window wm = getDialog().getWindow();
                    if (wm != null) {
                        WindowManager.LayoutParams params = wm.getAttributes();
                        params.height = height;
                        wm.setAttributes(params);
                    }
                }

                // Removing the listener stops the addition from repeating on later layouts, where
                // each pass would grow the window again.
                llRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });

        // The styled Dialog built here is the window the fragment shows, because onCreateDialog
        // returns it.
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomTraDialog);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // The window is anchored to the bottom and set to the display width below; its height is
        // left to the layout listener.
        window.setGravity(Gravity.BOTTOM);
        //设置dialog宽度为屏幕的宽度
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = width;
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the shared player from calling back into this dismissed dialog.
        RoomMusicPlayers.get().setOnPlayEndListener(null);

    }

    @OnClick(R.id.mSpace)
    public void onViewClicked() {
        // A tap on mSpace closes the dialog; state loss is tolerated.
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes any earlier add of this fragment before showing it again. The given tag is
            // ignored in favour of "soundEffect", and any exception is only printed.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, "soundEffect");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true at most once per 1000 ms and records the accepted time. Example: if the last
     * tap was accepted at 5000, a tap at 5600 gives 600 < 1000 and returns false; a tap at 6000
     * returns true and sets mClickTime to 6000.
     */
    public boolean showCanClickTouch() {
        if (System.currentTimeMillis() - mClickTime < 1000) {
            return false;
        }
        mClickTime = System.currentTimeMillis();
        return true;
    }


    /*
     * 开启下载任务
     *
     * @param url：下载地址
     * */
    public void downMusic(String url, String id) {

        // Nothing happens for an empty URL or for one that does not start with http in any letter
        // case; https passes too.
        if (TextUtils.isEmpty(url) || !url.toLowerCase().startsWith("http")) {
            return;//地址不对 直接返回
        }

        // Any exception while preparing the file or starting the task is caught and ignored, and
        // the effect is then not downloaded.
        try {
            // The name is the text after the last slash, so a URL ending in /effects/ding.mp3
            // gives ding.mp3.
            String fileName = url.substring(url.lastIndexOf("/") + 1);//保存文件名
            //音乐或者音效缓存文件夹
            String parentFolder = AppUtils.getAppContext().getExternalFilesDir(null) + "/soundEffect/";
            // Files go in a soundEffect folder under the app's external files directory.
            String filePath = parentFolder + fileName;//文件地址
            File fileDir = new File(parentFolder);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // Goes on only if the folder exists after mkdirs.
            if (fileDir.exists()) {
                //删除已有文件后重新创建
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                // Any old file is deleted and an empty one created. The download task picks its own
                // file, so the path stored in onFinish is the one actually used for playback.
                file.createNewFile();

                // The task is looked up or created under the sound effect id, then run at priority
                // 1 and started; only onFinish acts on its events.
                DownloadTaskManager.getOrCreateTask(id, OkGo.get(url))
                        .priority(1)
                        .register(new DownloadCallback(id) {
                            @Override
                            public void onStart(Progress progress) {
                            }

                            @Override
                            public void onProgress(Progress progress) {

                            }

                            @Override
                            public void onError(Progress progress) {
                            }

                            // Records the finished file's absolute path under SoundEffect_Data
                            // plus the id, which onItemClick checks before downloading again.
                            @Override
                            public void onFinish(File file, Progress progress) {
                                //音效下载完成 保存本地路径
                                Hawk.put(SoundEffect_Data + id, file.getAbsolutePath());
                            }

                            public void onRemove(Progress progress) {
                            }

                        })
                        .start();
            }
        } catch (Exception e) {
        }
    }
}
