/*
 * A message with a numeric type id that can serialize itself to bytes.
 */
package com.google.common.collect;

public interface Packet {
    int getId();
    byte[] toBytes();
}
