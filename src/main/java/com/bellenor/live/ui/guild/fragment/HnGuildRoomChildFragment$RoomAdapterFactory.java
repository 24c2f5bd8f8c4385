package com.bellenor.live.ui.guild.fragment;

import am.Lambda;

import app.guild.GuildRoomRewardAdapter;

import zl.Function0;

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
