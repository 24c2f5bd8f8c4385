/*
 * Behaviour that differs by room kind. Each of the two singleton strategies, Personal and Agency,
 * decides whether a session is active, which close route to take, whether the host may start live
 * by hand, and which IM and RTC reactions apply. Callers get a strategy through of, fromCategory
 * or fromSession, which map a RoomKind, a category string or a session's category onto one.
 * resolveUiPhase is final and shared by both, and works out the page phase from loading and boot
 * flags.
 */
package com.bellenor.live.newcore;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bellenor.live.newcore.domain.RoomSession;
import com.bellenor.live.newcore.ui.module.livecore.RoomDetailSnapshot;

import kotlin.NoWhenBranchMatchedException;

/**
 * 房间形态策略：与 {@link RoomKind} 一一对应，承载结束直播、房间关闭、RTC 断流等差异行为。
 */
public abstract class LiveRoomStrategy {

    /**
     * Holds the lookup logic; the static of, fromCategory and fromSession methods below only
     * delegate to it.
     */
    public static final Companion Companion = new Companion(null);

    /** Static bridges that Kotlin callers reach as LiveRoomStrategy.of / fromCategory / fromSession. */
    public static LiveRoomStrategy of(RoomKind kind) {
        return Companion.of(kind);
    }

    public static LiveRoomStrategy fromCategory(String category) {
        return Companion.fromCategory(category);
    }

    public static LiveRoomStrategy fromSession(RoomSession session) {
        return Companion.fromSession(session);
    }

    private LiveRoomStrategy() {
    }

