/*
 * A Kotlin Function1 with one shared instance that returns "," for any non-null string, ignoring
 * the input; as a joinToString transform, each element would print as a comma.
 */
package analytics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ListSeparator extends Lambda implements Function1 {

    public static final ListSeparator instance;

    static {
        instance = new ListSeparator();
    }

    public ListSeparator() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        // Bridge method: a non-String argument fails the cast.
        return this.invoke((String)value);
    }

    @NotNull
    public final CharSequence invoke(@NotNull String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ",";
    }
}
