package com.dralavia.skillview.bukkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.BarJsonSerializer;
import com.google.common.collect.BinaryMessageCodec;
import com.google.common.collect.KeyPressMessage;
import com.google.common.collect.Packet;
import com.google.common.collect.SkillBarConfig;
import com.google.common.collect.UpdateSkillViewPacket;
import com.google.common.collect.VersionPacket;
import com.google.common.collect.Widget;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sucy.skill.SkillAPI;
import com.sucy.skill.api.event.PlayerClassChangeEvent;
import com.sucy.skill.api.skills.Skill;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job of the plug-in, loaded and driven by the stand-in server against the MariaDB on 127.0.0.1:3306.
 */
class SkillBarPluginTest {
    private static final String DATABASE = "skillbar_test_" + UUID.randomUUID().toString().substring(0, 8);
    private static final String CHANNEL = "skillview:skillview";
    private static final String URL = "jdbc:mysql://127.0.0.1:3306/?useSSL=false&allowPublicKeyRetrieval=true";

    @TempDir
    Path folder;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private Server server;
    private SkillViewBukkit plugin;

    /** The bundled config, with an activation id of the test's own and the test database. */
    private static JsonObject config() throws Exception {
        try (InputStreamReader reader = new InputStreamReader(
                SkillBarPluginTest.class.getResourceAsStream("/config/config.json"), StandardCharsets.UTF_8)) {
            JsonObject config = JsonParser.parseReader(reader).getAsJsonObject();
            config.addProperty("auth_uuid", UUID.randomUUID().toString());
            config.getAsJsonObject("db").addProperty("dbname", DATABASE);
            return config;
        }
    }

    private static JsonObject configAllowingSlotsOneAndTwo() throws Exception {
        JsonObject config = config();
        config.getAsJsonObject("skill_config_gui").add("allowed_slot", JsonParser.parseString("[1, 2]"));
        return config;
    }

    private File dataFolder() {
        return folder.resolve("plugins/SkillBar").toFile();
    }

    /** Writes the config (none when null) into the data folder, then loads the plug-in as a server does. */
    private void start(JsonObject config) throws Exception {
        dataFolder().mkdirs();
        if (config != null) {
            Files.writeString(new File(dataFolder(), "config.json").toPath(), config.toString());
        }
        server = new Server(folder.toFile(), new PrintStream(console, true, StandardCharsets.UTF_8));
        plugin = (SkillViewBukkit) server.loadPlugin(getClass().getClassLoader());
    }

