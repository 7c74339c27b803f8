/*
 * Renders time and date rows for each registered language through the shared widget text helper,
 * and asks the text processors for the word list of single numbers. text() builds new settings
 * from a language, a zero mode and rows of variable ids, then flattens the rendered lines into one
 * string joined by "|". number() calls getNumberText with a minimal text context. The tests check
 * that language resources are consistent, that words take the right grammatical forms, how the
 * zero modes behave, fallback to English, and how compound numbers are split into words.
 */
package de.sellerix.minimaltext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import de.sellerix.minimaltext.independentresources.ResourceManager;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.processing.TextProcessorManager;
import de.sellerix.minimaltext.textvariables.TextContext;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextRow;

/** A widget's time and date in every registered language, and the rules the processors branch on. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTextTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String text(String language, ZeroMode zeroMode, Calendar time, String... rows) {
        // New settings are used only in memory here; they are never saved.
        MinimalTextSettings settings = MinimalTextSettings.getNewSettings(context, new MinimalTextAppWidgetInfo(4, 2, 7));
        settings.setLanguageKey(language);
        settings.setZeroMode(zeroMode);
        List<TextRow> textRows = new ArrayList<>();
        for (String row : rows) {
            TextRow textRow = new TextRow();
            // Each row string is split on single spaces, one part per variable id.
            for (String part : row.split(" ")) {
                textRow.addPart(new TextPart(part));
            }
            textRows.add(textRow);
        }
        settings.setTextRows(textRows);
        // Trailing spaces before each newline are dropped and the newline becomes "|", so "Three
        // \nForty Seven" becomes "Three|Forty Seven".
        return WidgetTextTest.widgetText(context, settings, time).replaceAll(" *\n", "|");
    }

    private static Calendar at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Seconds are set to zero; milliseconds stay as they were at creation.
        c.set(2026, Calendar.MARCH, day, hour, minute, 0);
        return c;
    }

    private List<CharSequence> number(String language, int number, NumberType type) {
        MinimalTextSettings settings = MinimalTextSettings.getNewSettings(context, new MinimalTextAppWidgetInfo(4, 2, 7));
        settings.setLanguageKey(language);
        TextContext textContext = new TextContext(Calendar.getInstance(), null, language, false, "", null,
                Calendar.getInstance(), new HashMap<String, String>(), 0, 0, null, null, null, null, 100, null, null, null, null, null);
        // The result is a list of word pieces, such as three entries for French 79.
        return TextProcessorManager.getNumberText(context, textContext, number, settings, type);
    }

    @Test
    public void everyLanguageWritesTheTimeAndDateInItsOwnWords() {
        String[] keys = context.getResources().getStringArray(R.array.languagesvalues);
        // The registered processors and the language values must form the same set, and the
        // display-name array must be as long as the values array.
        assertEquals(new HashSet<>(TextProcessorManager.registeredLanguages()), new HashSet<>(Arrays.asList(keys)));
        assertEquals(keys.length, context.getResources().getStringArray(R.array.languages).length);
        // Saturday 14 March 2026, 15:47: hour, minutes, weekday, day, month and year, one row each
        String[] rows = {"HT12", "MMT_1 MMT_2", "DOW", "DT", "MOT", "YYT"};
        String[] english = text("en", ZeroMode.Default, at(14, 15, 47), rows).split("\\|");
        assertEquals("Three|Forty Seven|Saturday|Fourteenth|March|Two Thousand Twenty Six", String.join("|", english));
        for (String key : keys) {
            // Each language needs a flag drawable named from its key without hyphens, in lower
            // case; for example "zh-rCN" looks for "lang_zhrcn".
            assertTrue(key, context.getResources().getIdentifier("lang_" + key.replace("-", "").toLowerCase(), "drawable", context.getPackageName()) != 0);
            if (key.equals("en")) continue;
            // The -1 limit keeps trailing empty strings, so an empty last row still counts toward
            // the row check.
            String[] own = text(key, ZeroMode.Default, at(14, 15, 47), rows).split("\\|", -1);
            assertEquals(key + " " + Arrays.toString(own), rows.length, own.length);
            for (int i = 0; i < rows.length; i++) {
                String where = key + " " + rows[i] + ": " + own[i];
                assertFalse(where, own[i].trim().isEmpty() || own[i].contains("null"));
                // Each row must differ from the English text of the same row.
                assertNotEquals(where, english[i], own[i]);
                // words, not digits or resource ids (Korean writes its months as 3월)
                assertFalse(where, own[i].matches(rows[i].equals("MOT") ? ".*\\d{3,}.*" : ".*\\d.*"));
            }
        }
    }

    @Test
    public void russianAndPolishTakeTheGenderAndCaseOfWhatIsCounted() {
        // 21:22 on the 22nd: hours masculine, minutes feminine; day and year ordinals
        String[] rows = {"HT_1 HT_2", "MT_1 MT_2", "DT", "MOT", "YYT"};
        assertEquals("Двадцать Один|Двадцать Две|Двадцать Второе|Март|Две тысячи Двадцать Шестой",
                text("ru", ZeroMode.Default, at(22, 21, 22), rows));
        assertEquals("Один|Одна|Первое", text("ru", ZeroMode.Default, at(1, 1, 1), "HT_1", "MT_1", "DT"));
        // Polish: the hour is a feminine ordinal, minutes are cardinal, the date a masculine ordinal,
        // the month in the genitive, the thousands take the plural ending
        assertEquals("Dwudziesta Pierwsza|Dwadzieścia Dwa|Dwudziesty Drugi|marca|Dwa Tysiące Dwudziesty Szósty",
                text("pl", ZeroMode.Default, at(22, 21, 22), rows));
    }

    @Test
    public void zeroModesWordTheFullHourAndUnknownLanguagesFallBackToEnglish() {
        String[] rows = {"HT12 MMT_1 MMT_2"};
        assertEquals("Nine Zero Zero", text("en", ZeroMode.Default, at(14, 9, 0), rows));
        assertEquals("Nine O'Clock", text("en", ZeroMode.Oh, at(14, 9, 0), rows));
        assertEquals("Nine Hundred", text("en", ZeroMode.Military, at(14, 9, 0), rows));
        assertEquals("Nine Oh Five", text("en", ZeroMode.Oh, at(14, 9, 5), rows));
        assertEquals("Nine Zero Five", text("en", ZeroMode.Military, at(14, 9, 5), rows));
        assertEquals("Neun Uhr", text("de", ZeroMode.Oh, at(14, 9, 0), rows));
        assertEquals("Neun Hundert", text("de", ZeroMode.Military, at(14, 9, 0), rows));
        assertEquals("Devet Točno", text("sl", ZeroMode.Oh, at(14, 9, 0), rows));
        assertEquals("九 点", text("zh-rCN", ZeroMode.Oh, at(14, 9, 0), rows));
        // An unregistered key such as "xx" gives exactly the English text, including weekday, day,
        // month and year.
        assertEquals(text("en", ZeroMode.Oh, at(14, 9, 0), rows[0], "DOW DT MOT YYT"), text("xx", ZeroMode.Oh, at(14, 9, 0), rows[0], "DOW DT MOT YYT"));
    }

    @Test
    public void processorsComposeTensHundredsAndThousands() {
        assertEquals(Arrays.asList("Quatre-vingts"), number("fr", 80, NumberType.Normal));
        assertEquals(Arrays.asList("Soixante", "-", "Dix-neuf"), number("fr", 79, NumberType.Normal));
        assertEquals(Arrays.asList("Hiljadu", "Devetsto", "Devedeset", "Devet"), number("sr", 1999, NumberType.YearLong));
        assertEquals(Arrays.asList("Dve", "Hiljade", "Dvadeset", "Šest"), number("sr", 2026, NumberType.YearLong));
        // Croatian year ordinals: only the last word is ordinal, the thousands count stays cardinal
        List<CharSequence> croatianYear = number("hr", 2026, NumberType.YearLong);
        assertEquals("Dva", croatianYear.get(0));
        assertEquals("Šesti", croatianYear.get(croatianYear.size() - 1));
        // Arabic: each hundreds or thousands group is one entry, largest first, joined by "و"
        assertEquals(Arrays.asList("ثلاثة مئة"), number("ar", 300, NumberType.Normal));
        assertEquals(Arrays.asList("ثلاثة ألف", "و", "خمسة"), number("ar", 3005, NumberType.Normal));
        assertEquals(Arrays.asList("ألف", "و", "تسعة مئة", "و", "تسعة", "و", "تسعون"), number("ar", 1999, NumberType.YearLong));
    }

    @Test
    public void timeOfDayIsTheFullWordForTaAndTheShortOneForTas() {
        String[][] night = {{"es", "Noche|Noc"}, {"nl", "\\'s Nachts|Ncht"}, {"pt", "Noite|Nte"}, {"sl", "Ponoči|Pnč"},
                {"hu", "Éjjel|Éj"}, {"zh-rCN", "夜晚|夜"}, {"zh-rTW", "夜間|夜"}};
        for (String[] expected : night) {
            // The language key is the assertion message; the expected value is the full word and
            // the short word joined by "|", at 02:00.
            assertEquals(expected[0], expected[1], text(expected[0], ZeroMode.Default, at(14, 2, 0), "TA", "TAS"));
        }
    }

    @Test
    public void englishStandsInForAWordALanguageLacksAfterCleanUp() {
        // only Korean widgets are left, so the update drops every other language; Korean has no full night word
        ResourceManager.getInstance().cleanUp(Arrays.asList("ko"));
        assertEquals("Night|밤", text("ko", ZeroMode.Default, at(14, 2, 0), "TA", "TAS"));
    }

    @Test
    public void shortMonthNameAndYearsEndingInZeroZero() {
        Calendar y2000 = at(14, 15, 47);
        y2000.set(Calendar.YEAR, 2000);
        // A year ending in 00 is written without trailing zero words, and MOTS gives the short
        // month name.
        assertEquals("Mar|Two Thousand", text("en", ZeroMode.Default, y2000, "MOTS", "YT"));
    }

    @Test(timeout = 60000)
    public void numbersFromTenThousandUpEndAndKeepTheirThousands() {
        // Voltage numbers here reach five digits, beyond the hour and date range, and must keep
        // their thousands word.
        assertEquals(Arrays.asList("Twelve", "Thousand", "Three", "Hundred", "Forty", "Five"), number("en", 12345, NumberType.Voltage));
        assertEquals(Arrays.asList("Zwölf", "Tausend", "Drei", "Hundert", "Fünf", "Und", "Vierzig"), number("de", 12345, NumberType.Voltage));
        assertEquals(Arrays.asList("Dvanajst", "Tisoč", "Tri", "Sto", "Pet", "In", "Štirideset"), number("sl", 12345, NumberType.Voltage));
        assertEquals(Arrays.asList("اثنا عشر ألف", "و", "ثلاثة مئة", "و", "خمسة", "و", "أربعون"), number("ar", 12345, NumberType.Voltage));
    }

    @Test
    public void compoundNumbersKeepEveryWordInItsPlace() {
        // units after a whole hundred or thousand follow it
        assertEquals(Arrays.asList("Ein", "Hundert", "Fünf"), number("de", 105, NumberType.Normal));
        assertEquals(Arrays.asList("Sto", "Pet"), number("sl", 105, NumberType.Normal));
        assertEquals(Arrays.asList("Εκατόν", "Πενήντα"), number("el", 150, NumberType.Normal));
        assertEquals(Arrays.asList("אלף", "תשע-מאות", "תשעים", "ותשע"), number("iw", 1999, NumberType.YearLong));
        assertEquals(Arrays.asList("Dwutysięczny"), number("pl", 2000, NumberType.YearLong));
        assertEquals(Arrays.asList("Soixante", "Et", "Onze"), number("fr", 71, NumberType.Percentage));
        assertEquals("Harminc Egyedike", text("hu", ZeroMode.Default, at(31, 15, 47), "DT"));
    }
}
