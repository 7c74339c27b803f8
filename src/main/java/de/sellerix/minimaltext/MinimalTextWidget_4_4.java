/*
 * Widget provider variant that adds nothing to MinimalTextWidgetBase's inherited behaviour.
 */
package de.sellerix.minimaltext;

public class MinimalTextWidget_4_4 extends MinimalTextWidgetBase {
}
