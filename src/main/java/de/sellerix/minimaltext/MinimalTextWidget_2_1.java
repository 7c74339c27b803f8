/*
 * Widget provider variant that relies entirely on MinimalTextWidgetBase for its behaviour.
 */
package de.sellerix.minimaltext;

public class MinimalTextWidget_2_1 extends MinimalTextWidgetBase {
}
