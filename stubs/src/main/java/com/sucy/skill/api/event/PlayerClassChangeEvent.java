// Stand-in for SkillAPI: a player has changed class.
package com.sucy.skill.api.event;

import com.sucy.skill.api.player.PlayerData;

import org.bukkit.event.Event;

public class PlayerClassChangeEvent extends Event {
    private final PlayerData playerData;

    public PlayerClassChangeEvent(PlayerData playerData) {
        this.playerData = playerData;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }
}
