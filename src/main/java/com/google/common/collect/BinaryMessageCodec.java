package com.google.common.collect;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.util.ArrayList;
import java.util.List;

/**
 * @intro: 二进制协议编解码器实现
 */
public class BinaryMessageCodec implements MessageCodec {
    public static String version = "1";

    public BinaryMessageCodec() {
        // 需要手动注册初始化一下才能正常使用消息
        u20b.Ι(uf62.Ι());
        KeyPressMessage.register(uf62.Ι());
        u142.Ι(uf62.Ι());
    }

    @Override
    public byte[] encode(u17f message) {
        /* 格式: 类型整型 + 长度整型 + 字节数组 */
        ByteArrayDataOutput out = ByteStreams.newDataOutput();
        // Layout: 4-byte type, 4-byte length, then the content; a 5-byte body becomes 13 bytes.
        out.writeInt(message.Ι_2());
        byte[] content = message.Ι();
        out.writeInt(content.length);
        out.write(content);
        return out.toByteArray();
    }

    private u17f createMessage(int type, byte[] data) {
        return uf62.Ι().Ι(type, data);
    }

    @Override
    public List decode(byte[] bytes) {
        // 读取类型和消息长度，再读取消息内容

        ByteArrayDataInput in = ByteStreams.newDataInput(bytes);
        int type = in.readInt();
        int messageLength = in.readInt();
        // The 8 bytes are the two int headers; a length past the end of the input is rejected
        // before the buffer is allocated.
        if (messageLength < 0 || messageLength > bytes.length - 8) {
            throw new IllegalStateException("Invalid message length: " + messageLength);
        }
        byte[] content = new byte[messageLength];
        // Trailing bytes past the declared length are ignored.
        in.readFully(content);
        List list = new ArrayList();
        list.add(createMessage(type, content));
        // Always holds exactly one message.
        return list;
    }
}
