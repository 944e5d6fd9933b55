// Stand-in for the host server's Bukkit API: how a slot was clicked.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT,
    RIGHT
}
