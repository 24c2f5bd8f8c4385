/*
 * Runs the profile-editing screen. It loads the user's editable profile and photo album through
 * HnEditBiz, shows them in the bound views, and sends field edits back through the same HnEditBiz
 * object. HnEditBiz reports back to requesting, requestSuccess and requestFail, which branch on a
 * string tag such as "UserInfoEditDetail", "EditAvatar" or "EditCity" to update the cached
 * userInfo and the matching view. The gender, job, signature, nickname and sound type dialogs, as
 * well as the voice controls, wait for userInfo, so they do nothing until the detail request has
 * succeeded. Voice playback state is shared between voicePlaying and the static AudioPlayer, which
 * onPause and onStop stop and release.
 */
package com.bellenor.live.ui.user.activity;

import app.color.ViewExtKt;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.team.dialog.BindPhoneDialogLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import app.editdialog.EditGenderDialog;
import app.editdialog.EditJobDialog;
import app.editdialog.EditSoundTypeDialog;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.picker.address_picker.City;
import com.hn.library.picker.address_picker.HnAddressPickerTask;
import com.hn.library.picker.address_picker.Province;
import com.hn.library.picker.date_picker.HnDatePickerDialog;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.seldarel.model.HnMinePhotoAlbunModel;
import com.seldarel.model.HnUserHeadCerficationModel;
import com.seldarel.model.HnUserInfoEditModel;
import com.teamgame.top.R;
import com.bellenor.live.activity.user.HnEditVoiceActivity;
import com.bellenor.live.biz.HnEditBiz;
import com.bellenor.live.manager.HnWelvoLixConfig;
import com.bellenor.live.ui.community.activity.HnCommunityLookMaxImageActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.picker.OnMediaResultCallback;

import app.live.bubble.BubbleGifLoader;
import app.live.bubble.AudioPlayer;

import kotlin.Unit;

import app.util.Logger;
import app.util.ToastUtils;
import app.util.AppUtils;

import app.permission.PermissionConstants;

import app.image.FrescoLoader;
import app.editdialog.EditNameDialog;
import app.editdialog.EditSignDialog;
import roomlist.UserHomeAlbumAdapter;
import com.hn.library.base.RequestCallback;
import event.VoiceSignEvent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import app.sticky.EventChannel;
import app.util.ColorUtils;
import app.picker.MediaPicker;
import app.permission.PermissionManager;
import permission2.PermissionRationale;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 编辑用户信息
 */
public class HnEditMessageActivity extends BaseActivity implements RequestCallback {

    /**
     * Created and executed in onCreateNew with mTvCity; the city click reads its selected province
     * and city to preset the picker dialog.
     */
    public HnAddressPickerTask addressPicker;
    /**
     * Shows the avatar; it is updated with a local preview when an image is picked, then with the
     * uploaded or certification URL from requestSuccess.
     */
    @BindView(R.id.mIvHead)
    public FrescoImageView mIvHead;
    @BindView(R.id.mTvSex)
    public TextView mTvSex;
    @BindView(R.id.mTvBirth)
    public TextView mTvBirth;
    @BindView(R.id.mTvCity)
    public TextView mTvCity;
    @BindView(R.id.mTvJob)
    public TextView mTvJob;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;
    @BindView(R.id.mEtName)
    public TextView mEtName;
    @BindView(R.id.mTvSign)
    public TextView mTvSign;
    /**
     * Filled from HnUserControl.getSoundType rather than from userInfo, both in setMessage and
     * through setSoundTypeText.
     */
    @BindView(R.id.mTvSoundType)
    public TextView mTvSoundType;
    /**
     * 显示认证状态
     */
    @BindView(R.id.ivHeaderStatus)
    public ImageView ivHeaderStatus;
    /**
     * Horizontal album strip, configured once by setupAlbumRecycler and filled by setAlbumList.
     */
    @BindView(R.id.rvAlbum)
    public RecyclerView rvAlbum;
    /**
     * Play/pause area for the voice intro; refreshVoiceView and refreshVoiceState hide it when
     * there is no voice to play.
     */
    @BindView(R.id.llVoice)
    public LinearLayout llVoice;
    @BindView(R.id.tvVoiceHint)
    public TextView tvVoiceHint;
    @BindView(R.id.mIvVoicePlay)
    public ImageView mIvVoicePlay;
    /**
     * Shows the voice intro duration followed by two apostrophes, e.g. duration "15" is shown as
     * 15''.
     */
    @BindView(R.id.mTvLong)
    public TextView mTvLong;
    /**
     * 进入录制或者修改语音签名
     */
    @BindView(R.id.rlVoiceToEdit)
    public RelativeLayout rlVoiceToEdit;

