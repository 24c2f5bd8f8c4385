/*
 * Shows the current user's guild members, loaded through HnGuildBiz, with search, an exit button
 * and admin management for the user whose id matches the guild's organization user id. getInitData
 * requests the detail for the user's organization id. requestSuccess then stores the exit settings
 * and member list, and routes later results by tag: exit, member removal and role change.
 * allMembers holds the full list while the adapter shows either it or filteredMembers, so row
 * edits are copied into allMembers by user id. Views, the adapter, the biz object and the fee
 * popup are created lazily on first access, and the click listeners in this package read and write
 * the public fields directly.
 */
package com.bellenor.live.ui.guild.activity;

import app.color.ContextResKt;
import app.color.LazyDelegateKt;
import app.color.VapViewFactoryKt;
import app.color.ViewExtKt;
import app.color.ViewLazy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.view.edit.HnEditText;
import com.seldarel.model.HnGuildDetailModel;
import com.seldarel.model.HnLoginModel;
import com.bellenor.live.biz.HnGuildBiz;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import kotlin.reflect.KProperty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import app.sticky.EventChannel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.guild.GuildMemberAdapter;

import app.util.DensityUtils;

import com.hn.library.base.RequestCallback;

import app.rx.TextViewChanges;

import kotlin.text.StringsKt;

