/*
 * Shows the summary a host sees when a live room ends (duration, coin total, visitor count, new
 * fans, avatar, head wear and name) and can turn that card into a shareable image. newInstance
 * packs the room id, share data, end-of-live stats and host details into arguments, and
 * onCreateDialog unpacks them, binds the views and starts in the plain layout. A click on a share
 * target switches the card to the share layout with a QR code, asks for storage permission, and
 * once it is granted draws llRoot into a bitmap and saves it as a PNG. setOriginalView and
 * setShareDialog rewrite the same layout parameters, so whichever ran last decides the look.
 */
package com.bellenor.live.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.FrescoLoader;
import avatar.AvatarCropTransform;
import com.bumptech.glide.Glide;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.image.HnImageView;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.HnRoomSetBean;
import com.seldarel.model.BaseResponseModel;
import com.teamgame.top.R;
import com.bellenor.live.live.bean.HnLiveRoomEndModel;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.ColorUtils;
import app.permission.PermissionManager;
import files.FileUtils;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;
import app.util.ZodiacUtils;
import app.permission.PermissionConstants;
import qrcode.QrCodeUtils;

public class LiveRoomEndLiveDialog extends AppCompatDialogFragment {
    private RecyclerView mRecycler;
    /**
     * Host activity, captured in onCreate and used for inflation, strings, colours and window
     * size.
     */
    private BaseActivity mActivity;
    private SimpleRecyclerAdapter mAdapter;
    /**
     * Share targets shown by the grid; the adapter reads it on each bind, so its contents must be
     * filled before the adapter is attached.
     */
    private List<HnRoomSetBean> mData = new ArrayList<>();
    private TextView tvTotalDot;
    private TextView tvEnterNum;
    private TextView tvAddFans;
    private TextView tvLiveDuration;
    private FrescoImageView mIvHead;
    private TextView tvAddFansGroup;
    private FrescoImageView mIvHeadWear;
    private TextView tvHostName;
    private LinearLayout llQrCode;
    private TextView tvShareTo;
    private HnImageView mIvQRCode;
    private LinearLayout llRoot;
    /**
     * Optional; every call site checks it for null before use.
     */
    private OnCloseListener onCloseListener;
    /**
     * Share data from the arguments; its URL is what the QR code encodes.
     */
    private TtEnterRoomMessageModel.DBean.ShareBean mShareBean;
    /**
     * End-of-live statistics from the arguments; when null, initView leaves the text and images
     * unset.
     */
    private HnLiveRoomEndModel.DBean model;
    private String mRoomId;
    private LinearLayout llShareText;
    private String mType;
    private String mShareMethod;
    private TextView tvEndLiveTextTitle;
    private ImageView ivCloseDialog;
    private LinearLayout llMiddleContent;
    private String userAvatar;
    private String user_wear;
    /**
     * Starts empty but is overwritten from the arguments, so a missing "hostName" key leaves it
     * null.
     */
    private String hostName = "";

    /**
     * Holds the most recent instance made by newInstance, replaced on each call.
     */
    private static LiveRoomEndLiveDialog dialog;

