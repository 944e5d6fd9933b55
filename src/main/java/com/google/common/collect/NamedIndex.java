package com.google.common.collect;

/**
 * @intro: 通用定义
 */
public class NamedIndex {
    /**
     * Name paired with a numeric index.
     */
    protected String name;
    protected int index;

    /**
     * Neither argument is checked.
     */
    public NamedIndex(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
