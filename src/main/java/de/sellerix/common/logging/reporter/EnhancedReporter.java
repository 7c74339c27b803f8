/*
 * Extends Reporter with an overload that sends a prebuilt Report.
 */
package de.sellerix.common.logging.reporter;

import android.content.Context;

public interface EnhancedReporter extends Reporter{
	public boolean send(Context context, Report report);
}
