/*
 * Maps PositionResources keys to Serbian ordinal words in Latin script. Third, fourth, sixth,
 * fourteenth, sixteenth, fortieth and sixtieth come from the app's Android string resources via
 * the Context passed in. The rest are literals that all end in a, and each pair goes to the
 * inherited addValue during construction.
 */
package de.sellerix.minimaltext.independentresources.sr;

import android.content.Context;

import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Resources for ordinal numbers (1st, 2nd, ...)
 */
public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {

    /**
     * A null Context throws a NullPointerException at the Third lookup, after First and Second
     * have already been added.
     */
    public PositionResourceProvider(Context context) {
        addValue(PositionResources.First, "Prva");
        addValue(PositionResources.Second, "Druga");
        // Each resource string is fetched once, so these entries hold the configuration's text at
        // construction time and are not re-read later by this class.
        addValue(PositionResources.Third, context.getResources().getString(R.string.ir_sr_position_3));
        addValue(PositionResources.Fourth, context.getResources().getString(R.string.ir_sr_position_4));
        addValue(PositionResources.Fifth, "Peta");
        addValue(PositionResources.Sixth, context.getResources().getString(R.string.ir_sr_position_6));
        addValue(PositionResources.Seventh, "Sedma");
        addValue(PositionResources.Eighth, "Osma");
        addValue(PositionResources.Ninth, "Deveta");
        addValue(PositionResources.Tenth, "Deseta");
        // From eleventh to ninetieth, each literal is the matching cardinal from the Serbian
        // number provider with a appended, e.g. Jedanaest gives Jedanaesta. Stota for hundredth
        // instead adds ta to Sto.
        addValue(PositionResources.Eleventh, "Jedanaesta");
        addValue(PositionResources.Twelfth, "Dvanaesta");
        addValue(PositionResources.Thirteenth, "Trinaesta");
        addValue(PositionResources.Fourteenth, context.getResources().getString(R.string.ir_sr_position_14));
        addValue(PositionResources.Fifteenth, "Petnaesta");
        addValue(PositionResources.Sixteenth, context.getResources().getString(R.string.ir_sr_position_16));
        addValue(PositionResources.Seventeenth, "Sedamnaesta");
        addValue(PositionResources.Eighteenth, "Osamnaesta");
        addValue(PositionResources.Nineteenth, "Devetnaesta");
        addValue(PositionResources.Twentieth, "Dvadeseta");
        addValue(PositionResources.Thirtieth, "Trideseta");
        addValue(PositionResources.Fourtieth, context.getResources().getString(R.string.ir_sr_position_40));
        addValue(PositionResources.Fiftieth, "Pedeseta");
        addValue(PositionResources.Sixtieth, context.getResources().getString(R.string.ir_sr_position_60));
        addValue(PositionResources.Seventieth, "Sedamdeseta");
        addValue(PositionResources.Eightieth, "Osamdeseta");
        addValue(PositionResources.Ninetieth, "Devedeseta");
        addValue(PositionResources.Hundredth, "Stota");
    }
}
