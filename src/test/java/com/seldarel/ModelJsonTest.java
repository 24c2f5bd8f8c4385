/*
 * Parses fixed backend JSON answers with the app's shared Gson and checks what the models make of
 * them. It covers plain fields, defaults for omitted fields, and the item types and derived lists
 * the models compute from parsed values.
 */
package com.seldarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnCommunityListModel;
import com.seldarel.model.HnHomeCateRoomModel;
import com.seldarel.model.HnLoginModel;
import com.seldarel.model.HnSignDetailModel;
import com.seldarel.model.HnSystemMessageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The backend's JSON answers parsed into the models, and the rules that the models apply to them. */
@RunWith(RobolectricTestRunner.class)
public class ModelJsonTest {
    // the Gson that the app parses answers with (Convert.GsonHolder)
    private final Gson gson = GsonFactory.getSingletonGson();

    /**
     * Every single quote becomes a double quote, so 'c':0 parses as "c":0. A value in the test
     * JSON therefore cannot contain an apostrophe.
     */
    private <T> T parse(String json, Class<T> type) {
        return gson.fromJson(json.replace('\'', '"'), type);
    }

    @Test
    public void loginAnswerFillsTheUserAndKeepsDefaultsForWhatItOmits() {
        HnLoginModel login = parse("{'c':0,'m':'ok','d':{'user_id':'7','user_nickname':'Ann','access_token':'tk',"
                + "'user_bubble_info':{'user_bubble_source':'b.png'}}}", HnLoginModel.class);
        assertEquals(0, login.getC());
        assertEquals("7", login.getD().getUser_id());
        assertEquals("tk", login.getD().getAccess_token());
        assertEquals("b.png", login.getD().getUser_bubble_info().getUser_bubble_source());
        // user_show_new is absent from the answer, so N must come from the model's own default.
        assertEquals("N", login.getD().getUser_show_new());

        // An empty object shows the base defaults: c is -1 and m is an empty string, rather than 0
        // and null.
        BaseResponseModel empty = parse("{}", BaseResponseModel.class);
        assertEquals(-1, empty.getC());
        assertEquals("", empty.getM());
    }

    @Test
    public void communityPostsPickTheirLayoutAndImageGrid() {
        // Five posts cover each type string. The last, Image with a capital, shows that the match
        // is case-sensitive and that an unrecognized type falls back to the word layout.
        List<HnCommunityListModel.DBean.ItemsBean> items = parse("{'c':0,'d':{'items':["
                + "{'short_posts_type':'image','short_posts_images':'a,b,c,d','content_state':0},"
                + "{'short_posts_type':'video','short_posts_images':'a,b,c','content_state':2},"
                + "{'short_posts_type':'voice'},{'short_posts_type':'word'},{'short_posts_type':'Image'}]}}",
                HnCommunityListModel.class).getD().getItems();
        int[] types = new int[items.size()];
        for (int i = 0; i < types.length; i++) types[i] = items.get(i).getItemType();
        assertEquals(Arrays.toString(new int[]{HnCommunityListModel.CommunityImageType, HnCommunityListModel.CommunityVideoType,
                HnCommunityListModel.CommunityVoiceType, HnCommunityListModel.CommunityWordType,
                HnCommunityListModel.CommunityWordType}), Arrays.toString(types));
        // With four images, the shown list gets an empty entry after the second, so a,b,c,d
        // becomes a,b,empty,c,d. Three images stay as they are.
        assertEquals(Arrays.asList("a", "b", "empty", "c", "d"), items.get(0).getShort_posts_images_list_show());
        assertEquals(Arrays.asList("a", "b", "c"), items.get(1).getShort_posts_images_list_show());
        // A content_state of 0 reads back as -1, while 2 is kept.
        assertEquals(-1, items.get(0).getContent_state());
        assertEquals(2, items.get(1).getContent_state());
    }

    @Test
    public void listRowsReportTheItemTypeTheirAdaptersRegister() {
        // A list-type message with content gets the cover layout. A list type with empty content,
        // or any other type, gets the no-cover layout.
        List<HnSystemMessageModel.DBean.ListBean> messages = parse("{'d':{'list':[{'type':'list','content':'x'},"
                + "{'type':'list','content':''},{'type':'text','content':'x'}]}}", HnSystemMessageModel.class).getD().getList();
        assertEquals(HnSystemMessageModel.Cover, messages.get(0).getItemType());
        assertEquals(HnSystemMessageModel.NoCover, messages.get(1).getItemType());
        assertEquals(HnSystemMessageModel.NoCover, messages.get(2).getItemType());

        List<HnHomeCateRoomModel.DBean.ListBean> rooms = parse("{'d':{'list':[{'room_id':'5'},{'room_id':'-1'}]}}",
                HnHomeCateRoomModel.class).getD().getList();
        // A room_id of -1 gives the ROOM_MORE row, and other ids give normal rooms.
        assertEquals(HnHomeCateRoomModel.ROOM_NORMAL, rooms.get(0).getItemType());
        assertEquals(HnHomeCateRoomModel.ROOM_MORE, rooms.get(1).getItemType());
        // An omitted seat list reads as empty rather than null.
        assertTrue(rooms.get(0).getRoom_seat_list().isEmpty());
        // The constructor with null data and true makes the banner row.
        assertEquals(HnHomeCateRoomModel.ROOM_Banner, new HnHomeCateRoomModel.DBean.ListBean(null, true).getItemType());

        List<HnSignDetailModel.DBean.SigninConfigBean> days = parse("{'d':{'signin_config':[{'user_signin_special_flg':'Y'},"
                + "{'user_signin_special_flg':'y'}]}}", HnSignDetailModel.class).getD().getSignin_config();
        // Only uppercase Y counts as special: Y gives SIGN_DAYEND, and lowercase y gives
        // SIGN_DAYNOMAL.
        assertEquals(HnSignDetailModel.SIGN_DAYEND, days.get(0).getItemType());
        assertEquals(HnSignDetailModel.SIGN_DAYNOMAL, days.get(1).getItemType());
    }
}
