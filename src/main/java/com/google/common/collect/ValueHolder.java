package com.google.common.collect;

/**
 * @intro: V容器
 */
public class ValueHolder implements Holder {
    /**
     * Value stored together with an index.
     */
    protected Object value;
    protected int index;

    public ValueHolder(Object value, int index) {
        this.value = value;
        this.index = index;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public Class getType() {
        // Throws NullPointerException when the value is null.
        return value.getClass();
    }

    @Override
    public int getId() {
        return index;
    }

    @Override
    public void setId(int index) {
        this.index = index;
    }
}
