package com.google.common.collect;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

public class SkillBarConfig {
    protected int id;
    protected int level;
    protected Region location;
    protected int cellSize;
    protected int baseX;
    protected int baseY;
    protected final Map configs = new HashMap<>();
    protected Orientation direction;
    public SkillBarConfig(int id, int level, Region location, int cellSize, int baseX, int baseY, Orientation direction) {
        this.id = id;
        this.level = level;
        this.location = location;
        this.cellSize = cellSize;
        this.baseX = baseX;
        this.baseY = baseY;
        this.direction = direction;
    }

    public Map.Entry getSlotPosition(int pos) {
        if(this.direction == Orientation.H){
            int x = baseX + location.getWidth() / cellSize * pos;
            int y = baseY;
            return new AbstractMap.SimpleEntry<>(x, y);
        }
        else if (this.direction == Orientation.V) {
            int x = baseX;
            int y = baseY + location.getHeight() / cellSize * pos;
            return new AbstractMap.SimpleEntry<>(x, y);
        }
        else {
            throw new RuntimeException("渲染技能方向未知!");
        }
    }
    public Widget putConfig(int key, Widget value) {
        return (Widget) configs.put(key, value);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocation(Region location) {
        this.location = location;
    }

    public void setCellSize(int cellSize) {
        this.cellSize = cellSize;
    }

    public void setBaseX(int baseX) {
        this.baseX = baseX;
    }

    public void setBaseY(int baseY) {
        this.baseY = baseY;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public Region getLocation() {
        return location;
    }

    public int getCellSize() {
        return cellSize;
    }

    public int getBaseX() {
        return baseX;
    }

    public int getBaseY() {
        return baseY;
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
