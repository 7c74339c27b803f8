/*
 * Looks up the percentage provider for a given source, either battery level or time of day.
 */
package de.sellerix.minimaltext.textsettings.colors;

public interface IPercentageProviderService {
    public enum PercentageProviderType
    {
        Battery,
        TimeOfTheDay
    }

    IPercentageProvider getPercentageProvider(PercentageProviderType percentageProviderType);
}
