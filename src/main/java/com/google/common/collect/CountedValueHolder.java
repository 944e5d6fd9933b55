package com.google.common.collect;

/**
 * @intro: 带计数的V容器
 */
public class CountedValueHolder implements CountedValue {
    /**
     * Same as ValueHolder, with a count added.
     */
    protected Object value;
    protected int index;
    protected int count;

    public CountedValueHolder(Object value, int index, int cnt) {
        this.value = value;
        this.index = index;
        this.count = cnt;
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
    public Class getValueClass() {
        // Throws NullPointerException when the value is null.
        return value.getClass();
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The count is not checked; it may be zero or negative.
     */
    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public void setCount(int cnt) {
        this.count = cnt;
    }
}