    private String console() {
        return console.toString(StandardCharsets.UTF_8);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.getScheduler().tick();
        }
    }

    private static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private static Connection connect() throws Exception {
        return DriverManager.getConnection(URL, "root", "");
    }

    /** The default bar with these skills, as the plug-in stores a bar. */
    private static JsonObject barJson(Map<Integer, String> skills) throws Exception {
        JsonObject bar = defaultBar();
        JsonArray array = bar.getAsJsonArray("skills");
        skills.forEach((slot, skill) -> array.add(JsonParser.parseString(
                "{\"slot\":" + slot + ",\"skill\":{\"skillName\":\"" + skill + "\"}}")));
        return bar;
    }

    /** Stores a bar with these skills for the player, as an earlier session would have. */
    private static void saveBar(String name, Map<Integer, String> skills) throws Exception {
        JsonObject bar = barJson(skills);
        try (Connection connection = connect(); PreparedStatement statement = connection.prepareStatement(
                "replace into " + DATABASE + ".skillview(uuid,config) values (?,?)")) {
            statement.setString(1, uuid(name).toString());
            statement.setString(2, bar.toString());
            statement.executeUpdate();
        }
    }

    private static JsonObject defaultBar() throws Exception {
        try (InputStreamReader reader = new InputStreamReader(
                SkillBarPluginTest.class.getResourceAsStream("/config/default_skill_bar.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The slots and skill names of the player's bar in the database; null when there is no row. */
    private static Map<Integer, String> savedBar(String name) throws Exception {
        try (Connection connection = connect(); PreparedStatement statement = connection.prepareStatement(
                "select config from " + DATABASE + ".skillview where uuid=?")) {
            statement.setString(1, uuid(name).toString());
            ResultSet result = statement.executeQuery();
            return result.next() ? slots(BarJsonSerializer.barFromJson(
                    JsonParser.parseString(result.getString(1)).getAsJsonObject(), uuid(name))) : null;
        }
    }

    private static Map<Integer, String> slots(SkillBarConfig bar) {
        Map<Integer, String> slots = new TreeMap<>();
        bar.getConfigs().forEach((slot, widget) -> slots.put((Integer) slot, ((Widget) widget).getName()));
        return slots;
    }

    private Map<Integer, String> bar(String name) {
        return slots(plugin.getStore().get(uuid(name)));
    }

    private static Player learn(Player player, String... skills) {
        for (String skill : skills) {
            SkillAPI.getPlayerData(player).giveSkill(new Skill(skill, 1));
        }
        return player;
    }

    /** The message as the client reads it: a 0 byte, the payload's length, then the payload. */
    private static Packet read(byte[] frame) {
        ByteBuffer buffer = ByteBuffer.wrap(frame);
        buffer.get();
        byte[] payload = new byte[buffer.getInt()];
        buffer.get(payload);
        return (Packet) new BinaryMessageCodec().decode(payload).get(0);
    }

    private static SkillBarConfig lastBar(Player player) {
        List<byte[]> messages = player.getReceivedMessages();
        return ((UpdateSkillViewPacket) read(messages.get(messages.size() - 1))).getConfig();
    }

    private static byte[] frame(byte[] payload) {
        return ByteBuffer.allocate(5 + payload.length).put((byte) 0).putInt(payload.length).put(payload).array();
    }

    private static void press(Player player, int slot) {
        player.sendToServer(CHANNEL, frame(new BinaryMessageCodec().encode(new KeyPressMessage(slot))));
    }

    private int casts() {
        return console().split(" casts ", -1).length - 1;
    }

    @AfterAll
    static void dropDatabase() throws Exception {
        try (Connection connection = connect()) {
            connection.createStatement().execute("drop database if exists " + DATABASE);
        }
    }

    @Test
    void enableCopiesTheFilesCreatesTheTableAndRegisters() throws Exception {
        start(config());
        assertTrue(plugin.isEnabled());
        for (String file : new String[]{"default_skill_bar.json", "miss_skill_texture.json", "texture", "skill_bar"}) {
            assertTrue(new File(dataFolder(), file).exists(), file);
        }
        try (Connection connection = connect()) {
            ResultSet table = connection.createStatement().executeQuery("select 1 from information_schema.tables"
                    + " where table_schema='" + DATABASE + "' and table_name='skillview'");
            assertTrue(table.next());
        }
        assertTrue(console().contains("已载入0条技能贴图"));
        assertTrue(server.getMessenger().isOutgoingChannelRegistered(plugin, CHANNEL));
        assertNotNull(server.getPluginCommand("skbar"));
    }

    @Test
    void firstStartCopiesTheBundledConfigAndDisablesWithoutAnActivationId() throws Exception {
        start(null);
        assertFalse(plugin.isEnabled());
        assertTrue(console().contains("请填写正确的激活信息"));
        assertEquals("", JsonParser.parseString(Files.readString(dataFolder().toPath().resolve("config.json")))
                .getAsJsonObject().get("auth_uuid").getAsString());
    }

    @Test
    void withoutMysqlThePluginDisables() throws Exception {
        JsonObject config = config();
        config.addProperty("use_mysql", false);
        start(config);
        assertFalse(plugin.isEnabled());
        assertTrue(console().contains("必须使用数据库"));
    }

    @Test
    void joinReadsTheSavedBarOrTheDefaultAndSendsTheVersionAfterTheDelay() throws Exception {
        JsonObject config = config();
        config.addProperty("show_gui_delay", 10);
        start(config);
        saveBar("joinSaved", Map.of(3, "Fireball"));
        Player saved = server.join("joinSaved");
        Player fresh = server.join("joinFresh");
        assertEquals(Map.of(3, "Fireball"), bar("joinSaved"));
        assertEquals(Map.of(), bar("joinFresh"));
        assertEquals(9, plugin.getStore().get(uuid("joinFresh")).getNumSkillSlot());

        tick(9);
        assertTrue(fresh.getReceivedMessages().isEmpty());
        tick(1);
        assertEquals(1, saved.getReceivedMessages().size());
        VersionPacket version = (VersionPacket) read(fresh.getReceivedMessages().get(0));
        assertEquals(List.of((byte) 3, (byte) 0), List.of(version.toBytes()[0], version.toBytes()[1]));
    }

    @Test
    void everyFiveTicksEachClientGetsItsBarWithoutSkillsThePlayerLacks() throws Exception {
        start(config());
        saveBar("syncA", Map.of(0, "Fireball", 1, "Forgotten"));
        Player a = learn(server.join("syncA"), "Fireball");
        Player b = server.join("syncB");
        tick(105);
        assertEquals(Map.of(0, "Fireball"), slots(lastBar(a)));
        assertEquals(Map.of(), slots(lastBar(b)));
        assertEquals(Map.of(0, "Fireball"), bar("syncA"));
        int received = a.getReceivedMessages().size();
        tick(4);
        assertEquals(received, a.getReceivedMessages().size());
        tick(1);
        assertEquals(received + 1, a.getReceivedMessages().size());
    }

    @Test
    void aKeyPressCastsTheSkillInThatSlotUnlessItCoolsDown() throws Exception {
        start(config());
        saveBar("keyA", Map.of(2, "Fireball"));
        Player player = learn(server.join("keyA"), "Fireball");
        press(player, 2);
        assertEquals(1, casts());
        assertTrue(SkillAPI.getPlayerData(player).getSkill("Fireball").isOnCooldown());
        press(player, 2);
        press(player, 4);
        assertEquals(1, casts());
        tick(20);
        press(player, 2);
        assertEquals(2, casts());
    }

    @Test
    void framesTooShortOrWithAWrongLengthAreDropped() throws Exception {
        start(config());
        saveBar("frameA", Map.of(0, "Fireball"));
        Player player = learn(server.join("frameA"), "Fireball");
        byte[] good = frame(new BinaryMessageCodec().encode(new KeyPressMessage(0)));
        player.sendToServer(CHANNEL, new byte[]{0, 0, 0, 0});
        ByteBuffer.wrap(good).putInt(1, good.length);
        player.sendToServer(CHANNEL, good);
        ByteBuffer.wrap(good).putInt(1, -1);
        player.sendToServer(CHANNEL, good);
        player.sendToServer("other:channel", frame(new BinaryMessageCodec().encode(new KeyPressMessage(0))));
        assertEquals(0, casts());
        assertFalse(console().contains("Couldn't dispatch"));
    }

    @Test
    void theMenuShowsTheSkillsTheHintsAndTheBar() throws Exception {
        start(config());
        saveBar("menuA", Map.of(2, "Heal", 5, "Forgotten"));
        Player player = learn(server.join("menuA"), "Fireball", "Heal");
        server.dispatchCommand(player, "skbar");
        Inventory menu = player.getOpenInventory();
        assertEquals("技能栏配置", menu.getTitle());
        assertEquals("ID:Fireball", menu.getItem(0).getItemMeta().getLore().get(1));
        assertEquals("ID:Heal", menu.getItem(1).getItemMeta().getLore().get(1));
        assertNull(menu.getItem(2));
        for (int i = 0; i < 9; i++) {
            assertEquals((i + 1) + "号技能位", menu.getItem(36 + i).getItemMeta().getDisplayName());
        }
        assertEquals("heal", menu.getItem(47).getItemMeta().getDisplayName());
        assertNull(menu.getItem(45));
        assertNull(menu.getItem(50));
    }

    @Test
    void menuClicksBindOnlyAllowedSlotsAndRightClickEmpties() throws Exception {
        start(configAllowingSlotsOneAndTwo());
        Player player = learn(server.join("clickA"), "Fireball", "Heal");
        server.dispatchCommand(player, "skbar");
        Inventory menu = player.getOpenInventory();
        player.click(46, ClickType.LEFT);
        assertEquals(Map.of(), bar("clickA"));
        player.click(0, ClickType.LEFT);
        player.click(46, ClickType.LEFT);
        player.click(1, ClickType.LEFT);
        player.click(47, ClickType.LEFT);
        assertEquals(Map.of(1, "Fireball"), bar("clickA"));
        assertNull(menu.getItem(47));
        assertEquals("ID:Fireball", menu.getItem(46).getItemMeta().getLore().get(1));
        player.click(46, ClickType.RIGHT);
        assertEquals(Map.of(), bar("clickA"));
        assertNull(menu.getItem(46));
        assertEquals("ID:Fireball", menu.getItem(0).getItemMeta().getLore().get(1));
    }

    @Test
    void aClassChangeEmptiesTheConfiguredSlots() throws Exception {
        start(configAllowingSlotsOneAndTwo());
        saveBar("classA", Map.of(0, "Fireball", 1, "Heal", 2, "Dash"));
        Player player = server.join("classA");
        server.getPluginManager().callEvent(new PlayerClassChangeEvent(SkillAPI.getPlayerData(player)));
        assertEquals(Map.of(2, "Dash"), bar("classA"));
    }

    @Test
    void quitWritesTheBarAndDropsItAndDisableSavesTheRest() throws Exception {
        start(config());
        Player leaving = learn(server.join("quitA"), "Fireball");
        learn(server.join("quitB"), "Heal");
        plugin.getStore().get(uuid("quitA")).setSkill(0, new Widget("Fireball", 0, 0, null));
        plugin.getStore().get(uuid("quitB")).setSkill(8, new Widget("Heal", 0, 0, null));
        leaving.quit();
        assertEquals(Map.of(0, "Fireball"), savedBar("quitA"));
        assertNull(plugin.getStore().get(uuid("quitA")));
        assertNull(savedBar("quitB"));
        server.stop();
        assertFalse(plugin.isEnabled());
        assertEquals(Map.of(8, "Heal"), savedBar("quitB"));
    }

    @Test
    void withoutAReadableDatabaseBarsAreKeptAsFiles() throws Exception {
        JsonObject config = config();
        config.getAsJsonObject("db").addProperty("dbname", "not a name");
        File bars = new File(dataFolder(), "skill_bar");
        bars.mkdirs();
        Files.writeString(new File(bars, uuid("fileA") + ".json").toPath(), barJson(Map.of(4, "冲刺")).toString());
        start(config);
        assertTrue(console().contains("进入本地模式"));

        Player player = server.join("fileA");
        server.join("fileB");
        assertEquals(Map.of(4, "冲刺"), bar("fileA"));
        plugin.getStore().get(uuid("fileA")).setSkill(5, new Widget("Heal", 0, 0, null));
        player.quit();
        assertNull(plugin.getStore().get(uuid("fileA")));
        assertEquals(Set.of(4, 5), fileBar(bars, "fileA").getConfigs().keySet());
        server.stop();
        assertEquals(Set.of(), fileBar(bars, "fileB").getConfigs().keySet());
    }

    private static PlayerBar fileBar(File folder, String name) throws Exception {
        String json = Files.readString(new File(folder, uuid(name) + ".json").toPath());
        return BarJsonSerializer.barFromJson(JsonParser.parseString(json).getAsJsonObject(), uuid(name));
    }

    @Test
    void aSkillTextureFileGivesItsTextureAndTheMissTextureTheRest() throws Exception {
        File textures = new File(dataFolder(), "texture");
        textures.mkdirs();
        String own = "{\"dataLocation\":{\"location\":\"skills/fireball.png\",\"type\":0},"
                + "\"offsetX\":1,\"offsetY\":2,\"width\":3,\"height\":4}";
        String miss = "{\"dataLocation\":{\"location\":\"skills/missing.png\",\"type\":1},"
                + "\"offsetX\":5,\"offsetY\":6,\"width\":7,\"height\":8}";
        Files.writeString(new File(textures, "Fireball.json").toPath(), own);
        Files.writeString(new File(dataFolder(), "miss_skill_texture.json").toPath(), miss);
        start(config());
        assertTrue(console().contains("已载入1条技能贴图"));
        saveBar("textureA", Map.of(0, "Fireball", 1, "Heal"));
        Player player = learn(server.join("textureA"), "Fireball", "Heal");
        tick(105);
        SkillBarConfig bar = lastBar(player);
        assertEquals(JsonParser.parseString(own), BarJsonSerializer.textureToJson(bar.getConfig(0).getTexture()));
        assertEquals(JsonParser.parseString(miss), BarJsonSerializer.textureToJson(bar.getConfig(1).getTexture()));
    }
}
