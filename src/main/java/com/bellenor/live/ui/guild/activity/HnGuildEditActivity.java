/*
 * Screen for editing a guild's name, cover image and description. Companion.start puts the current
 * values into the intent, lazy providers read them back, getInitData fills the views and registers
 * the upload listener, and onCreateNew binds the length watcher and three throttled buttons.
 * Adding an image runs checkPermission, then MediaPicker, then ImagePickCallback, then the upload
 * listener, which stores the returned key in coverUrl; the delete button sets it to "". Save sends
 * the name, coverUrl and description through HnGuildBiz, and SaveResultCallback closes the screen
 * on success.
 */
package com.bellenor.live.ui.guild.activity;

import app.color.IntentExtKt;
import app.color.LazyDelegateKt;
import app.color.VapViewFactoryKt;
import app.color.ViewExtKt;
import app.color.ViewLazy;
import app.image.FrescoLoader;
import app.team.dialog.BindPhoneDialogLauncher;
import app.util.ToastUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.FileUploadUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnGuildBiz;

import kotlin.reflect.KProperty;

import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.permission.PermissionManager;

import app.picker.MediaPicker;

import app.permission.PermissionConstants;

public final class HnGuildEditActivity extends BaseActivity {

   /**
    * Launch through Companion.start so that the three extras the providers read are present.
    */
   public static final Companion Companion = new Companion(null);
   /**
    * Property descriptors passed to LazyDelegateKt.getValue. The getters rely on this order: 0
    * name, 1 sign, 2 counter, 3 add, 4 head, 5 save, 6 delete.
    */
   public static final KProperty[] PROPERTIES;
   public final ViewLazy addImageView;
   /**
    * The biz is created on the first getBiz call, which is the first save. NONE mode takes no
    * lock, so it is meant for main-thread use only.
    */
   public final Lazy bizLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, BizFactory.INSTANCE);
   /**
    * Cover value sent on save: first the intent's cover, then an uploaded key, or "" after the
    * delete button is pressed.
    */
   public String coverUrl = "";
   public final Lazy coverParamLazy;
   public final Lazy contentParamLazy;
   public final ViewLazy deleteView;
   public final ViewLazy headImageView;
   public final ViewLazy nameInput;
   public final Lazy nameParamLazy;
   /**
    * Character limit for the description, also shown as the counter's denominator, as in "12/50".
    */
   public final int maxLength = 50;
   public final ViewLazy numText;
   public final ViewLazy saveView;
   public final ViewLazy signInput;


   /**
    * Static bridge that begins the permission and picker flow.
    */
   public static final void runCheckPermission(HnGuildEditActivity hnGuildEditActivity) {
      hnGuildEditActivity.checkPermission();
   }

   public static final class Companion {
      public Companion() {}

      /**
       * Every argument must be non-null; the checks throw before any intent is built.
       */
      public final void start(Activity context, String name, String avatar, String description) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(name, "name");
         Intrinsics.checkNotNullParameter(avatar, "cover");
         Intrinsics.checkNotNullParameter(description, "content");
         // These keys must equal the ones the param providers are given in the constructor, or the
         // form opens with empty values.
         Pair[] pairs = new Pair[]{TuplesKt.to("PARAM_NAME", name), TuplesKt.to("PARAM_COVER", avatar), TuplesKt.to("PARAM_CONTENT", description)};
         Intent intent = new Intent(context, HnGuildEditActivity.class);
         for (Pair p : pairs) {
            // Each pair becomes one extra on the intent.
            IntentExtKt.putAnyExtra(intent, p);
         }
         context.startActivity(intent);
      }

      public Companion(DefaultConstructorMarker hnGuildEditActivity) {
         this();
      }
   }

   public HnGuildEditActivity() {
      LazyThreadSafetyMode none = LazyThreadSafetyMode.NONE;
      // Each provider runs on first access, after the activity has its intent, and returns "" for
      // a missing or non-string extra.
      this.nameParamLazy = LazyKt.lazy(none, new NameParamProvider(this, "PARAM_NAME"));
      this.coverParamLazy = LazyKt.lazy(none, new CoverParamProvider(this, "PARAM_COVER"));
      this.contentParamLazy = LazyKt.lazy(none, new ContentParamProvider(this, "PARAM_CONTENT"));
   }

   /**
    * Static accessors that forward to the instance getters and fields, used from classes outside
    * this one.
    */
   public static final EditText nameViewOf(HnGuildEditActivity activity) {
      return activity.getNameView();
   }

   public static final ImageView deleteViewOf(HnGuildEditActivity activity) {
      return activity.getDeleteView();
   }

   public static final int maxLengthOf(HnGuildEditActivity activity) {
      return activity.maxLength;
   }

   public static final HnGuildBiz bizOf(HnGuildEditActivity activity) {
      return activity.getBiz();
   }

   public static final EditText signViewOf(HnGuildEditActivity activity) {
      return activity.getSignView();
   }

   public static final FrescoImageView headViewOf(HnGuildEditActivity activity) {
      return activity.getHeadImageView();
   }

   public static final TextView numViewOf(HnGuildEditActivity activity) {
      return activity.getNumView();
   }

   /**
    * Static bridge that reads the current cover.
    */
   public static final String getCoverUrlOf(HnGuildEditActivity activity) {
      return activity.coverUrl;
   }

   /**
    * Static bridge that replaces the cover, for example with the uploaded key or with "" when
    * cleared.
    */
   public static final void setCoverUrlOf(HnGuildEditActivity activity, String value) {
      activity.coverUrl = value;
   }

   static {
      KProperty[] kProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(HnGuildEditActivity.class, "etName",
              "getEtName()Landroid/widget/EditText;", 0)),
               Reflection.property1(new PropertyReference1Impl(HnGuildEditActivity.class, "mEdSign", "getMEdSign()Landroid/widget/EditText;", 0)),
               Reflection.property1(new PropertyReference1Impl(HnGuildEditActivity.class, "mTvNum", "getMTvNum()Landroid/widget/TextView;", 0)),
               Reflection.property1(new PropertyReference1Impl(HnGuildEditActivity.class, "ivAdd", "getIvAdd()Landroid/widget/ImageView;", 0)),
               Reflection.property1(new PropertyReference1Impl(HnGuildEditActivity.class, "mIvHead", "getMIvHead()Lcom/hn/library/fresco/FrescoImageView;",
               0)),
               Reflection.property1(new PropertyReference1Impl(HnGuildEditActivity.class, "tvSave", "getTvSave()Landroid/widget/TextView;", 0)),
               Reflection.property1(new PropertyReference1Impl(HnGuildEditActivity.class, "ivDelete", "getIvDelete()Landroid/widget/ImageView;",
               0))};
      PROPERTIES = kProperties;
   }
   {
      // Binds each view field to its layout id; the getters read them with the matching PROPERTIES
      // index.
      this.nameInput = VapViewFactoryKt.create(this, R.id.etName);
      this.signInput = VapViewFactoryKt.create(this, R.id.mEdSign);
      this.numText = VapViewFactoryKt.create(this, R.id.mTvNum);
      this.addImageView = VapViewFactoryKt.create(this, R.id.ivAdd);
      this.headImageView = VapViewFactoryKt.create(this, R.id.mIvHead);
      this.saveView = VapViewFactoryKt.create(this, R.id.tvSave);
      this.deleteView = VapViewFactoryKt.create(this, R.id.ivDelete);
   }
   
   public final FrescoImageView getHeadImageView() {
      return (FrescoImageView) LazyDelegateKt.getValue(this.headImageView, this, PROPERTIES[4]);
   }

   public final TextView getNumView() {
      return (TextView) LazyDelegateKt.getValue(this.numText, this, PROPERTIES[2]);
   }

   public final String getNameParam() {
      return (String) this.nameParamLazy.getValue();
   }
   
   public final TextView getSaveView() {
      return (TextView) LazyDelegateKt.getValue(this.saveView, this, PROPERTIES[5]);
   }

   public final void bindListeners() {
      EditText signView = getSignView();
      // Keeps the sign text within maxLength and updates the counter
      signView.addTextChangedListener(new TextWatcher() {
         // Selection positions taken after each change and the latest text from onTextChanged;
         // afterTextChanged works only from these.
         public int selectionEnd;
         public int selectionStart;
         public CharSequence temp;

         @Override
         public void afterTextChanged(Editable editable) {
            Intrinsics.checkNotNullParameter(editable, "s");
            // The cursor is read after the edit, so typing one character at the end puts
            // selectionStart just past it.
            this.selectionStart = HnGuildEditActivity.this.getSignView().getSelectionStart();
            this.selectionEnd = HnGuildEditActivity.this.getSignView().getSelectionEnd();
            CharSequence it = this.temp;
            if (it != null) {
               HnGuildEditActivity hnGuildEditActivity = HnGuildEditActivity.this;
               // The counter is refreshed only while the text fits; an over-long text keeps the
               // previous count until it is trimmed.
               if (it.length() <= hnGuildEditActivity.maxLength) {
                  hnGuildEditActivity.getNumView()
                          .setText(it.length() + "/" + hnGuildEditActivity.maxLength);
               }
               if (it.length() > hnGuildEditActivity.maxLength) {
                  try {
                     // Deletes from one before the cursor to the selection end. With maxLength 50,
                     // typing a 51st character at the end gives selectionStart 51 and deletes
                     // range 50 to 51, dropping just that character.
                     editable.delete(this.selectionStart - 1, this.selectionEnd);
                     int tempSelection = this.selectionStart;
                     // Setting the text again runs this watcher on the trimmed text, which sets
                     // the counter to "50/50", and then the selection is moved to the saved start.
                     hnGuildEditActivity.getSignView().setText(editable);
                     hnGuildEditActivity.getSignView().setSelection(tempSelection);
                  } catch (Exception e) {
                     // Any exception from trimming or moving the cursor is printed and swallowed,
                     // and the text is left as it stands.
                     e.printStackTrace();
                  }
               }
            }
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            Intrinsics.checkNotNullParameter(s, "s");
            // Keeps the changed text so afterTextChanged can measure it.
            this.temp = s;
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            Intrinsics.checkNotNullParameter(s, "s");
         }
      });
      View addButton = getAddView();
      // Each of the three buttons uses a 1000 ms throttle against double taps.
      addButton.setOnClickListener(new AddImageClickListener(addButton, 1000L, this));
      View deleteButton = getDeleteView();
      deleteButton.setOnClickListener(new ClearCoverClickListener(deleteButton, 1000L, this));
      View saveButton = getSaveView();
      // SaveClickListener reads the fields and coverUrl at click time.
      saveButton.setOnClickListener(new SaveClickListener(saveButton, 1000L, this));
   }

   public final void checkPermission() {
      // This runs from click and permission callbacks that can arrive while the screen closes, so
      // it does nothing once finishing.
      if (isFinishing()) {
         return;
      }
      // A bound phone number is required before a cover can be picked.
      if (HnUserControl.getInstance().hasPhone()) {
         PermissionManager.getInstance()
                 .setCallback(new PermissionManager.PermissionCallback() {
                    public void rationale(boolean alwaysDenied) {
                    }

                    public void onDenied(String message) {
                       Intrinsics.checkNotNullParameter(message, "message");
                       // Permission results may arrive after the screen starts closing, so each
                       // callback checks isFinishing first.
                       if (HnGuildEditActivity.this.isFinishing()) {
                          return;
                       }
                       PermissionManager.getInstance().showRationale((Activity) HnGuildEditActivity.this, message);
                    }

                    public void onGranted() {
                       if (HnGuildEditActivity.this.isFinishing()) {
                          return;
                       }

                       // The chosen image goes to ImagePickCallback, which shows progress and
                       // starts the upload.
                       MediaPicker.getInstance()
                               .selectImage(HnGuildEditActivity.this, true, true, true,
                                       false, new ImagePickCallback(HnGuildEditActivity.this));
                    }
                 }).request((Activity) this,
                         PermissionConstants.PermissionGroup.GALLERY.clone());
      } else {
         // Users without a phone number get the bind dialog and no permission request.
         BindPhoneDialogLauncher.show(this);
      }
   }

   @Override
   public void getInitData() {
      // Fills the form from the intent extras. The cover is also kept in coverUrl so that saving
      // without changes resends it.
      getNameView().setText(getNameParam());
      this.coverUrl = getCoverParam();
      FrescoLoader.loadBlurImageSized(getHeadImageView(), getCoverParam(), 0.0F, 2, null);
      // At load the delete button shows only when a cover value exists.
      ViewExtKt.setVisibleOrGone(getDeleteView(), !TextUtils.isEmpty(this.coverUrl));
      getSignView().setText(getContentParam());
      // Registers the handler for uploads started by ImagePickCallback; it must be in place before
      // an image is picked.
      FileUploadUtil.setListener(new FileUploadUtil.UploadListener() {
         public void uploadError(int errorCode, String errorMsg) {
            Intrinsics.checkNotNullParameter(errorMsg, "msg");
            if (HnGuildEditActivity.this.isFinishing()) {
               return;
            }
            // On error the message is shown and done ends the progress shown by ImagePickCallback;
            // coverUrl keeps its old value.
            ToastUtils.showToastText(errorMsg);
            HnGuildEditActivity.this.done();
         }

         public void uploadSuccess(String key, Object body, int type) {
            Intrinsics.checkNotNullParameter(key, "key");
            if (HnGuildEditActivity.this.isFinishing()) {
               return;
            }
            HnGuildEditActivity.this.done();
            // The returned key replaces coverUrl and is what the next save sends; the delete
            // button shows when the key is non-empty.
            HnGuildEditActivity.this.coverUrl = key;
            FrescoLoader.loadImageWithHierarchy(HnGuildEditActivity.this.getHeadImageView(),
                    key);
            ViewExtKt.setVisibleOrGone(HnGuildEditActivity.this.getDeleteView(),
                    !TextUtils.isEmpty(HnGuildEditActivity.this.coverUrl));
         }

         public void uploadProgress(int progress) {
         }
      });
   }

   @Override
   public void onCreateNew(Bundle bundle) {
      setMainColorTitleBar();
      setTitle(getString(R.string.guild_edit_title));
      setShowBack(true);
      // Initial counter text, for example "0/50"; the watcher replaces it on the first edit that
      // fits.
      getNumView().setText("0/" + this.maxLength);
      // Binding here means the watcher and all three buttons are ready before the user can type or
      // tap.
      bindListeners();
   }

   public final String getContentParam() {
      return (String) this.contentParamLazy.getValue();
   }

   public final String getCoverParam() {
      return (String) this.coverParamLazy.getValue();
   }

   @Override
   public int getContentViewId() {
      // This layout must contain the seven ids bound in the instance initializer.
      return R.layout.activity_guild_edit;
   }
   
   public final EditText getNameView() {
      return (EditText) LazyDelegateKt.getValue(this.nameInput, this, PROPERTIES[0]);
   }

   public final ImageView getAddView() {
      return (ImageView) LazyDelegateKt.getValue(this.addImageView, this, PROPERTIES[3]);
   }

   public final ImageView getDeleteView() {
      return (ImageView) LazyDelegateKt.getValue(this.deleteView, this, PROPERTIES[6]);
   }

   public final HnGuildBiz getBiz() {
      return (HnGuildBiz) this.bizLazy.getValue();
   }

   public final EditText getSignView() {
      return (EditText) LazyDelegateKt.getValue(this.signInput, this, PROPERTIES[1]);
   }
}
