/*
 * Routes Bukkit inventory close and click events to the handlers of whichever SkillInventory owns
 * the inventory, ignoring every other inventory. Neither path cancels the event, so whether a
 * click moves items is left to the click handler.
 */
package com.google.common.collect;

import com.dralavia.skillview.bukkit.SkillViewBukkit;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.InventoryHolder;

public class MenuListener implements Listener {
    // 关闭菜单
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        InventoryHolder inventoryHolder = event.getInventory().getHolder();
        // 是否为自定义菜单
        if (inventoryHolder instanceof SkillInventory) {
            SkillInventory menu = (SkillInventory) inventoryHolder;
            // Looks the Player up again by UUID; unlike the click path, there is no null check
            // before the handler runs.
            Player player = event.getPlayer().getServer().getPlayer(event.getPlayer().getUniqueId());
            if(menu.getCloseHandler() != null){
                menu.getCloseHandler().handleClose(event,player,menu);
            }
        }
    }

    private void closeAndMessage(HumanEntity player, String msg){
        // Runs one tick later on the main thread so the close happens after the current inventory
        // event has finished, not inside it.
        Bukkit.getScheduler().scheduleSyncDelayedTask(SkillViewBukkit.instance,() -> {
            player.closeInventory();
            player.sendMessage(msg);
        },1L);
    }
    /**
     * 菜单内部点击事件
     * @param event 点击事件
     */
    // 监听器优先级设为最低,即最先处理点击事件
    @EventHandler(priority = EventPriority.LOWEST)
    public void onInventoryClick(InventoryClickEvent event) {
        // 点击窗口外时没有被点击的物品栏
        if (event.getClickedInventory() == null) {
            return;
        }
        // Only the clicked inventory's holder is checked, so clicks in the player's own inventory
        // below an open menu never reach the click handler.
        InventoryHolder inventoryHolder = event.getClickedInventory().getHolder();
        // 判断点击到的是否为菜单
        if(!(inventoryHolder instanceof SkillInventory)){
            return;
        }
        SkillInventory baseMenu = (SkillInventory) inventoryHolder;
        HumanEntity humanEntity = event.getWhoClicked();
        if (humanEntity == null) {
            return;
        }
        // Resolving through Bukkit.getPlayer and checking isOnline drops clicks from entities that
        // are not online players.
        Player player = Bukkit.getPlayer(humanEntity.getUniqueId());
        if (player == null) {
            return;
        }

        if (!player.isOnline()) {
            return;
        }
        ClickHandler clickHandler = baseMenu.getClickHandler();
        if (clickHandler == null) {
            return;
        }
        clickHandler.handle(event, player,baseMenu);
    }

}
