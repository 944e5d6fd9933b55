/*
 * Mutable value paired with its type and an integer id.
 */
package com.google.common.collect;

public interface Holder {
    Object getValue();

    void setValue(Object value);

    Class getType();

    int getId();

    void setId(int id);
}
