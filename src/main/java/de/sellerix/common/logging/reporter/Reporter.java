package de.sellerix.common.logging.reporter;

import android.content.Context;

import java.util.Properties;

/**
 * Interface for the actual reporting of the exception
 */
public interface Reporter {
	/**
	 * Configures the reporter by setting key value pairs
	 * from a given properties object.
	 * This configuration allows some independance
	 * regarding specific reporter settings like host name,
	 * port or user/password for example
	 * @param configuration
	 */
	public void configure(Properties configuration);
	
	/**
	 * Sends the report using the reporter implementation
	 * @param context
	 * @param subject
	 * @param exception
	 * @return Result of the sending procedure
	 */
	public boolean send(Context context, String subject, Throwable exception);
}
