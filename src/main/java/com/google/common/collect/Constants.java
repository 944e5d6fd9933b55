/*
 * Database and table names, both given the same string value.
 */
package com.google.common.collect;

public interface Constants {
    String DATABASE = "skillview";
    String TABLE = "skillview";
}