    /**
     * Stores every value in the arguments Bundle rather than in fields, so the dialog can rebuild
     * itself from them in onCreateDialog.
     */
    public static LiveRoomEndLiveDialog newInstance(String mRoomId, TtEnterRoomMessageModel.DBean.ShareBean shareModel, HnLiveRoomEndModel.DBean shareText, String userAvatar, String user_wear, String hostName) {
        dialog = new LiveRoomEndLiveDialog();
        Bundle args = new Bundle();
        args.putParcelable("shareBean", shareModel);
        args.putParcelable("model", shareText);
        args.putString("roomId", mRoomId);
        args.putString("userAvatar", userAvatar);
        args.putString("user_wear", user_wear);
        args.putString("hostName", hostName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means the host must be a BaseActivity, or a ClassCastException is thrown here.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are read first because initView and the QR click handler depend on these
        // fields.
        mRoomId = getArguments().getString("roomId");
        userAvatar = getArguments().getString("userAvatar");
        user_wear = getArguments().getString("user_wear");
        hostName = getArguments().getString("hostName");
        mShareBean = getArguments().getParcelable("shareBean");
        model = getArguments().getParcelable("model");
        View view = View.inflate(mActivity, R.layout.dialog_live_room_end_live, null);
        mRecycler = (RecyclerView) view.findViewById(R.id.mRecycler);
        tvLiveDuration = (TextView) view.findViewById(R.id.tvLiveDuration);
        tvTotalDot = (TextView) view.findViewById(R.id.tvTotalDot);
        tvEnterNum = (TextView) view.findViewById(R.id.tvEnterNum);
        tvAddFans = (TextView) view.findViewById(R.id.tvAddFans);
        tvAddFansGroup = (TextView) view.findViewById(R.id.tvAddFansGroup);
        mIvHead = view.findViewById(R.id.mIvHead);
        mIvHeadWear = view.findViewById(R.id.mIvHeadWear);
        tvHostName = view.findViewById(R.id.tvHostName);
        llQrCode = view.findViewById(R.id.llQrCode);
        tvShareTo = view.findViewById(R.id.tvShareTo);
        mIvQRCode = view.findViewById(R.id.mIvQRCode);
        llRoot = view.findViewById(R.id.llRoot);
        llShareText = view.findViewById(R.id.llShareText);
        tvEndLiveTextTitle = view.findViewById(R.id.tvEndLiveTextTitle);
        ivCloseDialog = view.findViewById(R.id.ivCloseDialog);
        llMiddleContent = view.findViewById(R.id.llMiddleContent);
        // The close button dismisses with state loss allowed, then tells the listener; onDismiss
        // will also run, so a listener can get close() and later dismiss().
        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (onCloseListener != null) onCloseListener.close();
            }
        });
        // Order matters: the list is filled, the grid built, the stats bound, then setOriginalView
        // applies the default layout before the Dialog wraps the view.
        initData();
        initRv();
        initView();
        setOriginalView();
        mType = getArguments().getString("type");
        return initDialog(view);
    }

    private void initView() {
        // With no statistics the duration, count and avatar views keep whatever the layout
        // defines.
        if (model == null) return;
        tvLiveDuration.setText(ZodiacUtils.formatDuration(model.getLive_duration()) + "");
        tvTotalDot.setText(model.getLive_room_total_coin() + "");
        tvEnterNum.setText(model.getLive_room_total_enter_user_number() + "");
        // A new-fans value that is empty or "0" hides the badge with INVISIBLE, so it still takes
        // its space; a value such as "5" is shown through the live_room_end_fans_plus_fmt format
        // string.
        if (TextUtils.isEmpty(model.getLive_room_new_fans_number()) || "0".equals(model.getLive_room_new_fans_number())) {
            tvAddFans.setVisibility(View.INVISIBLE);
        } else {
            tvAddFans.setVisibility(View.VISIBLE);
            tvAddFans.setText(mActivity.getString(R.string.live_room_end_fans_plus_fmt, model.getLive_room_new_fans_number()));
        }
        tvAddFansGroup.setText(model.getLive_room_new_fans_number() + "");
        tvHostName.setText(hostName);
        // The anchor icon is the placeholder while the avatar loads and also the image if loading
        // fails.
        Glide
                .with(this)
                .load(NetConstant.setImageUriMid(userAvatar))
                .placeholder(R.drawable.icon_room_mic_anchor)
                .error(R.drawable.icon_room_mic_anchor)
                .centerCrop()
                .transform(new AvatarCropTransform(getContext()))
                .into(mIvHead);
        // Head wear is loaded only when a wear value exists; otherwise mIvHeadWear keeps its
        // layout image.
        if (!TextUtils.isEmpty(user_wear)) {
            FrescoLoader.loadSeatImage(mIvHeadWear, user_wear);
        }
    }

    /**
     * Share layout: hides the title and close button, pushes the duration down to 62 dp in the
     * theme colour, widens the middle margins to 32 dp, and shows the QR block and its caption so
     * the saved snapshot carries them.
     */
    private void setShareDialog() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.leftMargin = (int) DensityUtils.dp2px(getResources(), 1);
        params.rightMargin = (int) DensityUtils.dp2px(getResources(), 1);
        llRoot.setLayoutParams(params);
        llRoot.setPadding(0, 0, 0, 0);
        tvEndLiveTextTitle.setVisibility(View.GONE);
        ivCloseDialog.setVisibility(View.GONE);
        LinearLayout.LayoutParams tvLiveDurationP = (LinearLayout.LayoutParams) tvLiveDuration.getLayoutParams();
        tvLiveDurationP.topMargin = (int) DensityUtils.dp2px(getResources(), 62);
        tvLiveDuration.setLayoutParams(tvLiveDurationP);
        tvLiveDuration.setTextColor(ColorUtils.getColor(mActivity, R.color.main_color_theme));
        LinearLayout.LayoutParams tvHostNameP = (LinearLayout.LayoutParams) tvHostName.getLayoutParams();
        // The name sits 6 dp below the avatar when head wear is present and 2 dp when not, the
        // same rule as in setOriginalView.
        if (TextUtils.isEmpty(user_wear)) {
            tvHostNameP.topMargin = (int) DensityUtils.dp2px(getResources(), 2);
        } else {
            tvHostNameP.topMargin = (int) DensityUtils.dp2px(getResources(), 6);
        }
        tvHostName.setLayoutParams(tvHostNameP);
        LinearLayout.LayoutParams llMiddleContentP = (LinearLayout.LayoutParams) llMiddleContent.getLayoutParams();
        // The root is laid out right-to-left but the middle block is forced back to left-to-right.
        llMiddleContentP.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        llMiddleContentP.topMargin = (int) DensityUtils.dp2px(getResources(), 8);
        llMiddleContentP.leftMargin = (int) DensityUtils.dp2px(getResources(), 32);
        llMiddleContentP.rightMargin = (int) DensityUtils.dp2px(getResources(), 32);
        llShareText.setVisibility(View.GONE);
        mRecycler.setVisibility(View.GONE);
        llQrCode.setVisibility(View.VISIBLE);
        tvShareTo.setVisibility(View.VISIBLE);
    }

    /**
     * Default layout, and the one restored after sharing: title and close button visible, 4 dp
     * duration margin in black text, 16 dp side margins, with the QR block and caption hidden.
     */
    private void setOriginalView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.leftMargin = (int) DensityUtils.dp2px(getResources(), 1);
        params.rightMargin = (int) DensityUtils.dp2px(getResources(), 1);
        llRoot.setLayoutParams(params);
        llRoot.setPadding(0, 0, 0, 0);
        tvEndLiveTextTitle.setVisibility(View.VISIBLE);
        ivCloseDialog.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams tvLiveDurationP = (LinearLayout.LayoutParams) tvLiveDuration.getLayoutParams();
        tvLiveDurationP.topMargin = (int) DensityUtils.dp2px(getResources(), 4);
        tvLiveDuration.setLayoutParams(tvLiveDurationP);
        tvLiveDuration.setTextColor(ColorUtils.getColor(mActivity, R.color.comm_text_color_black_s));
        LinearLayout.LayoutParams tvHostNameP = (LinearLayout.LayoutParams) tvHostName.getLayoutParams();
        if (TextUtils.isEmpty(user_wear)) {
            tvHostNameP.topMargin = (int) DensityUtils.dp2px(getResources(), 2);
        } else {
            tvHostNameP.topMargin = (int) DensityUtils.dp2px(getResources(), 6);
        }
        tvHostName.setLayoutParams(tvHostNameP);
        LinearLayout.LayoutParams llMiddleContentP = (LinearLayout.LayoutParams) llMiddleContent.getLayoutParams();
        llMiddleContentP.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        llMiddleContentP.topMargin = (int) DensityUtils.dp2px(getResources(), 8);
        llMiddleContentP.leftMargin = (int) DensityUtils.dp2px(getResources(), 16);
        llMiddleContentP.rightMargin = (int) DensityUtils.dp2px(getResources(), 16);
        llShareText.setVisibility(View.GONE);
        // The share grid is hidden here, in the same way setShareDialog hides it.
        mRecycler.setVisibility(View.GONE);
        llQrCode.setVisibility(View.GONE);
        tvShareTo.setVisibility(View.GONE);
    }

    /**
     * Clears first so a repeat call cannot add duplicates; each entry's type key ("wx", "pyq",
     * "qq") is what the click handler matches on.
     */
    private void initData() {
        mData.clear();
        mData.add(new HnRoomSetBean(R.drawable.icon_room_sharewx, AppUtils.getStringById(R.string.weixin_friend), "wx"));
        mData.add(new HnRoomSetBean(R.drawable.icon_room_sharepyq, AppUtils.getStringById(R.string.weixin_pyq), "pyq"));
        mData.add(new HnRoomSetBean(R.drawable.icon_room_share_qq, AppUtils.getStringById(R.string.qq_friend), "qq"));
    }

    private void initRv() {
        // Three columns, one for each of the three entries initData adds.
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecycler.setHasFixedSize(true);
        mAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                // Guards against a bind position beyond the list, which would otherwise throw
                // IndexOutOfBoundsException.
                if (position >= mData.size()) {
                    return;
                }
                HnSkinTextView tvName = (HnSkinTextView) holder.getView(R.id.mTvName);
                tvName.setTopDrawable(mData.get(position).getImageBg());
                tvName.setText(mData.get(position).getName());
            }

            @Override
            public int getLayoutID(int position) {
                return R.layout.adapter_room_share_and_other;
            }
        };
        // A click first switches to the share layout and draws the QR code, so both are in place
        // before the snapshot taken after the permission grant.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= mData.size()) {
                    return;
                }
                setShareDialog();
                // mShareBean must be non-null here, or getUrl throws; 400 is the size passed to
                // the QR generator.
                mIvQRCode.setImageBitmap(QrCodeUtils.createQrCode(mShareBean.getUrl(), 400));
                // The type key sets the method label and then starts the same permission-and-save
                // flow; an unknown key does nothing beyond the layout switch and QR code.
                if ("wx".equals(mData.get(position).getType())) {
                    mShareMethod = "Wechat";
                    checkPermission(true);
                } else if ("qq".equals(mData.get(position).getType())) {
                    //分享到qq
                    mShareMethod = "QQ";
                    checkPermission(true);
                } else if ("pyq".equals(mData.get(position).getType())) {
                    //分享到朋友圈
                    mShareMethod = "Wechat_p";
                    checkPermission(true);
                } else if ("sina".equals(mData.get(position).getType())) {
                    //分享到微博
                    mShareMethod = "sina";
                    checkPermission(true);
                }
            }
        });
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Builds a plain Dialog with the PXBottomDialog style, centred, with a width of screen width
     * minus 50 dp; for example a 1080-pixel display with 50 dp equal to 150 pixels gives 930.
     */
    private Dialog initDialog(View view) {
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dp2px(mActivity.getResources(), 50));
        dialogWindow.setAttributes(p);
        return dialog;
    }

    @Override
    public void show(FragmentManager transaction, String tag) {
        try {
            transaction.beginTransaction().remove(this).commit();
            super.show(transaction, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * close() fires only from the close button; dismiss() fires on every dismissal through
     * onDismiss.
     */
    public interface OnCloseListener {
        void close();

        void dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onCloseListener != null) onCloseListener.dismiss();
    }

    /**
     * Returns this so it can be chained onto newInstance.
     */
    public LiveRoomEndLiveDialog setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
        return this;
    }


    /**
     * The callback is set on the shared PermissionManager before the request, so a later request
     * elsewhere replaces it; only onGranted continues to the save.
     */
    private void checkPermission(boolean isShare) {
        PermissionManager.getInstance().setCallback(new PermissionManager.PermissionCallback() {
            @Override
            public void rationale(boolean granted) {
            }

            @Override
            public void onDenied(String permission) {
                PermissionManager.getInstance().showDeniedTip(getActivity(), permission);
            }

            @Override
            public void onGranted() {
                saveQRCode(isShare);
            }
        }).request(getActivity(), PermissionConstants.PermissionGroup.STORAGE);
    }

    /**
     * Restores the default layout and reports the share to the server as a multipart post with
     * category "room", the method and the room id; both callbacks are empty, so the outcome is
     * ignored.
     */
    private void shareSuccess(String from) {
        setOriginalView();
        HnHashMap hn = new HnHashMap();
        hn.put("category", "room");
        hn.put("method", from);
        hn.put("room_id", mRoomId);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/profile/shareSuccess")).params(hn).isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {

            }

            @Override
            public void onRequestSuccess(BaseResponseModel bean, String mMessage) {
            }
        });
    }

    /**
     * Snapshots llRoot at its current size; if it has not been laid out, a width or height of 0
     * makes createBitmap throw and the catch shows the failure toast.
     */
    private void saveQRCode(boolean isShare) {
        try {
            // ARGB_4444 uses 2 bytes per pixel, half of ARGB_8888, at the cost of colour depth.
            Bitmap bitmap = Bitmap.createBitmap(llRoot.getWidth(), llRoot.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            // Shifting by the negative scroll offset draws the visible part of the view at the
            // bitmap's origin.
            canvas.translate(-llRoot.getScrollX(), -llRoot.getScrollY());
            llRoot.draw(canvas);
            // The name is the current yyyyMMdd date followed by the MD5 string of a random
            // five-character value, so saves on the same day get different names.
            File helpFile = FileUtils.saveBitmap(bitmap, DateUtils.formatNow("yyyyMMdd").toUpperCase() + EncryptUtils.encryptMD5ToString(DensityUtils.randomString(false, 5)) + ".png");
            // A file that does not exist after saving gets neither the share path nor a toast.
            if (helpFile.exists()) {
                if (isShare) {
                    shareThird(helpFile);
                } else {
                    // The media-scanner broadcast adds the saved PNG to the device's media index
                    // so galleries can list it.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(helpFile);
                    intent.setData(uri);
                    getActivity().sendBroadcast(intent);
                    ToastUtils.showToastText("保存成功");
                }
            }
        } catch (Exception e) {
            ToastUtils.showToastText(isShare ? "分享失败，请重试" : "保存失败，请重试");
        } finally {
            // Runs on success and on failure, so llRoot is left visible either way.
            if (llRoot != null) llRoot.setVisibility(View.VISIBLE);
        }
    }

    private void shareThird(File file) {
        // Shows a toast and puts the default layout back, leaving the saved file where it is.
        ToastUtils.showToastText("暂不支持分享");
        setOriginalView();
    }
}
