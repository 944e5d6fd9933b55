package com.google.common.collect;

import com.dralavia.skillview.bukkit.SkillViewBukkit;
import com.sucy.skill.api.event.PlayerClassChangeEvent;
import com.sucy.skill.api.player.PlayerData;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * @intro: 监听职业切换
 */
public class SkillClassChangeListener implements Listener {
    @EventHandler
    public void onPlayerClassChange(PlayerClassChangeEvent event) {
        PlayerData playerData = event.getPlayerData();
        if (playerData == null) return;
        Player player = playerData.getPlayer();
        if (player == null) return;

        // 清空配置内的技能栏（配置中的槽位从1开始）
        List<Integer> slots = SkillViewBukkit.instance.getPluginConfig().getAllowedSlots();
        // Config slots are one-based while bar slots are zero-based, so a configured 1 clears bar
        // slot 0.
        for (int slot : slots) {
            // Throws NullPointerException when the player has no stored bar.
            SkillViewBukkit.instance.getStore().get(player.getUniqueId()).setSkill(slot - 1, null);
        }
    }
}
