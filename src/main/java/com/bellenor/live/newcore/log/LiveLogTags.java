/*
 * Fixed tag strings, each of the form "Live[...]" with a feature name in brackets, kept as
 * constants that callers can read without an instance. The private constructor leaves INSTANCE as
 * the only object of this class. getIM$annotations has an empty body and returns nothing.
 */
package com.bellenor.live.newcore.log;

public final class LiveLogTags {

    public static final LiveLogTags INSTANCE = new LiveLogTags();

    public static final String ROOM = "Live[Room]";

    public static final String IM = "Live[Im]";

    public static final String TOPIC = "Live[Topic]";

    public static final String USER_ACTION = "Live[UserAction]";

    public static final String TOP_BAR = "Live[TopBar]";

    public static final String PUBLIC_MSG = "Live[PublicMsg]";

    public static final String SEND_GIFT = "Live[SendGift]";

    public static final String CONTRIB_RANK = "Live[ContribRank]";

    /**
     * BottomControlRepositoryKt keeps its own TAG literal with this same value, so changing it
     * here does not change that one.
     */
    public static final String BOTTOM = "Live[Bottom]";

    public static final String MORE = "Live[More]";

    public static final String AUDIENCE = "Live[Audience]";

    public static final String BARRAGE = "Live[Barrage]";

    public static final String GIFT = "Live[Gift]";

    public static final String GIFT_ANIM = "Live[GiftAnim]";

    public static final String HOT_RANK = "Live[HotRank]";

    public static final String STRANGER_MSG = "Live[StrangerMsg]";

    public static final String PRIVATE_MSG = "Live[PrivateMsg]";

    public static final String CORE = "Live[Core]";

    private LiveLogTags() {
    }

    public static void getIM$annotations() {
    }
}
