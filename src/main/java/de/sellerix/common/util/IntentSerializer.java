package de.sellerix.common.util;

import android.content.Intent;

import de.sellerix.common.logging.Log;

import java.net.URISyntaxException;

/**
 * Stores an Intent as its intent: URI (Intent.toUri with URI_INTENT_SCHEME), which keeps the
 * action, data, component, categories, flags and simple extras.
 */
public class IntentSerializer {
	private IntentSerializer() {
	}

	public static String serialize(Intent intent) {
		return intent.toUri(Intent.URI_INTENT_SCHEME);
	}

	/**
	 * Returns null for text that is no intent URI.
	 */
	public static Intent deserialize(String content) {
		try {
			return Intent.parseUri(content, Intent.URI_INTENT_SCHEME);
		} catch (URISyntaxException e) {
			Log.e(IntentSerializer.class, "Error deserializing Intent", e);
			return null;
		}
	}
}
