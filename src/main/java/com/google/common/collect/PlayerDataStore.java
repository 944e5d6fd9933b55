package com.google.common.collect;

import com.dralavia.skillview.bukkit.u399;

import java.util.Set;
import java.util.UUID;

/**
 * 用于存储用户数据
 */
public interface PlayerDataStore {
    u399 get(UUID uuid);
    void put(UUID uuid, u399 data);
    void remove(UUID uuid);
    Set keys();
}
