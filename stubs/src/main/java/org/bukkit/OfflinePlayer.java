// Stand-in for the host server's Bukkit API: a player the server has seen.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();
}
