/*
 * Categories of number passed to a TextProcessor alongside the value.
 */
package de.sellerix.minimaltext.processing;

public enum NumberType {
    YearShort,
    YearLong,
    Month,
    Day,
    Week,
    Hours,
    Minutes,
    Percentage,
    Temperature,
    Voltage,
    Normal
}
