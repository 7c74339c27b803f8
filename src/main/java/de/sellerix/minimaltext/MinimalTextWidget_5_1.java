/*
 * Declares a widget class that inherits all of its behavior from MinimalTextWidgetBase.
 */
package de.sellerix.minimaltext;

public class MinimalTextWidget_5_1 extends MinimalTextWidgetBase {
}
