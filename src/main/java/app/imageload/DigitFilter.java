package app.imageload;

import ir.m_2;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public final class DigitFilter {
    @NotNull
    public static final String keepDigits(final @NotNull String text) {
        // Drops every non-digit, so "+1 (555) 12" becomes "155512". Only ASCII 0-9 count as
        // digits.
        Pattern compile = Pattern.compile("[^\\d]");
        m_2.e(compile, "compile(pattern)");
        String replaceAll = compile.matcher(text).replaceAll("");
        m_2.e(replaceAll, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
        return replaceAll;
    }
}
