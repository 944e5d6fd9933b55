/*
 * Menu with a fixed 54 slots, six chest rows, and the given title.
 */
package com.google.common.collect;

public class SkillMenu extends BaseMenu {
    public SkillMenu(String title) {
        super(54,title);
    }
}
