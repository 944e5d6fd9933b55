package com.google.common.collect;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * @intro: 库存接口
 */
public interface SkillInventory {
    /**
     * Slot numbering matches the menu layout: 0 to 35 for skills, 45 to 53 for the bar.
     */
    void setItem(int slot, ItemStack stack);

    ItemStack getItem(int slot);

    void setClickHandler(ClickHandler handler);

    ClickHandler getClickHandler();

    void setCloseHandler(CloseHandler handler);

    CloseHandler getCloseHandler();

    int getSize();

    void open(Player player);

    UUID getUniqueId();
}
