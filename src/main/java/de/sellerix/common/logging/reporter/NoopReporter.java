package de.sellerix.common.logging.reporter;

import android.content.Context;

import java.util.Properties;

/**
 * Reporter implementation that does nothing
 */
public class NoopReporter implements Reporter {
	@Override
	public void configure(Properties configuration) {
		//we do not need a configuration. Result will always be true!		
	}
	
	@Override
	public boolean send(Context context, String subject, Throwable exception) {
		// Always reports success, so callers treat the discarded report as sent.
		return true;
	}
}
