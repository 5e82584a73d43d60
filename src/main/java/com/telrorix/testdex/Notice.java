/*
 * Holds a notice's kind, title, body and link; only title and body are readable from outside.
 */
package com.telrorix.testdex;

public final class Notice {
	private int kind;
	public String title;
	public String body;
	private String link;

	public Notice(int kind, String title, String body, String link) {
		this.kind = kind;
		this.title = title;
		this.body = body;
		this.link = link;
	}
}
