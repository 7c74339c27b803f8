/*
 * Registers 30 NumberResources words in Cyrillic in the constructor through the inherited
 * addValue: zero through ten, the teens, the round tens up to ninety, then hundred and thousand.
 */
package de.sellerix.minimaltext.independentresources.bg;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {

	/**
	 * Constructor
	 */
	public NumberResourceProvider() {
    	super();
		
		addValue(NumberResources.Zero,"Нула");
		addValue(NumberResources.One,"Едно");
		addValue(NumberResources.Two,"Две");
		addValue(NumberResources.Three,"Три");
		addValue(NumberResources.Four,"Четири");
		addValue(NumberResources.Five,"Пет");
		addValue(NumberResources.Six,"Шест");
		addValue(NumberResources.Seven,"Седем");
		addValue(NumberResources.Eight,"Осем");
		addValue(NumberResources.Nine,"Девет");
		addValue(NumberResources.Ten,"Десет");
	    // Each teen is a whole word ending in -надесет, for example Дванадесет for twelve.
	    addValue(NumberResources.Eleven, "Единадесет");
	    addValue(NumberResources.Twelve, "Дванадесет");
	    addValue(NumberResources.Thirteen, "Тринадесет");
	    addValue(NumberResources.Fourteen, "Четиринадесет");
	    addValue(NumberResources.Fifteen, "Петнадесет");
	    addValue(NumberResources.Sixteen, "Шестнадесет");
	    addValue(NumberResources.Seventeen, "Седемнадесет");
	    addValue(NumberResources.Eighteen, "Осемнадесет");
	    addValue(NumberResources.Nineteen, "Деветнадесет");
		// Round tens end in -десет, and a value such as 21 has no entry of its own in this table.
		addValue(NumberResources.Twenty,"Двадесет");
		addValue(NumberResources.Thirty,"Тридесет");
		addValue(NumberResources.Forty,"Четиридесет");
		addValue(NumberResources.Fifty,"Петдесет");
		addValue(NumberResources.Sixty,"Шестдесет");
		addValue(NumberResources.Seventy,"Седемдесет");
		addValue(NumberResources.Eighty,"Осемдесет");
		addValue(NumberResources.Ninety,"Деветдесет");
		// Hundred and Thousand are the only entries above ninety.
		addValue(NumberResources.Hundred,"Сто");
		addValue(NumberResources.Thousand,"Хиляда");
	}
}
