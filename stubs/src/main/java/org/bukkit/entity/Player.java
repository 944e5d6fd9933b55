// Stand-in for the host server's Bukkit API: an online player and, through it, that player's client.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;

public class Player extends HumanEntity implements OfflinePlayer {
    private boolean online = true;
    private final List<byte[]> received = new ArrayList<>();

    public Player(Server server, String name, UUID uuid) {
        super(server, name, uuid);
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isValid() {
        return online;
    }

    /**
     * Reaches the client only on an outgoing channel the plug-in has registered.
     */
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!server.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Plugin " + source.getName() + " has not registered channel " + channel);
        }
        if (online) {
            received.add(message);
            server.print("[client " + getName() + "] " + channel + " " + message.length + " bytes: "
                    + HexFormat.of().formatHex(message));
        }
    }

    /**
     * The messages that reached this player's client, oldest first.
     */
    public List<byte[]> getReceivedMessages() {
        return received;
    }

    /**
     * The client sends a plugin message to the server.
     */
    public void sendToServer(String channel, byte[] message) {
        server.getMessenger().dispatchIncomingMessage(this, channel, message);
    }

    /**
     * The client clicks a raw slot of the open inventory; a slot outside it clicks no inventory.
     */
    public void click(int rawSlot, ClickType click) {
        Inventory inventory = getOpenInventory();
        if (inventory != null) {
            Inventory clicked = rawSlot >= 0 && rawSlot < inventory.getSize() ? inventory : null;
            server.getPluginManager().callEvent(new InventoryClickEvent(this, clicked, rawSlot, click));
        }
    }

    /**
     * The player leaves: the open inventory is closed and the quit event raised.
     */
    public void quit() {
        closeInventory();
        server.getPluginManager().callEvent(new PlayerQuitEvent(this));
        online = false;
        server.getLogger().info(getName() + " left the game");
    }
}