import com.hn.library.view.CustomPopupWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class HnGuildMemberActivity extends BaseActivity implements RequestCallback {

  // Property references passed to the view delegates.
  public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(HnGuildMemberActivity.class, "mEtSearch",
          "getMEtSearch()Lcom/hn/library/view/edit/HnEditText;", 0)),
          Reflection.property1(new PropertyReference1Impl(HnGuildMemberActivity.class, "mRlSearch", "getMRlSearch()Landroid/widget/RelativeLayout;", 0)),
          Reflection.property1(new PropertyReference1Impl(HnGuildMemberActivity.class, "loadingLayout",
          "getLoadingLayout()Lcom/hn/library/loadstate/HnLoadingLayout;", 0)),
          Reflection.property1(new PropertyReference1Impl(HnGuildMemberActivity.class, "mTvCancel", "getMTvCancel()Landroid/widget/TextView;", 0)),
          Reflection.property1(new PropertyReference1Impl(HnGuildMemberActivity.class, "rvMember",
          "getRvMember()Landroidx/recyclerview/widget/RecyclerView;", 0)),
          Reflection.property1(new PropertyReference1Impl(HnGuildMemberActivity.class, "tvExitGuild", "getTvExitGuild()Landroid/widget/TextView;", 0))};

  public static final Companion Companion = new Companion(null);

  /**
   * Full member list from the last detail load. Search reads from it, and removals and role
   * changes are copied into it so that a cleared search shows current data.
   */
  public ArrayList<HnGuildDetailModel.DBean.OrganizationUserListBean> allMembers = new ArrayList<>();

  /**
   * Search results, rebuilt from allMembers on each non-blank query and handed to the adapter.
   */
  public ArrayList<HnGuildDetailModel.DBean.OrganizationUserListBean> filteredMembers = new ArrayList<>();

  /**
   * When non-empty, ExitClickListener only shows this notice instead of any exit flow. It keeps
   * its earlier value if a later detail load returns an empty one.
   */
  public String exitDayDesc = "";

  /**
   * Exit fee in coins. Above zero it routes exit taps to the fee popup, where it is shown as plain
   * digits.
   */
  public int exitPayCoin;

  /**
   * Popup description, set only when the loaded exit fee is positive.
   */
  public String exitDesc = "";

  /**
   * Flipped by ManageToggleListener and pushed into the adapter. onCreateNew reads its value at
   * that moment for the subtitle visibility.
   */
  public boolean manageMode;

  /**
   * Organization id from the detail response, sent with each role change.
   */
  public String organizationId = "";

  public final ViewLazy searchEditTextDelegate = VapViewFactoryKt.create(this, com.teamgame.top.R.id.mEtSearch);

  public final ViewLazy searchLayoutDelegate = VapViewFactoryKt.create(this, com.teamgame.top.R.id.mRlSearch);

  public final ViewLazy loadingLayoutDelegate = VapViewFactoryKt.create(this, com.teamgame.top.R.id.loadingLayout);

  public final ViewLazy cancelTextViewDelegate = VapViewFactoryKt.create(this, com.teamgame.top.R.id.mTvCancel);

  public final ViewLazy memberRecyclerViewDelegate = VapViewFactoryKt.create(this, com.teamgame.top.R.id.rvMember);

  /**
   * Adapter created on the first getAdapter call, with no locking (NONE mode). Its child-click
   * handler opens a profile for the avatar, and confirm dialogs for the admin toggle and for
   * removal.
   */
  public final Lazy adapterLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<GuildMemberAdapter>() {
    @Override
    public final GuildMemberAdapter invoke() {
      final GuildMemberAdapter adapter = new GuildMemberAdapter();
      final HnGuildMemberActivity activity = HnGuildMemberActivity.this;
      adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
        // Positions outside the current row count are ignored, for example a click for row 5
        // arriving after the list shrank to 3 rows.
        if (position >= 0 && position < adapter.getDefItemCount()) {
          int id = view.getId();
          if (id == com.teamgame.top.R.id.mIvHead) {
            HnUserHomeActivity.launch(activity, adapter.getItem(position).getUser_id());
          } else if (id == com.teamgame.top.R.id.mTvSetAdmin) {
            // The message follows the row's current admin flag, and the same flag is passed to
            // setRole.
            CommDialog.create(activity).setMessage(adapter.getItem(position).isAdmin() ? activity.getString(com.teamgame.top.R.string.guild_member_confirm_cancel_admin) : activity.getString(com.teamgame.top.R.string.guild_member_confirm_set_admin)).setDoubleButtonListener(new CommDialog.ButtonClickListener() {
              @Override
              public void leftClick() {
              }

              @Override
              public void rightClick() {
                // Shows a busy indicator that requestSuccess or requestFail closes through done().
                // The row position goes along with the request, and requestSuccess parses a row
                // position back from the data string.
                activity.showDoing("", null);
                HnGuildBiz biz = activity.getBiz();
                String organizationId = activity.organizationId;
                String user_id = adapter.getItem(position).getUser_id();
                biz.setRole(organizationId, user_id, position, adapter.getItem(position).isAdmin());
              }
            }).showIfNotShowing();
          } else if (id == com.teamgame.top.R.id.tvRemove) {
            CommDialog.create(activity).setMessage(activity.getString(com.teamgame.top.R.string.guild_member_confirm_remove)).setDoubleButtonListener(new CommDialog.ButtonClickListener() {
              @Override
              public void leftClick() {
              }

              @Override
              public void rightClick() {
                activity.showDoing("", null);
                HnGuildBiz biz = activity.getBiz();
                String user_id = adapter.getItem(position).getUser_id();
                // Removal sends only the user id and row position, and requestSuccess under
                // removeTag uses the returned position to drop the row.
                biz.removeUser(user_id, position);
              }
            }).showIfNotShowing();
          }
        }
      });
      return adapter;
    }
  });

  public final ViewLazy exitGuildTextViewDelegate = VapViewFactoryKt.create(this, com.teamgame.top.R.id.tvExitGuild);

  /**
   * Biz created on first use, with this activity registered as its callback so request results
   * come back to requestSuccess or requestFail.
   */
  public final Lazy bizLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<HnGuildBiz>() {
    @Override
    public final HnGuildBiz invoke() {
      HnGuildBiz biz = new HnGuildBiz();
      biz.setRequestCallback(HnGuildMemberActivity.this);
      return biz;
    }
  });

  /**
   * Fee popup built once, on the first getPopup call, using Kotlin's default synchronized lazy.
   * Its texts are filled at that moment, so the exitDesc, exitPayCoin and coin balance it shows
   * are those at first display and are not refreshed on later openings.
   */
  public final Lazy popupLazy = LazyKt.lazy(new Function0<CustomPopupWindow>() {
    @Override
    public final CustomPopupWindow invoke() {
      final HnGuildMemberActivity activity = HnGuildMemberActivity.this;
      final TextView[] popupTextViews;
      final View popupView = View.inflate(activity, com.teamgame.top.R.layout.pop_force_quit_the_guild, null);
      if (popupView != null) {
        View exitDescView = popupView.findViewById(com.teamgame.top.R.id.mTvExitDesc);
        View exitCoinView = popupView.findViewById(com.teamgame.top.R.id.mTvExitCoin);
        View userCoinView = popupView.findViewById(com.teamgame.top.R.id.mTvUserCoin);
        popupTextViews = new TextView[]{(TextView) exitDescView, (TextView) exitCoinView, (TextView) userCoinView};
        activity.fillPopupTexts(popupTextViews);
        View determineView = popupView.findViewById(com.teamgame.top.R.id.mTvDetermine);
        View cancelView = popupView.findViewById(com.teamgame.top.R.id.mIvCancel);
        // Both the confirm and cancel views get an ExitPopupClickListener, but only the confirm
        // view proceeds after the popup closes.
        activity.bindClickListeners(determineView, cancelView);
      }

      // Full display width and content height, half-alpha background, and closes on an outside
      // touch. It uses the AnimBottom style, matching the Gravity.BOTTOM placement in
      // ExitClickListener.
      return CustomPopupWindow.Companion.create(activity, popupView).setBackgroundAlpha(0.5F).setSize(activity.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT).setOutsideTouchable(true).setAnimationStyle(com.teamgame.top.R.style.AnimBottom).build();
    }
  });

  // Static accessors for the listener classes.
  public static final String getExitDayDescOf(HnGuildMemberActivity activity) {
    return activity.exitDayDesc;
  }

  public static final int getExitPayCoinOf(HnGuildMemberActivity activity) {
    return activity.exitPayCoin;
  }

  public static final GuildMemberAdapter getAdapterOf(HnGuildMemberActivity activity) {
    return activity.getAdapter();
  }

  public static final HnGuildBiz getBizOf(HnGuildMemberActivity activity) {
    return activity.getBiz();
  }

  public static final HnEditText getSearchEditTextOf(HnGuildMemberActivity activity) {
    return activity.getSearchEditText();
  }

  public static final boolean isManageModeOf(HnGuildMemberActivity activity) {
    return activity.manageMode;
  }

  public static final String getOrganizationIdOf(HnGuildMemberActivity activity) {
    return activity.organizationId;
  }

  public static final CustomPopupWindow getPopupOf(HnGuildMemberActivity activity) {
    return activity.getPopup();
  }

  public static final TextView getExitGuildTextViewOf(HnGuildMemberActivity activity) {
    return activity.getExitGuildTextView();
  }

  public static final void fillPopupTextsOf(HnGuildMemberActivity activity, TextView... views) {
    activity.fillPopupTexts(views);
  }

  public static final void bindClickListenersOf(HnGuildMemberActivity activity, View... views) {
    activity.bindClickListeners(views);
  }

  public static final void setManageModeOf(HnGuildMemberActivity activity, boolean manageMode) {
    activity.manageMode = manageMode;
  }

  public final HnGuildBiz getBiz() {
    return (HnGuildBiz) this.bizLazy.getValue();
  }

  public final HnEditText getSearchEditText() {
    // Each view getter passes the KProperty at the index matching its view in delegatedProperties.
    // Index 2 (loadingLayout) is read by getLoadingLayout further down.
    return (HnEditText) LazyDelegateKt.getValue(this.searchEditTextDelegate, this, delegatedProperties[0]);
  }

  public final CustomPopupWindow getPopup() {
    return (CustomPopupWindow) this.popupLazy.getValue();
  }

  public final RelativeLayout getSearchLayout() {
    return (RelativeLayout) LazyDelegateKt.getValue(this.searchLayoutDelegate, this, delegatedProperties[1]);
  }

  public final TextView getCancelTextView() {
    return (TextView) LazyDelegateKt.getValue(this.cancelTextViewDelegate, this, delegatedProperties[3]);
  }

  public final RecyclerView getMemberRecyclerView() {
    return (RecyclerView) LazyDelegateKt.getValue(this.memberRecyclerViewDelegate, this, delegatedProperties[4]);
  }

  public final TextView getExitGuildTextView() {
    return (TextView) LazyDelegateKt.getValue(this.exitGuildTextViewDelegate, this, delegatedProperties[5]);
  }

  /**
   * Fills popup text views by id: mTvExitDesc gets exitDesc, mTvUserCoin a formatted balance
   * sentence and mTvExitCoin the fee. Views with any other id are left as they are.
   */
  public final void fillPopupTexts(TextView... popupTextViews) {
    int count = popupTextViews.length;

    for (int index = 0; index < count; ++index) {
      TextView textView = popupTextViews[index];
      String format;
      String text;
      if (com.teamgame.top.R.id.mTvExitDesc == textView.getId()) {
        textView.setText(this.exitDesc);
      } else if (com.teamgame.top.R.id.mTvUserCoin == textView.getId()) {
        format = this.getString(com.teamgame.top.R.string.this_now_coin_num);
        // The this_now_coin_num format gets two arguments: first the user's coin balance formatted
        // by DensityUtils.formatCoin, then the app's default coin name.
        Object[] args = new Object[]{DensityUtils.formatCoin(HnUserControl.getInstance().getCoin()), HnAppConfigUtil.getDefaultCoinName()};
        text = String.format(format, args);
        textView.setText(text);
      } else if (com.teamgame.top.R.id.mTvExitCoin == textView.getId()) {
        text = String.valueOf(this.exitPayCoin);
        textView.setText(text);
      }
    }

  }

  public final void bindClickListeners(View... views) {
    for (View view : views) {
      // Each view is both the throttled view and the target, with a 1000 ms throttle.
      view.setOnClickListener(new ExitPopupClickListener(view, 1000L, this, view));
    }

  }

  @Override
  public int getContentViewId() {
    return com.teamgame.top.R.layout.activity_guild_member;
  }

  @Override
  public void getInitData() {
    // Without stored user info no detail request is made, so none of the detail handling in
    // requestSuccess runs.
    final HnLoginModel.DBean userInfo = HnUserControl.getInstance().loadUserInfo();
    if (userInfo != null) {
      getBiz().loadDetail(userInfo.getUser_organization_id());
    }

  }

  public final void initRv() {
    RecyclerView recyclerView = getMemberRecyclerView();
    recyclerView.setLayoutManager(new HnLinearLayoutManager(this));
    recyclerView.setAdapter(this.getAdapter());
  }

  @Override
  public void onCreateNew(Bundle savedInstanceState) {
    this.setMainColorTitleBar();
    this.setShowBack(true);
    // manageMode still holds its field value here, and requestSuccess shows the subtitle itself
    // for the guild's organizing user.
    this.setShowSubTitle(this.manageMode);
    // The page stays in the loading state until a detail result sets it to Empty or Success.
    this.getLoadingLayout().setStatus(HnLoadingLayout.Loading, this.getLoadingLayout());
    this.setTitle(this.getString(com.teamgame.top.R.string.guild_member_title));
    View clickView = this.getExitGuildTextView();
    clickView.setOnClickListener(new ExitClickListener(clickView, 1000L, this));
    clickView = this.getCancelTextView();
    // The cancel view clears the search text, and the text-change subscription below then turns
    // that back into the full list.
    clickView.setOnClickListener(new SearchClearListener(clickView, 1000L, this));
    this.initRv();
    final HnGuildMemberActivity activity = this;
    // Filtering runs 300 ms after typing pauses and then on the main thread. Typing "ab" quickly
    // triggers one filter pass, for "ab".
    TextViewChanges.textChanges(this.getSearchEditText()).debounce(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
      @Override
      public final void accept(CharSequence charSequence) {
        // While allMembers is empty, before a load or after an empty response, text changes do
        // nothing.
        if (!activity.allMembers.isEmpty()) {
          // Blank or whitespace-only text restores the full list.
          if (!TextUtils.isEmpty(charSequence) && !TextUtils.isEmpty(StringsKt.trim(charSequence))) {
            // Keep members whose nickname contains the text or whose user number equals the trimmed text.
            activity.filteredMembers.clear();
            for (HnGuildDetailModel.DBean.OrganizationUserListBean member : activity.allMembers) {
              String user_nickname = member.getUser_nickname();
              // Nickname matching uses the untrimmed text and is case-sensitive, while the user
              // number must equal the trimmed text. For " 123", the nickname "a 123" matches, and
              // so does the number "123".
              if (!StringsKt.contains(user_nickname, charSequence, false)
                      && !member.getUser_number().equals(StringsKt.trim(charSequence).toString())) {
                continue;
              }
              activity.filteredMembers.add(member);
            }
            activity.getAdapter().setList(activity.filteredMembers);
          } else {
            activity.getAdapter().setList(activity.allMembers);
          }
        }
      }
    });
  }

  @Override
  public void requesting() {
  }

  @Override
  public void requestSuccess(String tag, final String data, Object object) {
    // Results that arrive once the activity is finishing are ignored completely, including closing
    // the busy indicator.
    if (!this.isFinishing()) {
      // Closes the busy indicator shown by the admin and remove dialogs before any tag is handled.
      this.done();
      if (Intrinsics.areEqual(tag, this.getBiz().detailTag)) {
        HnGuildDetailModel model = object instanceof HnGuildDetailModel ? (HnGuildDetailModel) object : null;
        if (model != null) {
          final HnGuildDetailModel.DBean bean = model.getD();
          if (bean != null) {
            this.organizationId = bean.getOrganization_id();
            this.exitPayCoin = bean.getExit_pay_coin();
            // exitDayDesc is only replaced by a non-empty value, and exitDesc only when the fee is
            // positive, so earlier values stay otherwise.
            if (!TextUtils.isEmpty(bean.getExit_day_desc())) {
              this.exitDayDesc = bean.getExit_day_desc();
            }

            if (bean.getExit_pay_coin() > 0) {
              this.exitDesc = bean.getExit_desc();
            }

            // The full list is cleared on each load, and the adapter is given the new list only
            // when it has members. The empty check below decides the page status from the
            // adapter's data.
            this.allMembers.clear();
            if (bean.getOrganization_user_list() != null) {
              if (!bean.getOrganization_user_list().isEmpty()) {
                this.allMembers.addAll(bean.getOrganization_user_list());
                this.getAdapter().setList(bean.getOrganization_user_list());
              }
            }

            // For the guild's organizing user, search and the manage subtitle are shown and the
            // exit button is hidden. Other members see only the exit button.
            if (HnUserControl.getInstance().isSelf(bean.getOrganization_user_id())) {
              ViewExtKt.setVisibleOrGone(this.getSearchLayout(), true);
              ViewExtKt.setVisibleOrGone(this.getExitGuildTextView(), false);
              AppCompatTextView subtitle = (AppCompatTextView) this.mSubtitle;
              if (subtitle != null) {
                ViewExtKt.setVisibleOrGone(subtitle, true);
                subtitle.setTextColor(ContextResKt.getColorOf(this, com.teamgame.top.R.color.comm_text_color_main));
                subtitle.setText(this.getString(com.teamgame.top.R.string.guild_member_manage));
                // The subtitle becomes the manage toggle, throttled to one accepted tap per 1000
                // ms.
                subtitle.setOnClickListener(new ManageToggleListener(subtitle, 1000L, this, subtitle));
              }
            } else {
              ViewExtKt.setVisibleOrGone(this.getSearchLayout(), false);
              ViewExtKt.setVisibleOrGone(this.getExitGuildTextView(), true);
            }
          }
        }

        // The status comes from the adapter's data, not the response, and is set even when the
        // response had no body.
        if (this.getAdapter().getData().isEmpty()) {
          this.getLoadingLayout().setStatus(HnLoadingLayout.Empty, this.getLoadingLayout());
        } else {
          this.getLoadingLayout().setStatus(HnLoadingLayout.Success, this.getLoadingLayout());
        }
      } else if (Intrinsics.areEqual(tag, this.getBiz().exitTag)) {
        try {
          // Sets the stored organization id to "0". Any exception here, such as missing stored
          // user info, is ignored so that the event and tip still follow.
          HnUserControl.getInstance().loadUserInfo().setUser_organization_id("0");
        } catch (Exception exception) {
        }

        // Posts "0" on the GUILD_EXIT channel for code that subscribes to it.
        EventChannel.instance.with("GUILD_EXIT").post("0");
        // Shows the success tip, and its callback finishes the activity unless it is already
        // finishing.
        this.setTipDialog(this.getString(com.teamgame.top.R.string.guild_member_exit_success), 2, () -> {
          if (!isFinishing()) {
            finish();
          }
        });
      } else if (Intrinsics.areEqual(tag, this.getBiz().removeTag)) {
        // data carries the removed row's position as a decimal string, and Integer.parseInt throws
        // NumberFormatException for anything else.
        if (data != null) {
          int pos = Integer.parseInt(data);
          if (pos >= 0 && pos < this.getAdapter().getDefItemCount()) {
            // The row's user id is read through the adapter before removeAt, because pos refers to
            // the shown list, which may be a search result rather than allMembers. Only the first
            // match is removed.
            Iterator<HnGuildDetailModel.DBean.OrganizationUserListBean> iterator = this.allMembers.iterator();

            while (iterator.hasNext()) {
              HnGuildDetailModel.DBean.OrganizationUserListBean member = iterator.next();
              String user_id = member.getUser_id();
              if (user_id.equals(this.getAdapter().getItem(pos).getUser_id())) {
                this.allMembers.remove(member);
                break;
              }
            }

            this.getAdapter().removeAt(pos);
          }
        }
      } else if (Intrinsics.areEqual(tag, this.getBiz().roleTag) && data != null) {
        // The new admin flag is true only when object equals "Y". It is set on the shown row and
        // on the matching allMembers entry, and then only that row is redrawn.
        int pos = Integer.parseInt(data);
        if (pos >= 0 && pos < this.getAdapter().getDefItemCount()) {
          this.getAdapter().getItem(pos).setAdminState(Intrinsics.areEqual("Y", object));
          Iterator<HnGuildDetailModel.DBean.OrganizationUserListBean> these = this.allMembers.iterator();

          while (these.hasNext()) {
            HnGuildDetailModel.DBean.OrganizationUserListBean member = these.next();
            String user_id = member.getUser_id();
            if (user_id.equals(this.getAdapter().getItem(pos).getUser_id())) {
              member.setAdminState(Intrinsics.areEqual("Y", object));
              break;
            }
          }
          this.getAdapter().notifyItemChanged(pos);

        }
      }

    }
  }

  @Override
  public void requestFail(String type, int returnCode, String msg) {
    if (!this.isFinishing()) {
      this.done();
      // Only a failed detail load changes the page status, to Empty; other failures only show the
      // message.
      if (Intrinsics.areEqual(type, this.getBiz().detailTag)) {
        this.getLoadingLayout().setStatus(HnLoadingLayout.Empty, this.getLoadingLayout());
      }

      // A null message or "-1" shows no dialog, and any other message appears in a single-button
      // dialog with no title.
      if (msg != null && !Intrinsics.areEqual(msg, "-1")) {
        CommDialog.create(this).setMessage(msg).setTitleVisible(false).setRightTextRes(com.teamgame.top.R.string.i_know).showSingleButton(() -> {
        }).showIfNotShowing();
      }

    }
  }

  public final HnLoadingLayout getLoadingLayout() {
    return (HnLoadingLayout) LazyDelegateKt.getValue(this.loadingLayoutDelegate, this, delegatedProperties[2]);
  }

  public final GuildMemberAdapter getAdapter() {
    return (GuildMemberAdapter) this.adapterLazy.getValue();
  }

  public static final class Companion {
    public Companion() {
    }

    /**
     * Opens this screen with no extras, since organization and exit data come from the detail
     * request.
     */
    public final void start(Activity context) {
      Intent intent = new Intent(context, HnGuildMemberActivity.class);
      context.startActivity(intent);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
