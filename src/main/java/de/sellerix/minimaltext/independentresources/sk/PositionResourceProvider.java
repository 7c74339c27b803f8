/*
 * Slovak ordinal words for the position keys are added through addValue in the constructor. They
 * cover the same ranges as the number words except that there is no zeroth: first through
 * twentieth, the round tens up to ninetieth, then hundredth and thousandth.
 */
package de.sellerix.minimaltext.independentresources.sk;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {

	public PositionResourceProvider()
	{
		// Most ordinals end in -ý or -y; for example, First gives Prvý and Eighth gives Ôsmy.
		// Tretí and Tisíci end in -í and -i instead.
		addValue(PositionResources.First, "Prvý");
		addValue(PositionResources.Second, "Druhý");
		addValue(PositionResources.Third, "Tretí");
		addValue(PositionResources.Fourth, "Štvrtý");
		addValue(PositionResources.Fifth, "Piaty");
		addValue(PositionResources.Sixth, "Šiesty");
		addValue(PositionResources.Seventh, "Siedmy");
		addValue(PositionResources.Eighth, "Ôsmy");
		addValue(PositionResources.Ninth, "Deviaty");
		addValue(PositionResources.Tenth, "Desiaty");
		addValue(PositionResources.Eleventh, "Jedenásty");
		addValue(PositionResources.Twelfth, "Dvanásty");
		addValue(PositionResources.Thirteenth, "Trinásty");
		addValue(PositionResources.Fourteenth, "Štrnásty");
		addValue(PositionResources.Fifteenth, "Pätnásty");
		addValue(PositionResources.Sixteenth, "Šestnásty");
		addValue(PositionResources.Seventeenth, "Sedemnásty");
		addValue(PositionResources.Eighteenth, "Osemnásty");
		addValue(PositionResources.Nineteenth, "Devätnásty");
		addValue(PositionResources.Twentieth, "Dvadsiaty");
		addValue(PositionResources.Thirtieth, "Tridsiaty");
		// The key is spelled Fourtieth in PositionResources, so that is the name to look for when
		// tracing this entry.
		addValue(PositionResources.Fourtieth, "Štyridsiaty");
		addValue(PositionResources.Fiftieth, "Päťdesiaty");
		addValue(PositionResources.Sixtieth, "Šesťdesiaty");
		addValue(PositionResources.Seventieth, "Sedemdesiaty");
		addValue(PositionResources.Eightieth, "Osemdesiaty");
		addValue(PositionResources.Ninetieth, "Deväťdesiaty");
		addValue(PositionResources.Hundredth, "Stý");
		addValue(PositionResources.Thousandth, "Tisíci");
	}	
}
