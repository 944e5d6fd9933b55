// Stand-in for SkillAPI: the skills one player has learned, and casting them.
package com.sucy.skill.api.player;

import com.sucy.skill.api.skills.Skill;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerData {
    private final UUID uuid;
    private final Map<String, PlayerSkill> skills = new LinkedHashMap<>();

    public PlayerData(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Null while the player is offline.
     */
    public Player getPlayer() {
        return Bukkit.getPlayer(uuid);
    }

    public void giveSkill(Skill skill) {
        skills.put(skill.getKey(), new PlayerSkill(this, skill));
    }

    public Collection<PlayerSkill> getSkills() {
        return skills.values();
    }

    /**
     * Names are matched without regard to case; null when the player lacks the skill.
     */
    public PlayerSkill getSkill(String name) {
        return skills.get(name.toLowerCase());
    }

    public boolean hasSkill(String name) {
        return skills.containsKey(name.toLowerCase());
    }

    /**
     * Refused while the skill cools down; a cast starts its cooldown.
     */
    public boolean cast(PlayerSkill skill) {
        if (skill.isOnCooldown()) {
            return false;
        }
        skill.startCooldown();
        Bukkit.getServer().getLogger().info("[SkillAPI] " + getPlayer().getName() + " casts " + skill.getData().getName());
        return true;
    }
}
