// Stand-in for SkillAPI: one learned skill of a player, with its cooldown counted in server ticks.
package com.sucy.skill.api.player;

import com.sucy.skill.api.skills.Skill;

import org.bukkit.Bukkit;

public class PlayerSkill {
    private final PlayerData playerData;
    private final Skill skill;
    private long readyTick;

    PlayerSkill(PlayerData playerData, Skill skill) {
        this.playerData = playerData;
        this.skill = skill;
    }

    public boolean isOnCooldown() {
        return Bukkit.getScheduler().getCurrentTick() < readyTick;
    }

    /**
     * Whole seconds left, rounded up; 0 when ready.
     */
    public int getCooldown() {
        long ticksLeft = readyTick - Bukkit.getScheduler().getCurrentTick();
        return ticksLeft > 0 ? (int) ((ticksLeft + 19) / 20) : 0;
    }

    void startCooldown() {
        readyTick = Bukkit.getScheduler().getCurrentTick() + skill.getCooldown() * 20L;
    }

    public Skill getData() {
        return skill;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }
}
