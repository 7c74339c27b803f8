/*
 * Holds the intent extra key that saveResult uses to list bundle keys open to variable
 * replacement.
 */
package de.sellerix.minimaltext.locale;

public abstract class TaskerConstants {
    public static final String EXTRAS_VARIABLE_REPLACE_KEYS = "net.dinglisch.android.tasker.extras.VARIABLE_REPLACE_KEYS";
}
