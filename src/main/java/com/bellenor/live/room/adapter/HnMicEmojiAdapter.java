/*
 * Shows the mic-seat emoji list for one room and plays and sends an emoji when it is tapped. Each
 * row loads a blurred icon and the emoji name. A tap on an unrestricted emoji, or on a nobility
 * emoji whose show flag is Y, posts an HnEmojiEvent on the EventBus and then posts the emoji id
 * with the room id to the server. Any other tap only shows a toast naming the required nobility
 * tier. Nobility emoji carry a tier label, and the lock icon and dimming appear only when the show
 * flag is not Y.
 */
package com.bellenor.live.room.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.event.HnEmojiEvent;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnRoomMicEmjioModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;
import app.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HnMicEmojiAdapter extends BaseQuickAdapter<HnRoomMicEmjioModel.DBean.ListBean, BaseViewHolder> {
    /**
     * Room id fixed at construction and sent with every emoji request.
     */
    private String mRoomId;

    public HnMicEmojiAdapter(String roomId, List<HnRoomMicEmjioModel.DBean.ListBean> listBeans) {
        super(R.layout.adapter_mic_emoji, listBeans);
        this.mRoomId = roomId;
    }

    @Override
    public void convert(BaseViewHolder helper, HnRoomMicEmjioModel.DBean.ListBean item) {
        FrescoLoader.loadBlurImage((FrescoImageView) helper.getView(R.id.mIvHead), item.getSeat_emoticon_icon());
        helper.setText(R.id.mTvName, item.getSeat_emoticon_name());
        // The listener is set again on each bind, replacing the one left by the row's previous
        // item, so a tap always acts on the item currently shown.
        helper.getView(R.id.mLlClick).setOnClickListener(view -> {
            // For example, nobility flag N passes, and flag Y with show flag Y passes. Flag Y with
            // show flag N, or any other flag value including null, falls through to the toast.
            if ("N".equals(item.getNobility_flg()) || ("Y".equals(item.getNobility_flg()) && "Y".equals(item.getNobility_show_flg()))) {
                // The event is posted before the request, so the local effect neither waits for
                // nor depends on the server's answer.
                EventBus.getDefault().post(new HnEmojiEvent(item.getSeat_emoticon_id(), item.getSeat_emoticon_gif()));
                sendEmoji(item.getSeat_emoticon_id());
            } else {
                ToastUtils.showToastText("该表情是" + item.getNobility_name() + "专属表情哦");
            }
        });
        if ("Y".equals(item.getNobility_flg())) {
            helper.setGone(R.id.mLabel, false);
            helper.setText(R.id.mLabel, item.getNobility_name());
            if ("Y".equals(item.getNobility_show_flg())) {
                helper.setGone(R.id.mIvSuo, true);
                ((SuperTextView) helper.getView(R.id.mLabel)).setSolid(ContextCompat.getColor(getContext(), R.color.main_color_theme));
                ((SuperTextView) helper.getView(R.id.mLabel)).setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_white));
                helper.getView(R.id.mIvHead).setAlpha(1);
            } else {
                // Locked look: the lock icon is shown, the label uses the 50% theme colour with
                // half-transparent white text, and the icon is drawn at half opacity.
                helper.setGone(R.id.mIvSuo, false);
                ((SuperTextView) helper.getView(R.id.mLabel)).setSolid(ContextCompat.getColor(getContext(), R.color.main_color_theme_tra_50));
                ((SuperTextView) helper.getView(R.id.mLabel)).setTextColor(0x7FFFFFFF);
                helper.getView(R.id.mIvHead).setAlpha(0.5f);
            }
        } else {
            // These are reset explicitly because a recycled row may come from a locked nobility
            // item.
            helper.setGone(R.id.mLabel, true);
            helper.setGone(R.id.mIvSuo, true);
            ((SuperTextView) helper.getView(R.id.mLabel)).setSolid(ContextCompat.getColor(getContext(), R.color.main_color_theme));
            ((SuperTextView) helper.getView(R.id.mLabel)).setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_white));
            helper.getView(R.id.mIvHead).setAlpha(1);
        }
    }

    /**
     * 发送表情
     */
    private void sendEmoji(String miecEmjioId) {
        HnHashMap map = new HnHashMap();
        map.put("emoticon_id", miecEmjioId);
        map.put("room_id", mRoomId);

        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/sendSeatEmoticon"))
                .isMultipart(true)
                .params(map)
                .execute(new JsonCallback<BaseResponseModel>() {

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // A failure shows the server's message; a success does nothing further.
                        ToastUtils.displayToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {

                    }
                });
    }

}
