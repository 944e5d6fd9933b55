package com.google.common.collect;

import com.dralavia.skillview.bukkit.PlayerBar;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * @intro: 技能栏存储
 */
public abstract class AbstractPlayerBarStore implements PlayerDataStore {
    /**
     * Keyed by the UUID's string form, so the key set can be turned back into UUIDs with
     * UUID.fromString.
     */
    protected Map<String, PlayerBar> bars = new HashMap<>();

    @Override
    public PlayerBar get(UUID uuid) {
        // Returns null for a player with no stored bar.
        return bars.get(uuid.toString());
    }

    @Override
    public void put(UUID uuid, PlayerBar bar) {
        bars.put(uuid.toString(), bar);
    }

    @Override
    public void remove(UUID uuid) {
        bars.remove(uuid.toString());
    }

    @Override
    public Set keys() {
        // A live view: removing a key here removes that bar.
        return bars.keySet();
    }
}
