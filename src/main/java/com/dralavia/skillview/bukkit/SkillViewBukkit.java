/*
 * Bukkit plugin entry point. On enable it loads JSON configuration and skill textures, connects to
 * MySQL, picks a per-player skill bar store, then wires up listeners, a command and a two-way
 * plugin message channel. Players' bars are loaded into the shared store on join, saved and
 * dropped on quit, and flushed in bulk on disable. A repeating task encodes each online player's
 * bar and pushes it to the client, while incoming key-press messages look up the pressed slot in
 * the same store and cast that skill. Failures in config, activation, database or default bar
 * setup log a warning and disable the plugin before any listener, channel or timer is registered.
 */
package com.dralavia.skillview.bukkit;

import com.google.common.collect.MessageType;
import com.google.common.collect.PlayerDataStore;
import com.google.common.collect.MenuListener;
import com.google.common.collect.VersionPacket;
import com.google.common.collect.Packet;
import com.google.common.collect.UpdateSkillViewPacket;
import com.google.common.collect.MySqlStorage;
import com.google.common.collect.PluginConfig;
import com.google.common.collect.BarJsonSerializer;
import com.google.common.collect.MessageCodec;
import com.google.common.collect.BinaryMessageCodec;
import com.google.common.collect.SkillClassChangeListener;
import com.google.common.collect.BarFileStore;
import com.google.common.collect.KeyPressMessage;
import com.google.common.collect.SkillViewCommand;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sucy.skill.api.player.PlayerSkill;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * 负责处理配置等工作
 */
public class SkillViewBukkit extends JavaPlugin implements Listener {

    /**
     * Set at the start of onEnable so listeners and handlers can reach this plugin; it stays null
     * until then.
     */
    public static SkillViewBukkit instance = null;

    /**
     * 玩家uuid到save的映射
     */
    private PlayerDataStore store = new BarFileStore();
    //默认技能栏配置
    private JsonObject defaultSkillBar = null;
    /**
     * Plugin data directory; every config file, the texture folder and the skill_bar folder are
     * resolved under it.
     */
    private File dataFolder;
    //存放玩家技能栏的文件夹
    private File skillBarFolder;
    //默认技能栏配置文件
    private File defaultSkillBarFile;
    /**
     * Codec for packet bodies. It is created late in onEnable, just before the channel handler and
     * join listener that use it are registered.
     */
    private MessageCodec serializer;
    //配置文件config.json的对象
    private PluginConfig config;
    /**
     * Shared JDBC connection used to initialize the MySQL store and for per-player load and save
     * on join and quit; it stays null if MySQL setup did not succeed.
     */
    private Connection connection;
    private Logger logger;

    /**
     * Resolves a UUID to the name the server has on record, returning null when no OfflinePlayer
     * comes back.
     */
    public String getPlayerName(UUID player) {
        OfflinePlayer offlinePlayer = getServer().getOfflinePlayer(player);
        if (offlinePlayer == null) {
            return null;
        }
        return offlinePlayer.getName();
    }

    /**
     * Plugin message channel in namespace:name form, registered for both outgoing and incoming
     * traffic. Both directions frame a message as one leading byte, a four-byte length and the
     * encoded body.
     */
    public final String CHANNEL = "skillview:skillview";

