package com.google.common.collect;

public class Region {
    private final u719 key;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public Region(u719 key, int x, int y, int width, int height) {
        this.key = key;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public u719 getKey() {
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
