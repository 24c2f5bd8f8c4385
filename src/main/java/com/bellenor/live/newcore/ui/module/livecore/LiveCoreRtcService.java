/*
 * Runs one RTC session at a time over the shared AgoraVideoManager. As broadcaster it publishes
 * local video; as audience it shows the host's remote video. Selected engine callbacks are
 * forwarded to a single Listener. startRtc records the container, role, host uid and subscription
 * flag, and the event listener, registered once by ensureListener, reads them on each callback.
 * release unregisters that listener and resets the state. Remote callbacks are dropped while
 * broadcasting, and also for any uid other than the host once the host uid is known.
 */
package com.bellenor.live.newcore.ui.module.livecore;

import android.content.Context;
import android.widget.FrameLayout;

import com.bellenor.live.room.agora.AgoraVideoManager;

import kotlin.ResultKt;
import kotlin.Unit;

public final class LiveCoreRtcService {
   /**
    * Taken once from getInstance, so every call here acts on that shared manager.
    */
   private final AgoraVideoManager manager = AgoraVideoManager.getInstance();
   private LiveCoreRtcService.Listener listener;
   /**
    * Non-null once registered; ensureListener uses it to avoid adding a second listener.
    */
   private AgoraVideoManager.EventListener managerListener;
   private FrameLayout currentContainer;
   private boolean currentAsBroadcaster;
   /**
    * A value of 0 or less means the host uid is unknown, and then any remote uid passes the host
    * checks.
    */
   private int hostRtcUid;
   /**
    * Cleared whenever the container is emptied, so the next frame is reported again.
    */
   private boolean firstFrameReported;
   /**
    * True once remote video is bound to the container, or is to be bound at start.
    */
   private boolean remoteSubscribed;

   /**
    * Resets the first-frame flag along with the views, since the rendered frame is gone.
    */
   private final void clearVideoContainer() {
      FrameLayout container = this.currentContainer;
      if (container != null) {
         container.removeAllViews();
      }

      this.firstFrameReported = false;
   }

