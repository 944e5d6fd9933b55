/*
 * Holds the enabled flag shared by Placeable implementations; subclasses still supply position and
 * size through getX, getY, getWidth and getHeight.
 */
package com.google.common.collect;

public abstract class AbstractPlaceable implements Placeable {

    protected boolean enabled;

    public AbstractPlaceable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