    public LiveRoomStrategy(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public abstract RoomKind getKind();

    public abstract boolean isSessionActive(RoomDetailSnapshot detail);

    public abstract CloseRoomRoute resolveClose(boolean endLivePressed, boolean wasOnLive);

    public abstract boolean allowsManualStartLive();

    /**
     * The three IM hooks let one event map to different reactions by kind. An end-live message
     * gives AudienceEndLiveRecommend in a personal room but is ignored in an agency room.
     * Host-leave and room-closed messages give KickOnRoomClosed only in an agency room.
     */
    public abstract RoomImAction onEndLiveIm();

    public abstract RoomImAction onHostLeaveIm();

    public abstract RoomImAction onRoomClosedIm();

    /**
     * Only the personal strategy reacts to the remote host going offline; the agency strategy
     * returns Ignore.
     */
    public abstract RtcHostOfflineAction onRtcHostOffline();

    /**
     * Loading is returned whenever loading is still requested or preflight is not done; after that
     * the checks run in order. Example: preflight done, not loading, no first-frame wait, service
     * on live and no video room boot gives WaitingFirstFrame. The same flags with service not on
     * live give PersonalUnlive.
     */
    public final LiveCoreUiPhase resolveUiPhase(
            boolean preflightDone,
            boolean hasVideoRoomBoot,
            boolean shouldShowCoreUi,
            boolean shouldShowLoading,
            boolean serviceOnLive,
            boolean waitingFirstFrame) {
        if (!shouldShowLoading && preflightDone) {
            // Once loading is over, waiting for the first frame overrides every other flag.
            if (waitingFirstFrame) {
                return LiveCoreUiPhase.WaitingFirstFrame;
            }
            if (serviceOnLive && !hasVideoRoomBoot) {
                return LiveCoreUiPhase.WaitingFirstFrame;
            }
            if (!hasVideoRoomBoot) {
                return LiveCoreUiPhase.PersonalUnlive;
            }
            // With a video room boot, Living needs shouldShowCoreUi; otherwise the page keeps
            // waiting for the first frame.
            return shouldShowCoreUi
                    ? LiveCoreUiPhase.Living
                    : LiveCoreUiPhase.WaitingFirstFrame;
        }
        return LiveCoreUiPhase.Loading;
    }

    public static final class Personal extends LiveRoomStrategy {
        public static final Personal INSTANCE = new Personal();

        /**
         * Matches the ordinal-0 branch in Companion.of.
         */
        private static final RoomKind kind = RoomKind.PersonalLive;

        private Personal() {
            super(null);
        }

        @Override
        public RoomKind getKind() {
            return kind;
        }

        @Override
        public boolean isSessionActive(RoomDetailSnapshot detail) {
            // A personal room counts as active while the detail reports it is on live.
            return detail.getOnLive();
        }

        @Override
        public CloseRoomRoute resolveClose(boolean endLivePressed, boolean wasOnLive) {
            // Only pressing end live while the room was on live goes through the end-live step;
            // every other combination just leaves.
            if (endLivePressed && wasOnLive) {
                return CloseRoomRoute.EndLiveThenLeave.INSTANCE;
            }
            return CloseRoomRoute.LeaveOnly.INSTANCE;
        }

        @Override
        public boolean allowsManualStartLive() {
            return true;
        }

        @Override
        public RoomImAction onEndLiveIm() {
            return RoomImAction.AudienceEndLiveRecommend.INSTANCE;
        }

        @Override
        public RoomImAction onHostLeaveIm() {
            return RoomImAction.Ignore.INSTANCE;
        }

        @Override
        public RoomImAction onRoomClosedIm() {
            return RoomImAction.Ignore.INSTANCE;
        }

        @Override
        public RtcHostOfflineAction onRtcHostOffline() {
            return RtcHostOfflineAction.PersonalAudienceEnded.INSTANCE;
        }
    }

    public static final class Agency extends LiveRoomStrategy {
        public static final Agency INSTANCE = new Agency();

        private static final RoomKind kind = RoomKind.AgencyParty;

        private Agency() {
            super(null);
        }

        @Override
        public RoomKind getKind() {
            return kind;
        }

        @Override
        public boolean isSessionActive(RoomDetailSnapshot detail) {
            // An agency room counts as active from the current user's host flag, not from live
            // state.
            return detail.getMeIsHost();
        }

        @Override
        public CloseRoomRoute resolveClose(boolean endLivePressed, boolean wasOnLive) {
            // Agency rooms ignore both flags and always leave without ending live.
            return CloseRoomRoute.LeaveOnly.INSTANCE;
        }

        @Override
        public boolean allowsManualStartLive() {
            return false;
        }

        @Override
        public RoomImAction onEndLiveIm() {
            return RoomImAction.Ignore.INSTANCE;
        }

        @Override
        public RoomImAction onHostLeaveIm() {
            return RoomImAction.KickOnRoomClosed.INSTANCE;
        }

        @Override
        public RoomImAction onRoomClosedIm() {
            return RoomImAction.KickOnRoomClosed.INSTANCE;
        }

        @Override
        public RtcHostOfflineAction onRtcHostOffline() {
            return RtcHostOfflineAction.Ignore.INSTANCE;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final LiveRoomStrategy of(RoomKind kind) {
            // Dispatch is by ordinal: 0 gives Personal and 1 gives Agency. Reordering or adding
            // RoomKind constants changes or breaks this mapping, and any other ordinal throws
            // NoWhenBranchMatchedException.
            int i = kind.ordinal();
            LiveRoomStrategy result;
            if (i == 0) {
                result = LiveRoomStrategy.Personal.INSTANCE;
            } else {
                if (i != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                result = LiveRoomStrategy.Agency.INSTANCE;
            }
            return result;
        }

        public final LiveRoomStrategy fromCategory(String category) {
            return of(RoomKind.Companion.fromCategory(category));
        }

        public final LiveRoomStrategy fromSession(RoomSession session) {
            String cat = null;
            if (session != null) {
                cat = session.getRoomCategory();
            }
            // A null session or a null category becomes an empty string, which fromCategory maps
            // to Agency, because only "live" selects Personal.
            return fromCategory(cat == null ? "" : cat);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
