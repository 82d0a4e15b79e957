/*
 * Groups small static helpers for string building, dialog windows and iterators, and is also a
 * singleton OkHttp logger that sends each message to Logcat at debug level.
 */
package androidx.activity;

import android.app.Dialog;
import android.view.Window;

import android.util.Log;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import okhttp3.logging.HttpLoggingInterceptor;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class f implements HttpLoggingInterceptor.Logger {
	public static final f INSTANCE;

	/**
	 * Returns the window it just changed, so the caller can go on configuring it.
	 */
	public static Window addWindowFlags(Dialog dialog, int flags) {
		dialog.getWindow().addFlags(flags);
		return dialog.getWindow();
	}

	public static String concat(String first, String second) {
		return first + second;
	}

	/**
	 * These append to the caller's builder, so its contents stay changed after the call.
	 */
	public static String appendAndBuild(StringBuilder sb, String first, String second, String third) {
		sb.append(first);
		sb.append(second);
		sb.append(third);
		return sb.toString();
	}

	public static String appendAndBuild(StringBuilder sb, String first, String second, String third, String fourth) {
		sb.append(first);
		sb.append(second);
		sb.append(third);
		sb.append(fourth);
		return sb.toString();
	}

	/**
	 * Example: ("a", 1, "-", 2, "b") gives a builder holding "a1-2b" that is still open for more
	 * appends.
	 */
	public static StringBuilder newBuilder(String prefix, int first, String middle, int second, String suffix) {
		return new StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix);
	}

	public static Iterator sizesIterator(MenuItem item) {
		return item.getSizes().getModifierItems().iterator();
	}

	/**
	 * Yields exactly one AndroidDispatcherFactory; any failure while creating it is rethrown as
	 * ServiceConfigurationError that keeps the original message and cause.
	 */
	public static Iterator mainDispatcherFactories() {
		MainDispatcherFactory[] providers;
		 try {
			 providers = new MainDispatcherFactory[]{new AndroidDispatcherFactory()};
			 return Arrays.asList(providers).iterator();
		} catch (Throwable e) {
			throw new ServiceConfigurationError(e.getMessage(), e);
		}
	}

	/**
	 * Throws ClassCastException for any non-null value; null passes silently.
	 */
	public static void requireNull(Object value) {
		if (value != null) {
			throw new ClassCastException();
		}
	}

	@Override
	public void log(String message) {
		Log.d("[okHttp]", message);
	}

	static {
		INSTANCE = new f();
	}
}
