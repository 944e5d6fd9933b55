// Stand-in for the host server's Bukkit API: a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin {
    String getName();

    boolean isEnabled();

    void onEnable();

    void onDisable();
}
