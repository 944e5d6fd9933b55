package com.dralavia.skillview.bukkit;

import com.google.common.collect.u27f;
import com.google.common.collect.u393;
import com.google.common.collect.u719;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 技能名称到贴图的映射,方便贴图的管理
 *
 * @see u399
 */
public class TextureRegistry {

    /**
     * One shared instance; the HashMap has no synchronization, so it is only written during
     * enable.
     */
    private static TextureRegistry instance = new TextureRegistry();

    public static TextureRegistry getInstance() {
        return instance;
    }

    private Map<String, u27f> textures = new HashMap<>();

    private u27f defaultTexture;

    /**
     * Starts with a built-in default texture, a 16×16 region at (192, 0) of widgets.png, which a
     * loaded config may replace.
     */
    private TextureRegistry() {
        u719 defaultLocation = new u719("textures/gui/widgets.png", u393.LOCAL);
        defaultTexture = new u27f(defaultLocation, 192, 0, 16, 16);
    }

    public u27f get(String skillName) {
        // Unknown skill names return the current default texture, never null unless the default
        // was set to null.
        return textures.getOrDefault(skillName, defaultTexture);
    }

    public u27f put(String skillName, u27f textureBean) {
        // Returns the texture previously stored for that name, or null if there was none.
        return textures.put(skillName, textureBean);
    }

    public Set<Map.Entry<String, u27f>> entries() {
        // A live view: changes to the registry show through it, and removing entries from it
        // changes the registry.
        return textures.entrySet();
    }

    public void setDefaultTexture(u27f defaultTexture) {
        this.defaultTexture = defaultTexture;
    }

    public u27f getDefaultTexture() {
        return defaultTexture;
    }
}
