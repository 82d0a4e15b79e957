package analytics;

import hr.l_2;

import ir.m_2;
import ir.o_2;

import org.jetbrains.annotations.NotNull;

/**
 * Callback that ignores the string it is given and always returns ",". One shared instance is
 * kept.
 */
public final class IdSeparator extends o_2 implements l_2 {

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
        m_2.f(it, "it");
        return ",";
    }
}
