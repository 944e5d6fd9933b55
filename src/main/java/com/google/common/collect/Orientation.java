/*
 * Horizontal or vertical component direction, each stored as a one-byte code.
 */
package com.google.common.collect;

/**
 * 组件方向
 */
public enum Orientation {

    H(0),

    V(1);

    private final byte code;

    Orientation(int code) {
        this.code = (byte) code;
    }

    public byte getCode() {
        return code;
    }

    /**
     * Maps a code back to its constant: 0 gives H, 1 gives V, and any other value throws
     * IllegalArgumentException.
     */
    public static Orientation fromCode(int code) {
        if (code == H.getCode()) {
            return H;
        }
        if (code == V.getCode()) {
            return V;
        }
        throw new IllegalArgumentException("反序列化失败");
    }

}
