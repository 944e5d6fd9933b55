package com.google.common.collect;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dralavia.skillview.bukkit.SkillViewBukkit;
import com.dralavia.skillview.bukkit.u13a;
import com.dralavia.skillview.bukkit.u399;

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
    public static u399 barFromJson(JsonObject object, UUID uuid) {
        // 基础结构
        int offsetX = object.get("offsetX").getAsInt();
        int offsetY = object.get("offsetY").getAsInt();
        int numSkillSlot = object.get("numSkillSlot").getAsInt();
        int slotEdgeX = object.get("slotEdgeX").getAsInt();
        int slotEdgeY = object.get("slotEdgeY").getAsInt();
        // Same nested shape as textureToJson writes.
        u27f textureLocation = textureFromJson(object.get("textureLocation").getAsJsonObject());

        // 技能结构
        Map<Integer, uec0> skills = skillsFromJson(object.get("skills").getAsJsonArray());

        // direction
        uf60 direction = uf60.Ι(object.get("direction").getAsInt());
        // The skill map is applied after construction, one slot at a time.
        u399 result = new u399(offsetX, offsetY, textureLocation, numSkillSlot
                , slotEdgeX, slotEdgeY, direction, uuid);

        for (Map.Entry<Integer, uec0> entry : skills.entrySet()) {
            result.Ι(entry.getKey(), entry.getValue());
        }

        return result;
    }

    /**
     * Inverse of barFromJson; the skills are written with only their names.
     */
    public static JsonObject barToJson(u399 bar) {
        JsonObject object = new JsonObject();

        // 基础结构
        object.addProperty("offsetX", bar.Ι());
        object.addProperty("offsetY", bar.ĺ());
        object.addProperty("numSkillSlot", bar.ו());
        object.addProperty("slotEdgeX", bar.ӏ());
        object.addProperty("slotEdgeY", bar.Ĩ());
        object.add("textureLocation", textureToJson(bar.Ι_3()));

        // 技能结构
        object.add("skills", skillsToJson(bar.Ι_4().entrySet()));

        // direction
        object.addProperty("direction", bar.Ι_6().Ι_2());

        return object;
    }

    /**
     * If a slot number repeats, the later entry wins.
     */
    public static Map<Integer, uec0> skillsFromJson(JsonArray array) {
        Map<Integer, uec0> skills = new HashMap<>();
        // A missing skills key fails here with NullPointerException rather than deeper down.
        for (JsonElement skillObj:
                Objects.requireNonNull(array)) {
            JsonObject skillEntryObj = skillObj.getAsJsonObject();

            int slot = skillEntryObj.get("slot").getAsInt();
            uec0 skillDefine = skillFromJson(skillEntryObj.get("skill").getAsJsonObject());

            skills.put(slot, skillDefine);
        }

        return skills;
    }

    public static JsonArray skillsToJson(Set<Map.Entry<Integer, uec0>> set) {
        JsonArray array = new JsonArray();

        for (Map.Entry<Integer, uec0> entry : set) {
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
    public static uec0 skillFromJson(JsonObject object) {
        String skillName = object.get("skillName").getAsString();
        // 根据skillName从u13a中取得技能的贴图位置
        u27f textureLocation = u13a.Ι().Ι(skillName);
        return new uec0(skillName
                , 0.0F, 0.0F, textureLocation);
    }

    public static JsonObject skillToJson(uec0 skill) {
        JsonObject object = new JsonObject();

        object.addProperty("skillName", skill.Ι());

        return object;
    }

    public static DataLocation dataLocationFromJson(JsonObject object) {
        String location = object.get("location").getAsString();
        // The type is stored as an int code and mapped back through u393.
        u393 type = u393.Ι(object.get("type").getAsInt());

        return new DataLocation(location, type);
    }

    public static JsonObject dataLocationToJson(DataLocation location) {
        JsonObject object = new JsonObject();

        object.addProperty("location", location.getLocation());
        object.addProperty("type", location.getType().Ι_2());

        return object;
    }

    public static u27f textureFromJson(JsonObject object) {
        DataLocation dataLocation = dataLocationFromJson(object.get("dataLocation").getAsJsonObject());
        int offsetX = object.get("offsetX").getAsInt();
        int offsetY = object.get("offsetY").getAsInt();
        int width = object.get("width").getAsInt();
        int height = object.get("height").getAsInt();

        return new u27f(dataLocation, offsetX, offsetY
                , width, height);
    }

    public static JsonObject textureToJson(u27f texture) {
        JsonObject object = new JsonObject();

        object.add("dataLocation", dataLocationToJson(texture.Ι()));
        object.addProperty("offsetX", texture.Ι_2());
        object.addProperty("offsetY", texture.ĺ());
        object.addProperty("width", texture.ו());
        object.addProperty("height", texture.ӏ());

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
                SkillViewBukkit.Ι.getLogger().warning("请填写正确的激活信息");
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
