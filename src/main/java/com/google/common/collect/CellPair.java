/*
 * Holds a start and an end cell; both stay null until assigned.
 */
package com.google.common.collect;

public class CellPair {
    protected Cell start;
    protected Cell end;
}
