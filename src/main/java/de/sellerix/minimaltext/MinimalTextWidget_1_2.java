/*
 * Widget provider variant that adds nothing to MinimalTextWidgetBase's inherited behaviour.
 */
package de.sellerix.minimaltext;

public class MinimalTextWidget_1_2 extends MinimalTextWidgetBase {
}
