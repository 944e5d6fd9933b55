/*
 * Process-wide singleton that maps packet ids to the factories that deserialize their bytes.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PacketRegistry {

    private static final PacketRegistry INSTANCE = new PacketRegistry();

    public static synchronized PacketRegistry getInstance(){
        return INSTANCE;
    }

    private final Map<Integer, PacketFactory> factories = new ConcurrentHashMap<>();

    /**
     * Returns null for an unregistered id instead of throwing, so callers must check the result.
     */
    public Packet create(int packetId, byte[] buf){
        PacketFactory factory = factories.get(packetId);
        if(factory!=null){
            return factory.make(buf);
        }
        return null;
    }

    /**
     * Registering the same id a second time replaces the earlier factory.
     */
    public void register(int packetId, PacketFactory factory){
        factories.put(packetId, factory);
    }
}
