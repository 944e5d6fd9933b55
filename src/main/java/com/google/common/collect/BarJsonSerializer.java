package com.google.common.collect;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dralavia.skillview.bukkit.SkillViewBukkit;
import com.dralavia.skillview.bukkit.TextureRegistry;
import com.dralavia.skillview.bukkit.PlayerBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * @intro: 技能栏转json序列化相关
 */
public class BarJsonSerializer {
    /**
     * Every key must be present; a missing one makes get return null and the call throw
     * NullPointerException.
     */
    public static PlayerBar barFromJson(JsonObject object, UUID uuid) {
        // 基础结构
        int offsetX = object.get("offsetX").getAsInt();
        int offsetY = object.get("offsetY").getAsInt();
        int numSkillSlot = object.get("numSkillSlot").getAsInt();
        int slotEdgeX = object.get("slotEdgeX").getAsInt();
        int slotEdgeY = object.get("slotEdgeY").getAsInt();
        // Same nested shape as textureToJson writes.
        Region textureLocation = textureFromJson(object.get("textureLocation").getAsJsonObject());

        // 技能结构
        Map<Integer, Widget> skills = skillsFromJson(object.get("skills").getAsJsonArray());

        // direction
        Orientation direction = Orientation.fromCode(object.get("direction").getAsInt());
        // The skill map is applied after construction, one slot at a time.
        PlayerBar result = new PlayerBar(offsetX, offsetY, textureLocation, numSkillSlot
                , slotEdgeX, slotEdgeY, direction, uuid);

        for (Map.Entry<Integer, Widget> entry : skills.entrySet()) {
            result.setSkill(entry.getKey(), entry.getValue());
        }

        return result;
    }

    /**
     * Inverse of barFromJson; the skills are written with only their names.
     */
    public static JsonObject barToJson(PlayerBar bar) {
        JsonObject object = new JsonObject();

        // 基础结构
        object.addProperty("offsetX", bar.getOffsetX());
        object.addProperty("offsetY", bar.getOffsetY());
        object.addProperty("numSkillSlot", bar.getNumSkillSlot());
        object.addProperty("slotEdgeX", bar.getSlotEdgeX());
        object.addProperty("slotEdgeY", bar.getSlotEdgeY());
        object.add("textureLocation", textureToJson(bar.getTextureLocation()));

        // 技能结构
        object.add("skills", skillsToJson(bar.getConfigs().entrySet()));

        // direction
        object.addProperty("direction", bar.getDirection().getCode());

        return object;
    }

    /**
     * If a slot number repeats, the later entry wins.
     */
    public static Map<Integer, Widget> skillsFromJson(JsonArray array) {
        Map<Integer, Widget> skills = new HashMap<>();
        // A missing skills key fails here with NullPointerException rather than deeper down.
        for (JsonElement skillObj:
                Objects.requireNonNull(array)) {
            JsonObject skillEntryObj = skillObj.getAsJsonObject();

            int slot = skillEntryObj.get("slot").getAsInt();
            Widget skillDefine = skillFromJson(skillEntryObj.get("skill").getAsJsonObject());

            skills.put(slot, skillDefine);
        }

        return skills;
    }

    public static JsonArray skillsToJson(Set<Map.Entry<Integer, Widget>> set) {
        JsonArray array = new JsonArray();

        for (Map.Entry<Integer, Widget> entry : set) {
            JsonObject object = new JsonObject();

            object.addProperty("slot", entry.getKey());
            object.add("skill", skillToJson(entry.getValue()));
            array.add(object);
        }

        return array;
    }

    /**
     * Only the name is stored; the texture is looked up again on load and both numbers restart at
     * 0.
     */
    public static Widget skillFromJson(JsonObject object) {
        String skillName = object.get("skillName").getAsString();
        // 根据skillName从TextureRegistry中取得技能的贴图位置
        Region textureLocation = TextureRegistry.getInstance().get(skillName);
        return new Widget(skillName
                , 0.0F, 0.0F, textureLocation);
    }

    public static JsonObject skillToJson(Widget skill) {
        JsonObject object = new JsonObject();

        object.addProperty("skillName", skill.getName());

        return object;
    }

    public static DataLocation dataLocationFromJson(JsonObject object) {
        String location = object.get("location").getAsString();
        // The type is stored as an int code and mapped back through DataSource.
        DataSource type = DataSource.fromId(object.get("type").getAsInt());

        return new DataLocation(location, type);
    }

    public static JsonObject dataLocationToJson(DataLocation location) {
        JsonObject object = new JsonObject();

        object.addProperty("location", location.getLocation());
        object.addProperty("type", location.getType().getId());

        return object;
    }

    public static Region textureFromJson(JsonObject object) {
        DataLocation dataLocation = dataLocationFromJson(object.get("dataLocation").getAsJsonObject());
        int offsetX = object.get("offsetX").getAsInt();
        int offsetY = object.get("offsetY").getAsInt();
        int width = object.get("width").getAsInt();
        int height = object.get("height").getAsInt();

        return new Region(dataLocation, offsetX, offsetY
                , width, height);
    }

    public static JsonObject textureToJson(Region texture) {
        JsonObject object = new JsonObject();

        object.add("dataLocation", dataLocationToJson(texture.getKey()));
        object.addProperty("offsetX", texture.getX());
        object.addProperty("offsetY", texture.getY());
        object.addProperty("width", texture.getWidth());
        object.addProperty("height", texture.getHeight());

        return object;
    }

    /**
     * Returns null on any missing key, wrong type or bad UUID, so callers must check for null.
     */
    public static PluginConfig configFromJson(JsonObject object) {
        try {
            // 数据库配置
            JsonObject dbObj = object.get("db").getAsJsonObject();
            String url = dbObj.get("url").getAsString();
            String username = dbObj.get("username").getAsString();
            String password = dbObj.get("password").getAsString();
            String dbName = dbObj.get("dbname").getAsString();
            String tbName = dbObj.get("tbname").getAsString();

            // use_mysql
            boolean useMysql = object.get("use_mysql").getAsBoolean();

            // 技能配置物品相关配置
            JsonObject skillConfigObj = object.get("skill_config_gui").getAsJsonObject();
            String guiTitle = skillConfigObj.get("title").getAsString();

            // Each lore entry must be a JSON string, or the whole config fails.
            JsonArray loreArray = skillConfigObj.get("lore").getAsJsonArray();
            List lore = new ArrayList();
            loreArray.forEach(item -> {
                lore.add(item.getAsString());
            });

            String denyMessage = skillConfigObj.get("deny").getAsString();
            JsonArray allowedSlotsArray = skillConfigObj.get("allowed_slot").getAsJsonArray();
            String disallowedSlotMessage = skillConfigObj.get("disallowed_slot_message").getAsString();
            // Each entry must be an integer, or the whole config fails.
            List allowedSlots = new ArrayList();
            allowedSlotsArray.forEach(item -> {
                allowedSlots.add(item.getAsInt());
            });

            int showGuiDelay = object.get("show_gui_delay").getAsInt();
            UUID uuid;
            try {
                uuid = UUID.fromString(object.get("auth_uuid").getAsString());
            } catch (Exception e) {
                // A warning about the activation info is logged before the error falls through to
                // the outer catch and null.
                SkillViewBukkit.instance.getLogger().warning("请填写正确的激活信息");
                throw e;
            }

            return new PluginConfig(url, username, password,
                    dbName, tbName, useMysql, guiTitle
            , lore, denyMessage, allowedSlots, disallowedSlotMessage, showGuiDelay, uuid);
        } catch (Exception ignore) {
            return null;
        }
    }
}
