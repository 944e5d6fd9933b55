package com.google.common.collect;

import com.google.gson.JsonParser;
import com.dralavia.skillview.bukkit.SkillViewBukkit;
import com.dralavia.skillview.bukkit.PlayerBar;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.io.FileUtils;

/**
 * @intro: 技能栏文件存储
 */
public class BarFileStore extends AbstractPlayerBarStore {

    /**
     * The part of the file name before the first dot must be a UUID, or UUID.fromString throws.
     */
    public void load(File file) throws IOException {
        // 格式为 uuid.json
        UUID uuid = UUID.fromString(file.getName().split("\\.")[0]);

        try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            PlayerBar skillBar = BarJsonSerializer.barFromJson(new JsonParser().parse(reader).getAsJsonObject(), uuid);

            put(uuid, skillBar);
        }
    }

    public void save(File file, PlayerBar skillBar) throws IOException {
        String content = BarJsonSerializer.barToJson(skillBar).toString();
        if (file.exists()) {
            // The result of delete is ignored; the write below replaces the content anyway.
            file.delete();
        }

        FileUtils.writeStringToFile(file, content, StandardCharsets.UTF_8, false);
    }

    public void saveAll(File path) {
        // Live key view; nothing here changes the store, so it is not modified while iterating.
        Set<String> keys = keys();

        int counter = 0;
        for (String key : keys) {
            UUID uuid = UUID.fromString(key);
            File file = new File(path, key + ".json");
            try {
                save(file, get(uuid));
                counter++;
            } catch (IOException ignore) {
                SkillViewBukkit.instance.getLogger().warning("保存uuid为:" + key + "的玩家技能栏配置失败");
            }
        }

        SkillViewBukkit.instance.getLogger().info("已储存" + counter + "条玩家技能栏配置");
    }
}
