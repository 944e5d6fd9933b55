// Stand-in for the host server's Bukkit API: a player's body, which sees chat and opens inventories.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public abstract class HumanEntity implements CommandSender {
    protected final Server server;
    private final String name;
    private final UUID uuid;
    private Inventory openInventory;

    protected HumanEntity(Server server, String name, UUID uuid) {
        this.server = server;
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public Server getServer() {
        return server;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[chat " + name + "] " + message);
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        inventory.getViewers().add(this);
        server.print("[inventory " + name + "] opened \"" + inventory.getTitle() + "\", " + inventory.getSize() + " slots");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                server.print("[inventory " + name + "] " + slot + ": " + inventory.getItem(slot));
            }
        }
    }

    /**
     * Closes the open inventory, if any, and raises the close event.
     */
    public void closeInventory() {
        Inventory inventory = openInventory;
        if (inventory != null) {
            openInventory = null;
            inventory.getViewers().remove(this);
            server.print("[inventory " + name + "] closed \"" + inventory.getTitle() + "\"");
            server.getPluginManager().callEvent(new InventoryCloseEvent(this, inventory));
        }
    }
}
