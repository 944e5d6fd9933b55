/*
 * Builds one packet from its raw body bytes; PacketRegistry keeps one per packet id.
 */
package com.google.common.collect;

public interface PacketFactory {

    /**
     * 反序列化
     */
    Packet make(byte[] buf);

}
