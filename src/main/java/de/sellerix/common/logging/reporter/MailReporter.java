package de.sellerix.common.logging.reporter;

import android.content.Context;
import android.content.Intent;

import java.util.Properties;

/**
 * Hands a report to the user's mail app: an ACTION_SEND intent to the support address, offered
 * through a chooser, with the report's text (the collected log) and the exception's stack trace.
 */
public class MailReporter implements EnhancedReporter {
	private static final String ADDRESS = "support@mail.example";

	@Override
	public void configure(Properties configuration) {
		// Nothing to configure: the address is fixed.
	}

	@Override
	public boolean send(Context context, String subject, Throwable exception) {
		return send(context, new Report(subject, "", exception));
	}

	@Override
	public boolean send(Context context, Report report) {
		StringBuilder text = new StringBuilder(report.getText());
		if (report.getException() != null) {
			text.append('\n').append(android.util.Log.getStackTraceString(report.getException()));
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("plain/text");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ADDRESS});
		intent.putExtra(Intent.EXTRA_SUBJECT, report.getSubject());
		intent.putExtra(Intent.EXTRA_TEXT, text.toString());
		// Log holds the application context, which starts activities only in a new task.
		Intent chooser = Intent.createChooser(intent, report.getSubject());
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
		return true;
	}
}
