/*
 * Mutable x and y coordinates; Cell implements it.
 */
package com.google.common.collect;

public interface Positioned {
    int getX();
    void setX(int x);
    int getY();
    void setY(int y);
}
