/*
 * Layout of a skill bar: offsets, the texture region, the slot count and first-slot edge, the
 * direction slots run in, and widgets keyed by int. UpdateSkillViewPacket encodes and decodes it
 * field by field, and getSlotPosition derives each slot's position from the texture size.
 */
package com.google.common.collect;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

public class SkillBarConfig {
    protected int offsetX;
    protected int offsetY;
    protected Region textureLocation;
    protected int numSkillSlot;
    protected int slotEdgeX;
    protected int slotEdgeY;
    /**
     * Raw map from Integer keys to Widget values; getConfigs returns it live, so callers can
     * change it directly.
     */
    protected final Map configs = new HashMap<>();
    protected Orientation direction;
    public SkillBarConfig(int offsetX, int offsetY, Region textureLocation, int numSkillSlot, int slotEdgeX, int slotEdgeY, Orientation direction) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.textureLocation = textureLocation;
        this.numSkillSlot = numSkillSlot;
        this.slotEdgeX = slotEdgeX;
        this.slotEdgeY = slotEdgeY;
        this.direction = direction;
    }

    /**
     * Slots are spaced by the texture length divided by the slot count, using integer division
     * before multiplying. Example: horizontal, width 180, 9 slots, slotEdgeX 10, pos 3 gives 180 /
     * 9 = 20, x = 10 + 60 = 70 and y = slotEdgeY; width 100 with 3 slots gives a step of 33, not
     * 33.3. A slot count of zero throws ArithmeticException.
     */
    public Map.Entry getSlotPosition(int pos) {
        if(this.direction == Orientation.H){
            int x = slotEdgeX + textureLocation.getWidth() / numSkillSlot * pos;
            int y = slotEdgeY;
            return new AbstractMap.SimpleEntry<>(x, y);
        }
        else if (this.direction == Orientation.V) {
            int x = slotEdgeX;
            int y = slotEdgeY + textureLocation.getHeight() / numSkillSlot * pos;
            return new AbstractMap.SimpleEntry<>(x, y);
        }
        else {
            // Reached for a null direction or any value other than H and V.
            throw new RuntimeException("渲染技能方向未知!");
        }
    }
    /**
     * Returns the widget previously under that key, or null if there was none.
     */
    public Widget putConfig(int key, Widget value) {
        return (Widget) configs.put(key, value);
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setTextureLocation(Region textureLocation) {
        this.textureLocation = textureLocation;
    }

    public void setNumSkillSlot(int numSkillSlot) {
        this.numSkillSlot = numSkillSlot;
    }

    public void setSlotEdgeX(int slotEdgeX) {
        this.slotEdgeX = slotEdgeX;
    }

    public void setSlotEdgeY(int slotEdgeY) {
        this.slotEdgeY = slotEdgeY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public Region getTextureLocation() {
        return textureLocation;
    }

    public int getNumSkillSlot() {
        return numSkillSlot;
    }

    public int getSlotEdgeX() {
        return slotEdgeX;
    }

    public int getSlotEdgeY() {
        return slotEdgeY;
    }

    public Map getConfigs() {
        return configs;
    }

    public Widget getConfig(int key) {
        return (Widget) configs.get(key);
    }

    public Orientation getDirection() {
        return direction;
    }

    public void setDirection(Orientation direction) {
        this.direction = direction;
    }
}
