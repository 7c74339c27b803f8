/*
 * Registers Turkish names for weekdays and months with the inherited addValue, pairing each
 * DateResources key with its text inside the constructor, so every string is in place once the
 * object is built. Weekdays come as a full name plus a short form. Months come as a full list
 * followed by a short list.
 */
package de.sellerix.minimaltext.independentresources.tr;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider  extends ResourceProviderBase<DateResources> {
    public DateResourceProvider() {
        super();

        // Each weekday's short form is added right after its full name, and all seven short forms
        // are three characters long, e.g. "Çar" for Çarşamba.
        addValue(DateResources.Sunday, "Pazar");
        addValue(DateResources.Sun, "Paz");

        addValue(DateResources.Monday, "Pazartesi");
        addValue(DateResources.Mon, "Pzt");

        addValue(DateResources.Tuesday, "Salı");
        addValue(DateResources.Tue, "Sal");

        addValue(DateResources.Wednesday, "Çarşamba");
        addValue(DateResources.Wed, "Çar");

        addValue(DateResources.Thursday, "Perşembe");
        addValue(DateResources.Thu, "Per");

        addValue(DateResources.Friday, "Cuma");
        addValue(DateResources.Fri, "Cum");

        addValue(DateResources.Saturday, "Cumartesi");
        addValue(DateResources.Sat, "Cmt");

        addValue(DateResources.January, "Ocak");
        addValue(DateResources.February, "Şubat");
        addValue(DateResources.March, "Mart");
        addValue(DateResources.April, "Nisan");
        addValue(DateResources.May, "Mayıs");
        addValue(DateResources.June, "Haziran");
        addValue(DateResources.July, "Temmuz");
        addValue(DateResources.August, "Ağustos");
        addValue(DateResources.September, "Eylül");
        addValue(DateResources.October, "Ekim");
        addValue(DateResources.November, "Kasım");
        addValue(DateResources.December, "Aralık");

        // Every short month name is three Java chars, but those with Turkish letters take more
        // bytes. "Şub" is four bytes in UTF-8, so this source must be compiled with the encoding
        // it is saved in.
        addValue(DateResources.January_Short, "Ock");
        addValue(DateResources.February_Short, "Şub");
        addValue(DateResources.March_Short, "Mar");
        addValue(DateResources.April_Short, "Nis");
        addValue(DateResources.May_Short, "May");
        addValue(DateResources.June_Short, "Haz");
        addValue(DateResources.July_Short, "Tem");
        addValue(DateResources.August_Short, "Ağu");
        addValue(DateResources.September_Short, "Eyl");
        addValue(DateResources.October_Short, "Ekm");
        addValue(DateResources.November_Short, "Kas");
        addValue(DateResources.December_Short, "Ara");
    }
}
