package de.sellerix.common.logging;

import android.content.Context;

import de.sellerix.common.logging.reporter.EnhancedReporter;
import de.sellerix.common.logging.reporter.MailReporter;
import de.sellerix.common.logging.reporter.Report;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Static log facade. Each message goes to android.util.Log under a tag taken from the first
 * argument: a String is the tag itself, a Class or any other object gives its class name without
 * the package (e.g. "WorkerThread" or "AboutDialog$1"). Messages at or above the report level are
 * also kept in memory, the last MAX_ENTRIES of them, and report() sends them through the
 * reporter.
 */
public class Log {
	private static final int MAX_ENTRIES = 500;
	private static final String REPORT_SUBJECT = "Log Report";

	private static final LinkedList<String> entries = new LinkedList<String>();
	private static Context context = null;
	private static int reportLevel = android.util.Log.WARN;
	private static EnhancedReporter reporter = new MailReporter();

	private Log() {
	}

	public static void init(Context ctx) {
		context = ctx;
	}

	/**
	 * Takes an android.util.Log priority, e.g. 3 (DEBUG) keeps debug messages and above.
	 */
	public static void setDefaultReportLevel(int level) {
		reportLevel = level;
	}

	public static void d(Object tagOrSource, String msg) {
		log(android.util.Log.DEBUG, tagOrSource, msg, null);
	}

	public static void d(Object tagOrSource, String msg, Throwable tr) {
		log(android.util.Log.DEBUG, tagOrSource, msg, tr);
	}

	public static void w(Object tagOrSource, String msg, Throwable tr) {
		log(android.util.Log.WARN, tagOrSource, msg, tr);
	}

	public static void e(Object tagOrSource, String msg) {
		log(android.util.Log.ERROR, tagOrSource, msg, null);
	}

	public static void e(Object tagOrSource, String msg, Throwable tr) {
		log(android.util.Log.ERROR, tagOrSource, msg, tr);
	}

	/**
	 * Sends the kept messages, oldest first, as the text of a Report.
	 */
	public static void report() {
		StringBuilder text = new StringBuilder();
		synchronized (entries) {
			for (String entry : entries) {
				text.append(entry).append('\n');
			}
		}
		boolean sent = reporter.send(context, new Report(REPORT_SUBJECT, text.toString(), null));
		android.util.Log.d(Log.class.getSimpleName(), "Log report sent: " + sent);
	}

	private static void log(int priority, Object tagOrSource, String msg, Throwable tr) {
		String tag = getTag(tagOrSource);
		if (tr == null) {
			android.util.Log.println(priority, tag, msg);
		} else {
			android.util.Log.println(priority, tag, msg + '\n' + android.util.Log.getStackTraceString(tr));
		}

		if (priority >= reportLevel) {
			String entry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
					+ " " + "??VDIWEA".charAt(priority) + "/" + tag + ": " + msg
					+ (tr == null ? "" : "\n" + android.util.Log.getStackTraceString(tr));
			synchronized (entries) {
				entries.add(entry);
				if (entries.size() > MAX_ENTRIES) {
					entries.removeFirst();
				}
			}
		}
	}

	private static String getTag(Object tagOrSource) {
		if (tagOrSource instanceof String) {
			return (String) tagOrSource;
		}
		Class<?> type = tagOrSource instanceof Class ? (Class<?>) tagOrSource : tagOrSource.getClass();
		String name = type.getName();
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
