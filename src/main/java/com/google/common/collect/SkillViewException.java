/*
 * Checked exception with only the default constructor and no message.
 */
package com.google.common.collect;

public class SkillViewException extends Exception {
}
