/*
 * Store of PlayerBar data keyed by player UUID, with get, put, remove and a raw key set.
 */
package com.google.common.collect;

import com.dralavia.skillview.bukkit.PlayerBar;

import java.util.Set;
import java.util.UUID;

/**
 * 用于存储用户数据
 */
public interface PlayerDataStore {
    PlayerBar get(UUID uuid);
    void put(UUID uuid, PlayerBar data);
    void remove(UUID uuid);
    Set keys();
}
