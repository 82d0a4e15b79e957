/*
 * Holds a card intent's id, status and brand settings as nullable fields and serializes them with
 * kotlinx.serialization. The nested $serializer reads the three elements in any order into locals
 * and records the ones that appeared in a bit mask. It passes that mask to the marker constructor,
 * which nulls every field whose bit is clear. Writing goes through write$Self, which leaves out a
 * null field unless the encoder asks for defaults.
 */
package com.peldalio.shared.datasource.network.model.card;

import com.peldalio.shared.datasource.network.model.BrandSettingsModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class CardIntentResult {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @Nullable
    private final BrandSettingsModel brandSettings;
    @Nullable
    private final String id;
    @Nullable
    private final String status;

    // Used by the serializer; the bits of i mark which fields were present.
    public CardIntentResult(int i, String id, String status, BrandSettingsModel brandSettingsModel, SerializationConstructorMarker serializationConstructorMarker) {
        // The required-field mask is 0 because all three elements are declared optional, so no
        // missing-field error arises here.
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
        }
        // Bit 1 is id, 2 is status and 4 is brandSettings, matching element indexes 0, 1 and 2.
        // For example, a mask of 5 keeps id and brandSettings and sets status to null even when a
        // status argument was passed.
        if ((i & 1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        if ((i & 2) == 0) {
            this.status = null;
        } else {
            this.status = status;
        }
        if ((i & 4) == 0) {
            this.brandSettings = null;
        } else {
            this.brandSettings = brandSettingsModel;
        }
    }

    /**
     * Passes mask 7, so all three bits are set and every field becomes null.
     */
    public CardIntentResult() {
        this((String) null, (String) null, (BrandSettingsModel) null, 7, (DefaultConstructorMarker) null);
    }

    public CardIntentResult(@Nullable String id, @Nullable String status, @Nullable BrandSettingsModel brandSettingsModel) {
        this.id = id;
        this.status = status;
        this.brandSettings = brandSettingsModel;
    }

    /**
     * Here a set bit means "use the default": bit 1 nulls id, 2 nulls status and 4 nulls
     * brandSettings. For example, i = 4 keeps id and status and drops brandSettings. The trailing
     * marker only keeps this signature distinct.
     */
    public CardIntentResult(String id, String status, BrandSettingsModel brandSettingsModel, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : id, (i & 2) != 0 ? null : status, (i & 4) != 0 ? null : brandSettingsModel);
    }

    /**
     * Elements are written by their descriptor index. A null field is omitted unless
     * shouldEncodeElementDefault is true for that index, and decoding such output leaves its bit
     * clear, so the field comes back null.
     */
    public static final void write$Self(@NotNull CardIntentResult cardIntentResult, @NotNull CompositeEncoder compositeEncoder, @NotNull SerialDescriptor serialDescriptor) {
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || cardIntentResult.id != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, cardIntentResult.id);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || cardIntentResult.status != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, cardIntentResult.status);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || cardIntentResult.brandSettings != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, BrandSettingsModel.Companion.serializer(), cardIntentResult.brandSettings);
        }
    }

    @Nullable
    public final BrandSettingsModel getBrandSettings() {
        return this.brandSettings;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    /**
     * Stateless singleton whose descriptor lists the elements in the index order that write$Self
     * and deserialize rely on. Reordering elements here means changing both.
     */
    public static final class $serializer implements GeneratedSerializer<CardIntentResult> {
        @NotNull
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The serial name is the fully qualified class name. The true flag on each addElement
            // marks the element optional, so input may omit any of them.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.peldalio.shared.datasource.network.model.card.CardIntentResult", INSTANCE, 3);
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("status", true);
            serialDescriptor.addElement("brandSettings", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        @NotNull
        public KSerializer<?>[] childSerializers() {
            // Returned in element-index order, each wrapped as nullable so that explicit nulls in
            // input are accepted.
            KSerializer<?>[] serializers = new KSerializer[3];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[1] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[2] = BuiltinSerializersKt.getNullable(BrandSettingsModel.Companion.serializer());
            return serializers;
        }

        @Override
        @NotNull
        public CardIntentResult deserialize(@NotNull Decoder decoder) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            compositeDecoder.decodeSequentially();
            String id = null;
            String status = null;
            BrandSettingsModel brandSettings = null;
            boolean hasMore = true;
            // Bit mask of the fields that were read
            int seen = 0;
            // Loops until decodeElementIndex returns -1, meaning the structure has ended. Each
            // element read sets its bit in seen, and an index outside 0..2 throws
            // UnknownFieldException. A repeated element is read again and replaces the earlier
            // value.
            while (hasMore) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        hasMore = false;
                        break;
                    case 0:
                        id = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, id);
                        seen |= 1;
                        break;
                    case 1:
                        status = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, status);
                        seen |= 2;
                        break;
                    case 2:
                        brandSettings = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, BrandSettingsModel.Companion.serializer(), brandSettings);
                        seen |= 4;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Passing seen lets the constructor null out any field absent from input. For example,
            // input holding only status gives seen = 2, so id and brandSettings are null.
            return new CardIntentResult(seen, id, status, brandSettings, null);
        }

        @Override
        @NotNull
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(@NotNull Encoder encoder, @NotNull CardIntentResult value) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // write$Self must run between beginStructure and endStructure so the elements land
            // inside this object's structure.
            CardIntentResult.write$Self(value, compositeEncoder, serialDescriptor);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        @NotNull
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final KSerializer<CardIntentResult> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
