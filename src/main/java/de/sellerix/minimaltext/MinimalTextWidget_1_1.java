/*
 * Widget provider variant that inherits all MinimalTextWidgetBase behaviour without changes.
 */
package de.sellerix.minimaltext;

public class MinimalTextWidget_1_1 extends MinimalTextWidgetBase {
}
