/*
 * Chest menu backed by a Bukkit inventory whose holder is the menu itself, which is how
 * MenuListener recognizes a menu from an inventory event and routes clicks and closes to the
 * stored handlers. Both handlers start as null and the listener skips a null handler. open shows
 * this single inventory, so every player who opens the same menu sees and changes the same
 * contents.
 */
package com.google.common.collect;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * 抽象类,提供基本的菜单实现功能。
 */
public abstract class BaseMenu implements SkillInventory, InventoryHolder {

    /**
     * 菜单的基础
     */
    private Inventory inventory;

    /**
     * 菜单关闭事件
     */
    private CloseHandler closeHandler = null;

    private ClickHandler clickHandler = null;

    /**
     * Random per instance, so two menus with the same title still get different ids.
     */
    private final UUID uuid;

    protected BaseMenu(int size,String title) {
        this.inventory = Bukkit.createInventory(this,size,title);
        this.uuid = UUID.randomUUID();
    }

    @Override
    public void setItem(int index, ItemStack item) {
        this.inventory.setItem(index, item);
    }

    @Override
    public ItemStack getItem(int index) {
        return this.inventory.getItem(index);
    }

    @Override
    public void setClickHandler(ClickHandler handler) {
        this.clickHandler = handler;
    }

    @Override
    public ClickHandler getClickHandler() {
        return this.clickHandler;
    }

    @Override
    public void setCloseHandler(CloseHandler handler) {
        this.closeHandler = handler;
    }
    @Override
    public CloseHandler getCloseHandler() {
        return this.closeHandler;
    }

    /**
     * 获取 菜单
     *
     * @return org.bukkit.inventory.Inventory
     */
    @Override
    public Inventory getInventory() {
        return this.inventory;
    }

    @Override
    public void open(Player player) {
        player.openInventory(this.inventory);
    }


    @Override
    public int getSize() {
        return this.inventory.getSize();
    }


    @Override
    public UUID getUniqueId() {
        return this.uuid;
    }

}
