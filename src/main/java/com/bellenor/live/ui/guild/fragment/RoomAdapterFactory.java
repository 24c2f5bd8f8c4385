/*
 * A no-argument Kotlin function object whose invoke builds a GuildRoomRewardAdapter. INSTANCE is
 * one shared instance for callers that take a () -> adapter function.
 */
package com.bellenor.live.ui.guild.fragment;

import kotlin.jvm.internal.Lambda;

import app.guild.GuildRoomRewardAdapter;

import kotlin.jvm.functions.Function0;

public final class RoomAdapterFactory extends
        Lambda<GuildRoomRewardAdapter> implements
        Function0<GuildRoomRewardAdapter> {
    public static final RoomAdapterFactory INSTANCE = new RoomAdapterFactory();

    public RoomAdapterFactory() {
        // 0 is the arity passed to Lambda, matching Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final GuildRoomRewardAdapter invoke() {
        // A new adapter on every call, so callers never share one.
        return new GuildRoomRewardAdapter();
    }
}
