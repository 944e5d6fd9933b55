package com.google.common.collect;

/**
 * @intro: 结合DataSource描述数据位置
 */
public class DataLocation {
    /**
     * Location text whose meaning depends on type.
     */
    private final String location;
    private final DataSource type;

    /**
     * Neither argument is checked.
     */
    public DataLocation(String location, DataSource type) {
        this.location = location;
        this.type = type;
    }

    public String getLocation() {
        return location;
    }

    public DataSource getType() {
        return type;
    }
}
