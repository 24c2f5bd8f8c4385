package app.room.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnPartyPkRankRoomModel;
import com.teamgame.top.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;

import app.color.ViewExtKt;
import app.image.FrescoLoader;
import holder.BaseViewHolder2;

import kotlin.Unit;

/**
 * Shows one PK pairing: the initiating room and the accepting room side by side, each opening its
 * own room when tapped.
 */
public class PkRoomHolder extends  BaseViewHolder2 <HnPartyPkRankRoomModel.DBean.ListBean > {
    public Activity activity;
    public TextView roomName;
    public FrescoImageView roomCover;

    public TextView acceptRoomName;
    public FrescoImageView acceptRoomCover;

    public LinearLayout roomLayout;
    public LinearLayout acceptRoomLayout;

    public PkRoomHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity=activity;
    }

    @Override
    public void bindViews(View convertView) {
        roomName = convertView.findViewById(R.id.mTvRoom);
        roomCover = convertView.findViewById(R.id.mIvRoom);

        acceptRoomName = convertView.findViewById(R.id.mTvAcceptRoom);
        acceptRoomCover = convertView.findViewById(R.id.mIvAcceptRoom);

        roomLayout = convertView.findViewById(R.id.llRoom);
        acceptRoomLayout = convertView.findViewById(R.id.llAcceptRoom);
    }

    /**
     * 绑定数据
     */
    @Override
    public void bindData(HnPartyPkRankRoomModel.DBean.ListBean  data) {
        // A null item leaves the row showing whatever a previously bound item put there.
        if(data !=null ){
            try {
                if(roomName !=null){
                    roomName.setText(data.getRoom_name());
                }
                if(acceptRoomName !=null){
                    acceptRoomName.setText(data.getAccept_room_name());
                }

                if(roomCover !=null){
                    // Both covers are loaded blurred at size 120, so the two sides of a pairing
                    // look alike.
                    FrescoLoader.loadBlurImageSized(roomCover,data.getRoom_cover(),120.0F);
                }
                if(acceptRoomCover !=null){
                    FrescoLoader.loadBlurImageSized(acceptRoomCover,data.getAccept_room_cover(),120.0F);
                }
                if(roomLayout!=null){
                    // Taps are debounced at 1000 ms so a double tap does not launch the room
                    // screen twice; the listener is replaced on every bind.
                    ViewExtKt.setDebouncedClickListener(roomLayout, 1000L, (it) -> {
                        enterRoom(data,it);
                        return null;
                    });
                }
                if(acceptRoomLayout!=null){
                    ViewExtKt.setDebouncedClickListener(acceptRoomLayout, 1000L, (it) -> {
                        enterAcceptRoom(data,it);
                        return null;
                    });
                }
            } catch (Error error) {
                error.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns null to fit the Unit-returning lambda; the view argument is not used.
     */
    private Unit enterRoom(HnPartyPkRankRoomModel.DBean.ListBean item, LinearLayout it) {
        // The holder keeps the activity it was created with, so a null activity makes taps do
        // nothing.
        if(activity!=null){
            HnRoomEnterActivity.luncher(activity, item.getRoom_id(), false, "", "");
        }
        return null;
    }

    /**
     * Same as enterRoom but opens the accepting room's id.
     */
    private Unit enterAcceptRoom(HnPartyPkRankRoomModel.DBean.ListBean item, LinearLayout it) {
        if(activity!=null){
            HnRoomEnterActivity.luncher(activity, item.getAccept_room_id(), false, "", "");
        }
        return null;
    }

}
