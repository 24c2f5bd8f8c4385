package com.bellenor.live.ui.guild.fragment;

import kotlin.jvm.internal.Lambda;

import app.guild.GuildRoomRewardAdapter;

import kotlin.jvm.functions.Function0;

public final class HnGuildRoomChildFragment$RoomAdapterFactory extends
        Lambda<GuildRoomRewardAdapter> implements
        Function0<GuildRoomRewardAdapter> {
    public static final HnGuildRoomChildFragment$RoomAdapterFactory INSTANCE = new HnGuildRoomChildFragment$RoomAdapterFactory();

    public HnGuildRoomChildFragment$RoomAdapterFactory() {
        super(0);
    }

    @Override
    public final GuildRoomRewardAdapter invoke() {
        return new GuildRoomRewardAdapter();
    }
}
