/*
 * A grid cell with x, y coordinates and links to its left, right, top and bottom neighbours, any
 * of which may be null.
 */
package com.google.common.collect;

public class Cell implements Positioned {
    protected int x;
    protected int y;
    protected Cell left;
    protected Cell right;
    protected Cell top;
    protected Cell bottom;
    /**
     * Neighbours are stored as given, so cells can be created first with null links and joined
     * afterwards.
     */
    public Cell(int x, int y, Cell left, Cell right, Cell top, Cell bottom) {
        this.x = x;
        this.y = y;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public Cell getLeft() {
        return left;
    }

    /**
     * Sets only this side of the link; the neighbour's opposite link must be set separately to
     * keep the grid consistent.
     */
    public void setLeft(Cell left) {
        this.left = left;
    }

    public Cell getRight() {
        return right;
    }

    public void setRight(Cell right) {
        this.right = right;
    }

    public Cell getTop() {
        return top;
    }

    public void setTop(Cell top) {
        this.top = top;
    }

    public Cell getBottom() {
        return bottom;
    }

    public void setBottom(Cell bottom) {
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
