/*
 * Immutable rectangle x, y, width, height tied to a DataLocation key; SkillViewCodec writes and
 * reads it in that field order after the key, and SkillBarConfig splits its width or height across
 * skill slots.
 */
package com.google.common.collect;

public class Region {
    private final DataLocation key;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public Region(DataLocation key, int x, int y, int width, int height) {
        this.key = key;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public DataLocation getKey() {
        return key;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
