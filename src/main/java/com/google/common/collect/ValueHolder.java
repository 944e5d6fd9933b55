package com.google.common.collect;

/**
 * @intro: V容器
 */
public class ValueHolder implements ueb2 {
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
    public Object Ι_2() {
        return value;
    }

    @Override
    public void Ι(Object value) {
        this.value = value;
    }

    @Override
    public Class Ι_3() {
        // Throws NullPointerException when the value is null.
        return value.getClass();
    }

    @Override
    public int Ι() {
        return index;
    }

    @Override
    public void Ι(int index) {
        this.index = index;
    }
}
