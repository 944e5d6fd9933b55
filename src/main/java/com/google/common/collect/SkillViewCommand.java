/*
 * Opens a freshly built skill menu for a player who runs the command.
 */
package com.google.common.collect;

import com.dralavia.skillview.bukkit.SkillViewBukkit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SkillViewCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player){
            Player player = (Player) sender;
            SkillMenu menu = new SkillMenu(SkillViewBukkit.instance.getPluginConfig().getGuiTitle());
            SkillMenuBuilder.populate(menu, player);
            menu.open(player);
        }
        // Always true, so Bukkit never prints the usage message; senders that are not players get
        // no response.
        return true;
    }
}