    /**
     * Alternates between the still wave drawable (not playing) and the animated GIF set by
     * showVoiceWavePlaying (playing).
     */
    @BindView(R.id.ivVoiceWave)
    public FrescoImageView ivVoiceWave;


    /**
     * Created in onCreateNew with this activity as its callback, so every profile and album
     * request reports back to requestSuccess or requestFail.
     */
    public HnEditBiz editBiz;
    /**
     * Disposed in onPause, but only when the activity is finishing and the disposable is not
     * already disposed.
     */
    public Disposable uploadDisposable;
    public Disposable voiceDisposable;
    /**
     * 修改用户信息
     */
    public HnUserInfoEditModel.DBean userInfo;

    /**
     * Its data is a list of strings: the "-1" entry at index 0 marks the upload tile, and the
     * remaining entries are image URLs.
     */
    public UserHomeAlbumAdapter albumAdapter;
    /**
     * True from the start of playback until the stop branch of toggleVoicePlay, the completion
     * callback or onPause resets it; toggleVoicePlay reads it to choose between stopping and
     * playing.
     */
    public boolean voicePlaying = false;

    /**
     * Created lazily on the first birthday tap and reused afterwards, so its listener is attached
     * only once.
     */
    public HnDatePickerDialog birthdayDialog;

    /**
     * With no loaded profile or an empty voice path, opens HnEditVoiceActivity with an empty path
     * and duration "0" so one can be recorded. Otherwise it flips playback: stopping restores the
     * still icons through refreshVoiceState, and starting swaps in the GIF and passes
     * onVoicePlayCompleted so the flag and icons reset when the audio ends.
     */
    public final void toggleVoicePlay() {
        if (ivVoiceWave == null) return;
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUser_voice_intro())) {
            HnEditVoiceActivity.Companion.start(this, "", "0");
            return;
        }
        if (voicePlaying) {
            refreshVoiceState();
            AudioPlayer.stop();
            voicePlaying = false;
        } else {
            // 开始播放
            showVoiceWavePlaying(); // 切换为 GIF + 暂停图标
            // The flag is set before play starts, so a tap during playback takes the stop branch.
            voicePlaying = true;
            AudioPlayer.play(userInfo.getUser_voice_intro(), this::onVoicePlayCompleted);
        }
    }


    /**
     * 播放完成后回调（切回未播放状态）
     */
    private void onVoicePlayCompleted(MediaPlayer mediaPlayer) {
        voicePlaying = false;
        refreshVoiceState();
    }


    /**
     * Swaps the wave to the animated GIF (loaded with size 30) and the button to the pause icon;
     * refreshVoiceView and refreshVoiceState swap both back to the still wave and the play icon.
     */
    public final void showVoiceWavePlaying() {
        if (ivVoiceWave == null || mIvVoicePlay == null) return;
        FrescoLoader.loadResourceWithSize(ivVoiceWave, R.drawable.icon_white_wave_gif_big, 30.0F);
        mIvVoicePlay.setImageDrawable(ColorUtils.getDrawable(this, R.drawable.icon_skill_voice_pause));
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_message;
    }

    /**
     * Requests the profile detail and the album; their results return as the "UserInfoEditDetail"
     * and "MinePhotoAlbum" tags in requestSuccess. onActivityResult also calls this after the
     * album upload screen (request code 11001) to reload both.
     */
    @Override
    public void getInitData() {
        editBiz.loadUserInfoDetail();
        editBiz.loadPhotoAlbum();
    }

    /**
     * Both listeners pass 1000 to setDebouncedClickListener, so taps repeated inside that window
     * do not toggle playback or open the editor twice.
     */
    public final void initListener() {
        if (llVoice != null) {
            ViewExtKt.setDebouncedClickListener(llVoice, 1000L, this::onVoiceClick);
        }

        if (rlVoiceToEdit != null) {
            ViewExtKt.setDebouncedClickListener(rlVoiceToEdit, 1000L, view -> openVoiceEditor(view));
        }
    }

    /**
     * The Unit return type lets this method serve as the Kotlin click lambda; the value it returns
     * is null. Taps before the profile loads are ignored.
     */
    private Unit onVoiceClick(LinearLayout view) {
        if (userInfo == null) return null;
        toggleVoicePlay();

        return null;
    }

    /**
     * TextUtils.isEmpty is true for null as well as "", so a missing path becomes "" and a missing
     * duration becomes "0" before both are handed to the editor. For example, a null duration is
     * passed as "0".
     */
    private Unit openVoiceEditor(RelativeLayout view) {
        if (!isFinishing() && userInfo != null) {
            // 进入录制或者修改语音签名
            if (TextUtils.isEmpty(userInfo.getUser_voice_intro())) {
                userInfo.setUser_voice_intro("");
            }
            if (TextUtils.isEmpty(userInfo.getUser_voice_intro_duration())) {
                userInfo.setUser_voice_intro_duration("0");
            }
            HnEditVoiceActivity.Companion.start(this, userInfo.getUser_voice_intro(), userInfo.getUser_voice_intro_duration());
        }
        return null;
    }

    /**
     * Routes ButterKnife clicks. Avatar, nickname and signature first require a bound phone;
     * without one, the bind dialog is shown and the handler returns. Dialog results are applied
     * through the set... callbacks near the end of the class.
     */
    @OnClick({R.id.mIvHead,
            R.id.mRlHead,
            R.id.mTvSex,
            R.id.mTvCity,
            R.id.mTvBirth,
            R.id.mTvJob,
            R.id.mEtName,
            R.id.mTvSign,
            R.id.mTvSoundType})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.mIvHead:
            case R.id.mRlHead:
                // The isFinishing check keeps the permission request and picker from starting on a
                // closing activity.
                if (!isFinishing()) {
                    if (!HnUserControl.getInstance().hasPhone()) {
                        BindPhoneDialogLauncher.show(this);
                        return;
                    }
                    requestStoragePermissionAndPickImage();
                }
                break;
            case R.id.mTvSex:
                if (userInfo != null) {
                    EditGenderDialog.newInstance(userInfo.getUser_gender())
                            .setListener(this::setGender)
                            .show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.mTvBirth:
                showBirthdayDialog();
                break;
            case R.id.mTvCity:

                // If the picker already holds both a province and a city, the dialog opens on
                // them; otherwise it opens on empty placeholders. Both paths end in
                // editBiz.editCity with only the city name, and the province and county are
                // dropped.
                final Province selectProvince = addressPicker.getSelectProvince();
                final City selectCity = addressPicker.getSelectCity();

                if (selectProvince != null && selectCity != null) {
                    addressPicker.showAddressDialog(selectProvince, selectCity, null, false, (provinceName, cityName, countyName) -> {
                        onCityPicked(provinceName, cityName, countyName);
                    });
                } else {

                    addressPicker.showAddressDialog(new Province(""),
                            new City(""),
                            null, false,
                            new HnAddressPickerTask.onPickedListener() {
                                @Override
                                public void onPicked(String provinceName, String cityName, String countyName) {

                                    if (editBiz != null) {
                                        editBiz.editCity(cityName);

                                    }
                                }
                            });

                }

                break;
            case R.id.mTvJob:
                if (userInfo != null) {
                    EditJobDialog.newInstance(userInfo.getUser_profession())
                            .setListener(this::setJob)
                            .show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.mTvSign:
                if (!HnUserControl.getInstance().hasPhone()) {
                    BindPhoneDialogLauncher.show(this);
                    return;
                }
                if (userInfo != null) {
                    EditSignDialog.newInstance(userInfo.getUser_intro())
                            .setListener(this::setSignature)
                            .show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.mEtName:
                if (!HnUserControl.getInstance().hasPhone()) {
                    BindPhoneDialogLauncher.show(this);
                    return;
                }
                if (userInfo != null) {
                    EditNameDialog.newInstance(userInfo.getUser_nickname())
                            .setListener(this::setNickname)
                            .show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.mTvSoundType:
                if (userInfo != null) {
                    // The dialog is seeded from HnUserControl rather than userInfo, but it still
                    // opens only after the profile has loaded.
                    EditSoundTypeDialog.newInstance(HnUserControl.getInstance().getSoundType())
                            .setListener(this::setSoundTypeText)
                            .show(getSupportFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * Public entry to the same permission-then-picker flow used by the avatar click, without the
     * bound-phone check.
     */
    public final void pickAvatar() {
        requestStoragePermissionAndPickImage();
    }

    /**
     * Only the birthday and city entries open without checking userInfo, so their success handlers
     * must cope with a null profile.
     */
    public final void showBirthdayDialog() {

        if (birthdayDialog == null) {
            birthdayDialog = new HnDatePickerDialog(this);

            // 设置确定监听
            birthdayDialog.setBirthdayListener((year, month, day) -> onBirthdayPicked(year, month, day));
        }
        birthdayDialog.show();
    }

    /**
     * Any empty part aborts. Only the month is zero-padded, and the month must parse as an
     * integer. Example: year "1990", month "3", day "15" gives "1990-03-15". The server's accepted
     * value comes back as the url argument of the "EditBirth" success.
     */
    private void onBirthdayPicked(String year, String month, String day) {
        if (TextUtils.isEmpty(year) || TextUtils.isEmpty(month) || TextUtils.isEmpty(day)) return;

        int monthInt = Integer.parseInt(month);
        String birthday = year + "-" + (monthInt < 10 ? "0" + monthInt : "" + monthInt) + "-" + day;

        if (editBiz != null) {
            editBiz.editBirth(birthday);
        }
    }


    /**
     * Order matters here: editBiz and its callback are set up before the rest, the loading layout
     * stays in the Loading state until the detail request reports back, and setupAlbumRecycler
     * creates albumAdapter, without which setAlbumList does nothing.
     */
    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setColorStatue(R.color.main_color, true);
        setToolbarColor(R.color.main_color);
        setContentLayoutColor(R.color.main_color);
        setTitle(R.string.edit_user_message);
        setShowBack(true);
        editBiz = new HnEditBiz(this);
        editBiz.setCallback(this);

        mLoadLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_user_info));
        mLoadLayout.setStatus(HnLoadingLayout.Loading,
                mLoadLayout);

        addressPicker = new HnAddressPickerTask(this, mTvCity);
        addressPicker.execute();

        setupAlbumRecycler();
        registerVoiceSignListener();
        initListener();
        BubbleGifLoader.attach(this);
    }

    /**
     * Observes the "UPDATE_VOICE_SIGN" channel with this activity as the owner, so voice changes
     * made in HnEditVoiceActivity reach onVoiceSignUpdated.
     */
    public final void registerVoiceSignListener() {
        EventChannel.instance.with("UPDATE_VOICE_SIGN").observe(this, object -> onVoiceSignUpdated(object), true);

    }

    /**
     * Ignores events that arrive before the profile loads and any payload other than
     * VoiceSignEvent. It copies the new path and duration into userInfo, then redraws the voice
     * block.
     */
    private void onVoiceSignUpdated(Object object) {

        if (!isFinishing() && userInfo != null) {
            if (object instanceof VoiceSignEvent) {
                VoiceSignEvent evt = (VoiceSignEvent) object;
                userInfo.setUser_voice_intro_duration(evt.getDuration());
                userInfo.setUser_voice_intro(evt.getPath());
                refreshVoiceView();
            }
        }

    }

    /**
     * Uses a horizontal manager whose vertical scrolling is disabled, so the strip only scrolls
     * sideways.
     */
    public final void setupAlbumRecycler() {
        if (isFinishing()) return;

        if (rvAlbum != null) {
            LinearLayoutManager linearLayoutManager = new HnLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvAlbum.setLayoutManager(linearLayoutManager);
            rvAlbum.setHasFixedSize(true);

            //处理左右滑的滑动冲突
            rvAlbum.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                // Position of the last ACTION_DOWN, kept so each ACTION_MOVE can measure travel
                // from it.
                public float downX;
                public float downY;

                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    switch (e.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = e.getX();
                            downY = e.getY();
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            float dx = Math.abs(e.getX() - downX);
                            float dy = Math.abs(e.getY() - downY);
                            // 当横向滑动距离大于等于纵向时，禁止父容器拦截触摸事件
                            rv.getParent().requestDisallowInterceptTouchEvent(dx >= dy);
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            rv.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });

            albumAdapter = new UserHomeAlbumAdapter();
            albumAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (!HnEditMessageActivity.this.isFinishing()) {
                        // Guards against a stale position from a click that lands while the list
                        // is being replaced.
                        if (position < 0 || position >= albumAdapter.getData().size()) {
                            return;
                        }
                        String model = albumAdapter.getData().get(position);
                        // The "-1" tile opens the upload screen with request code 11001, and
                        // onActivityResult reloads the data when that screen returns.
                        if ("-1".equals(model)) {
                            HnEditMessageActivity.this.startActivityForResult(new Intent(HnEditMessageActivity.this, HnUploadMineAlbumActivity.class), 11001);
                            return;
                        }
                        // The preview list drops the "-1" tile, which is always at index 0, so
                        // adapter position p maps to index p-1. Example: with data ["-1", a, b],
                        // clicking position 2 builds [a, b] and opens index 1, which is b.
                        List<String> images = new ArrayList<>();
                        for (String item : albumAdapter.getData()) {
                            if (!"-1".equals(item)) {
                                images.add(item);
                            }
                        }
                        HnCommunityLookMaxImageActivity.start(HnEditMessageActivity.this, images, position - 1);
                    }
                }
            });

            rvAlbum.setAdapter(albumAdapter);
        }
    }

    /**
     * The "-1" upload tile is always added first, even when the model or its list is null, so an
     * empty album still shows one tile. Entries with a null or empty URL are skipped. Example: two
     * valid URLs give a list of size 3.
     */
    public final void setAlbumList(HnMinePhotoAlbunModel model) {
        if (rvAlbum != null && albumAdapter != null) {
            List<String> imgList = new ArrayList<>();
            imgList.add("-1");

            if (model != null && model.getD() != null && model.getD().getList() != null) {
                List<HnMinePhotoAlbunModel.DBean.ListBean> list = model.getD().getList();
                for (HnMinePhotoAlbunModel.DBean.ListBean listBean : list) {
                    if (listBean != null && !TextUtils.isEmpty(listBean.getUser_image_url())) {
                        imgList.add(listBean.getUser_image_url());
                    }
                }
            }
            albumAdapter.setList(imgList);
        }
    }


    /**
     * Any non-empty path counts as a voice here, including a local path from VoiceSignEvent.
     * Unlike refreshVoiceState, this does not change the visibility of the wave, button or
     * duration views, only that of llVoice.
     */
    public final void refreshVoiceView() {
        if (userInfo == null || mIvVoicePlay == null) return;

        if (TextUtils.isEmpty(userInfo.getUser_voice_intro())) {
            tvVoiceHint.setHint(getString(R.string.you_not_have_voice));
            llVoice.setVisibility(android.view.View.GONE);
        } else {
            tvVoiceHint.setHint("");
            llVoice.setVisibility(android.view.View.VISIBLE);
            FrescoLoader.loadResourceImage(ivVoiceWave, R.drawable.icon_white_wave_gif_big_1);
            mIvVoicePlay.setImageDrawable(ColorUtils.getDrawable(this, R.drawable.icon_skill_voice_play));
            mTvLong.setText(userInfo.getUser_voice_intro_duration() + "''");
            mTvLong.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_white));
        }
    }


    /**
     * Counts a voice only when the path is non-empty and starts with "http". Any other path hides
     * llVoice and its children. It is used after playback stops to turn the GIF back into the
     * still wave and the pause icon back into play.
     */
    public final void refreshVoiceState() {
        if (userInfo == null || mIvVoicePlay == null || mTvLong == null) return;

        boolean hasVoice = !TextUtils.isEmpty(userInfo.getUser_voice_intro()) && userInfo.getUser_voice_intro().startsWith("http");
        if (hasVoice) {
            tvVoiceHint.setHint("");
            llVoice.setVisibility(android.view.View.VISIBLE);
            FrescoLoader.loadResourceImage(ivVoiceWave, R.drawable.icon_white_wave_gif_big_1);
            mIvVoicePlay.setImageDrawable(ColorUtils.getDrawable(this, R.drawable.icon_skill_voice_play));
            mTvLong.setText(userInfo.getUser_voice_intro_duration() + "''");
            mTvLong.setTextColor(ColorUtils.getColor(this, R.color.comm_text_color_white));
            ivVoiceWave.setVisibility(View.VISIBLE);
            mIvVoicePlay.setVisibility(View.VISIBLE);
            mTvLong.setVisibility(View.VISIBLE);
        } else {
            tvVoiceHint.setHint(getString(R.string.you_not_have_voice));
            llVoice.setVisibility(android.view.View.GONE);
            ivVoiceWave.setVisibility(View.GONE);
            mIvVoicePlay.setVisibility(View.GONE);
            mTvLong.setVisibility(View.GONE);

        }
    }


    /**
     * Branches on the request code. 1001 takes the "intro" extra into the signature. 1 takes the
     * "job" extra, and an empty job shows the choose-job hint. 273 stores the "path" and "time"
     * extras in userInfo. 11001 reloads the profile and album regardless of resultCode or data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 1001) && (data != null) && (userInfo != null)) {
            String intro = data.getStringExtra("intro");
            userInfo.setUser_intro("" + intro);
            if (TextUtils.isEmpty(userInfo.getUser_intro())) {
                mTvSign.setText("");
            } else {
                mTvSign.setText(userInfo.getUser_intro());
            }
        } else if ((requestCode == 1) && (data != null) && (userInfo != null)) {
            String job = data.getStringExtra("job");
            userInfo.setUser_profession(job);
            mTvJob.setText(TextUtils.isEmpty(userInfo.getUser_profession()) ? AppUtils.getStringById(R.string.choose_your_job) : userInfo.getUser_profession());
        } else if ((273 == requestCode) && (data != null) && (userInfo != null)) {
            userInfo.setUser_voice_intro(data.getStringExtra("path"));
            userInfo.setUser_voice_intro_duration(data.getStringExtra("time"));
        } else if (requestCode == 11001) {
            getInitData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stops and releases the player on every pause and clears the flag, so the next tap starts
     * playback from the start. Pending disposables are disposed only when the activity is actually
     * finishing.
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.stop();
        Logger.printTag(this.getClass().getSimpleName());
        AudioPlayer.release();
        voicePlaying = false;
        if (isFinishing()) {
            if ((this.uploadDisposable != null) && (!this.uploadDisposable.isDisposed())) {
                this.uploadDisposable.dispose();
            }
            if ((this.voiceDisposable != null) && (!this.voiceDisposable.isDisposed())) {
                this.voiceDisposable.dispose();
            }
        }
    }

    /**
     * Copies the avatar frame from the globally cached user into userInfo, but only when both
     * exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ((userInfo != null) && (HnUserControl.getInstance().loadUserInfo() != null)) {
            userInfo.setUser_avatar_frame(HnUserControl.getInstance().loadUserInfo().getUser_avatar_frame());

        }
    }

    /**
     * Releases the shared player again so nothing keeps playing while the screen is hidden.
     */
    @Override
    public void onStop() {
        super.onStop();
        Logger.printTag(this.getClass().getSimpleName());
        AudioPlayer.release();
    }

    /**
     * A detail-load failure switches the layout to the Empty state. Birthday and city failures
     * show a tip dialog (called with 3), and other tags show a toast. Nothing after the "EditName"
     * toast runs once the activity is finishing or editBiz is null.
     */
    @Override
    public void requestFail(String tag, int code, String msg) {
        if ("EditName".equals(tag)) {
            ToastUtils.showToast(msg);
        }
        if (!isFinishing() && (editBiz != null)) {
            done();
            if ("UserInfoEditDetail".equals(tag)) {
                mLoadLayout.setStatus(HnLoadingLayout.Empty,
                        mLoadLayout);
            } else if ("EditBirth".equals(tag) || "EditCity".equals(tag)) {
                setTipDialog(msg, 3);
            } else {
                ToastUtils.showToast(msg);
            }
        }
    }

    /**
     * Results are ignored once the activity is finishing. For "EditAvatar", url is the uploaded
     * avatar: it is shown, stored, and then passed to the certification request. For "EditBirth"
     * and "EditCity", url carries the value the server accepted.
     */
    @Override
    public void requestSuccess(String tag, String url, Object obj) {
        if (!isFinishing() && (editBiz != null)) {
            done();
            if ("EditAvatar".equals(tag)) {
                if (!TextUtils.isEmpty(url)) {
                    if (mIvHead != null) {
                        FrescoLoader.loadImageWithHierarchy(mIvHead, url);
                    }
                    if (userInfo != null) {
                        userInfo.setUser_avatar(url);
                    }
                }
                // Runs even when url is empty, so the certification status is refreshed after
                // every avatar upload.
                editBiz.requestAvatarCertification(url);
            } else if ("UserAvatarCerfication".equals(tag)) {
                HnUserHeadCerficationModel certificationModel = (HnUserHeadCerficationModel) obj;
                if (ivHeaderStatus == null || certificationModel == null || certificationModel.getD() == null) {
                    return;
                }
                // A check_flg of "C" shows the checking badge and, when a certification URL
                // exists, puts it in the view, in userInfo and in the global cache. Any other flag
                // shows the new-header badge.
                switch (certificationModel.getD().getCheck_flg()) {
                    case "C":
                        ivHeaderStatus.setImageResource(R.drawable.icon_edit_change_header_checking);
                        if (!TextUtils.isEmpty(certificationModel.getD().getCertification_url())) {
                            FrescoLoader.loadImageWithHierarchy(mIvHead, certificationModel.getD().getCertification_url());
                            if (userInfo != null) {
                                userInfo.setUser_avatar(certificationModel.getD().getCertification_url());
                            }
                            if (HnUserControl.getInstance().loadUserInfo() != null) {
                                HnUserControl.getInstance().loadUserInfo().setUser_avatar(certificationModel.getD().getCertification_url());
                            }
                        }
                        return;
                    default:
                        ivHeaderStatus.setImageResource(R.drawable.icon_edit_change_header_new);
                }

            } else if ("UserInfoEditDetail".equals(tag)) {
                // userInfo is assigned before setMessage reads it; setMessage falls back to the
                // Empty state if getD returned null.
                mLoadLayout.setStatus(HnLoadingLayout.Success,
                        mLoadLayout);
                userInfo = ((HnUserInfoEditModel) obj).getD();
                setMessage();
            } else if ("MinePhotoAlbum".equals(tag)) {
                HnMinePhotoAlbunModel mineAlbumModel = (HnMinePhotoAlbunModel) obj;
                setAlbumList(mineAlbumModel);
            } else if ("EditBirth".equals(tag)) {
                // Only the birthday is written to the global cache; a city result updates just
                // userInfo and the view.
                if (HnUserControl.getInstance().loadUserInfo() != null) {
                    HnUserControl.getInstance().loadUserInfo().setUser_birth(url);
                }
                // userInfo may still be null here, because the birthday and city entry points do
                // not require a loaded profile.
                if (userInfo != null) {
                    userInfo.setUser_birth(url);
                    mTvBirth.setText(TextUtils.isEmpty(userInfo.getUser_birth()) ? AppUtils.getStringById(R.string.choose_you_age) : ("" + userInfo.getUser_birth()));
                }
            } else if ("EditCity".equals(tag)) {
                if (userInfo != null) {
                    userInfo.setUser_city(url);
                    mTvCity.setText(TextUtils.isEmpty(userInfo.getUser_city()) ? AppUtils.getStringById(R.string.choose_your_city) : userInfo.getUser_city());
                }
            }
        }
    }

    /**
     * Runs when a request starts; the done() call at the top of requestSuccess and requestFail
     * follows it.
     */
    @Override
    public void requesting() {
        showDoing("", null);
    }

    /**
     * Fills every field from userInfo. A null profile switches to the Empty state instead. Gender
     * "male" or "female" maps to its string, and any other value leaves the field blank.
     */
    public final void setMessage() {
        if (isFinishing()) {
            return;
        }
        if (userInfo == null) {
            mLoadLayout.setStatus(HnLoadingLayout.Empty,
                    mLoadLayout);
        } else {
            // The avatar is loaded through the blur loader here, while upload and certification
            // results use loadImageWithHierarchy.
            FrescoLoader.loadBlurImage(mIvHead, userInfo.getUser_avatar());
            mEtName.setText(userInfo.getUser_nickname());
            //签名
            if (TextUtils.isEmpty(userInfo.getUser_intro())) {
                mTvSign.setText("");
            } else {
                mTvSign.setText(userInfo.getUser_intro());
            }
            if ("male".equals(userInfo.getUser_gender())) {
                mTvSex.setText(R.string.boy);
            } else if ("female".equals(userInfo.getUser_gender())) {
                mTvSex.setText(R.string.girl);
            } else {
                mTvSex.setText("");
            }

            if (TextUtils.isEmpty(userInfo.getUser_birth())) {
                mTvBirth.setText("");
            } else {
                mTvBirth.setText("" + userInfo.getUser_birth());
            }

            if (TextUtils.isEmpty(userInfo.getUser_city())) {
                mTvCity.setText("");
            } else {
                mTvCity.setText(userInfo.getUser_city());
            }

            if (TextUtils.isEmpty(userInfo.getUser_profession())) {
                mTvJob.setText("");
            } else {
                mTvJob.setText(userInfo.getUser_profession());
            }

            if (mTvSoundType != null) {
                mTvSoundType.setText(HnUserControl.getInstance().getSoundType());
            }

            // An empty URL asks only for the current certification state, which arrives as
            // "UserAvatarCerfication" and sets the status badge.
            if (editBiz != null) {
                editBiz.requestAvatarCertification("");
            }
            refreshVoiceView();
        }
    }

    /**
     * Requests READ_EXTERNAL_STORAGE with a rationale. If it is granted, the media picker opens.
     * If it is denied, a dialog lists the readable names of the denied permissions, one per line.
     */
    public final void requestStoragePermissionAndPickImage() {
        AndPermission.with(this).runtime().permission(Manifest.permission.READ_EXTERNAL_STORAGE).rationale(new PermissionRationale()).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                if (isFinishing()) {
                    return;
                }
                MediaPicker.getInstance().selectImage(HnEditMessageActivity.this, true, true, true, true, new OnMediaResultCallback() {
                    @Override
                    public void onResult(LocalMedia media) {
                        // 已选择
                        if (!TextUtils.isEmpty(media.getAvailablePath())) {
                            // The extension check is lower-cased, so ".GIF" also matches. GIFs
                            // take this branch only for users flagged by isLastMonthSuperUser and
                            // must be at most 5*1024*1024 = 5,242,880 in size. Other users' GIFs
                            // and all other images fall through to the regular upload below.
                            if (media.getAvailablePath().toLowerCase().endsWith(".gif") && HnWelvoLixConfig.getInstance().isLastMonthSuperUser()) {
                                if (media.getSize() > 5 * 1024 * 1024) {
                                    ToastUtils.showToastText(getString(R.string.edit_profile_avatar_gif_max_size));
                                    return;
                                }
                                FrescoLoader.loadLocalFile(mIvHead, media.getAvailablePath());
                                showDoing("", null);
                                editBiz.uploadAvatar(media.getAvailablePath());
                                return;
                            }

                            // The local file is shown at once as a preview; the server URL
                            // replaces it when "EditAvatar" succeeds.
                            FrescoLoader.loadLocalFile(mIvHead, media.getAvailablePath());
                            if (!HnEditMessageActivity.this.isFinishing() && editBiz != null) {
                                showDoing("", null);
                                editBiz.uploadAvatar(media.getAvailablePath());
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                if (isFinishing()) {
                    return;
                }
                // Uses the application context for the dialog and joins the permission names with
                // newlines into the formatted message.
                PermissionManager.getInstance().showDeniedDialog(getApplicationContext(), String.format(AppUtils.getStringById(R.string.message_permission_always_failed), TextUtils.join("\n", PermissionConstants.getPermissionNames(getApplicationContext(), data))));
            }
        }).start();

    }

    /**
     * Only the city name is sent; the province and county are discarded.
     */
    private void onCityPicked(String provinceName, String cityName, String countyName) {
        if (editBiz != null) {
            editBiz.editCity(cityName);
        }
    }

    /**
     * Applies the dialog result locally only; userInfo is updated only when the view exists, since
     * the update sits inside the view check.
     */
    private void setNickname(String nickname) {
        if (mEtName != null) {
            mEtName.setText(nickname);
            if (userInfo != null) {
                userInfo.setUser_nickname(nickname);
            }
        }
    }

    /**
     * Same pattern as setNickname: the view is updated first, then the cached userInfo if it has
     * loaded.
     */
    private void setSignature(String signature) {
        if (mTvSign != null) {
            mTvSign.setText(signature);
            if (userInfo != null) {
                userInfo.setUser_intro(signature);
            }
        }
    }

    /**
     * Unlike setMessage, which leaves an unknown gender blank, any value other than "male" shows
     * the girl string here.
     */
    private void setGender(String gender) {
        if (mTvSex != null) {
            if ("male".equals(gender)) {
                mTvSex.setText(R.string.boy);
            } else {
                mTvSex.setText(R.string.girl);
            }
            if (userInfo != null) {
                userInfo.setUser_gender(gender);
            }
        }
    }

    private void setJob(String job) {
        if (mTvJob != null) {
            mTvJob.setText(job);
            if (userInfo != null) {
                userInfo.setUser_profession(job);
            }
        }
    }

    /**
     * Only the label changes; the sound type is not stored in userInfo.
     */
    private void setSoundTypeText(String soundType) {
        if (mTvSoundType != null) {
            mTvSoundType.setText(soundType);
        }
    }
}