    @Override
    public void onEnable() {
        super.onEnable();
        instance = this;
        logger = getLogger();
        //启用时创建文件夹
        dataFolder = getDataFolder();
        if (!dataFolder.exists()) {
            dataFolder.mkdirs();
        }
        //config.json配置文件的路径
        File config = new File(dataFolder, "config.json");
        // Commons IO is probed before any file copying because copyResource relies on IOUtils from
        // the same library.
        try {//检查FileUtils是否存在
            Class.forName("org.apache.commons.io.FileUtils");
        } catch (ClassNotFoundException ex) {
            //disable plugin
            logger.warning("找不到FileUtils，插件自动关闭");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        // The bundled default config is copied only on first run; an existing config.json is never
        // overwritten.
        if (!config.exists()) {
            try {
                copyResource(getResource("config/config.json"), config);
            } catch (IOException ex) {
                logger.warning("创建配置文件config.json出错，插件自动关闭");
                getServer().getPluginManager().disablePlugin(this);
                return;
            }
        }

        // Read as UTF-8 JSON. A null result from configFromJson and any parse exception are both
        // treated as fatal.
        try (FileReader reader = new FileReader(config, StandardCharsets.UTF_8)) {
            JsonElement element = new JsonParser().parse(reader);
            this.config = BarJsonSerializer.configFromJson(element.getAsJsonObject());
            if (this.config == null) {
                //读取配置出错
                logger.warning("载入插件配置文件config.json出错，插件自动关闭");
                getServer().getPluginManager().disablePlugin(this);
                return;
            }
        } catch (Exception ex) {
            logger.warning("载入插件配置文件config.json出错，插件自动关闭");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        try {
            // The configured auth UUID is checked through PermissionClient. A false result, an
            // IOException or an IllegalStateException each disables the plugin.
            boolean valid = com.google.common.collect.PermissionClient.hasPermission(this.config.getAuthUuid());
            if (valid) {
                logger.info("激活校验成功");
            } else {
                logger.warning("激活校验失败，插件自动关闭");
                getServer().getPluginManager().disablePlugin(this);
                return;

            }
        } catch (IOException ex) {
            logger.warning("激活校验失败，插件自动关闭");
            getServer().getPluginManager().disablePlugin(this);
            return;
        } catch (IllegalStateException ex) {
            logger.warning("激活校验错误，插件自动关闭");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        //判断是否使用数据库
        if (this.config.isUseMysql()) {
            //连接数据库
            try {
                // Loads the MySQL JDBC driver class explicitly before connecting; if it is absent,
                // control goes to the ClassNotFoundException branch.
                Class.forName("com.mysql.jdbc.Driver");
                connection = DriverManager.getConnection(this.config.getDbUrl(), this.config.getDbUsername(), this.config.getDbPassword());
                if (connection != null) {
                    getLogger().info("连接mysql数据库成功");
                }
            } catch (SQLException ex) {
                connection = null;
                logger.warning("连接数据库失败:" + ex.getSQLState() + ",插件自动关闭");
                getServer().getPluginManager().disablePlugin(this);
                return;
            } catch (ClassNotFoundException ex) {
                logger.warning("连接数据库失败:找不到数据库驱动,插件自动关闭");
                getServer().getPluginManager().disablePlugin(this);
                return;
            }
        } else {
            // MySQL is mandatory here. With useMysql off, the plugin disables instead of falling
            // back to file storage.
            logger.warning("必须使用数据库,插件自动关闭");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        //读取并创建技能贴图map
        loadSkillTextures();
        //使用config/default_skill_bar.json作为默认技能栏配置
        defaultSkillBarFile = new File(dataFolder, "default_skill_bar.json");
        // On first run an empty file is created, then overwritten with the bundled default bar
        // resource.
        if (!defaultSkillBarFile.exists()) {
            try {
                defaultSkillBarFile.createNewFile();

                copyResource(getResource("config/default_skill_bar.json"), defaultSkillBarFile);
            } catch (IOException e) {
                getLogger().warning("创建配置文件default_skill_bar.json出错，插件自动关闭");
                getServer().getPluginManager().disablePlugin(this);
                return;
            }
        }
        // The parsed object becomes the template from which every missing player bar is built
        // through barFromJson.
        try (FileReader reader = new FileReader(defaultSkillBarFile, StandardCharsets.UTF_8)) {
            JsonElement element = new JsonParser().parse(reader);
            defaultSkillBar = element.getAsJsonObject();
        } catch (Exception e) {
            getLogger().warning("载入技能栏配置出错，插件自动关闭");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        skillBarFolder = new File(dataFolder, "skill_bar");
        if (!skillBarFolder.exists()) {
            skillBarFolder.mkdirs();
        }
        // Must run after the connection is opened and config is loaded, because MySQL storage is
        // chosen only when both are available.
        loadPlayerData();

        serializer = new BinaryMessageCodec();
        //注册事件监听器
        getServer().getPluginManager().registerEvents(this, this);
        getServer().getPluginManager().registerEvents(new MenuListener(), this);
        getServer().getPluginManager().registerEvents(new SkillClassChangeListener(), this);
        //注册从服务器到客户端的自定义请求
        getServer().getMessenger().registerOutgoingPluginChannel(this, CHANNEL);
        //注册客户端到服务器的自定义请求
        getServer().getMessenger().registerIncomingPluginChannel(this, CHANNEL, (s, p, buf) -> {
            //检查channel name
            if (!s.equals(CHANNEL)) {
                return;
            }
            //跳过首字节并读取数据
            ByteBuf buffer = Unpooled.wrappedBuffer(buf);
            // A frame needs at least one leading byte plus a four-byte length. Example: a 3-byte
            // body arrives as 8 bytes; after the first byte is skipped and length 3 is read,
            // exactly 3 bytes remain, so it passes, while a claimed length of 4 would be rejected.
            if (buffer.readableBytes() < 5) {
                return;
            }
            buffer.readByte();
            int length = buffer.readInt();
            if (length < 0 || length > buffer.readableBytes()) {
                return;
            }
            byte[] encoded = new byte[length];
            buffer.readBytes(encoded);
            //反序列化接收到的包
            List<Packet> packets = serializer.decode(encoded);
            // Only KeyPress packets are acted on; any other decoded packet is ignored.
            for (Packet packet : packets) {
                //根据packetId判断类型
                if (packet.getId() == MessageType.KeyPress.getId()) {
                    //如果是按键请求则释放技能
                    KeyPressMessage packetKeyInput = (KeyPressMessage) packet;
                    //根据玩家uuid获取技能栏save
                    PlayerBar save = store.get(p.getUniqueId());
                    // A player without a bar gets one built from the default template and stored,
                    // so later key presses and timer sends reuse it.
                    if (save == null) {
                        //找不到则载入默认save
                        save = BarJsonSerializer.barFromJson(defaultSkillBar, p.getUniqueId());
                        store.put(p.getUniqueId(), save);
                    }
                    //获取按键位置对应的技能
                    PlayerSkill playerSkill = save.getSkill(packetKeyInput.getValue());
                    // Casting is skipped when the slot is empty or the skill is still on cooldown.
                    if (playerSkill != null && !playerSkill.isOnCooldown()) {
                        //释放技能
                        playerSkill.getPlayerData().cast(playerSkill);
                    }
                }
            }
        });
        //注册插件指令
        getServer().getPluginCommand("skbar").setExecutor(new SkillViewCommand());
        //定时器定时对玩家发包确保客户端与服务端显示技能栏信息一致
        getServer().getScheduler().runTaskTimer(this, this::sendAllSkillBars, 100, 5);
    }

    @Override
    public void onDisable() {
        super.onDisable();
        // Flushes all in-memory bars through whichever store is active before shutdown.
        savePlayerData();
    }

    /**
     * Fills the TextureRegistry: the fallback comes from miss_skill_texture.json, then one entry
     * per .json file in the texture folder. Unlike config errors, texture failures only log a
     * warning, and a failed fallback read leaves the registry's built-in default in place.
     */
    private void loadSkillTextures() {
        //载入贴图显示配置
        File textureFolder = new File(dataFolder, "texture");
        if (!textureFolder.exists()) {
            textureFolder.mkdirs();
        }
        File missTextureFile = new File(dataFolder, "miss_skill_texture.json");
        if (!missTextureFile.exists()) {
            try {
                copyResource(getResource("config/miss_skill_texture.json"), missTextureFile);
            } catch (IOException e) {
                getLogger().warning("创建技能默认贴图配置文件失败");
            }
        }
        TextureRegistry textureRegistry = TextureRegistry.getInstance();
        //读取默认贴图
        try (FileReader reader = new FileReader(missTextureFile, StandardCharsets.UTF_8)) {
            JsonElement element = new JsonParser().parse(reader);
            JsonObject config = element.getAsJsonObject();
            textureRegistry.setDefaultTexture(BarJsonSerializer.textureFromJson(config));
        } catch (Exception e) {
            getLogger().warning("读取技能默认贴图配置文件失败");
        }
        //读取texture下的所有json文件
        int successTextureCount = 0;
        // requireNonNull throws if listFiles returns null, which happens when the folder cannot be
        // listed.
        for (File textureFile : Objects.requireNonNull(textureFolder.listFiles((dir, name) -> {
            File file = new File(dir, name);
            return file.isFile() && file.getName().endsWith(".json");
        }))) {
            // The registry key is the file name up to its first dot, so "fire.ball.json" is stored
            // under "fire".
            String skillName = textureFile.getName().split("\\.")[0];
            // Each file failure is logged and counted as skipped.
            try (FileReader reader = new FileReader(textureFile, StandardCharsets.UTF_8)) {
                JsonElement textureElement = new JsonParser().parse(reader);
                JsonObject textureObject = textureElement.getAsJsonObject();

                textureRegistry.put(skillName, BarJsonSerializer.textureFromJson(textureObject));
                //总数+1
                successTextureCount++;
            } catch (Exception ex) {
                getLogger().warning("读取技能名为:" + skillName + "的技能贴图失败");
            }
        }
        // Counts only files that parsed; failed files are skipped after their warning.
        getLogger().info("已载入" + successTextureCount + "条技能贴图");
    }

    /**
     * Chooses the store. MySQL storage initialized over the shared connection is used when
     * available; otherwise, including after an SQLException during initialize, the file-based
     * store is used.
     */
    private void loadPlayerData() {
        //载入数据库中的玩家数据,失败则使用本地模式
        if (connection != null && config.isUseMysql()) {
            getLogger().info("读取数据库");
            try {
                store = new MySqlStorage(config.getDbName(), config.getTableName());
                ((MySqlStorage) store).initialize(connection);
                getLogger().info("读取数据库完成");
                return;
            } catch (SQLException e) {
                getLogger().warning("读取数据库失败:" + e.getSQLState() + "\n进入本地模式");
                e.printStackTrace();
            }
        }
        store = new BarFileStore();
    }

    /**
     * Dispatches on the concrete store type. MySQL saveAll receives connection settings from
     * config, not the shared connection.
     */
    private void savePlayerData() {
        if (store instanceof BarFileStore) {
            BarFileStore fileStore = (BarFileStore) store;
            fileStore.saveAll(skillBarFolder);
        } else if (store instanceof MySqlStorage) {
            MySqlStorage mysqlStore = (MySqlStorage) store;
            try {
                mysqlStore.saveAll(config.getDbUrl(), config.getDbUsername(), config.getDbPassword(), config.getDbName(), config.getTableName());
            } catch (ClassNotFoundException | SQLException e) {
                getLogger().warning("储存数据到数据库失败");
                e.printStackTrace();
            }
        }
    }

    /**
     * 当玩家加入服务器后加载玩家配置
     * * 然后延时发消息给客户端
     *
     * @param event 玩家加入事件
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();
        //尝试读取存档
        if (store instanceof MySqlStorage) {
            MySqlStorage mysqlStore = (MySqlStorage) store;
            try {
                mysqlStore.load(connection, uuid);
            } catch (SQLException e) {
                instance.getLogger().warning("从数据库读取uuid为:" + uuid.toString() + "的玩家技能栏配置失败");
            }
        } else if (store instanceof BarFileStore) {
            BarFileStore fileStore = (BarFileStore) store;
            // File name is the lowercased UUID plus .json, the same path used on quit. A player
            // with no file simply gets the default.
            File skillBarFile = new File(skillBarFolder, uuid.toString().toLowerCase() + ".json");
            if (skillBarFile.exists()) {
                //已经存在配置
                try {
                    fileStore.load(skillBarFile);
                } catch (IOException e) {
                    instance.getLogger().warning("从本地读取uuid为:" + uuid.toString() + "的玩家技能栏配置失败");
                }
            }
        }
        //读取不了save则使用默认save
        if (store.get(uuid) == null) {
            //根据默认配置创建玩家存档
            try {
                // Built from the default template. An exception here is logged and leaves the
                // player with no stored bar, so timer sends fall back to a fresh default each
                // time.
                store.put(uuid, BarJsonSerializer.barFromJson(defaultSkillBar, uuid));
            } catch (Exception e) {
                getLogger().warning("配置玩家默认技能栏失败");
            }
        }
        //定时发包
        getServer().getScheduler().scheduleSyncDelayedTask(this, () -> {
            // The send runs showGuiDelay ticks after the join, and the player may have left by
            // then, so it is skipped unless the player is still valid and online.
            if (player.isValid() && player.isOnline()) {
                ByteBuf buf = Unpooled.buffer();
                // The version packet is framed like skill bar updates: byte 0x0, body length, then
                // body.
                byte[] packetBuf = serializer.encode(new VersionPacket((byte) 0x3, (byte) 0x0));
                buf.writeByte(0x0);
                buf.writeInt(packetBuf.length);
                buf.writeBytes(packetBuf);
                //发包
                player.sendPluginMessage(this, CHANNEL, buf.array());
            }
        }, config.getShowGuiDelay());
    }

    /**
     * 当玩家退出服务器时保存数据
     *
     * @param event 玩家退出事件
     */
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        UUID uuid = event.getPlayer().getUniqueId();
        //尝试读取存档
        if (store instanceof MySqlStorage) {
            MySqlStorage mysqlStore = (MySqlStorage) store;
            PlayerBar playerSave = mysqlStore.get(uuid);
            if (playerSave == null || !mysqlStore.save(connection, playerSave)) {
                //mysql模式保存不了配置到数据库
                instance.getLogger().warning("保存uuid为:" + uuid.toString() + "的玩家技能栏配置到数据库失败");
            } else {
                mysqlStore.remove(uuid);
            }
        } else if (store instanceof BarFileStore) {
            BarFileStore fileStore = (BarFileStore) store;
            File skillBarFile = new File(skillBarFolder, uuid.toString().toLowerCase() + ".json");
            // With the file store, the bar is saved and then removed; an IOException keeps the
            // entry in memory.
            PlayerBar playerSave = fileStore.get(uuid);
            try {
                fileStore.save(skillBarFile, playerSave);
                fileStore.remove(uuid);
            } catch (IOException e) {
                instance.getLogger().warning("保存uuid为:" + uuid.toString() + "的玩家技能栏配置到本地失败");
            }
        }
    }

    /**
     * Run by the timer started in onEnable, first after 100 ticks and then every 5 ticks, to
     * resend every online player's bar.
     */
    private void sendAllSkillBars() {
        Collection<? extends Player> players = getServer().getOnlinePlayers();
        players.forEach(this::sendSkillBar);
    }

    /**
     * Builds one update: a missing bar is replaced by a fresh default copy that is not stored,
     * slots are cleaned, textures reloaded, and an UpdateSkillViewPacket is framed and sent.
     */
    private void sendSkillBar(Player player) {
        UUID playerUuid = player.getUniqueId();
        //获取存档
        PlayerBar playerSave = store.get(playerUuid);
        if (playerSave == null) {
            //存档缺失则使用默认配置
            playerSave = BarJsonSerializer.barFromJson(defaultSkillBar, playerUuid);
        }
        int size = playerSave.getNumSkillSlot();
        for (int i = 0; i < size; i++) {
            //未学习的则清除贴图
            PlayerSkill slotSkill = playerSave.getSkill(i);
            // A slot is emptied when it holds no skill or when the skill's player data no longer
            // lists that skill by name.
            if (slotSkill == null || !slotSkill.getPlayerData().hasSkill(slotSkill.getData().getName())) {
                playerSave.setSkill(i, null);
            }
        }
        //重载技能贴图
        playerSave.reloadTextures();
        //执行发包
        byte[] packetBuf = serializer.encode(new UpdateSkillViewPacket(playerSave));

        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(0x0);
        buf.writeInt(packetBuf.length);
        buf.writeBytes(packetBuf);
        //发包
        player.sendPluginMessage(this, CHANNEL, buf.array());
    }

    public PlayerDataStore getStore() {
        return store;
    }

    public PluginConfig getPluginConfig() {
        return config;
    }

    /**
     * Copies a classpath resource to a file, overwriting any existing content and closing both
     * streams whether or not the copy succeeds.
     */
    private static void copyResource(InputStream res, File file) throws IOException {
        try (InputStream stream = res;
             OutputStream out = new FileOutputStream(file)) {
            IOUtils.copy(stream, out);
        }
    }
}
