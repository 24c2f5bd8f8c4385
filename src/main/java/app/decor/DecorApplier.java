/*
 * Applies a mall item to the local user as either an avatar frame or a chat bubble. applyDecor
 * chooses the path from the category string. Frames are written onto the cached login user record
 * and announced on the default EventBus. Bubbles are handed to PublicChatBubbleUtil.
 */
package app.decor;

import com.hn.library.control.HnUserControl;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnLoginModel;
import com.seldarel.model.HnMallListModel;
import com.bellenor.live.newcore.PublicChatBubbleUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

public final class DecorApplier {
    public static final DecorApplier INSTANCE = new DecorApplier();

    /**
     * A null item is ignored, as is any category other than "avatar_frame" and "bubble". For a
     * frame, only the item's id, static source and SVGA source are used.
     */
    public static final void applyDecor(String category, HnMallListModel.DBean.ListBean item) {
        if (item == null) {
            return;
        }
        if (Intrinsics.areEqual(category, "avatar_frame")) {
            setUserAvatarFrame(item.getOrnament_id(), item.getOrnament_source(), item.getOrnament_svga_source());
            return;
        }
        if (Intrinsics.areEqual(category, "bubble")) {
            applyBubble(item);
        }
    }

    /**
     * A null, blank or "0" source type clears the bubble by passing null, whatever the bubble
     * argument holds. For example, sourceType "0" with a non-null bubble still clears it.
     */
    public static final void applyBubbleOrReset(String sourceType, HnMallListModel.DBean.ListBean bubble) {
        if (sourceType == null || StringsKt.isBlank(sourceType) || Intrinsics.areEqual("0", sourceType)) {
            PublicChatBubbleUtil.INSTANCE.applyToLocalUser(null);
            return;
        }
        PublicChatBubbleUtil.INSTANCE.applyToLocalUser(bubble);
    }

    public static final void applyBubble(HnMallListModel.DBean.ListBean item) {
        PublicChatBubbleUtil.INSTANCE.applyToLocalUser(item);
    }

    public static final void setUserAvatarFrame(String identifier, String source, String svgaSource) {
        HnLoginModel.DBean user = HnUserControl.getInstance().loadUserInfo();
        if (user == null) {
            return;
        }
        
        // A null, blank or "0" identifier stores "0" and nulls both sources, so all three frame
        // fields are reset together.
        boolean shouldReset = identifier == null || StringsKt.isBlank(identifier) || Intrinsics.areEqual("0", identifier);
        if (shouldReset) {
            user.setUser_avatar_frame("0");
            user.setUser_frame_source(null);
            user.setUser_avatar_frame_svga(null);
        } else {
            user.setUser_avatar_frame(identifier);
            user.setUser_frame_source(source);
            user.setUser_avatar_frame_svga(svgaSource);
        }
        
        // The event is posted in both branches, after the user record is changed, so listeners
        // that read the user see the new frame. Nothing is posted when no user info is loaded.
        EventBus.getDefault().post(new EventBusBean(0, "Change_HeadWear_Success", ""));
    }
}
