package com.google.common.collect;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dralavia.skillview.bukkit.PlayerBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * The channel's messages and the rules the jobs rest on.
 */
class ProtocolAndRulesTest {
    private final MessageCodec codec = new BinaryMessageCodec();

    private static JsonObject resource(String name) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(
                ProtocolAndRulesTest.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static PlayerBar bar() throws Exception {
        PlayerBar bar = BarJsonSerializer.barFromJson(resource("/config/default_skill_bar.json"), UUID.randomUUID());
        Region texture = new Region(new DataLocation("skills/dash.png", DataSource.REMOTE), 1, 2, 3, 4);
        bar.setSkill(0, new Widget("Fireball", 0.0F, 5.0F, texture));
        bar.setSkill(8, new Widget("Dash", 0.5F, 0.0F, texture));
        return bar;
    }

    private Packet roundTrip(Packet packet) {
        List<?> decoded = codec.decode(codec.encode(packet));
        assertEquals(1, decoded.size());
        return (Packet) decoded.get(0);
    }

    @Test
    void channelMessagesSurviveEncodeAndDecode() throws Exception {
        PlayerBar bar = bar();
        Packet update = roundTrip(new UpdateSkillViewPacket(bar));
        assertArrayEquals(new UpdateSkillViewPacket(bar).toBytes(), update.toBytes());
        assertEquals("Dash", ((UpdateSkillViewPacket) update).getConfig().getConfig(8).getName());

        Packet version = roundTrip(new VersionPacket((byte) 3, (byte) 0));
        assertArrayEquals(new byte[]{3, 0}, version.toBytes());

        assertEquals(7, ((KeyPressMessage) roundTrip(new KeyPressMessage(7))).getValue());
    }

    @Test
    void theCodecRejectsLengthsPastTheInputAndMapsUnknownTypesToNull() {
        byte[] encoded = codec.encode(new KeyPressMessage(1));
        ByteBuffer.wrap(encoded).putInt(4, encoded.length - 7);
        assertThrows(IllegalStateException.class, () -> codec.decode(encoded));
        ByteBuffer.wrap(encoded).putInt(4, -1);
        assertThrows(IllegalStateException.class, () -> codec.decode(encoded));

        byte[] unknown = codec.encode(new KeyPressMessage(1));
        ByteBuffer.wrap(unknown).putInt(0, 9);
        assertEquals(Arrays.asList((Object) null), codec.decode(unknown));
    }

    @Test
    void barsAndTexturesSurviveJson() throws Exception {
        PlayerBar bar = bar();
        PlayerBar read = BarJsonSerializer.barFromJson(BarJsonSerializer.barToJson(bar), bar.getUuid());
        assertEquals(BarJsonSerializer.barToJson(bar), BarJsonSerializer.barToJson(read));
        assertEquals("Fireball", read.getConfig(0).getName());
        assertEquals(Orientation.H, read.getDirection());

        JsonObject texture = BarJsonSerializer.textureToJson(bar.getConfig(8).getTexture());
        assertEquals(texture, BarJsonSerializer.textureToJson(BarJsonSerializer.textureFromJson(texture)));
    }

    @Test
    void aConfigWithABadActivationIdOrAMissingKeyIsNull() throws Exception {
        JsonObject config = resource("/config/config.json");
        config.addProperty("auth_uuid", UUID.randomUUID().toString());
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9), BarJsonSerializer.configFromJson(config).getAllowedSlots());

        config.addProperty("auth_uuid", "not-a-uuid");
        assertNull(BarJsonSerializer.configFromJson(config));
        config.addProperty("auth_uuid", UUID.randomUUID().toString());
        config.remove("show_gui_delay");
        assertNull(BarJsonSerializer.configFromJson(config));
    }

    @Test
    void orientationAndDataSourceCodes() {
        assertEquals(Orientation.V, Orientation.fromCode(Orientation.V.getCode()));
        assertThrows(IllegalArgumentException.class, () -> Orientation.fromCode(2));
        assertEquals(DataSource.LOCAL, DataSource.fromId(DataSource.LOCAL.getId()));
        assertNull(DataSource.fromId(2));
    }

    @Test
    void slotPositionsStepAlongTheBarsDirection() {
        Region texture = new Region(new DataLocation("textures/gui/widgets.png", DataSource.LOCAL), 0, 0, 182, 22);
        assertEquals(new AbstractMap.SimpleEntry<>(3 + 20 * 2, 3),
                new SkillBarConfig(0, 0, texture, 9, 3, 3, Orientation.H).getSlotPosition(2));
        assertEquals(new AbstractMap.SimpleEntry<>(3, 3 + 11 * 2),
                new SkillBarConfig(0, 0, texture, 2, 3, 3, Orientation.V).getSlotPosition(2));
    }
}
