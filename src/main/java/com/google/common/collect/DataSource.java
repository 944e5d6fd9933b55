/*
 * Data origin with a numeric id used as its wire form.
 */
package com.google.common.collect;

public enum DataSource {
    REMOTE(0),
    LOCAL(1);
    private final int id;
    DataSource(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static DataSource[] all() {
        return values();
    }

    /**
     * Uses valueOf, so the name must match exactly and unknown names throw
     * IllegalArgumentException.
     */
    public static DataSource fromName(String name) {
        return DataSource.valueOf(name);
    }

    /**
     * Any id other than 0 or 1 returns null instead of throwing.
     */
    public static DataSource fromId(int id) {
        if (id == 0) {
            return REMOTE;
        } else if (id == 1) {
            return LOCAL;
        } else {
            return null;
        }
    }
}
