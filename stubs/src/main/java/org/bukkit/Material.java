// Stand-in for the host server's Bukkit API: the item types the plug-in and SkillAPI use.
package org.bukkit;

public enum Material {
    AIR,
    GLASS,
    BOOK
}
