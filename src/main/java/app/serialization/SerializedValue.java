/*
 * Bundles a format, a possibly null value, type info and a charset, plus a mutable serializer
 * field that nothing here assigns.
 */
package app.serialization;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;

import nu.i_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SerializedValue {
    @NotNull
    public final i_2 format;
    @Nullable
    public final Object value;
    @NotNull
    public final ip.a_2 typeInfo;
    @NotNull
    public final Charset charset;
    public nu.c_2<?> serializer;

    public SerializedValue(@NotNull final i_2 format, @Nullable final Object value, @NotNull final ip.a_2 typeInfo, @NotNull final Charset charset) {
        // The constructor null-checks only format and charset.
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(charset, "charset");
        this.format = format;
        this.value = value;
        this.typeInfo = typeInfo;
        this.charset = charset;
    }

    @NotNull
    public Charset getCharset() {
        // throw null raises a NullPointerException, so each getter here fails unless a subclass
        // overrides it.
        throw null;
    }

    @NotNull
    public i_2 getFormat() {
        throw null;
    }

    @Nullable
    public Object getValue() {
        throw null;
    }
}
