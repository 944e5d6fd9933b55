package com.google.common.collect;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * @intro: 此类用于存放插件的配置
 */
public class PluginConfig {
    /**
     * All fields take their values from the constructor; the initial values here are always
     * overwritten.
     */
    private String url = "";
    private String username = "";
    private String password = "";
    private String dbName = "";
    private String tableName = "";
    private boolean useMysql = false;
    // 技能配置标题
    private String guiTitle = "";
    // 技能配置物品lore
    private List lore = new ArrayList();
    // deny文本
    private String denyMessage = "";
    // 允许的技能栏
    private List allowedSlots = new ArrayList();
    // 技能配置不允许点击的消息
    private String disallowedSlotMessage = "";
    // 显示GUI的延迟
    private int showGuiDelay = 100;
    /**
     * Read from auth_uuid; a config with a malformed value is never built.
     */
    private UUID authUuid;

    /**
     * Lists are kept as given, not copied.
     */
    public PluginConfig(String url, String username, String password, String dbName,
                        String tableName, boolean useMysql, String guiTitle, List lore,
                        String denyMessage, List allowedSlots, String disallowedSlotMessage,
                        int showGuiDelay, UUID authUuid) {
        this.url = url;
        this.username = username;
        this.password = password;
        this.dbName = dbName;
        this.tableName = tableName;
        this.useMysql = useMysql;
        this.guiTitle = guiTitle;
        this.lore = lore;
        this.denyMessage = denyMessage;
        this.allowedSlots = allowedSlots;
        this.disallowedSlotMessage = disallowedSlotMessage;
        this.showGuiDelay = showGuiDelay;
        this.authUuid = authUuid;
    }

    public String getDbUrl() {
        return url;
    }

    public String getDbUsername() {
        return username;
    }

    public String getDbPassword() {
        return password;
    }

    public String getDbName() {
        return dbName;
    }

    public String getTableName() {
        return tableName;
    }

    public boolean isUseMysql() {
        return useMysql;
    }

    public String getGuiTitle() {
        return guiTitle;
    }

    public List getLore() {
        return lore;
    }

    public List getAllowedSlots() {
        return allowedSlots;
    }

    public String getDisallowedSlotMessage() {
        return disallowedSlotMessage;
    }

    public String getDenyMessage() {
        return denyMessage;
    }

    public int getShowGuiDelay() {
        return showGuiDelay;
    }

    public UUID getAuthUuid() {
        return authUuid;
    }
}
