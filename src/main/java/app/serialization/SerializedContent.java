/*
 * Extends SerializedValue with a content type and keeps its own copies of format, value, type info
 * and charset, which its getter overrides return in place of the base class getters that throw.
 */
package app.serialization;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;

import nu.i_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SerializedContent extends SerializedValue {
    @NotNull
    public final i_2 format2;
    @Nullable
    public final Object value2;
    @NotNull
    public final ip.a_2 typeInfo2;
    @NotNull
    public final Charset charset2;
    @NotNull
    public final yo.c_2 contentType;

    public SerializedContent(@NotNull final i_2 format, @Nullable final Object value, @NotNull final ip.a_2 typeInfo, @NotNull final Charset charset, @NotNull final yo.c_2 contentType) {
        super(format, value, typeInfo, charset);
        // Null format, charset or contentType is rejected here through Kotlin's parameter checks;
        // value may be null.
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(charset, "charset");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        this.format2 = format;
        this.value2 = value;
        this.typeInfo2 = typeInfo;
        this.charset2 = charset;
        this.contentType = contentType;
    }

    /**
     * Returns charset2, the same reference that was passed to the superclass.
     */
    @Override
    @NotNull
    public Charset getCharset() {
        return this.charset2;
    }

    @Override
    @NotNull
    public i_2 getFormat() {
        return this.format2;
    }

    @Override
    @Nullable
    public Object getValue() {
        return this.value2;
    }
}
