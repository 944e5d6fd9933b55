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
        UpdateSkillViewPacket.register(PacketRegistry.getInstance());
        KeyPressMessage.register(PacketRegistry.getInstance());
        VersionPacket.register(PacketRegistry.getInstance());
    }

    @Override
    public byte[] encode(Packet message) {
        /* 格式: 类型整型 + 长度整型 + 字节数组 */
        ByteArrayDataOutput out = ByteStreams.newDataOutput();
        // Layout: 4-byte type, 4-byte length, then the content; a 5-byte body becomes 13 bytes.
        out.writeInt(message.getId());
        byte[] content = message.toBytes();
        out.writeInt(content.length);
        out.write(content);
        return out.toByteArray();
    }

    private Packet createMessage(int type, byte[] data) {
        return PacketRegistry.getInstance().create(type, data);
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
