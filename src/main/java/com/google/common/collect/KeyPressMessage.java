package com.google.common.collect;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

/**
 * @intro: 按键消息
 */
public class KeyPressMessage implements u17f {
    private final int value;

    public KeyPressMessage(int value) {
        this.value = value;
    }

    public KeyPressMessage(byte[] data) {
        ByteArrayDataInput input = ByteStreams.newDataInput(data);
        // Reads only the first 4 bytes; data shorter than that throws.
        this.value = input.readInt();
    }

    public static void register(uf62 uf62) {
        // Ties the KeyPress type code to this constructor so decoded bytes become this class.
        uf62.Ι(uf6a.KeyPress.Ι_2(), KeyPressMessage::new);
    }

    @Override
    public int Ι_2() {
        return uf6a.KeyPress.Ι_2();
    }

    @Override
    public byte[] Ι() {
        ByteArrayDataOutput output = ByteStreams.newDataOutput();
        // Body is always 4 bytes, one big-endian int.
        output.writeInt(value);
        return output.toByteArray();
    }

    public int getValue() {
        return value;
    }
}
