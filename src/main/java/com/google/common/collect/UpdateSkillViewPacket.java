/*
 * Carries a SkillBarConfig as a packet: the byte constructor decodes exactly the layout toBytes
 * writes, and register binds this message type's id to that constructor. Layout: offsetX, offsetY,
 * texture region, slot count, slotEdgeX, slotEdgeY, one direction byte, the widget count, then
 * that many int key and widget pairs.
 */
package com.google.common.collect;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.util.Map;

public class UpdateSkillViewPacket implements Packet {
    private final SkillBarConfig config;

    public UpdateSkillViewPacket(SkillBarConfig config) {
        // Keeps the given config itself, so later changes to it show up in toBytes.
        this.config = config;
    }

    public UpdateSkillViewPacket(byte[] bytes) {
        ByteArrayDataInput buf = ByteStreams.newDataInput(bytes);
        int offsetX = buf.readInt();
        int offsetY = buf.readInt();
        Region textureLocation = SkillViewCodec.readLocation(buf);
        int numSkillSlot = buf.readInt();
        int slotEdgeX = buf.readInt();
        int slotEdgeY = buf.readInt();
        byte direction = buf.readByte();
        this.config = new SkillBarConfig(offsetX, offsetY, textureLocation, numSkillSlot, slotEdgeX, slotEdgeY, Orientation.fromCode(direction));
        // The count written ahead of the entries tells the reader how many key and widget pairs
        // follow; reading past the end throws.
        int size = buf.readInt();
        for (int i = 0; i < size; i++) {
            int key = buf.readInt();
            Widget value = SkillViewCodec.readConfig(buf);
            this.config.putConfig(key, value);
        }
    }

    public static void register(PacketRegistry registry) {
        registry.register(MessageType.UpdateSkillView.getId(), UpdateSkillViewPacket::new);
    }

    @Override
    public int getId() {
        return MessageType.UpdateSkillView.getId();
    }

    @Override
    public byte[] toBytes() {
        ByteArrayDataOutput buf = ByteStreams.newDataOutput();
        buf.writeInt(config.getOffsetX());
        buf.writeInt(config.getOffsetY());
        SkillViewCodec.writeLocation(config.getTextureLocation(), buf);
        buf.writeInt(config.getNumSkillSlot());
        buf.writeInt(config.getSlotEdgeX());
        buf.writeInt(config.getSlotEdgeY());
        buf.writeByte(config.getDirection().getCode());
        buf.writeInt(config.getConfigs().size());
        // Entries follow HashMap iteration order, which is unspecified; decoding does not depend
        // on order since each widget is written with its key.
        for (Object o : config.getConfigs().entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            buf.writeInt((Integer) entry.getKey());
            SkillViewCodec.writeConfig((Widget) entry.getValue(), buf);
        }
        return buf.toByteArray();
    }

    public SkillBarConfig getConfig() {
        return config;
    }
}
