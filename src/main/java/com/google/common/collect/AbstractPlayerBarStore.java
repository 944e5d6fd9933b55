package com.google.common.collect;

import com.dralavia.skillview.bukkit.u399;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * @intro: 技能栏存储
 */
public abstract class AbstractPlayerBarStore implements u128 {
    /**
     * Keyed by the UUID's string form, so the key set can be turned back into UUIDs with
     * UUID.fromString.
     */
    protected Map<String, u399> bars = new HashMap<>();

    @Override
    public u399 Ι(UUID uuid) {
        // Returns null for a player with no stored bar.
        return bars.get(uuid.toString());
    }

    @Override
    public void Ι(UUID uuid, u399 bar) {
        bars.put(uuid.toString(), bar);
    }

    @Override
    public void Ι_2(UUID uuid) {
        bars.remove(uuid.toString());
    }

    @Override
    public Set Ι() {
        // A live view: removing a key here removes that bar.
        return bars.keySet();
    }
}
