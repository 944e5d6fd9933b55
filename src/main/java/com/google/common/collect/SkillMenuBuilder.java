package com.google.common.collect;

import com.dralavia.skillview.bukkit.SkillViewBukkit;
import com.dralavia.skillview.bukkit.PlayerBar;
import com.sucy.skill.SkillAPI;
import com.sucy.skill.api.player.PlayerData;
import com.sucy.skill.api.player.PlayerSkill;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * @intro: 菜单构建器
 */
public class SkillMenuBuilder {
    // 技能配置Gui的第一个技能栏位置起始点
    static final int SKILL_BAR_START = 45;

    /**
     * Adds an "ID:<id>" line that readSkillId later finds.
     */
    private static ItemStack tagStack(ItemStack stack, String displayName, String id) {
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName(displayName);
        List<String> lore = meta.getLore();
        // getLore returns null when the item has no lore.
        if (lore == null) lore = new ArrayList<>();
        lore.add("ID:" + id);
        meta.setLore(lore);
        stack.setItemMeta(meta);
        return stack;
    }

    public static String readSkillId(ItemStack stack) {
        // Throws NullPointerException on an item that has meta but no lore.
        if (stack.getItemMeta() == null) return null;
        for (String s : stack.getItemMeta().getLore()) {
            String[] result = s.split("ID:");
            // Returns the text after the first line with exactly one "ID:" in it.
            if (result.length == 2) {
                return result[1];
            }
        }
        return null;
    }

    public static void populate(SkillInventory inventory, Player player) {
        // 列出玩家的技能，最多35个
        PlayerData playerData = SkillAPI.getPlayerData(player);
        Collection<PlayerSkill> skills = playerData.getSkills();
        PlayerSkill[] skillArray = skills.toArray(new PlayerSkill[0]);

        // Slots 0 to 34 hold skills; skills after the 35th are not shown.
        final int most = 35;
        int end = Math.min(skills.size(), most);

        for (int i = 0; i < end; i++) {
            PlayerSkill skill = skillArray[i];
            String id = skill.getData().getName();
            ItemStack stack;
            try {
                stack = tagStack(skill.getData().getIndicator(skill, false).clone()
                        , skill.getData().getKey(), id);
            } catch (NullPointerException exception) {
                // 无图标时使用玻璃
                List description = skill.getData().getDescription();
                stack = new ItemStack(Material.GLASS);
                ItemMeta glassMeta = stack.getItemMeta();
                glassMeta.setLore(description);
                stack.setItemMeta(glassMeta);
                stack = tagStack(stack, skill.getData().getKey(), id);
            }
            inventory.setItem(i, stack);
        }

        // 9个提示物品，lore取自配置
        for (int i = 0; i < 9; i++) {
            String displayName = "号技能位";
            List lore = SkillViewBukkit.instance.getPluginConfig().getLore();
            ItemStack hintStack = new ItemStack(Material.GLASS);
            ItemMeta meta = hintStack.getItemMeta();
            meta.setDisplayName(i + 1 + displayName);
            meta.setLore(lore);
            hintStack.setItemMeta(meta);

            // Hints go in slots 36 to 44, right above the bar at 45.
            inventory.setItem(most + 1 + i, hintStack);
        }

        // 恢复当前玩家技能栏配置
        PlayerBar skillBar = SkillViewBukkit.instance.getStore().get(player.getUniqueId());
        for (int i = 0; i < 9; i++) {
            Widget skillItem = skillBar.getConfig(i);
            // 若该位置未绑定技能
            if (skillItem == null) continue;

            PlayerSkill skill = playerData.getSkill(skillItem.getName());
            // 玩家已没有该技能
            if (skill == null) continue;
            // Here the id is the key, but the list items above use the name as their id.
            String id = skill.getData().getKey();
            ItemStack stack;
            try {
                stack = tagStack(skill.getData().getIndicator(skill, false).clone()
                        , skill.getData().getKey(), id);
            } catch (NullPointerException exception) {
                // 无图标时使用玻璃
                List description = skill.getData().getDescription();
                stack = new ItemStack(Material.GLASS);
                ItemMeta glassMeta = stack.getItemMeta();
                glassMeta.setLore(description);
                stack.setItemMeta(glassMeta);
                stack = tagStack(stack, skill.getData().getKey(), id);
            }

            inventory.setItem(i + SKILL_BAR_START, stack);
        }

        // A new handler is made for each build, so the selection is never shared between menus.
        inventory.setClickHandler(new SkillSelectClickHandler());
    }
}
