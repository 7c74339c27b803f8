/*
 * Stores one text variable's id and a map of its string property values as an item of a row. clone
 * gives a copy with its own map. getDataContainer and fillFromDataContainer convert to and from
 * TextPartDataContainer, the form TextRow writes to streams. equals compares the id and the map
 * contents, and TextRow.containsPart relies on it.
 */
package de.sellerix.minimaltext.textvariables;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TextPart implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String variableId;
	private Map<String, String> propertyValues;
	
	public TextPart(String variableKey)
	{
		// Starts with an empty, mutable property map.
		this(variableKey, new HashMap<String, String>());
	}
	
	public TextPart(String variableKey, Map<String, String> propertyValues)
	{
		this.variableId = variableKey;
		this.propertyValues = propertyValues;
	}
	
	@Override
	public TextPart clone()
	{
		// Entries are copied one by one into a new map, so adding or removing keys on the clone
		// leaves this part unchanged.
		Map<String, String> newMap = new HashMap<String, String>();
		for(String key : propertyValues.keySet())
		{
			newMap.put(key, propertyValues.get(key));
		}
		return new TextPart(getVariableId(), newMap);
	}

    @Override
    public boolean equals(Object o) {

        TextPart other = (TextPart) o;
        if (!this.variableId.equals(other.getVariableId())) {
            return false;
        }

        Set<String> ownKeys = propertyValues.keySet();
        Map<String, String> otherProps = other.getPropertyValues();
        // Equal sizes, plus every own key being present in the other map, imply identical key
        // sets.
        if (otherProps.size() != propertyValues.size()) {
            return false;
        }
        for (String key : ownKeys) {
            if (!otherProps.containsKey(key)) {
                return false;
            } else {
                String ownValue = this.propertyValues.get(key);
                String otherValue = otherProps.get(key);

                // A null value matches only a null value; for example, {a:null} equals {a:null}
                // but not {a:"x"}.
                if ((ownValue == null) != (otherValue == null)) {
                    return false;
                }

                if (ownValue != null) {
                    if (!ownValue.equals(otherValue)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void fillFromDataContainer(TextPartDataContainer dataContainer)
	{
        setVariable(dataContainer.getVariableId());
		// Replaces the id and the whole map with the container's contents; the old map is dropped.
		propertyValues = dataContainer.getPropertyValues().getHashMap();
	}
	
	public TextPartDataContainer getDataContainer()
	{
		return new TextPartDataContainer(variableId, propertyValues);
	}

	public Map<String, String> getPropertyValues() {
		// Replaces a null map lazily. clone and equals read the field directly, without this
		// guard.
		if(propertyValues == null)
			propertyValues = new HashMap<String, String>();
		return propertyValues;
	}

	public String getVariableId() {
		return variableId;
	}
	
	public void setVariable(String var)
	{
		variableId = var;
	}
}
