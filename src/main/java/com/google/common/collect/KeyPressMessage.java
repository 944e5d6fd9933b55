package com.google.common.collect;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

/**
 * @intro: 按键消息
 */
public class KeyPressMessage implements Packet {
    private final int value;

    public KeyPressMessage(int value) {
        this.value = value;
    }

    public KeyPressMessage(byte[] data) {
        ByteArrayDataInput input = ByteStreams.newDataInput(data);
        // Reads only the first 4 bytes; data shorter than that throws.
        this.value = input.readInt();
    }

    public static void register(PacketRegistry registry) {
        // Ties the KeyPress type code to this constructor so decoded bytes become this class.
        registry.register(MessageType.KeyPress.getId(), KeyPressMessage::new);
    }

    @Override
    public int getId() {
        return MessageType.KeyPress.getId();
    }

    @Override
    public byte[] toBytes() {
        ByteArrayDataOutput output = ByteStreams.newDataOutput();
        // Body is always 4 bytes, one big-endian int.
        output.writeInt(value);
        return output.toByteArray();
    }

    public int getValue() {
        return value;
    }
}
