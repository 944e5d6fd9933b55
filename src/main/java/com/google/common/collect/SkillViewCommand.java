package com.google.common.collect;

import com.dralavia.skillview.bukkit.SkillViewBukkit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SkillViewCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String arg, String[] cmds) {
        if (sender instanceof Player){
            Player player = (Player) sender;
            SkillMenu SkillMenu = new SkillMenu(SkillViewBukkit.instance.getPluginConfig().getGuiTitle());
            SkillMenuBuilder.populate(SkillMenu, player);
            SkillMenu.open(player);
        }
        return true;
    }
}
