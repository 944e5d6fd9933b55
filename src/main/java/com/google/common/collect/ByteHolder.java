/*
 * Wraps a byte array; getBytes returns the stored array itself, uncopied.
 */
package com.google.common.collect;

public class ByteHolder {
    private final byte[] bytes;
    public ByteHolder(byte[] bytes){
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
