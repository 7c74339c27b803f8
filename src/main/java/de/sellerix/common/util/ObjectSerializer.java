package de.sellerix.common.util;

import de.sellerix.common.logging.Log;

import java.io.IOException;
import java.io.Serializable;

/**
 * Turns a Serializable into a string for a preference value and back. A null object gives a null
 * string and the other way round.
 */
public class ObjectSerializer {
	private ObjectSerializer() {
	}

	/**
	 * Returns null when the object cannot be written.
	 */
	public static String serialize(Serializable obj) {
		if (obj == null) {
			return null;
		}
		try {
			return Base64.encodeObject(obj);
		} catch (IOException e) {
			Log.e(ObjectSerializer.class, "Error serializing Object", e);
			return null;
		}
	}

	/**
	 * Returns null for text that does not read back, e.g. a class that has changed since.
	 */
	public static Object deserialize(String str) {
		if (str == null || str.length() == 0) {
			return null;
		}
		try {
			return Base64.decodeToObject(str);
		} catch (Exception e) {
			Log.e(ObjectSerializer.class, "Error deserializing Object", e);
			return null;
		}
	}
}
