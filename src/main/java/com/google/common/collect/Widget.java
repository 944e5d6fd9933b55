/*
 * Mutable description of a UI element: a name, a float width and height, and a texture region,
 * each replaceable through setters.
 */
package com.google.common.collect;

public class Widget {
    private String name;

    private float width;

    private float height;

    private Region texture;

    /**
     * Stores the arguments as given, without null or range checks.
     */
    public Widget(String name, float width, float height, Region texture) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.texture = texture;
    }

    public String getName() {
        return name;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public Region getTexture() {
        return texture;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setTexture(Region texture) {
        this.texture = texture;
    }
}
