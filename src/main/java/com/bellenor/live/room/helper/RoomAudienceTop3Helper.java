/*
 * Merges two lists of online users into one entry per user_id and returns up to three avatar URLs,
 * VIP users first and longer enter_room_duration next. mergeUsers fills one shared map, with
 * remote users first and then the candidates. On a clash it swaps in the newcomer when the
 * newcomer is VIP and the held entry isn't, or when the newcomer's duration is strictly longer.
 * buildTop3AvatarUrls then sorts the map's values and takes the head.
 */
package com.bellenor.live.room.helper;

import android.text.TextUtils;

import com.bellenor.live.room.model.HnRoomOnlineUserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合并两份在线用户列表（按 user_id 去重）后计算观众头像 Top3。
 * 排序：VIP 优先，再按进场时长降序。
 */
public class RoomAudienceTop3Helper {

    public static List<String> buildTop3AvatarUrls(
            List<HnRoomOnlineUserModel.DBean.ListBean> topCandidates,
            List<HnRoomOnlineUserModel.DBean.ListBean> remoteUsers) {
        // On exact ties the entry already in the map stays, so a remote user beats a candidate
        // with the same VIP state and duration.
        Map<String, HnRoomOnlineUserModel.DBean.ListBean> dedupMap = new HashMap<>();
        mergeUsers(dedupMap, remoteUsers);
        mergeUsers(dedupMap, topCandidates);

        List<HnRoomOnlineUserModel.DBean.ListBean> merged = new ArrayList<>(dedupMap.values());
        // A VIP sorts before a non-VIP. Otherwise the larger duration leads: with first=120 and
        // second=45 the result is 45-120 = -75, so 120 comes first.
        Collections.sort(merged, (first, second) -> {
            boolean firstVip = isVip(first);
            boolean secondVip = isVip(second);
            if (firstVip != secondVip) {
                return secondVip ? 1 : -1;
            }
            return second.getEnter_room_duration() - first.getEnter_room_duration();
        });

        List<String> avatars = new ArrayList<>();
        for (HnRoomOnlineUserModel.DBean.ListBean item : merged) {
            // The list is capped at three, is shorter when fewer users merged, and is empty when
            // both inputs are null or empty.
            if (avatars.size() >= 3) {
                break;
            }
            // A user without an avatar still takes a slot as an empty string, so positions match
            // the ranking.
            String avatarUrl = item == null || TextUtils.isEmpty(item.getUser_avatar()) ? "" : item.getUser_avatar();
            avatars.add(avatarUrl);
        }
        return avatars;
    }

    private static boolean isVip(HnRoomOnlineUserModel.DBean.ListBean bean) {
        // Only the exact flag "Y" counts; a null bean or any other value is non-VIP.
        return bean != null && "Y".equals(bean.getUser_nobility_flg());
    }

    private static void mergeUsers(Map<String, HnRoomOnlineUserModel.DBean.ListBean> map,
                                   List<HnRoomOnlineUserModel.DBean.ListBean> users) {
        if (users == null) {
            return;
        }
        for (HnRoomOnlineUserModel.DBean.ListBean item : users) {
            // Entries without a user_id can't be keyed for deduplication and are dropped.
            if (item == null || TextUtils.isEmpty(item.getUser_id())) {
                continue;
            }
            HnRoomOnlineUserModel.DBean.ListBean old = map.get(item.getUser_id());
            if (old == null) {
                map.put(item.getUser_id(), item);
                continue;
            }
            // A VIP newcomer replaces a non-VIP entry whatever the durations. The duration test
            // below runs without regard to VIP state.
            if (isVip(item) && !isVip(old)) {
                map.put(item.getUser_id(), item);
                continue;
            }
            if (item.getEnter_room_duration() > old.getEnter_room_duration()) {
                map.put(item.getUser_id(), item);
            }
        }
    }
}
