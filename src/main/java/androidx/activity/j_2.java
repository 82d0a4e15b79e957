/*
 * Static helpers that read the current user's id from AuthManager and build strings from text and
 * integers.
 */
package androidx.activity;

import app.core.AuthManager;

public final class j_2 {
	public static String currentUserId() {
		return AuthManager.getInstance().getCurrentUser().getId();
	}

	public static String concat(String text, int number) {
		return text + number;
	}

	public static String concat(String prefix, int number, String suffix) {
		return prefix + number + suffix;
	}

	/**
	 * Example: a builder holding "x", with 5 and ';', returns "x5;" and keeps that content.
	 */
	public static String appendAndBuild(StringBuilder sb, int number, char character) {
		sb.append(number);
		sb.append(character);
		return sb.toString();
	}

	public static StringBuilder newBuilder(String prefix, int number, String suffix) {
		return new StringBuilder().append(prefix).append(number).append(suffix);
	}
}
