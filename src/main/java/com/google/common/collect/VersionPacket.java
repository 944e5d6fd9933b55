/*
 * A two-byte version packet, major then minor; the byte constructor reads them back in that order,
 * and register binds the Version message id to that constructor.
 */
package com.google.common.collect;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

public class VersionPacket implements Packet {
    private final byte major;
    private final byte minor;
    public VersionPacket(byte major,byte minor) {
        this.major = major;
        this.minor = minor;
    }
    /**
     * Bytes past the first two are ignored, and fewer than two make a read throw.
     */
    public VersionPacket(byte[] bytes){
        ByteArrayDataInput buf = ByteStreams.newDataInput(bytes);
        this.major = buf.readByte();
        this.minor = buf.readByte();
    }
    public static void register(PacketRegistry registry){
        registry.register(MessageType.Version.getId(),VersionPacket::new);
    }
    @Override
    public int getId() {
        return MessageType.Version.getId();
    }

    @Override
    public byte[] toBytes() {
        ByteArrayDataOutput buf = ByteStreams.newDataOutput();
        buf.writeByte(major);
        buf.writeByte(minor);
        return buf.toByteArray();
    }
}
