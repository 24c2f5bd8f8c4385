/*
 * Names the two live-room roles: host and audience.
 */
package com.bellenor.live.newcore.ui.module.livecore;

public enum LiveRole {
   Host,
   Audience
}
