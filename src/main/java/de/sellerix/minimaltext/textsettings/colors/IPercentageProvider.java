/*
 * Supplies the percentage that fading colors use to blend their two endpoints.
 */
package de.sellerix.minimaltext.textsettings.colors;

public interface IPercentageProvider {
    int getPercentage();
}
