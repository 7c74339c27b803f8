/*
 * Contract for a property editor: builds a view, fills it from property values and reads edits
 * back into those values.
 */
package de.sellerix.minimaltext.textvariables;

import android.content.Context;
import android.view.View;

import java.util.Map;

public interface TextPropertiesViewProvider {
	View getView(Context context);
	
	void setProperties(View view);

    Map<String, String> getPropertyValues();

	void setPropertyValues(Map<String, String> propertyValues);

	void extractProperties(View view);
}
