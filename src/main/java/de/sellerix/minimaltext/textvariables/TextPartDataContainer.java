/*
 * Serializable snapshot of a TextPart's id and property map, with the map wrapped in
 * SerializableHashMap when the container is built. TextRow writes lists of these containers and
 * rebuilds TextParts from them.
 */
package de.sellerix.minimaltext.textvariables;

import de.sellerix.common.util.SerializableHashMap;

import java.io.Serializable;
import java.util.Map;

public class TextPartDataContainer implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String variableId;
	private SerializableHashMap<String, String> propertyValues;
	
	public TextPartDataContainer(String variableKey, Map<String, String> propertyValues)
	{
		this.variableId = variableKey;
		this.propertyValues = new SerializableHashMap<String, String>(propertyValues);
	}

	public SerializableHashMap<String, String> getPropertyValues() {
		return propertyValues;
	}

	public String getVariableId() {
		return variableId;
	}
}