   private final void ensureListener() {
      if (this.managerListener != null) {
         return;
      }

      AgoraVideoManager.EventListener eventListener = new AgoraVideoManager.SimpleEventListener() {
         public void onError(int code, String message) {
            Listener current = LiveCoreRtcService.this.listener;
            if (current != null) {
               current.onError(code, message);
            }

         }

         // A local first frame only counts when this session is broadcasting.
         public void onFirstLocalFrameRendered(int width, int height, int elapsed) {
            if (!LiveCoreRtcService.this.currentAsBroadcaster) {
               return;
            }

            LiveCoreRtcService.this.reportFirstFrameOnce();
         }

         public void onFirstRemoteFrameRendered(int uid) {
            if (LiveCoreRtcService.this.currentAsBroadcaster) {
               return;
            }

            // Only the host's stream is of interest once the host uid is known.
            boolean notHost;
            if (LiveCoreRtcService.this.hostRtcUid > 0 && uid != LiveCoreRtcService.this.hostRtcUid) {
               notHost = true;
            } else {
               notHost = false;
            }

            if (notHost) {
               return;
            }

            // When remote video was not bound at start, for example with an unknown host uid, the
            // first frame from the host binds it here.
            if (!LiveCoreRtcService.this.remoteSubscribed) {
               LiveCoreRtcService.this.remoteSubscribed = true;
               FrameLayout container = LiveCoreRtcService.this.currentContainer;
               if (container != null) {
                  LiveCoreRtcService.this.manager.setupRemoteVideo(uid, container);
               }
            }

            LiveCoreRtcService.this.reportFirstFrameOnce();
         }

         public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Listener current = LiveCoreRtcService.this.listener;
            if (current != null) {
               current.onJoined(channel, uid);
            }

         }

         // A joining host is rebound to the container only if already subscribed; otherwise the
         // listener is just notified.
         public void onUserJoined(int uid) {
            if (LiveCoreRtcService.this.currentAsBroadcaster) {
               return;
            }

            boolean notHost;
            if (LiveCoreRtcService.this.hostRtcUid > 0 && uid != LiveCoreRtcService.this.hostRtcUid) {
               notHost = true;
            } else {
               notHost = false;
            }

            if (notHost) {
               return;
            }

            if (LiveCoreRtcService.this.remoteSubscribed) {
               FrameLayout container = LiveCoreRtcService.this.currentContainer;
               if (container != null) {
                  LiveCoreRtcService.this.manager.setupRemoteVideo(uid, container);
               }
            }

            Listener current = LiveCoreRtcService.this.listener;
            if (current != null) {
               current.onRemoteUserJoined(uid);
            }

         }

         // The host leaving clears the container and the first-frame flag, so a frame after the
         // host returns is reported again.
         public void onUserOffline(int uid, int reason) {
            if (LiveCoreRtcService.this.currentAsBroadcaster) {
               return;
            }

            boolean notHost;
            if (LiveCoreRtcService.this.hostRtcUid > 0 && uid != LiveCoreRtcService.this.hostRtcUid) {
               notHost = true;
            } else {
               notHost = false;
            }

            if (notHost) {
               return;
            }

            LiveCoreRtcService.this.clearVideoContainer();
            Listener current = LiveCoreRtcService.this.listener;
            if (current != null) {
               current.onRemoteUserOffline(uid);
            }

         }
      };
      this.manager.addEventListener(eventListener);
      this.managerListener = eventListener;
   }

   /**
    * Reports at most once until the flag is cleared by clearVideoContainer, refreshHostRemoteVideo
    * or startRtc.
    */
   private final void reportFirstFrameOnce() {
      if (this.firstFrameReported) {
         return;
      }

      this.firstFrameReported = true;
      Listener current = this.listener;
      if (current != null) {
         current.onFirstFrameRendered();
      }

   }

   /**
    * Audience only; a broadcaster's local view is kept.
    */
   public final void clearRemoteVideoView() {
      if (this.currentAsBroadcaster) {
         return;
      }

      this.clearVideoContainer();
   }

   /**
    * Does nothing unless this is an audience session with a container and a known host uid. It
    * then rebinds the host's video from scratch and re-arms the first-frame report.
    */
   public final void refreshHostRemoteVideo() {
      if (this.currentAsBroadcaster) {
         return;
      }

      FrameLayout container = this.currentContainer;
      if (container == null) {
         return;
      }

      if (this.hostRtcUid <= 0) {
         return;
      }

      this.remoteSubscribed = true;
      container.removeAllViews();
      this.firstFrameReported = false;
      this.manager.setupRemoteVideo(this.hostRtcUid, container);
   }

   /**
    * Stops publishing and leaves the channel whatever the role, then unregisters and resets every
    * field so startRtc can start fresh.
    */
   public final void release() {
      this.stopLiveAsHost();
      AgoraVideoManager.EventListener eventListener = this.managerListener;
      if (eventListener != null) {
         this.manager.removeEventListener(eventListener);
      }

      this.managerListener = null;
      this.listener = null;
      this.currentContainer = null;
      this.currentAsBroadcaster = false;
      this.hostRtcUid = 0;
      this.firstFrameReported = false;
      this.remoteSubscribed = false;
   }

   public final void startLocalPreviewOnly() {
      this.manager.startLocalPreviewOnly();
   }

   /**
    * If the first local frame was already reported while previewing, the listener is told again
    * once publishing starts.
    */
   public final void startPublish() {
      this.manager.startPublishWithCamera();
      if (this.currentAsBroadcaster && this.firstFrameReported) {
         Listener current = this.listener;
         if (current != null) {
            current.onFirstFrameRendered();
         }
      }

   }

   /**
    * Example: an audience session with subscribeRemote true and host uid 42 sets remoteSubscribed
    * and binds uid 42 before joining. With host uid 0 nothing is bound, and the first remote frame
    * binds whichever uid arrives. The event listener is registered before initialize and
    * joinChannel, so callbacks during the join are received.
    */
   public final void startRtc(Context context, FrameLayout videoContainer, LiveCoreRtcSession session, boolean asBroadcaster, boolean subscribeRemote, LiveCoreRtcService.Listener listener) {
      this.listener = listener;
      this.currentContainer = videoContainer;
      this.currentAsBroadcaster = asBroadcaster;
      this.hostRtcUid = session.getHostRtcUid();
      this.firstFrameReported = false;
      boolean subscribed;
      if (subscribeRemote && !asBroadcaster && session.getHostRtcUid() > 0) {
         subscribed = true;
      } else {
         subscribed = false;
      }

      this.remoteSubscribed = subscribed;
      this.ensureListener();
      this.manager.initialize(context.getApplicationContext());
      if (asBroadcaster) {
         this.manager.setupLocalVideo(videoContainer);
      } else if (subscribeRemote && session.getHostRtcUid() > 0) {
         this.manager.setupRemoteVideo(session.getHostRtcUid(), videoContainer);
      }

      // Any nonzero return is forwarded to the passed listener as an error carrying that code.
      int joinResult = this.manager.joinChannel(session.getChannelId(), session.getRtcToken(), session.getRtcUid(), asBroadcaster, false, false);
      if (joinResult != 0) {
         listener.onError(joinResult, "joinChannel failed: " + joinResult);
      }

   }

   /**
    * Publishing stops before the channel is left, and the container is then emptied.
    */
   public final void stopLiveAsHost() {
      this.manager.stopPublish();
      this.manager.leaveChannel();
      this.clearVideoContainer();
   }

   // Returns a kotlin.Result value: Unit on success, or a failure holding the thrown error.
   public final Object switchCamera() {
      Object result;
      try {
         this.manager.switchCamera();
         result = Unit.INSTANCE;
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      return result;
   }

   /**
    * Receives the callbacks that pass the role and host filters above.
    */
   public interface Listener {
      void onJoined(String channel, int uid);

      void onFirstFrameRendered();

      void onRemoteUserJoined(int uid);

      void onRemoteUserOffline(int uid);

      void onError(int code, String message);
   }
}
