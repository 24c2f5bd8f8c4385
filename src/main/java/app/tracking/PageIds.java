/*
 * Holds string constants: an app id and a secret that PageTracker uses in its log header and
 * signature, plus a set of page identifiers. Each constant has a static getter that returns it
 * unchanged. PageIdAccessor repeats each getter as an instance method that calls the static one.
 * PageTracker reads the app id and secret through the shared accessor instance.
 */
package app.tracking;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class PageIds {
    /**
     * Built with a null marker, which only forwards to the no-argument constructor. PageTracker
     * reaches getAppId and getAppSecret through this instance.
     */
    public static final PageIds.PageIdAccessor accessor = new PageIds.PageIdAccessor((DefaultConstructorMarker) null);
    @NotNull
    public static final String appId = "YOUR_APP_ID";
    @NotNull
    public static final String appSecret = "YOUR_APP_SECRET";
    /**
     * Every constant here is a compile-time constant, so Java copies its value into any class that
     * reads the field directly. After changing a value, recompile the callers too, or they keep
     * the old string; the getters always return the current one.
     */
    @NotNull
    public static final String lookFriendAlsoSend = "look_friend_I_also_send";
    @NotNull
    public static final String findHotTopic = "find_hot_topic";
    @NotNull
    public static final String firstPageList = "first_page_list";
    @NotNull
    public static final String firstPageSearch = "first_page_search";
    @NotNull
    public static final String homeMatch = "home_match";
    /**
     * Field name and value differ: the value has an extra "_message" ending.
     */
    @NotNull
    public static final String messageInteractive = "message_interactive_message";
    @NotNull
    public static final String messageSystemInforms = "message_system_informs";
    /**
     * Match the value, not the field name, when looking up this id elsewhere.
     */
    @NotNull
    public static final String messageIcecreamAnnouncement = "message_icecream_announcement";
    @NotNull
    public static final String messageRichList = "message_rich_list";
    @NotNull
    public static final String mineDecorativeMall = "mine_decorative_mall";
    @NotNull
    public static final String mineFocusOn = "mine_focus_on";
    @NotNull
    public static final String mineFans = "mine_fans";
    @NotNull
    public static final String mineDynamic = "mine_dynamic";
    @NotNull
    public static final String mineCollection = "mine_collection";
    @NotNull
    public static final String mineTaskCenter = "mine_task_center";
    @NotNull
    public static final String mineHostAuthentication = "mine_host_authentication";
    /**
     * The value spells "popupwindow" where the field says "Popup"; use the string when searching
     * logs.
     */
    @NotNull
    public static final String firstPopupEnterRoom = "first_popupwindow_enter_room";
    @NotNull
    public static final String partyTableEnterRoom = "party_table_enter_room";
    @NotNull
    public static final String personalPageEnterRoom = "personal_page_enter_room";
    @NotNull
    public static final String bannerEnterRoom = "banner_enter_room";
    @NotNull
    public static final String messageInviteEnterRoom = "message_invite_enter_room";
    @NotNull
    public static final String partyListEnterRoom = "party_list_enter_room";

    /**
     * The static getters are listed in a different order from the fields but cover all 24 of them,
     * one getter per constant.
     */
    @NotNull
    public static final String getAppId() {
        // Returns the same constant the field holds, so callers through the getter see a new value
        // without recompiling.
        return appId;
    }

    @NotNull
    public static final String getAppSecret() {
        // Read by PageTracker only through PageIdAccessor.getAppSecret when it builds the
        // signature.
        return appSecret;
    }

    @NotNull
    public static final String getBannerEnterRoom() {
        return bannerEnterRoom;
    }

    @NotNull
    public static final String getFirstPopupEnterRoom() {
        return firstPopupEnterRoom;
    }

    @NotNull
    public static final String getMessageInviteEnterRoom() {
        return messageInviteEnterRoom;
    }

    @NotNull
    public static final String getPartyTableEnterRoom() {
        return partyTableEnterRoom;
    }

    @NotNull
    public static final String getPartyListEnterRoom() {
        return partyListEnterRoom;
    }

    @NotNull
    public static final String getPersonalPageEnterRoom() {
        return personalPageEnterRoom;
    }

    @NotNull
    public static final String getLookFriendAlsoSend() {
        return lookFriendAlsoSend;
    }

    @NotNull
    public static final String getFindHotTopic() {
        return findHotTopic;
    }

    @NotNull
    public static final String getFirstPageList() {
        return firstPageList;
    }

    @NotNull
    public static final String getFirstPageSearch() {
        return firstPageSearch;
    }

    @NotNull
    public static final String getHomeMatch() {
        return homeMatch;
    }

    @NotNull
    public static final String getMessageInteractive() {
        return messageInteractive;
    }

    @NotNull
    public static final String getMessageRichList() {
        return messageRichList;
    }

    @NotNull
    public static final String getMessageIcecreamAnnouncement() {
        return messageIcecreamAnnouncement;
    }

    @NotNull
    public static final String getMessageSystemInforms() {
        return messageSystemInforms;
    }

    @NotNull
    public static final String getMineCollection() {
        return mineCollection;
    }

    @NotNull
    public static final String getMineDynamic() {
        return mineDynamic;
    }

    @NotNull
    public static final String getMineFans() {
        return mineFans;
    }

    @NotNull
    public static final String getMineFocusOn() {
        return mineFocusOn;
    }

    @NotNull
    public static final String getMineHostAuthentication() {
        return mineHostAuthentication;
    }

    @NotNull
    public static final String getMineDecorativeMall() {
        return mineDecorativeMall;
    }

    @NotNull
    public static final String getMineTaskCenter() {
        return mineTaskCenter;
    }

    /**
     * Holds no state. Each method forwards to the static getter of the same name, so every value
     * is defined once, in the fields above.
     */
    public static final class PageIdAccessor {

        public PageIdAccessor() {
        }

        /**
         * Only the shared accessor field uses this constructor; the marker argument is ignored.
         */
        public PageIdAccessor(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final String getAppId() {
            // Forwards to the static getter rather than the field, so both access paths return the
            // same string.
            return PageIds.getAppId();
        }

        @NotNull
        public final String getAppSecret() {
            // The secret follows this path into PageTracker's MD5 input.
            return PageIds.getAppSecret();
        }

        @NotNull
        public final String getBannerEnterRoom() {
            // The remaining methods follow the same pattern: one call to the matching static
            // getter.
            return PageIds.getBannerEnterRoom();
        }

        @NotNull
        public final String getFirstPopupEnterRoom() {
            return PageIds.getFirstPopupEnterRoom();
        }

        @NotNull
        public final String getMessageInviteEnterRoom() {
            return PageIds.getMessageInviteEnterRoom();
        }

        @NotNull
        public final String getPartyTableEnterRoom() {
            return PageIds.getPartyTableEnterRoom();
        }

        @NotNull
        public final String getPartyListEnterRoom() {
            return PageIds.getPartyListEnterRoom();
        }

        @NotNull
        public final String getPersonalPageEnterRoom() {
            return PageIds.getPersonalPageEnterRoom();
        }

        @NotNull
        public final String getLookFriendAlsoSend() {
            return PageIds.getLookFriendAlsoSend();
        }

        @NotNull
        public final String getFindHotTopic() {
            return PageIds.getFindHotTopic();
        }

        @NotNull
        public final String getFirstPageList() {
            return PageIds.getFirstPageList();
        }

        @NotNull
        public final String getFirstPageSearch() {
            return PageIds.getFirstPageSearch();
        }

        @NotNull
        public final String getHomeMatch() {
            return PageIds.getHomeMatch();
        }

        @NotNull
        public final String getMessageInteractive() {
            return PageIds.getMessageInteractive();
        }

        @NotNull
        public final String getMessageRichList() {
            return PageIds.getMessageRichList();
        }

        @NotNull
        public final String getMessageIcecreamAnnouncement() {
            return PageIds.getMessageIcecreamAnnouncement();
        }

        @NotNull
        public final String getMessageSystemInforms() {
            return PageIds.getMessageSystemInforms();
        }

        @NotNull
        public final String getMineCollection() {
            return PageIds.getMineCollection();
        }

        @NotNull
        public final String getMineDynamic() {
            return PageIds.getMineDynamic();
        }

        @NotNull
        public final String getMineFans() {
            return PageIds.getMineFans();
        }

        @NotNull
        public final String getMineFocusOn() {
            return PageIds.getMineFocusOn();
        }

        @NotNull
        public final String getMineHostAuthentication() {
            return PageIds.getMineHostAuthentication();
        }

        @NotNull
        public final String getMineDecorativeMall() {
            return PageIds.getMineDecorativeMall();
        }

        @NotNull
        public final String getMineTaskCenter() {
            return PageIds.getMineTaskCenter();
        }
    }
}
