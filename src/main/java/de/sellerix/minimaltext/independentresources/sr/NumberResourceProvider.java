/*
 * Maps NumberResources keys to Serbian number words in Latin script. Most values are literals, but
 * four, six, fourteen, sixteen, forty and sixty are read from the app's Android string resources
 * through the Context given to the constructor. Every value goes through the inherited addValue in
 * a single pass.
 */
package de.sellerix.minimaltext.independentresources.sr;

import android.content.Context;

import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Resources for basic numbers (0-19, 20, ..., 90, hundred, thousand)
 */
public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {

    /**
     * The Context must be non-null. Zero to Three are added first; the Four lookup then calls
     * getResources on the Context, so a null one throws a NullPointerException partway through
     * construction.
     */
    public NumberResourceProvider(Context context) {
        addValue(NumberResources.Zero, "Nula");
        addValue(NumberResources.One, "Jedan");
        addValue(NumberResources.Two, "Dva");
        addValue(NumberResources.Three, "Tri");
        // getString runs once here, so the stored text follows the resource configuration current
        // at construction. Picking up a later change needs a new provider.
        addValue(NumberResources.Four, context.getResources().getString(R.string.ir_sr_number_4));
        addValue(NumberResources.Five, "Pet");
        addValue(NumberResources.Six, context.getResources().getString(R.string.ir_sr_number_6));
        addValue(NumberResources.Seven, "Sedam");
        addValue(NumberResources.Eight, "Osam");
        addValue(NumberResources.Nine, "Devet");
        addValue(NumberResources.Ten, "Deset");
        addValue(NumberResources.Eleven, "Jedanaest");
        addValue(NumberResources.Twelve, "Dvanaest");
        addValue(NumberResources.Thirteen, "Trinaest");
        addValue(NumberResources.Fourteen, context.getResources().getString(R.string.ir_sr_number_14));
        addValue(NumberResources.Fifteen, "Petnaest");
        addValue(NumberResources.Sixteen, context.getResources().getString(R.string.ir_sr_number_16));
        addValue(NumberResources.Seventeen, "Sedamnaest");
        addValue(NumberResources.Eighteen, "Osamnaest");
        addValue(NumberResources.Nineteen, "Devetnaest");
        addValue(NumberResources.Twenty, "Dvadeset");
        addValue(NumberResources.Thirty, "Trideset");
        addValue(NumberResources.Forty, context.getResources().getString(R.string.ir_sr_number_40));
        addValue(NumberResources.Fifty, "Pedeset");
        addValue(NumberResources.Sixty, context.getResources().getString(R.string.ir_sr_number_60));
        addValue(NumberResources.Seventy, "Sedamdeset");
        addValue(NumberResources.Eighty, "Osamdeset");
        addValue(NumberResources.Ninety, "Devedeset");
        addValue(NumberResources.Hundred, "Sto");
        addValue(NumberResources.Thousand, "Hiljadu");
    }
}
