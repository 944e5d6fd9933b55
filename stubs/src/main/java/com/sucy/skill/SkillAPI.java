// Stand-in for the SkillAPI plug-in: keeps each player's skill data.
package com.sucy.skill;

import com.sucy.skill.api.player.PlayerData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

public final class SkillAPI {
    private static final Map<UUID, PlayerData> PLAYER_DATA = new HashMap<>();

    private SkillAPI() {
    }

    public static PlayerData getPlayerData(OfflinePlayer player) {
        return PLAYER_DATA.computeIfAbsent(player.getUniqueId(), PlayerData::new);
    }
}
