// Stand-in for the host server's Bukkit API: the plugin channels between plug-ins and clients.
package org.bukkit.plugin.messaging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Messenger {
    private final Set<List<Object>> outgoing = new HashSet<>();
    private final List<Incoming> incoming = new ArrayList<>();

    private record Incoming(Plugin plugin, String channel, PluginMessageListener listener) {
    }

    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        outgoing.add(List.of(plugin, channel));
    }

    public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        incoming.add(new Incoming(plugin, channel, listener));
    }

    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        return outgoing.contains(List.of(plugin, channel));
    }

    /**
     * Hands a client's message to the listeners of its channel; one that throws is logged.
     */
    public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
        for (Incoming registration : new ArrayList<>(incoming)) {
            if (registration.channel().equals(channel)) {
                try {
                    registration.listener().onPluginMessageReceived(channel, source, message);
                } catch (RuntimeException ex) {
                    Bukkit.getServer().getLogger().warning("Couldn't dispatch custom payload on " + channel + ": " + ex);
                }
            }
        }
    }

    public void unregister(Plugin plugin) {
        outgoing.removeIf(key -> key.get(0) == plugin);
        incoming.removeIf(registration -> registration.plugin() == plugin);
    }
}
