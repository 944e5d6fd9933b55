package com.google.common.collect;

public class Cell implements Positioned {
    protected int x;
    protected int y;
    protected u4c0 left;
    protected u4c0 right;
    protected u4c0 top;
    protected u4c0 bottom;
    public Cell(int x, int y, u4c0 left, u4c0 right, u4c0 top, u4c0 bottom) {
        this.x = x;
        this.y = y;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public u4c0 getLeft() {
        return left;
    }

    public void setLeft(u4c0 left) {
        this.left = left;
    }

    public u4c0 getRight() {
        return right;
    }

    public void setRight(u4c0 right) {
        this.right = right;
    }

    public u4c0 getTop() {
        return top;
    }

    public void setTop(u4c0 top) {
        this.top = top;
    }

    public u4c0 getBottom() {
        return bottom;
    }

    public void setBottom(u4c0 bottom) {
        this.bottom = bottom;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public void setX(int x) {
        this.x = x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public void setY(int y) {
        this.y = y;
    }
}
