package com.google.common.collect;

import com.dralavia.skillview.bukkit.SkillViewBukkit;
import com.dralavia.skillview.bukkit.TextureRegistry;
import com.dralavia.skillview.bukkit.PlayerBar;
import com.sucy.skill.SkillAPI;
import com.sucy.skill.api.player.PlayerSkill;

import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * @intro: 处理库存点击事件
 */
final class SkillSelectClickHandler implements ClickHandler {
    /**
     * Index of the skill-list slot last clicked; -1 until one is picked, so a bar click before any
     * pick does nothing.
     */
    private int selectedSlot = -1;

    @Override
    public void handle(InventoryClickEvent event, Player player, SkillInventory inventory) {
        // Both cancel and DENY so the click never moves an item in or out of the menu.
        event.setCancelled(true);
        event.setResult(Event.Result.DENY);
        int slot = event.getRawSlot();
        // （0-35）是技能列表
        if (slot < 36) {
            // Only records the pick; the item stays in place and the bar is filled on a later left
            // click.
            this.selectedSlot = slot;
        }
        // （45-53）是技能栏
        else if (slot > 44 && slot < 54) {
            // 右键清除技能栏位，左键放入选中的技能
            UUID uuid = player.getUniqueId();
            // Right click clears the bar slot even if it is not in the allowed list.
            if (event.getClick() == ClickType.RIGHT) {
                PlayerBar skillBar = SkillViewBukkit.instance.getStore().get(uuid);
                // Bar index is zero-based: inventory slot 45 maps to bar slot 0, 53 to bar slot 8.
                skillBar.setSkill(slot - SkillMenuBuilder.SKILL_BAR_START, null);
                inventory.setItem(slot, new ItemStack(Material.AIR));
                // The bar is written back to the store after the change.
                SkillViewBukkit.instance.getStore().put(uuid, skillBar);
            } else if (event.getClick() == ClickType.LEFT) {
                if (selectedSlot < 0) {
                    return;
                }

                // 检查是否是配置允许的槽
                boolean isAllow = false;
                List<Integer> slots = SkillViewBukkit.instance.getPluginConfig().getAllowedSlots();
                for (Integer confSlot : slots) {
                    // Configured slots are one-based, so inventory slot 47 matches a configured 3.
                    if (slot - SkillMenuBuilder.SKILL_BAR_START + 1 == confSlot) {
                        isAllow = true;
                        break;
                    }
                }
                if (!isAllow) return;

                ItemStack selectedItem = inventory.getItem(selectedSlot);
                if (selectedItem != null) {
                    // 取得skillName
                    String skillName = SkillMenuBuilder.readSkillId(selectedItem);
                    if (skillName == null) return;
                    // A tagged item whose skill the player no longer has is ignored.
                    PlayerSkill skill = SkillAPI.getPlayerData(player).getSkill(skillName);
                    if (skill == null) return;

                    Region textureLocation = TextureRegistry.getInstance().get(skillName);
                    // The new entry starts with 0 as its first number and the skill's current
                    // cooldown as its second.
                    Widget skillBarItem = new Widget(skillName, 0.0F, skill.getCooldown(), textureLocation);

                    PlayerBar skillBar = SkillViewBukkit.instance.getStore().get(uuid);
                    skillBar.setSkill(slot - SkillMenuBuilder.SKILL_BAR_START, skillBarItem);
                    SkillViewBukkit.instance.getStore().put(uuid, skillBar);

                    // 更新GUI
                    inventory.setItem(slot, inventory.getItem(selectedSlot));
                }
            }
        }
    }
}
