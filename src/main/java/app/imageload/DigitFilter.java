/*
 * Strips every non-digit character from a string.
 */
package app.imageload;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public final class DigitFilter {
    @NotNull
    public static final String keepDigits(final @NotNull String text) {
        // The pattern matches each single non-digit character, so replacing matches with nothing
        // keeps only the digits: "a1-2b3" becomes "123".
        Pattern compile = Pattern.compile("[^\\d]");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
        String replaceAll = compile.matcher(text).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
        return replaceAll;
    }
}
