/*
 * Callback MenuListener calls for clicks inside a SkillInventory's own inventory.
 */
package com.google.common.collect;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public interface ClickHandler {
    void handle(InventoryClickEvent event, Player player, SkillInventory baseMenu);
}
