/*
 * Reformats a timestamp of the form yyyy-MM-dd'T'HH:mm:ss into a two-digit day, short month name
 * and four-digit year, using the device's default locale to both parse and print.
 */
package com.peldalio.sdk.android.extensions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class CommonExtensionsKt {
    @NotNull
    public static final String toDateFormat(@NotNull String str) {
        try {
            DateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            DateFormat requiredFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            Date date = inputDateFormat.parse(str);
            // If parse hands back null, the current date and time are formatted instead of
            // failing.
            if (date == null) {
                date = new Date();
            }
            String format = requiredFormat.format(date);
            return format;
        } catch (ParseException e) {
            // The parse failure is passed on unchanged, without wrapping
            throw CommonExtensionsKt.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Never returns normally; the RuntimeException return type only lets callers write throw, and
     * the erased cast to T lets a checked exception leave a method that does not declare it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
