package de.sellerix.common.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable holder of a copy of a map, for storing a map whose declared type is only Map. A
 * null map is kept as null.
 */
public class SerializableHashMap<K, V> implements Serializable {
	private static final long serialVersionUID = 1L;

	private HashMap<K, V> hashMap;

	public SerializableHashMap(Map<K, V> map) {
		this.hashMap = map == null ? null : new HashMap<K, V>(map);
	}

	public HashMap<K, V> getHashMap() {
		return hashMap;
	}
}
