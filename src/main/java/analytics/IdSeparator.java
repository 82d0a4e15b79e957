package analytics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Callback that hands each item id as it is to the joined list. A single shared instance is
 * kept for reuse.
 */
public final class IdSeparator extends Lambda implements Function1 {

    public static final IdSeparator instance;

    static {
        instance = new IdSeparator();
    }

    public IdSeparator() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return this.invoke((String)value);
    }

    @NotNull
    public final CharSequence invoke(@NotNull String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }
}
