package com.google.common.collect;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * @intro: 关闭库存时触发事件接口
 */
public interface CloseHandler {
    /**
     * Called when the given menu is closed.
     */
    void handleClose(InventoryCloseEvent event, Player player, SkillInventory inventory);
}
