/*
 * Supplies the page list for the guild rank pager. Each invoke builds a new ArrayList holding two
 * new GuildRankFragment instances, and HnGuildRankActivity runs it once through its rankItems
 * lazy.
 */
package com.bellenor.live.ui.guild.activity;

import app.base.BaseCommunityItem;

import app.guild.GuildRankFragment;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultItemsSupplier extends Lambda<ArrayList<BaseCommunityItem>>
        implements Function0<ArrayList<BaseCommunityItem>> {
    public static final DefaultItemsSupplier INSTANCE = new DefaultItemsSupplier();

    public DefaultItemsSupplier() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override
    public final ArrayList<BaseCommunityItem> invoke() {
        ArrayList<BaseCommunityItem> list = new ArrayList<>();
        list.add(new GuildRankFragment());
        list.add(new GuildRankFragment());
        return list;
    }
}
