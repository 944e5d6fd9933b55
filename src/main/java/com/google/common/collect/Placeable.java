/*
 * Something that can be enabled and occupies a rectangle at x, y.
 */
package com.google.common.collect;

public interface Placeable {
    boolean isEnabled();
    void setEnabled(boolean enabled);
    int getX();
    int getY();
    int getWidth();
    int getHeight();
}
