/*
 * Message kinds with fixed integer ids; the KeyPress id is matched against decoded packet ids.
 */
package com.google.common.collect;

public enum MessageType {

    UpdateSkillView(0),
    Version(1),
    KeyPress(2),
    ;


    private final int id;

    MessageType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
