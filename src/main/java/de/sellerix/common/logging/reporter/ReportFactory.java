/*
 * Builds a Report from a context, a subject line and a throwable.
 */
package de.sellerix.common.logging.reporter;

import android.content.Context;

public interface ReportFactory {
	public Report create(Context context, String subject, Throwable exception);
}
