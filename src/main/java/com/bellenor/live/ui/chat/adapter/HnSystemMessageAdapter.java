/*
 * Renders system-message rows in two layouts chosen by each entry's view type. Type-1 rows decode
 * a JSON list of image and text entries from the content and show it in a nested vertical list
 * through the inner ItemAdapter. Type-2 rows show title, content and time, with clickable colored
 * spans for some message types and accept/decline buttons for organization invites. Taps on nested
 * entries go through handleAction, taps on spans open screens directly, and taps on the two invite
 * buttons are left to the host's child-click listener. The Gson instance and each item's decoded
 * entry list are cached so rebinding skips repeated parsing.
 */
package com.bellenor.live.ui.chat.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.seldarel.model.HnSystemMessageItemBean;
import com.seldarel.model.HnSystemMessageModel;
import com.teamgame.top.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.invite.share.InviteShareMviActivity;
import com.bellenor.live.ui.setting.activity.HnEditSayHelloActivity;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.web.HnWebActivity;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.base.AppContextHolder;
import app.span.ColorClickSpan;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DensityUtil;

public class HnSystemMessageAdapter extends BaseMultiItemQuickAdapter<HnSystemMessageModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Filled lazily from GsonFactory on the first parse and reused for every later row.
     */
    public Gson gson;
    /**
     * Used to launch the invite, recharge and greeting-editor screens; the span click checks it
     * for null before opening the greeting editor.
     */
    public BaseActivity activity;

    public HnSystemMessageAdapter(List<HnSystemMessageModel.DBean.ListBean> data, BaseActivity activity) {
        super(data);
        addItemType(2, R.layout.adapter_system_message);
        addItemType(1, R.layout.adapter_system_message_cover);

        //点击事件
        addChildClickViewIds(R.id.mTvRight, R.id.mTvLeft);
        this.activity = activity;
    }


    @Override
    public void convert(BaseViewHolder helper, HnSystemMessageModel.DBean.ListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                //文字解析
                HnMeaRecyclerView mRecycler = (HnMeaRecyclerView) helper.getView(R.id.mRecycler);
                helper.setText(R.id.mTvTime, DateUtils.formatUnixTime(item.getUpdate_time(), "yyyy-MM-dd HH:mm"));
                // A fresh layout manager and ItemAdapter are set on every bind, so a recycled row
                // shows only the current message's entries.
                mRecycler.setLayoutManager(new HnLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                mRecycler.setHasFixedSize(true);
                // The decoded list is stored back on the item, so a message's JSON content is
                // parsed once and later rebinds reuse the stored list.
                if (item.getItemBeans() == null) {
                    if (gson == null) {
                        gson = GsonFactory.getSingletonGson();
                    }
                    List<HnSystemMessageItemBean> bungleBeanList = gson.fromJson(item.getContent(), new TypeToken<List<HnSystemMessageItemBean>>() {
                    }.getType());
                    item.setItemBeans(bungleBeanList);
                }
                // ItemAdapter is an inner class, so clicks on its entries reach this adapter's
                // handleAction and activity.
                mRecycler.setAdapter(new ItemAdapter(item.getItemBeans()));
                break;
            case 2:
                helper.setText(R.id.mTvTitle, item.getTitle());

                // Only these two types read the extra field as a list of colored link entries;
                // every other type shows its content as plain text.
                if ("technician".equals(item.getType()) || "technician_say_hi".equals(item.getType())) {
                    if (TextUtils.isEmpty(item.getUser_system_message_extra())) {
                        helper.setText(R.id.mTvContent, item.getContent());
                    } else {
                        // Any failure while decoding the extra JSON or building spans falls back
                        // to plain content, e.g. an extra field that is not a JSON array.
                        try {
                            if (gson == null) {
                                gson = GsonFactory.getSingletonGson();
                            }
                            List<HnSystemMessageModel.DBean.ListBean.TextWithColorBean> sizeLetters = gson.fromJson(item.getUser_system_message_extra(), new TypeToken<ArrayList<HnSystemMessageModel.DBean.ListBean.TextWithColorBean>>() {
                            }.getType());
                            if (sizeLetters != null && sizeLetters.size() > 0) {
                                ((QMUISpanTouchFixTextView) helper.getView(R.id.mTvContent)).setMovementMethodDefault();
                                ((QMUISpanTouchFixTextView) helper.getView(R.id.mTvContent)).setNeedForceEventToParent(false);
                                // A single entry is passed to buildClickSpan as separate values;
                                // two or more go to buildMultiClickSpan, which repeats the same
                                // span logic for each entry.
                                if (sizeLetters.size() == 1) {
                                    helper.setText(R.id.mTvContent, buildClickSpan(item.getContent(), sizeLetters.get(0).getText_flg(), sizeLetters.get(0).getText_color(), sizeLetters.get(0).getText_url()));
                                } else {
                                    helper.setText(R.id.mTvContent, buildMultiClickSpan(item.getContent(), sizeLetters));
                                }
                            }
                        } catch (Exception e) {
                            helper.setText(R.id.mTvContent, item.getContent());
                        }
                    }
                } else {
                    helper.setText(R.id.mTvContent, item.getContent());
                }

                helper.setText(R.id.mTvTime, DateUtils.formatUnixTime(item.getUpdate_time(), "yyyy-MM-dd HH:mm"));

                // setGone(id, false) shows the invite area and divider only for
                // organization_invite rows; the else branch hides both so a recycled row does not
                // keep them.
                if ("organization_invite".equals(item.getType())) {
                    helper.setGone(R.id.mLlSociety, false);
                    helper.setGone(R.id.mLine, false);
                    // Status C shows both buttons as decline and accept; Y, O and N hide the left
                    // button and turn the right one into a result label; any other status leaves
                    // the buttons as they were.
                    switch (item.getStatus()) {
                        case "C":
                            helper.setGone(R.id.mTvLeft, false);
                            helper.setGone(R.id.mTvRight, false);
                            helper.setText(R.id.mTvLeft, R.string.org_invite_decline);
                            helper.setText(R.id.mTvRight, R.string.org_invite_accept);
                            ((SuperTextView) helper.getView(R.id.mTvRight)).setSolid(ContextCompat.getColor(getContext(), R.color.comm_text_color_main));
                            ((SuperTextView) helper.getView(R.id.mTvLeft)).setStrokeColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_main));
                            break;
                        case "Y":
                            helper.setGone(R.id.mTvLeft, true);
                            helper.setGone(R.id.mTvRight, false);
                            helper.setText(R.id.mTvRight, R.string.org_invite_accepted);
                            ((SuperTextView) helper.getView(R.id.mTvRight)).setSolid(ContextCompat.getColor(getContext(), R.color.comm_text_color_main));
                            ((SuperTextView) helper.getView(R.id.mTvLeft)).setStrokeColor(ContextCompat.getColor(getContext(), R.color.main_color_theme_tra_50));
                            break;
                        case "O":
                            helper.setGone(R.id.mTvLeft, true);
                            helper.setGone(R.id.mTvRight, false);
                            helper.setText(R.id.mTvRight, R.string.org_invite_expired);
                            ((SuperTextView) helper.getView(R.id.mTvRight)).setSolid(ContextCompat.getColor(getContext(), R.color.main_color_theme_tra_50));
                            break;
                        case "N":
                            helper.setGone(R.id.mTvLeft, true);
                            helper.setGone(R.id.mTvRight, false);
                            helper.setText(R.id.mTvRight, R.string.org_invite_rejected);
                            ((SuperTextView) helper.getView(R.id.mTvRight)).setSolid(ContextCompat.getColor(getContext(), R.color.main_color_theme_tra_50));
                            ((SuperTextView) helper.getView(R.id.mTvLeft)).setStrokeColor(ContextCompat.getColor(getContext(), R.color.main_color_theme));
                            break;
                    }
                } else {
                    helper.setGone(R.id.mLlSociety, true);
                    helper.setGone(R.id.mLine, true);
                }
                break;
        }
    }

    //处理点击
    public final void handleAction(String action, String actionStr) {
        if ("inviteFriend".equals(action)) {//邀请好友
            InviteShareMviActivity.launch(activity);
        } else if ("recharge".equals(action)) {//充值中心
            RechargeMviActivity.launch(activity);
        } else if ("todaySignIn".equals(action)) {//每日签到
            getContext().startActivity(new Intent(getContext(), HnMineSignAndTaskActivity.class));
        } else if ("room".equals(action) && !TextUtils.isEmpty(actionStr)) {//跳房间
            HnRoomEnterActivity.luncher(getContext(), actionStr, false, "0", null);
        } else if ("profile".equals(action) && !TextUtils.isEmpty(actionStr)) {//跳用户中心
            HnUserHomeActivity.launch(getContext(), actionStr);
        } else if (!TextUtils.isEmpty(actionStr)) {//h5网页
            HnWebActivity.openWebPage(getContext(), AppUtils.getStringById(io.agora.rtc.R.string.app_name), actionStr, "carousel");
        }
    }


    /**
     * Colors the first occurrence of strItem in str with textColor, for both of the span's colors,
     * and makes it clickable: a url of "technician_say_hi" opens the greeting editor, and any
     * other non-empty url opens as a web page. E.g. str "Tap here now" with strItem "here" spans
     * indexes 4 to 8. A bad color string, a null strItem or a strItem not found (indexOf gives -1)
     * throws inside the try, and the string is returned without a span.
     */
    public final SpannableString buildClickSpan(String str, String strItem, String textColor, String url) {
        SpannableString sp = new SpannableString(str);
        try {
            sp.setSpan(new ColorClickSpan(Color.parseColor(textColor), Color.parseColor(textColor), 0, 0) {
                @Override
                public void onSpanClick(View widget) {
                    if (!TextUtils.isEmpty(url)) {
                        if ("technician_say_hi".equals(url)) {
                            //技师默认招呼语
                            if (activity != null) {
                                HnEditSayHelloActivity.Companion.start(activity);
                            }
                        } else {
                            //技能认证
                            HnWebActivity.openWebPage(getContext(), "", url, "certification");
                        }
                    }
                }
            }, str.indexOf(strItem), str.indexOf(strItem) + strItem.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return sp;
    }

    /**
     * Applies the same span logic as buildClickSpan for each entry, with one try around the whole
     * loop, so the first failing entry stops the loop while spans already set stay. E.g. entries A
     * (valid), B (bad color), C (valid) give a string with only A's span.
     */
    public final SpannableString buildMultiClickSpan(String str, List<HnSystemMessageModel.DBean.ListBean.TextWithColorBean> itemList) {
        SpannableString sp = new SpannableString(str);
        if (itemList != null && itemList.size() > 0) {
            try {
                for (int i = 0; i < itemList.size(); i++) {
                    String textColor = itemList.get(i).getText_color();
                    // Read into a per-iteration local so each span's click handler keeps its own
                    // entry's link.
                    String url = itemList.get(i).getText_url();
                    sp.setSpan(new ColorClickSpan(Color.parseColor(itemList.get(i).getText_color()), Color.parseColor(textColor), 0, 0) {
                        @Override
                        public void onSpanClick(View widget) {
                            if (!TextUtils.isEmpty(url)) {
                                if ("technician_say_hi".equals(url)) {
                                    //技师默认招呼语
                                    if (activity != null) {
                                        HnEditSayHelloActivity.Companion.start(activity);
                                    }
                                } else {
                                    //技能认证
                                    HnWebActivity.openWebPage(getContext(), "", url, "certification");
                                }
                            }
                        }
                    }, str.indexOf(itemList.get(i).getText_flg()), str.indexOf(itemList.get(i).getText_flg()) + itemList.get(i).getText_flg().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
            }
        }
        return sp;
    }

    /**
     * Shows one message's decoded entries, with view type 0 as an image and type 1 as a text line.
     * A click on either opens the entry's target through the outer handleAction, using target_type
     * and show_target_info.
     */
    public class ItemAdapter extends BaseMultiItemQuickAdapter<HnSystemMessageItemBean, BaseViewHolder> {

        public ItemAdapter(List<HnSystemMessageItemBean> data) {
            super(data);
            addItemType(0, R.layout.adapter_system_message_item_image);
            addItemType(1, R.layout.adapter_system_message_item_text);
        }

        @Override
        public void convert(BaseViewHolder helper, HnSystemMessageItemBean item) {
            switch (helper.getItemViewType()) {
                case 1:
                    helper.setText(R.id.mTvContent, item.getShow_info());
                    // indexOf finds the first equal element, so only the entry at index 0, or one
                    // equal to it, hides the divider above it.
                    boolean isHead = getData().indexOf(item) == 0 ? true : false;
                    helper.setGone(R.id.mline, isHead);
                    // The listener is set again on each bind, so a recycled view acts on the item
                    // it currently shows.
                    helper.getView(R.id.mTvContent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleAction(item.getTarget_type(), item.getShow_target_info());
                        }
                    });
                    break;
                case 0:
                    //处理圆角
                    FrescoImageView image = (FrescoImageView) helper.getView(R.id.mIvImg);
                    // Rounds corners by position: the first image gets 12dp top corners, the last
                    // gets 12dp bottom corners, others none. A one-entry list matches the first
                    // case only and gets top rounding. Params are set on every bind because a
                    // recycled view keeps its old rounding.
                    if (getData().indexOf(item) == 0) {
                        RoundingParams roundingParams = RoundingParams.fromCornersRadii(DensityUtil.dpToPx(getContext(), 12), DensityUtil.dpToPx(getContext(), 12),
                                0, 0);
                        image.getHierarchy().setRoundingParams(roundingParams);
                    } else if (getData().indexOf(item) == getData().size() - 1) {
                        RoundingParams roundingParams = RoundingParams.fromCornersRadii(0, 0,
                                DensityUtil.dpToPx(getContext(), 12), DensityUtil.dpToPx(getContext(), 12));
                        image.getHierarchy().setRoundingParams(roundingParams);
                    } else {
                        RoundingParams roundingParams = RoundingParams.fromCornersRadii(0, 0,
                                0, 0);
                        image.getHierarchy().setRoundingParams(roundingParams);
                    }
                    // The request decodes at most the dp-to-pixel size of 480 in each direction
                    // and renders progressively. setOldController lets Fresco reuse the view's
                    // existing controller, and animated images start playing on their own.
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(ImageRequestBuilder.newBuilderWithSource(NetConstant.setImageUriMid(item.getShow_info()))
                                    .setProgressiveRenderingEnabled(true)
                                    .setResizeOptions(new ResizeOptions(DensityUtil.dpToPx(AppContextHolder.getAppContext(), 160 * 3), DensityUtil.dpToPx(AppContextHolder.getAppContext(), 160 * 3)))
                                    .build())
                            .setAutoPlayAnimations(true)
                            .setOldController(image.getController())
                            .build();
                    image.setController(controller);

                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleAction(item.getTarget_type(), item.getShow_target_info());
                        }
                    });
                    break;
            }
        }
    }

}
