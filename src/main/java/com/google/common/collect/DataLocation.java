package com.google.common.collect;

/**
 * @intro: 结合u393描述数据位置
 */
public class DataLocation {
    /**
     * Location text whose meaning depends on type.
     */
    private final String location;
    private final u393 type;

    /**
     * Neither argument is checked.
     */
    public DataLocation(String location, u393 type) {
        this.location = location;
        this.type = type;
    }

    public String getLocation() {
        return location;
    }

    public u393 getType() {
        return type;
    }
}
