package com.google.common.collect;

/**
 * @intro: 带计数的通用定义
 */
public interface CountedValue {
    /**
     * Value stored together with an index and a count.
     */
    Object getValue();

    void setValue(Object value);

    Class getValueClass();

    int getIndex();

    void setIndex(int index);

    int getCount();

    void setCount(int cnt);
}
