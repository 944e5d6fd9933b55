package com.google.common.collect;

import java.util.List;

/**
 * @intro: 通信协议编解码器定义
 */
public interface MessageCodec {
    /**
     * Turns a message into bytes that decode can read back.
     */
    byte[] encode(Packet message);

    /**
     * Returns a list of the decoded messages.
     */
    List decode(byte[] bytes);
}
