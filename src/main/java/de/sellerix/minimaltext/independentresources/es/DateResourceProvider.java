/*
 * Builds the Spanish word table for weekdays and months. The constructor registers, through the
 * inherited addValue, a full and an abbreviated form for each day and each month, all capitalised.
 */
package de.sellerix.minimaltext.independentresources.es;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider() {
        // Days go in pairs, full name then abbreviation, starting with Sunday.
        addValue(DateResources.Sunday, "Domingo");
        addValue(DateResources.Sun, "Dom");
        addValue(DateResources.Monday, "Lunes");
        addValue(DateResources.Mon, "Lun");
        addValue(DateResources.Tuesday, "Martes");
        addValue(DateResources.Tue, "Mar");
        // Full names keep their accents (Miércoles, Sábado), while the abbreviations Mie and Sab
        // drop them.
        addValue(DateResources.Wednesday, "Miércoles");
        addValue(DateResources.Wed, "Mie");
        addValue(DateResources.Thursday, "Jueves");
        addValue(DateResources.Thu, "Jue");
        addValue(DateResources.Friday, "Viernes");
        addValue(DateResources.Fri, "Vie");
        addValue(DateResources.Saturday, "Sábado");
        addValue(DateResources.Sat, "Sab");

        // Each month key has a matching _Short key in the next block, so both forms exist for all
        // twelve months.
        addValue(DateResources.January, "Enero");
        addValue(DateResources.February, "Febrero");
        addValue(DateResources.March, "Marzo");
        addValue(DateResources.April, "Abril");
        addValue(DateResources.May, "Mayo");
        addValue(DateResources.June, "Junio");
        addValue(DateResources.July, "Julio");
        addValue(DateResources.August, "Agosto");
        addValue(DateResources.September, "Septiembre");
        addValue(DateResources.October, "Octubre");
        addValue(DateResources.November, "Noviembre");
        addValue(DateResources.December, "Diciembre");

        // Some short forms repeat other entries: Mar serves both Tue and March_Short, so the text
        // alone cannot identify its key.
        addValue(DateResources.January_Short, "Ene");
        addValue(DateResources.February_Short, "Feb");
        addValue(DateResources.March_Short, "Mar");
        addValue(DateResources.April_Short, "Abr");
        addValue(DateResources.May_Short, "May");
        addValue(DateResources.June_Short, "Jun");
        addValue(DateResources.July_Short, "Jul");
        addValue(DateResources.August_Short, "Ago");
        addValue(DateResources.September_Short, "Sep");
        addValue(DateResources.October_Short, "Oct");
        addValue(DateResources.November_Short, "Nov");
        addValue(DateResources.December_Short, "Dic");
    }
}
