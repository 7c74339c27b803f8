package de.sellerix.common.logging.reporter;

import java.io.Serializable;

/**
 * What a report carries: a subject, a text such as the collected log, and the exception that
 * caused it, if any.
 */
public class Report implements Serializable {
	private static final long serialVersionUID = 1L;

	private String subject;
	private String text;
	private Throwable exception;

	public Report(String subject, String text, Throwable exception) {
		this.subject = subject;
		this.text = text;
		this.exception = exception;
	}

	public String getSubject() {
		return subject;
	}

	public String getText() {
		return text;
	}

	public Throwable getException() {
		return exception;
	}
}
