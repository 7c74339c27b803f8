/*
 * Supplies Portuguese names for weekdays and months by pairing each DateResources key with a
 * string through addValue in the constructor. Every day and month has a full form and an
 * abbreviated form, giving fourteen day entries and twenty-four month entries.
 */
package de.sellerix.minimaltext.independentresources.pt;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider()
    {
        // Each full weekday name is followed by its abbreviation, for example Monday maps to
        // "Segunda-feira" and Mon maps to "Seg".
        addValue(DateResources.Sunday, "Domingo");
        addValue(DateResources.Sun, "Dom");
        addValue(DateResources.Monday, "Segunda-feira");
        addValue(DateResources.Mon, "Seg");
        addValue(DateResources.Tuesday, "Terça-feira");
        addValue(DateResources.Tue, "Ter");
        addValue(DateResources.Wednesday, "Quarta-feira");
        addValue(DateResources.Wed, "Qua");
        addValue(DateResources.Thursday, "Quinta-feira");
        addValue(DateResources.Thu, "Qui");
        addValue(DateResources.Friday, "Sexta-feira");
        addValue(DateResources.Fri, "Sex");
        addValue(DateResources.Saturday, "Sábado");
        addValue(DateResources.Sat, "Sab");

        // Full month names come first, and the _Short keys follow from January_Short onward.
        addValue(DateResources.January, "Janeiro");
        addValue(DateResources.February, "Fevereiro");
        addValue(DateResources.March, "Março");
        addValue(DateResources.April, "Abril");
        addValue(DateResources.May, "Maio");
        addValue(DateResources.June, "Junho");
        addValue(DateResources.July, "Julho");
        addValue(DateResources.August, "Agosto");
        addValue(DateResources.September, "Setembro");
        addValue(DateResources.October, "Outubro");
        addValue(DateResources.November, "Novembro");
        addValue(DateResources.December, "Dezembro");
        // Every short month form is three letters, for example February_Short maps to "Fev".
        addValue(DateResources.January_Short, "Jan");
        addValue(DateResources.February_Short, "Fev");
        addValue(DateResources.March_Short, "Mar");
        addValue(DateResources.April_Short, "Abr");
        addValue(DateResources.May_Short, "Mai");
        addValue(DateResources.June_Short, "Jun");
        addValue(DateResources.July_Short, "Jul");
        addValue(DateResources.August_Short, "Ago");
        addValue(DateResources.September_Short, "Set");
        addValue(DateResources.October_Short, "Out");
        addValue(DateResources.November_Short, "Nov");
        // The text "Dez" also appears for Ten in this package's number provider, so the same
        // string can come from two different keys.
        addValue(DateResources.December_Short, "Dez");
    }
}
