// Stand-in for SkillAPI: a skill, with its cooldown in seconds.
package com.sucy.skill.api.skills;

import com.sucy.skill.api.player.PlayerSkill;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Skill {
    private final String name;
    private final int cooldown;

    public Skill(String name, int cooldown) {
        this.name = name;
        this.cooldown = cooldown;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return name.toLowerCase();
    }

    public int getCooldown() {
        return cooldown;
    }

    public List<String> getDescription() {
        return List.of("Cooldown: " + cooldown + "s");
    }

    /**
     * The skill's icon, named after it, with its description as lore.
     */
    public ItemStack getIndicator(PlayerSkill skill, boolean brief) {
        ItemStack indicator = new ItemStack(Material.BOOK);
        ItemMeta meta = indicator.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(getDescription());
        indicator.setItemMeta(meta);
        return indicator;
    }
}
