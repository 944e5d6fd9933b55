// Stand-in for the host server's Bukkit API: a chest inventory; its viewers see each change.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

public class Inventory {
    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public List<HumanEntity> getViewers() {
        return viewers;
    }

    /**
     * Null for an empty slot.
     */
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == Material.AIR ? null : item;
        for (HumanEntity viewer : viewers) {
            Bukkit.getServer().print("[inventory " + viewer.getName() + "] " + slot + ": "
                    + (items[slot] == null ? "empty" : items[slot]));
        }
    }
}
