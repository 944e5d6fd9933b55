/*
 * Eagerly created singleton that maps skill names to texture regions and returns a fallback region
 * for any name without an entry. The plugin fills it at enable time from the texture folder and
 * may replace the fallback.
 */
package com.dralavia.skillview.bukkit;

import com.google.common.collect.Region;
import com.google.common.collect.DataSource;
import com.google.common.collect.DataLocation;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 技能名称到贴图的映射,方便贴图的管理
 *
 * @see PlayerBar
 */
public class TextureRegistry {

    private static TextureRegistry instance = new TextureRegistry();

    public static TextureRegistry getInstance() {
        return instance;
    }

    private Map<String, Region> textures = new HashMap<>();

    private Region defaultTexture;

    private TextureRegistry() {
        DataLocation defaultLocation = new DataLocation("textures/gui/widgets.png", DataSource.LOCAL);
        // Built-in fallback, used until setDefaultTexture replaces it.
        defaultTexture = new Region(defaultLocation, 192, 0, 16, 16);
    }

    /**
     * Unknown names get the current default; a name explicitly mapped to null still returns null.
     */
    public Region get(String skillName) {
        return textures.getOrDefault(skillName, defaultTexture);
    }

    /**
     * Replaces any region already stored for the name and returns the previous one, or null.
     */
    public Region put(String skillName, Region textureBean) {
        return textures.put(skillName, textureBean);
    }

    public Set<Map.Entry<String, Region>> entries() {
        return textures.entrySet();
    }

    public void setDefaultTexture(Region defaultTexture) {
        this.defaultTexture = defaultTexture;
    }

    public Region getDefaultTexture() {
        return defaultTexture;
    }
}
