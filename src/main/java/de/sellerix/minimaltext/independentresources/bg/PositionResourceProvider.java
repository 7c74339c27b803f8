/*
 * Registers 28 Cyrillic ordinal words under PositionResources keys in the constructor through the
 * inherited addValue: first to tenth, eleventh to nineteenth, the round tens from twentieth to
 * ninetieth, and hundredth.
 */
package de.sellerix.minimaltext.independentresources.bg;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {

	/**
	 * Constructor
	 */
	public PositionResourceProvider() {
    	super();
		
    	// First to Fourth are words of their own, while Fifth and Sixth add -и to the number word,
    	// so Пет becomes Пети.
    	addValue(PositionResources.First,"Първи");
    	addValue(PositionResources.Second,"Втори");
    	addValue(PositionResources.Third,"Трети");
    	addValue(PositionResources.Fourth,"Четвърти");
    	addValue(PositionResources.Fifth,"Пети");
    	addValue(PositionResources.Sixth,"Шести");
    	addValue(PositionResources.Seventh,"Седми");
    	addValue(PositionResources.Eighth,"Осми");
    	addValue(PositionResources.Ninth,"Девети");
    	addValue(PositionResources.Tenth,"Десети");
	    // The teen ordinals end in -надесети, one letter longer than the teen numbers.
	    addValue(PositionResources.Eleventh, "Единадесети");
	    addValue(PositionResources.Twelfth, "Дванадесети");
	    addValue(PositionResources.Thirteenth, "Тринадесети");
	    addValue(PositionResources.Fourteenth, "Четиринадесети");
	    addValue(PositionResources.Fifteenth, "Петнадесети");
	    addValue(PositionResources.Sixteenth, "Шестнадесети");
	    addValue(PositionResources.Seventeenth, "Седемнадесети");
	    addValue(PositionResources.Eighteenth, "Осемнадесети");
	    addValue(PositionResources.Nineteenth, "Деветнадесети");
    	// The tens ordinals come straight after Nineteenth, so no key here covers twenty-first,
    	// for example.
    	addValue(PositionResources.Twentieth,"Двадесети");
    	addValue(PositionResources.Thirtieth,"Тридесети");
    	addValue(PositionResources.Fourtieth,"Четиридесети");
    	addValue(PositionResources.Fiftieth,"Петдесети");
    	addValue(PositionResources.Sixtieth,"Шестдесети");
    	addValue(PositionResources.Seventieth,"Седемдесети");
    	addValue(PositionResources.Eightieth,"Осемдесети");
    	addValue(PositionResources.Ninetieth,"Деветдесети");
    	// Hundredth is the last entry, and its ending differs from the other ordinals; there is no
    	// entry for thousandth.
    	addValue(PositionResources.Hundredth,"Стотен");
	}
}
