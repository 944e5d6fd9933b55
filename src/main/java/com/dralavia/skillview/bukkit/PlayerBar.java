package com.dralavia.skillview.bukkit;

import com.google.common.collect.Orientation;
import com.google.common.collect.Region;
import com.google.common.collect.SkillBarConfig;
import com.google.common.collect.Widget;
import com.sucy.skill.SkillAPI;
import com.sucy.skill.api.player.PlayerSkill;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * 玩家的技能栏
 */
public class PlayerBar extends SkillBarConfig {
    private final UUID uuid;

    public PlayerBar(int offsetX, int offsetY, Region textureLocation, int numSkillSlot, int slotEdgeX, int slotEdgeY,
                     Orientation direction, UUID uuid) {
        super(offsetX, offsetY, textureLocation, numSkillSlot, slotEdgeX, slotEdgeY, direction);
        this.uuid = uuid;
    }

    /**
     * Null when the slot is empty, the player is offline or the player has no skill of that name.
     */
    public PlayerSkill getSkill(int slot) {
        Widget widget = getConfig(slot);
        Player player = Bukkit.getPlayer(uuid);
        if (widget == null || player == null) {
            return null;
        }
        return SkillAPI.getPlayerData(player).getSkill(widget.getName());
    }

    /**
     * A null widget empties the slot.
     */
    public void setSkill(int slot, Widget widget) {
        if (widget == null) {
            configs.remove(slot);
        } else {
            putConfig(slot, widget);
        }
    }

    public void reloadTextures() {
        for (Object value : configs.values()) {
            Widget widget = (Widget) value;
            widget.setTexture(TextureRegistry.getInstance().get(widget.getName()));
        }
    }

    public UUID getUuid() {
        return uuid;
    }
}
